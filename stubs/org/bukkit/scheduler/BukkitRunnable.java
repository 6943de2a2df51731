// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        // Only records delay and period, unlike Bukkit, which schedules repeated runs.
        Bukkit.getServer().tasks.put(this, new long[] {delay, period});
        return this;
    }

    public void cancel() {
        Bukkit.getServer().tasks.remove(this);
    }
}
