// Stand-in for ProtocolLib.
package com.comphenix.protocol;

import com.comphenix.protocol.events.*;

import java.lang.reflect.InvocationTargetException;
import java.util.*;

import org.bukkit.entity.Player;

public class ProtocolManager {
    private final List<PacketAdapter> listeners = new ArrayList<>();

    public void addPacketListener(PacketAdapter listener) { listeners.add(listener); }

    public void sendServerPacket(Player receiver, PacketContainer packet) throws InvocationTargetException {
        for (PacketAdapter listener : listeners) {
            PacketEvent event = new PacketEvent(packet, receiver);
            if (!listener.types.contains(event.getPacketType())) continue;
            listener.onPacketSending(event);
            packet = event.getPacket();
        }
        // Prints the packet, where ProtocolLib sends it to the client.
        System.out.println(receiver.getName() + " <- " + packet);
    }
}
