// Stand-in for ProtocolLib.
package com.comphenix.protocol.reflect;

import java.util.*;

public class StructureModifier<T> {
    private final Map<Integer, T> values = new HashMap<>();

    /**
     * An unwritten index gives null, while ProtocolLib throws past the field count.
     */
    public T read(int index) { return values.get(index); }
    public void write(int index, T value) { values.put(index, value); }
}
