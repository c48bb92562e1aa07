/*
 * Menu entry that holds a fixed icon resource and title, set at construction and returned
 * unchanged by the overridden getters.
 */
package app.ui.menu.item;

import app.core.widget.popup.menu.MenuEntry;

/**
 * 自定义pop选择菜单
 */

public class MenuItem extends MenuEntry {
    private int icon;
    private String title;

    public MenuItem(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public int getIcon() {
        return this.icon;
    }

    @Override
    public String getTitle() {
        return this.title;
    }
}
