/*
 * Every value is fixed by the constructor and read back through getters, with no checks on sizes
 * or texture offsets.
 */
package net.jaltevia.model_helper;

/**
    One box of a ModelRenderer part: corner, sizes, texture offset, dilation and mirroring
 */
public class CubeData {

	private final float x, y, z, width, height, depth;
	private final int u, v;
	private final float dilation;
	private final boolean mirror;

	public CubeData(float x, float y, float z, float width, float height, float depth, int u, int v, float dilation, boolean mirror) {
		this.x = x; this.y = y; this.z = z;
		this.width = width; this.height = height; this.depth = depth;
		this.u = u; this.v = v;
		this.dilation = dilation;
		this.mirror = mirror;
	}

	public int getU() {return u;}
	public int getV() {return v;}
	public boolean getMirror() {return mirror;}
	/**
	 * getA through getF return x, y, z, width, height and depth in that order, so getD is the
	 * width, not a fourth coordinate.
	 */
	public float getA() {return x;}
	public float getB() {return y;}
	public float getC() {return z;}
	public float getD() {return width;}
	public float getE() {return height;}
	public float getF() {return depth;}
	public float getDilation() {return dilation;}
}
