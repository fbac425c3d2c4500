package net.neoforged.api.distmarker;

// Stand-in for NeoForge's side marker.
public enum Dist {
	CLIENT
}
