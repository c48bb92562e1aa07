package lib.qd.theme.listener;

/**
 * A view that re-reads its colours when the skin changes.
 */
public interface ThemeAware {
    /**
     * Colour values kept from before must be read again here, or the old skin stays visible.
     */
    void onThemeChanged();
}
