// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import org.bukkit.command.*;
import org.bukkit.plugin.Plugin;

/**
 * Only these two hooks exist, while Bukkit's JavaPlugin has many more methods.
 */
public abstract class JavaPlugin implements Plugin {
    public void onEnable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
