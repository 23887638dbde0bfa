/*
 * Holds permission name strings as constants, grouped under a nested class named permission.
 */
package com.obsanex.musen;

public final class Manifest {
    public static final class permission {
        public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
        public static final String JPUSH_MESSAGE = "com.obsanex.musen.permission.JPUSH_MESSAGE";
    }
}
