// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor {
    /**
     * Bukkit defines every colour; this stub has only BLACK.
     */
    BLACK;

    @Override
    public String toString() {
        return "\u00A7" + "0123456789abcdef".charAt(ordinal());
    }

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll("(?i)" + Pattern.quote("" + altColorChar) + "([0-9a-fk-or])", "\u00A7$1");
    }
}
