// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.inventory.*;

public class InventoryClickEvent {
    private final InventoryView view;
    private boolean cancelled;

    /**
     * Carries no slot or clicked item, unlike Bukkit's event.
     */
    public InventoryClickEvent(InventoryView view) {
        this.view = view;
    }

    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
