/*
 * A GridView that measures its height against a very large AT_MOST bound, so it can take the
 * height of all its rows.
 */
package com.taldabex.qdui.widget.sharepopup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class QDCustomGridView extends GridView {

    public QDCustomGridView(Context context) {
        super(context);
    }

    public QDCustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QDCustomGridView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    // 以最大的 AT_MOST 高度测量, 使所有行都能完整显示
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to
        // fit the remaining 30: Integer.MAX_VALUE >> 2 is 536870911.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
