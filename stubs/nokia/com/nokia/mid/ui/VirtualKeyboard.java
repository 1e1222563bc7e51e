/*
 * Stand-in for Nokia's UI API (no registry serves it): the emulated phone has no on-screen
 * keypad, so these calls do nothing.
 */
package com.nokia.mid.ui;

public class VirtualKeyboard {

    public static void hideOpenKeypadCommand(boolean hide) {
    }

    public static void suppressSizeChanged(boolean suppress) {
    }
}
