// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends CommandSender {
    public Block target = new Block(Material.AIR, new Location(0, 64, 0));
    private Inventory open;

    public Player(String name) {
        super(name, false);
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(getName().getBytes());
    }

    /**
     * Always the same point here, wherever the player is.
     */
    public Location getLocation() {
        return new Location(0, 64, 0);
    }

    /**
     * Both arguments are ignored and the stored target is returned.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        return target;
    }

    public InventoryView openInventory(Inventory inventory) {
        open = inventory;
        return getOpenInventory();
    }

    public InventoryView getOpenInventory() {
        return new InventoryView(this, open);
    }

    public void closeInventory() {
        if (open != null) {
            System.out.println(getName() + "'s screen closes");
        }
        open = null;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }
}
