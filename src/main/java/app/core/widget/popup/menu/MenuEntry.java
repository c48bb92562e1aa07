package app.core.widget.popup.menu;

/**
 * An entry of a popup menu: an icon resource and a title.
 */
public abstract class MenuEntry {

    /**
     * A resource id; the entry shows it with getTitle's text.
     */
    public abstract int getIcon();

    public abstract String getTitle();
}
