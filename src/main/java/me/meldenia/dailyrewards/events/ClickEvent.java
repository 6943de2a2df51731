/*
 * Handles player input around the reward crate: right-clicking a block whose location is in
 * LocationManager's list opens the crate through Main.rm, and any click in an inventory titled
 * with the colour-translated GUI_NAME is cancelled.
 */
package me.meldenia.dailyrewards.events;

import me.meldenia.dailyrewards.Main;
import me.meldenia.dailyrewards.managers.LocationManager;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class ClickEvent implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // Blocks are matched by their Location.toString text, and cancelling stops the block's own
        // use from happening.
        if (e.getAction() == Action.RIGHT_CLICK_BLOCK && LocationManager.getList().contains(e.getClickedBlock().getLocation().toString())) {
            e.setCancelled(true);
            Main.rm.openCrate(e.getPlayer());
        }
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        if (e.getInventory().getTitle().equals(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("GUI_NAME")))) {
            e.setCancelled(true);
        }
    }
}
