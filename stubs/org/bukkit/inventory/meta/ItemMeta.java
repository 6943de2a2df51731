// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private final Map<Enchantment, Integer> enchants = new HashMap<>();
    private final Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        // No level limit is checked, whatever the flag; Bukkit rejects out-of-range levels when
        // ignoreLevelRestriction is false.
        return !Integer.valueOf(level).equals(enchants.put(ench, level));
    }

    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Arrays.asList(itemFlags));
    }

    private List<Object> fields() {
        return Arrays.asList(displayName, lore, enchants, flags);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ItemMeta && fields().equals(((ItemMeta) o).fields());
    }
}
