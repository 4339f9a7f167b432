/*
 * Marks an implementer as scared and reports whether it is scared.
 */
package net.jaltevia.misc;

public interface TornadoFearing {
    void scare();
    boolean isScared();
}
