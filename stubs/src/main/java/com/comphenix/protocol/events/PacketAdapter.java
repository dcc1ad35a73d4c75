// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.*;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter {
    public final List<PacketType.Play.Server> types;

    /**
     * Plugin and priority are ignored, unlike ProtocolLib.
     */
    public PacketAdapter(Plugin plugin, ListenerPriority priority, PacketType.Play.Server... types) { this.types = Arrays.asList(types); }
    public void onPacketSending(PacketEvent event) {}
}
