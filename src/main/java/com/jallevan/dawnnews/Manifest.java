/*
 * Holds one permission name as a string constant.
 */
package com.jallevan.dawnnews;

public final class Manifest {
    
    
    public static final class permission {
        public static final String C2D_MESSAGE = "com.jallevan.dawnnews.permission.C2D_MESSAGE";
    }
}
