// Stand-in for Bukkit.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;

    public Player(String name) { this.name = name; }
    /**
     * Derived from the name, unlike Bukkit's account UUID.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public GameMode getGameMode() { return GameMode.SURVIVAL; }
    public void sendMessage(String message) { System.out.println(name + " <- " + message); }
}
