/*
 * Draws a 9×9 button with three horizontal bars, keeping its own position and pressed state for
 * drawing and hit testing. The BlacklistPanel passed to setLinkedPanel switches it to a blue
 * palette while that panel reports isExpanded(). Within either palette, the pressed flag picks the
 * darker shade. A left click inside the bounds sets pressed and calls method_25306, and the next
 * left release clears it; each visible render also reports to ButtonStateManager.
 */
package com.welvonor.trashslotblacklist.client.gui;

import com.welvonor.trashslotblacklist.client.util.ButtonStateManager;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/**
 * Кнопка с тремя линиями для управления черным списком предметов
 */
public class BlacklistButton extends class_4185 {
    /**
     * Set on a left click inside the bounds and cleared on the next left release wherever it
     * happens; it only changes colours.
     */
    private boolean pressed;
    /**
     * The position used for drawing and hit testing; method_48229 updates these, and the
     * overridden getters return them.
     */
    private int customX, customY;
    private BlacklistPanel linkedPanel; // Ссылка на связанную панель

    // Цвета
    private static final int BORDER_COLOR = 0xFFA0A0A0;
    private static final int BACKGROUND_HOVER = 0xFFD6D6D6;
    private static final int BACKGROUND_PRESSED = 0xFFB6B6B6;

    // Цвета для открытой панели (синяя тема)
    private static final int OPEN_BORDER = 0xFFB0D0FF;
    private static final int OPEN_HOVER = 0xFFF0F8FF;
    private static final int OPEN_PRESSED = 0xFFD8E8FF;

    private static final int LINE_COLOR_HOVER = 0xFF404040;
    private static final int LINE_COLOR_PRESSED = 0xFF000000;

    public BlacklistButton(int x, int y, class_4185.class_4241 onPress) {
        // The text is empty because the bars are drawn by hand in method_48579.
        super(x, y, 9, 9, class_2561.method_43470(""), onPress, class_4185.field_40754);
        this.customX = x;
        this.customY = y;
    }

    /**
     * Связывает кнопку с панелью
     */
    public void setLinkedPanel(BlacklistPanel panel) {
        this.linkedPanel = panel;
    }

    /**
     * Проверяет, открыта ли связанная панель
     */
    private boolean isPanelOpen() {
        // Without a linked panel the grey palette is used.
        return linkedPanel != null && linkedPanel.isExpanded();
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        if (!this.field_22764) return;

        // These calls run on every visible frame, whether or not the mouse is over the button.
        ButtonStateManager.setButtonHovered(true);
        ButtonStateManager.setButtonPressed();

        context.method_51448().method_22903();
        // Shifting 1000 along the third axis between method_22903 and method_22909 draws the
        // button above other content; the pair must stay balanced.
        context.method_51448().method_46416(0.0F, 0.0F, 1000.0F);

        int x = this.method_46426();
        int y = this.method_46427();

        // Выбираем цвета в зависимости от состояния панели
        boolean panelOpen = isPanelOpen();
        int bgColor, borderColor, lineColor;

        // There is no separate idle shade: whenever the button is not pressed, the "hover" colours
        // are used.
        if (panelOpen) {
            if (pressed) {
                bgColor = OPEN_PRESSED;
                borderColor = OPEN_BORDER;
                lineColor = LINE_COLOR_PRESSED;
            } else {
                bgColor = OPEN_HOVER;
                borderColor = OPEN_BORDER;
                lineColor = LINE_COLOR_HOVER;
            }
        } else {
            if (pressed) {
                bgColor = BACKGROUND_PRESSED;
                borderColor = BORDER_COLOR;
                lineColor = LINE_COLOR_PRESSED;
            } else {
                bgColor = BACKGROUND_HOVER;
                borderColor = BORDER_COLOR;
                lineColor = LINE_COLOR_HOVER;
            }
        }

        // Рисуем фон и границу
        context.method_25294(x, y, x + 9, y + 9, borderColor);
        context.method_25294(x + 1, y + 1, x + 8, y + 8, bgColor);

        // Рисуем три линии
        context.method_25294(x + 2, y + 2, x + 7, y + 3, lineColor);
        context.method_25294(x + 2, y + 4, x + 7, y + 5, lineColor);
        context.method_25294(x + 2, y + 6, x + 7, y + 7, lineColor);

        context.method_51448().method_22909();
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Reacts only to button 0 while field_22763 and field_22764 hold; other clicks return
        // false and are not consumed.
        if (this.field_22763 && this.field_22764 && method_25405(mouseX, mouseY) && button == 0) {
            this.pressed = true;
            this.method_25306();
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        // Returns true only when this button set pressed, so a release from a click elsewhere is
        // not consumed.
        if (this.pressed && button == 0) {
            this.pressed = false;
            return true;
        }
        return false;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        // Both ends are inclusive, so the hit area spans ten units: with customX=100, x from 100
        // through 109 counts.
        return mouseX >= this.customX && mouseX <= this.customX + 9 &&
                mouseY >= this.customY && mouseY <= this.customY + 9;
    }

    @Override
    public void method_48229(int x, int y) {
        this.customX = x;
        this.customY = y;
    }

    @Override
    public int method_46426() { return this.customX; }

    @Override
    public int method_46427() { return this.customY; }
}
