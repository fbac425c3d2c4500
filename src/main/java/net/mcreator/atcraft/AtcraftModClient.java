/*
 * Client-only mod entry point whose initializer does no setup when the client starts.
 */
package net.mcreator.atcraft;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AtcraftModClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
	}

}
