package net.mcreator.atcraft;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Registered only on the client distribution, so this handler never loads on a dedicated server.
 */
@EventBusSubscriber(modid = "atcraft", value = Dist.CLIENT)
public class MultiplayerScreenModifier {

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();

        // Post fires after the screen's own widgets are built; every other screen type is left
        // unchanged.
        if (screen instanceof JoinMultiplayerScreen multiplayerScreen) {
            // Добавляем кнопку "at://" на экран сетевой игры
            // Вычисляем позицию на основе размеров экрана
            int buttonX = screen.width / 2 + 158;
            // For a 427×240 screen: x = 213 + 158 = 371, y = 240 − 52 = 188.
            int buttonY = screen.height - 52;

            Button atprotoButton = Button.builder(
                Component.literal("at://"),
                btn -> {
                    // Открываем экран ATProto
                    Minecraft.getInstance().setScreen(new ATProtoScreen(multiplayerScreen));
                }
            ).bounds(buttonX, buttonY, 40, 20).build();

            event.addListener(atprotoButton);
        }
    }
}
