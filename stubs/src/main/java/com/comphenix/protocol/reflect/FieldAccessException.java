// Stand-in for ProtocolLib.
package com.comphenix.protocol.reflect;

public class FieldAccessException extends RuntimeException {}
