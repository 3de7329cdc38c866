/*
 * Static flags shared by all callers record whether the blacklist button is hovered and whether it
 * was ever pressed.
 */
package com.welvonor.trashslotblacklist.client.util;

/**
 * Состояние кнопки черного списка
 */
public class ButtonStateManager {
    private static boolean buttonHovered;
    private static boolean buttonPressed;

    public static void setButtonHovered(boolean hovered) {
        buttonHovered = hovered;
    }

    public static void setButtonPressed() {
        buttonPressed = true;
    }
}
