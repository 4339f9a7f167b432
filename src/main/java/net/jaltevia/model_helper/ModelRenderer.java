package net.jaltevia.model_helper;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;

@Environment(EnvType.CLIENT)
public class ModelRenderer {

	public String name; //name of the model part
	public class_243 pivot = new class_243(0,0,0); //rotation point of the part
	public List<CubeData> cubes = new ArrayList<>(); //boxes of this part, each with its own texture offset
	public float rotateAngleX;
	public float rotateAngleY;
	public float rotateAngleZ;
	public ArrayList<ModelRenderer> children = new ArrayList<> (); //each model part knows all of its child parts,
	//so the parts are built level by level from these

	private int globalU; //current texture offset "u", copied into each added box
	private int globalV; //current texture offset "v", copied into each added box
	public ModelRenderer(String name) {
		this.name = name;
	}

	/**
	 * The given offset applies to boxes added before any setTextureOffset call.
	 */
	public ModelRenderer(String pBoxName, int u, int v) {
		this(pBoxName);
		this.globalU = u;
		this.globalV = v;
	}

	/**
	 * A null list is ignored. Duplicates are not checked, so calling this twice adds the part
	 * twice.
	 */
	public void addToRenderList(List<ModelRenderer> sum) {
		if(sum != null) {
			sum.add(this);
		}
	}

	public ModelRenderer setTextureOffset(int u, int v) { //sets the UV used by boxes added afterwards
		this.globalU = u;
		this.globalV = v;
		return this;
	}

	public void setRotationPoint(float rotationPointX, float rotationPointY, float rotationPointZ) {
		pivot = new class_243(rotationPointX,rotationPointY,rotationPointZ);
	}

	/**
	 * The box takes the UV that is current at this call, so call setTextureOffset first. Later
	 * offset changes leave earlier boxes unchanged.
	 */
	public void addBox(float pX, float pY, float pZ, float pWidth, float pHeight, float pDepth, float pScale, boolean pMirror) {
		cubes.add(new CubeData(pX,pY,pZ,pWidth,pHeight,pDepth,globalU,globalV,pScale,pMirror));
	}

	public void setRotationAngle(float rotationX, float rotationY, float rotationZ) {
		this.rotateAngleX = rotationX;
		this.rotateAngleY = rotationY;
		this.rotateAngleZ = rotationZ;
	}

	/**
	 * A child already in the list (by equals) is skipped, so one parent never lists the same child
	 * twice.
	 */
	public void addChild(ModelRenderer model) {
		if (!children.contains(model)) {
			children.add(model);
		}
	} //adds a child to a parent

	public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) { //changes the rotation of ANOTHER model part
		modelRenderer.rotateAngleX = x;
		modelRenderer.rotateAngleY = y;
		modelRenderer.rotateAngleZ = z;
	}

}
