/*
 * Holds the permission name string used for receiving MiPush messages.
 */
package com.allelor.princess.en.android;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.allelor.devil.ch.android.permission.MIPUSH_RECEIVE";
    }
}
