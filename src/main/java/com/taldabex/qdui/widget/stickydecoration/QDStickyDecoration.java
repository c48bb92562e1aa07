package com.taldabex.qdui.widget.stickydecoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Group titles for a sorted list (e.g. the letters of a city list): a title bar above the first item of each group,
 * and the current group's title kept at the top of the list while scrolling, pushed up by the next one.
 * The group of an item comes from a {@link GroupListener}; null means "no title" (list headers, out of range).
 * Adapter positions are shifted by the header count before they are given to the listener.
 */
public class QDStickyDecoration extends RecyclerView.ItemDecoration {

    /** Gives the group name of a data position, or null for none. */
    public interface GroupListener {
        String getGroupName(int position);
    }

    private final GroupListener groupListener;
    private final int groupHeight;
    private final int headerCount;
    private final int textLeftMargin;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private QDStickyDecoration(Builder builder) {
        groupListener = builder.groupListener;
        groupHeight = builder.groupHeight;
        headerCount = builder.headerCount;
        textLeftMargin = builder.textLeftMargin;
        backgroundPaint.setColor(builder.groupBackground);
        textPaint.setColor(builder.groupTextColor);
        textPaint.setTextSize(builder.groupTextSize);
    }

    private String groupName(int adapterPosition) {
        int position = adapterPosition - headerCount;
        if (position < 0 || groupListener == null) {
            return null;
        }
        return groupListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int adapterPosition) {
        String name = groupName(adapterPosition);
        if (name == null) {
            return false;
        }
        return adapterPosition - headerCount == 0 || !TextUtils.equals(name, groupName(adapterPosition - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.top = position != RecyclerView.NO_POSITION && isFirstInGroup(position) ? groupHeight : 0;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        String stickyName = null;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = groupName(position);
            if (name == null) {
                continue;
            }
            if (stickyName == null) {
                // the top-most item with a group: its title stays at the top, pushed up when the next group starts
                stickyName = name;
                int bottom = Math.max(groupHeight, child.getTop());
                int next = i + 1 < childCount ? parent.getChildAdapterPosition(parent.getChildAt(i + 1)) : RecyclerView.NO_POSITION;
                if (next != RecyclerView.NO_POSITION && isFirstInGroup(next) && child.getBottom() < bottom + groupHeight) {
                    bottom = Math.min(bottom, child.getBottom());
                }
                drawGroup(c, name, left, right, bottom);
            } else if (isFirstInGroup(position)) {
                drawGroup(c, name, left, right, child.getTop());
            }
        }
    }

    private void drawGroup(Canvas c, String name, int left, int right, int bottom) {
        int top = bottom - groupHeight;
        c.drawRect(left, top, right, bottom, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + (groupHeight - fm.bottom - fm.top) / 2f;
        c.drawText(name, left + textLeftMargin, baseline, textPaint);
    }

    public static class Builder {
        private final GroupListener groupListener;
        private int groupHeight = dp(30);
        private int headerCount = 0;
        private int textLeftMargin = dp(16);
        private int groupBackground = 0xFFF5F5F5;
        private int groupTextColor = 0xFF999999;
        private float groupTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                Resources.getSystem().getDisplayMetrics());

        private Builder(GroupListener groupListener) {
            this.groupListener = groupListener;
        }

        public static Builder init(GroupListener groupListener) {
            return new Builder(groupListener);
        }

        /** Background colour (ARGB) of the title bars. */
        public Builder setGroupBackground(int color) {
            groupBackground = color;
            return this;
        }

        /** Text colour (ARGB) of the titles. */
        public Builder setGroupTextColor(int color) {
            groupTextColor = color;
            return this;
        }

        /** Height of a title bar in pixels. */
        public Builder setGroupHeight(int height) {
            groupHeight = height;
            return this;
        }

        /** Text size of the titles in pixels. */
        public Builder setGroupTextSize(float size) {
            groupTextSize = size;
            return this;
        }

        /** Number of adapter header views in front of the data (they get no title). */
        public Builder setHeaderCount(int count) {
            headerCount = count;
            return this;
        }

        public QDStickyDecoration build() {
            return new QDStickyDecoration(this);
        }

        private static int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics());
        }
    }
}
