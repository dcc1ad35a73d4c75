// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.EnumWrappers.PlayerInfoAction;
import com.comphenix.protocol.wrappers.PlayerInfoData;

import java.util.*;

import org.bukkit.Bukkit;

public class PacketContainer {
    final PacketType.Play.Server type;
    /**
     * Each slot holds only what write stored, where ProtocolLib reads the packet's real fields.
     */
    private final StructureModifier<PlayerInfoAction> action = new StructureModifier<>();
    private final StructureModifier<List<PlayerInfoData>> infos = new StructureModifier<>();
    private final StructureModifier<UUID> uuids = new StructureModifier<>();
    private final Map<String, Object> meta = new HashMap<>();

    public PacketContainer(PacketType.Play.Server type) { this.type = type; }
    public StructureModifier<PlayerInfoAction> getPlayerInfoAction() { return action; }
    public StructureModifier<List<PlayerInfoData>> getPlayerInfoDataLists() { return infos; }
    public StructureModifier<UUID> getUUIDs() { return uuids; }
    public void setMeta(String key, Object value) { meta.put(key, value); }
    public Object getMeta(String key) { return meta.get(key); }

    public String toString() {
        return type + " " + (type == PacketType.Play.Server.PLAYER_INFO ? action.read(0) + " " + infos.read(0) : Bukkit.getPlayer(uuids.read(0)).getName());
    }
}
