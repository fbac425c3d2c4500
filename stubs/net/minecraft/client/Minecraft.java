package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

// Stand-in for the game client: a 400x240 window, its open screen and the client thread's task queue.
public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
	public final Font font = new Font();
	public Screen screen;

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public void execute(Runnable task) {
		this.tasks.add(task);
	}

	// The calling thread stands for the client thread.
	public void runAllTasks() {
		for (Runnable task; (task = this.tasks.poll()) != null;)
			task.run();
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		screen.init(400, 240);
	}
}
