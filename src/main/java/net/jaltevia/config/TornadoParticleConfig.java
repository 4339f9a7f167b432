/*
 * Carries a particle count with base, bottom, mid and top float values as one immutable record.
 */
package net.jaltevia.config;

public record TornadoParticleConfig(byte count, float base, float bottom, float mid, float top) { }
