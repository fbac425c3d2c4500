package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.mcreator.atcraft.AtcraftModClient;
import net.mcreator.atcraft.MultiplayerScreenModifier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.neoforged.neoforge.common.NeoForge;

// Stand-in for the game's start and the mod loaders: it loads the mod, opens the multiplayer screen and drives it from standard input.
public class StandInClient {
	static {
		// NeoForge registers an @EventBusSubscriber class on the game's bus; Fabric calls a client entrypoint.
		NeoForge.EVENT_BUS.register(MultiplayerScreenModifier.class);
		new AtcraftModClient().onInitializeClient();
	}

	public static void main(String[] args) throws IOException {
		openMultiplayerScreen();
		System.out.print(render());
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = input.readLine()) != null;) {
			enter(line);
			System.out.print(render());
		}
	}

	public static void openMultiplayerScreen() {
		Minecraft.getInstance().setScreen(new JoinMultiplayerScreen());
	}

	// A number presses that widget, other text fills the text field; then queued tasks run.
	public static void enter(String line) {
		Minecraft minecraft = Minecraft.getInstance();
		List<AbstractWidget> widgets = minecraft.screen.renderables;
		if (line.matches("\\d+")) {
			int index = Integer.parseInt(line) - 1;
			if (index >= 0 && index < widgets.size() && widgets.get(index) instanceof Button button)
				button.onPress();
		} else if (!line.isEmpty()) {
			for (AbstractWidget widget : widgets)
				if (widget instanceof EditBox box)
					box.setValue(line);
		}
		minecraft.runAllTasks();
	}

	public static String render() {
		Screen screen = Minecraft.getInstance().screen;
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
		screen.extractRenderState(graphics, 0, 0, 0);
		StringBuilder text = new StringBuilder("== " + screen.title.getString() + "\n");
		graphics.texts.forEach(line -> text.append(line).append("\n"));
		for (int i = 0; i < screen.renderables.size(); i++) {
			AbstractWidget widget = screen.renderables.get(i);
			String label = widget instanceof EditBox box ? "text field \"" + box.getValue() + "\"" : widget.message.getString();
			text.append("[").append(i + 1).append("] ").append(label).append("\n");
		}
		return text.toString();
	}
}
