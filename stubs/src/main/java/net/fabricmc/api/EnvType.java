// Stand-in for Fabric Loader's EnvType: which side (client or dedicated server) code belongs to.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
