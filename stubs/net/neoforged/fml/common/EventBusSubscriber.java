package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

// Stand-in for NeoForge's annotation for classes that its loader registers on the game's event bus.
public @interface EventBusSubscriber {
	String modid();

	Dist[] value();
}
