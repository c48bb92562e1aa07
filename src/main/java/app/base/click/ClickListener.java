/*
 * Turns a view click into a ClickCallback call tagged with the sourceId fixed at construction, so
 * one callback can tell many views apart. The callback must be non-null.
 */
package app.base.click;

import android.view.View;

/**
 * 点击事件
 */
public final class ClickListener implements View.OnClickListener {
    public interface ClickCallback {
        void onClickItem(int sourceId, View view);
    }

    public final ClickCallback callback;
    public final int sourceId;

    public ClickListener(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClickItem(sourceId, view);
    }
}
