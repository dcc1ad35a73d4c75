// Stand-in for ProtocolLib.
package com.comphenix.protocol.wrappers;

import org.bukkit.GameMode;

/**
 * Only two info actions and one game mode exist here, unlike ProtocolLib.
 */
public class EnumWrappers {
    public enum PlayerInfoAction {
        ADD_PLAYER, REMOVE_PLAYER
    }

    public enum NativeGameMode {
        SURVIVAL;

        public static NativeGameMode fromBukkit(GameMode mode) { return valueOf(mode.name()); }
    }
}
