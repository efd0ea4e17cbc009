/*
 * Holds a compile-time debug switch, fixed to false.
 */
package com.lantanex.mobile;

public final class DebugFlags {
    public final static boolean DEBUG = false;
    
}
