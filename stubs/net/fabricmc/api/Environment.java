package net.fabricmc.api;

// Stand-in for Fabric's annotation that marks a class for one side.
public @interface Environment {
	EnvType value();
}
