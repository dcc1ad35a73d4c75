// Stand-in for ProtocolLib.
package com.comphenix.protocol;

/**
 * Only two server packet types, as enum values, where ProtocolLib has PacketType objects.
 */
public class PacketType {
    public static class Play {
        public enum Server { PLAYER_INFO, NAMED_ENTITY_SPAWN }
    }
}
