// Stand-in for ProtocolLib.
package com.comphenix.protocol;

import org.bukkit.Bukkit;

/**
 * Hands back the manager held by the stub Bukkit class, not ProtocolLib's own.
 */
public class ProtocolLibrary {
    public static ProtocolManager getProtocolManager() {
        return Bukkit.current.protocol;
    }
}
