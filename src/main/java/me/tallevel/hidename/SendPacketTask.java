package me.tallevel.hidename;

import com.comphenix.protocol.events.PacketContainer;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.entity.Player;

/**
 * Sends a packet to a player when run, such as a hidden player's removal from the tab list.
 */
public class SendPacketTask implements Runnable {
    PacketContainer packet;
    Player player;
    public SendPacketTask(PacketContainer packet, Player player) {
        this.packet = packet;
        this.player = player;
    }
    @Override
    public void run() {
        try {
            Main.protocolManager.sendServerPacket(player, packet);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
