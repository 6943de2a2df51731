// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound {
    FIREWORK_BLAST, LEVEL_UP, ITEM_PICKUP
}
