/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.midanix.theme;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "summer.fruit.pineapple.keyboard.theme.girls.permission.C2D_MESSAGE";
    }
}
