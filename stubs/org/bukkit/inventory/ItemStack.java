// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount = 1;
    private short durability;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this.type = type;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Gives the held meta itself, so edits apply without setItemMeta; Bukkit hands back a copy.
     */
    public ItemMeta getItemMeta() {
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta;
        return true;
    }

    private List<Object> fields() {
        return Arrays.asList(type, amount, durability, meta);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemStack && fields().equals(((ItemStack) o).fields());
    }

    @Override
    public String toString() {
        return amount + " " + type + ":" + durability + " " + meta.getDisplayName();
    }
}
