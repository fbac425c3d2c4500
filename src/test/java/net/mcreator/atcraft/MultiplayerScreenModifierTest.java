package net.mcreator.atcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import org.junit.jupiter.api.Test;
import standin.StandInClient;

class MultiplayerScreenModifierTest {
	@Test
	void atButtonOpensATProtoScreenOverMultiplayerScreenAndCancelGoesBack() {
		StandInClient.openMultiplayerScreen();
		Screen multiplayer = Minecraft.getInstance().screen;
		AbstractWidget button = multiplayer.renderables.get(0);
		// The stub window is 400x240, so the button must sit at x 358 and y 188, 40 by 20.
		assertEquals(List.of(multiplayer.width / 2 + 158, multiplayer.height - 52, 40, 20), List.of(button.x, button.y, button.width, button.height));

		StandInClient.enter("1");
		assertInstanceOf(ATProtoScreen.class, Minecraft.getInstance().screen);
		assertFalse(StandInClient.render().contains("at://"));

		StandInClient.enter("3");
		assertSame(multiplayer, Minecraft.getInstance().screen);
		assertEquals("== Play Multiplayer\n[1] at://\n", StandInClient.render());
	}

	@Test
	void resolveWithEmptyFieldChangesNothing() {
		StandInClient.openMultiplayerScreen();
		StandInClient.enter("1");
		String before = StandInClient.render();
		StandInClient.enter("2");
		assertEquals(before, StandInClient.render());
	}
}
