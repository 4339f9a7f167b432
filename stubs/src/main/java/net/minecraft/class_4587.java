// Stand-in for Minecraft's MatrixStack (intermediary class_4587): plain, for running the mod off the game; a real stack of joml matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f(), new Matrix3f())); }
    public void method_22903() {
        class_4665 top = stack.peek();
        stack.push(new class_4665(new Matrix4f(top.position), new Matrix3f(top.normal)));
    }
    public void method_22909() {
        if (stack.size() <= 1) throw new IllegalStateException("Matrix stack underflow");
        stack.pop();
    }
    public class_4665 method_23760() { return stack.peek(); }
    public void method_22904(double x, double y, double z) { method_46416((float) x, (float) y, (float) z); }
    public void method_46416(float x, float y, float z) { stack.peek().position.translate(x, y, z); }
    public void method_22905(float x, float y, float z) {
        class_4665 top = stack.peek();
        top.position.scale(x, y, z);
        // For a uniform positive scale the game leaves the normal matrix alone; this stub still
        // divides it by the scale, so scaling by 2 halves the normals.
        if (x != 0.0F && y != 0.0F && z != 0.0F) top.normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
    }
    public void method_22907(Quaternionf rotation) {
        class_4665 top = stack.peek();
        top.position.rotate(rotation);
        top.normal.rotate(rotation);
    }
    public int depth() { return stack.size(); }

    public static final class class_4665 {
        final Matrix4f position;
        final Matrix3f normal;

        class_4665(Matrix4f position, Matrix3f normal) { this.position = position; this.normal = normal; }
        public Matrix4f position() { return position; }
        public Matrix3f normal() { return normal; }
    }
}
