/*
 * Draws BlacklistManager's items in a nine-column grid, with an on/off toggle in the header and a
 * scrollbar once the rows outrun the screen, and turns left clicks into blacklist changes. The
 * list and the enabled flag are read from BlacklistManager on every draw and click, so the panel
 * keeps only the scroll row and drag and expanded flags. A press on the scrollbar starts a drag
 * that later drag calls follow until a release clears it.
 */
package com.welvonor.trashslotblacklist.client.gui;

import com.welvonor.trashslotblacklist.client.BlacklistManager;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;

/**
 * Панель черного списка: переключатель, сетка предметов и полоса прокрутки
 */
public class BlacklistPanel extends class_339 {
    /**
     * Panel width works out to 9 × 18 + 6 + 3 × 4 = 180: padding left of the grid, between grid
     * and scrollbar, and right of the scrollbar.
     */
    private static final int COLUMNS = 9, SLOT_SIZE = 18, PADDING = 4, HEADER_HEIGHT = 14;
    private static final int TOGGLE_WIDTH = 20, TOGGLE_HEIGHT = 8, SCROLLBAR_WIDTH = 6;

    // Цвета
    private static final int BORDER_COLOR = 0xFFA0A0A0;
    private static final int BACKGROUND = 0xFFD6D6D6;
    private static final int SLOT_COLOR = 0xFF8B8B8B;
    private static final int TOGGLE_ON = 0xFF55AA55;
    private static final int TOGGLE_OFF = 0xFFAA5555;
    private static final int KNOB_COLOR = 0xFFFFFFFF;

    private final int screenHeight;
    private boolean expanded, draggingScrollbar;
    /**
     * Index of the first grid row shown, kept between 0 and maxScroll by scroll and scrollTo.
     */
    private int scrollRow;

    public BlacklistPanel(int x, int y, int screenHeight) {
        // Height is passed as 0 because method_25405 below works out the hit area from the visible
        // rows itself.
        super(x, y, panelWidth(), 0, class_2561.method_43470(""));
        this.screenHeight = screenHeight;
    }

    public static int panelWidth() { return COLUMNS * SLOT_SIZE + SCROLLBAR_WIDTH + 3 * PADDING; }

    public boolean isExpanded() { return expanded; }

    public void toggleExpanded() { expanded = !expanded; }

    /**
     * Positive amounts move toward row 0; the result is clamped, so scroll(0) only pulls a stale
     * row back into range.
     */
    public void scroll(int amount) {
        scrollRow = Math.max(0, Math.min(scrollRow - amount, maxScroll()));
    }

    private int gridX() { return method_46426() + PADDING; }

    private int gridY() { return method_46427() + HEADER_HEIGHT; }

    private int scrollbarX() { return gridX() + COLUMNS * SLOT_SIZE + PADDING; }

    /**
     * Rows needed, rounded up and at least 1: 10 items give (10 + 8) / 9 = 2, no items give 1.
     */
    private int rows() { return Math.max(1, (BlacklistManager.getBlacklistedItems().size() + COLUMNS - 1) / COLUMNS); }

    // Столько строк, сколько помещается над нижним краем экрана
    private int visibleRows() { return Math.max(1, Math.min(rows(), (screenHeight - gridY() - PADDING) / SLOT_SIZE)); }

    private int maxScroll() { return rows() - visibleRows(); }

    private static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    @Override
    public boolean method_25405(double mouseX, double mouseY) {
        return inside(mouseX, mouseY, method_46426(), method_46427(), panelWidth(), HEADER_HEIGHT + visibleRows() * SLOT_SIZE + PADDING);
    }

    @Override
    public void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        int x = method_46426();
        int y = method_46427();
        int visibleRows = visibleRows();
        int gridHeight = visibleRows * SLOT_SIZE;
        int bottom = gridY() + gridHeight + PADDING;
        context.method_25294(x, y, x + panelWidth(), bottom, BORDER_COLOR);
        context.method_25294(x + 1, y + 1, x + panelWidth() - 1, bottom - 1, BACKGROUND);

        // Переключатель: ползунок справа, когда черный список включен
        boolean enabled = BlacklistManager.isBlacklistEnabled();
        x += PADDING;
        y += PADDING;
        int knobX = enabled ? x + TOGGLE_WIDTH - TOGGLE_HEIGHT : x;
        context.method_25294(x, y, x + TOGGLE_WIDTH, y + TOGGLE_HEIGHT, enabled ? TOGGLE_ON : TOGGLE_OFF);
        context.method_25294(knobX, y, knobX + TOGGLE_HEIGHT, y + TOGGLE_HEIGHT, KNOB_COLOR);

        List<class_1799> items = BlacklistManager.getBlacklistedItems();
        // Each visible cell gets a 17-pixel slot with a 1-pixel gap, and shows the item scrollRow
        // × 9 cells further on if the list reaches that far.
        for (int cell = 0; cell < visibleRows * COLUMNS; cell++) {
            int slotX = gridX() + cell % COLUMNS * SLOT_SIZE;
            int slotY = gridY() + cell / COLUMNS * SLOT_SIZE;
            context.method_25294(slotX, slotY, slotX + SLOT_SIZE - 1, slotY + SLOT_SIZE - 1, SLOT_COLOR);
            if (scrollRow * COLUMNS + cell < items.size()) {
                context.method_51427(items.get(scrollRow * COLUMNS + cell), slotX + 1, slotY + 1);
            }
        }

        int maxScroll = maxScroll();
        if (maxScroll > 0) {
            // Thumb length is the visible share of all rows, at least 8: 3 visible of 6 rows on a
            // 54-pixel track gives 27, and thumbY then runs from gridY at row 0 to gridY + 27 at
            // row 3.
            int thumbHeight = Math.max(8, gridHeight * visibleRows / (visibleRows + maxScroll));
            int thumbY = gridY() + (gridHeight - thumbHeight) * scrollRow / maxScroll;
            context.method_25294(scrollbarX(), gridY(), scrollbarX() + SCROLLBAR_WIDTH, gridY() + gridHeight, SLOT_COLOR);
            context.method_25294(scrollbarX(), thumbY, scrollbarX() + SCROLLBAR_WIDTH, thumbY + thumbHeight, KNOB_COLOR);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Other buttons and clicks outside fall through; any left click inside returns true so it
        // is consumed, even one that changes nothing.
        if (button != 0 || !method_25405(mouseX, mouseY)) return false;

        if (inside(mouseX, mouseY, method_46426() + PADDING, method_46427() + PADDING, TOGGLE_WIDTH, TOGGLE_HEIGHT)) {
            BlacklistManager.setBlacklistEnabled(!BlacklistManager.isBlacklistEnabled());
        } else if (maxScroll() > 0 && inside(mouseX, mouseY, scrollbarX(), gridY(), SCROLLBAR_WIDTH, visibleRows() * SLOT_SIZE)) {
            draggingScrollbar = true;
            scrollTo(mouseY);
        } else {
            // Предмет на курсоре добавляется, иначе щелчок по предмету убирает его
            class_1799 cursorStack = class_310.method_1551().field_1724.field_7512.method_34255();
            List<class_1799> items = BlacklistManager.getBlacklistedItems();
            // Example: scrollRow 1 and a click 40 right of and 20 below the grid corner give (1 +
            // 1) × 9 + 2 = 20.
            int index = (scrollRow + (int) Math.floor((mouseY - gridY()) / SLOT_SIZE)) * COLUMNS + (int) Math.floor((mouseX - gridX()) / SLOT_SIZE);
            if (!cursorStack.method_7960()) {
                BlacklistManager.addToBlacklist(cursorStack);
            } else if (inside(mouseX, mouseY, gridX(), gridY(), COLUMNS * SLOT_SIZE, visibleRows() * SLOT_SIZE) && index < items.size()) {
                BlacklistManager.removeFromBlacklist(items.get(index));
                // A removal can drop a row, so scrollRow is clamped again.
                scroll(0);
            }
        }
        return true;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (draggingScrollbar) scrollTo(mouseY);
        return draggingScrollbar;
    }

    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        boolean wasDragging = draggingScrollbar;
        draggingScrollbar = false;
        return wasDragging;
    }

    private void scrollTo(double mouseY) {
        // Maps the pointer's share of the track onto rows: 27 pixels down a 54-pixel track with
        // maxScroll 3 gives round(1.5) = 2; drags past either end are clamped.
        int row = (int) Math.round((mouseY - gridY()) / (visibleRows() * SLOT_SIZE) * maxScroll());
        scrollRow = Math.max(0, Math.min(row, maxScroll()));
    }
}
