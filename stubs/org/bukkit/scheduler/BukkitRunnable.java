// Bukkit API stand-in: tasks run on a tick clock that tick() moves on.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    private static final List<BukkitRunnable> tasks = new ArrayList<>();
    private static long currentTick;
    private JavaPlugin plugin;
    private long nextRun, period;

    /**
     * Returns no task and allows rescheduling; Bukkit returns a BukkitTask and throws if already
     * scheduled.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.plugin = plugin;
        this.nextRun = currentTick + delay;
        this.period = period;
        tasks.add(this);
    }

    public static void tick(long ticks) {
        for (long i = 0; i < ticks; i++) {
            currentTick++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (task.nextRun != currentTick) continue;
                task.nextRun += task.period;
                task.run();
            }
        }
    }

    public static void cancelTasks(JavaPlugin plugin) { tasks.removeIf(task -> task.plugin == plugin); }
}
