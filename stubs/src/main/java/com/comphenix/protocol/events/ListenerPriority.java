// Stand-in for ProtocolLib.
package com.comphenix.protocol.events;

public enum ListenerPriority {
    NORMAL
}
