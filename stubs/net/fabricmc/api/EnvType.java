package net.fabricmc.api;

// Stand-in for Fabric's side marker.
public enum EnvType {
	CLIENT
}
