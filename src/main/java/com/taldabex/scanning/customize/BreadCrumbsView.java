/*
 * Shows a horizontal row of breadcrumb tabs in a RecyclerView and keeps it as a stack. Only the
 * last tab is marked current. addTab pushes a tab and clears the previous tab's current flag.
 * Clicking an earlier tab calls selectTab, which pops every tab after it and makes it current. The
 * view and TabAdapter share the same tabs list, so each change is followed by
 * notifyDataSetChanged. The optional TabListener is told of each added, removed and selected tab.
 * A tab's index equals its position in the list, and that position is what the adapter passes back
 * on click.
 */
package com.taldabex.scanning.customize;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.tools.widget.util.DisplayUtils;

import com.taldabex.scanning.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * @description: 面包屑导航view
 */

public class BreadCrumbsView extends FrameLayout {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list instance, so changes here are what it renders once
     * notified.
     */
    private LinkedList<Tab> tabs = new LinkedList<>();
    private TabAdapter adapter;
    private TabListener tabListener;

    public BreadCrumbsView(Context context) {
        super(context);
        initView(context);
    }

    public BreadCrumbsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BreadCrumbsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BreadCrumbsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        // Inflated with no parent, then attached through addView, so the inflated layout becomes
        // this frame's only child.
        View view = View.inflate(context, R.layout.qd_scanning_breadcrumbs_container, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        // The cast applies to the integer difference, so the division by 3 is a float division;
        // for example, a 1080px screen with 32dp at 96px gives (1080 − 96) / 3 = 328.
        float width = (float) (DisplayUtils.getScreenWidth(this.context) - DisplayUtils.dpToPx(this.context, 32.0F)) / 3;
        // Continuing that example, with 8dp at 24px the cap becomes 328 − 24 = 304px; the adapter
        // subtracts another 24dp for tabs that are not current.
        float maxItemWidth = width - DisplayUtils.dpToPx(this.context, 8.0F);
        adapter = new TabAdapter(this.context, tabs, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter sets the clicked item's bound position as the tag just before this
                // listener runs.
                Integer index = (Integer) v.getTag();
                selectTab(index);
            }
        }, maxItemWidth);
        recyclerView.setAdapter(adapter);
        addView(view);

    }

    /**
     * 添加tab
     */
    public void addTab(String content, Map<String, String> value) {
        Tab tab = new Tab();
        tab.setContent(content);
        tab.setParams(value);
        appendTab(tab);
    }

    /**
     * 添加tab
     */
    private void appendTab(Tab tab) {
        if (!tabs.isEmpty()) {
            // The previous last tab loses its current flag, so only one tab is current at a time.
            tabs.getLast().setCurrent(false);
        }

        // getCurrentIndex is size − 1 before the add, so the new tab's index is the position it is
        // about to take; for example, with three tabs it gets index 3.
        tab.setIndex(getCurrentIndex() + 1);
        tab.setCurrent(true);
        tabs.add(tab);
        if (tabListener != null) {
            tabListener.onTabAdded(tab);
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 选择Tab
     */
    public void selectTab(int index) {
        if (tabs.isEmpty()) {
            return;
        }

        // An index at or beyond the size is ignored, but a negative index reaches tabs.get and
        // throws.
        if (tabs.size() <= index) {
            return;
        }

        // Only the last tab is ever current, so this check skips reselecting the tail and lets
        // only earlier tabs be selected.
        if (tabs.get(index).isCurrent()) {
            return;
        }

        // Pops from the end until index is last; for example, with four tabs, selectTab(1) removes
        // the tabs at 3 and then 2. Each onTabRemoved call comes before its removal, and all of
        // them come before onTabSelected.
        for (int i = tabs.size() - 1; i > index; i--) {
            if (tabListener != null) {
                tabListener.onTabRemoved(tabs.getLast());
            }
            tabs.removeLast();
        }

        tabs.getLast().setCurrent(true);
        if (tabListener != null) {
            tabListener.onTabSelected(tabs.getLast());
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * 获取当前选择Tab 角标
     */
    public int getCurrentIndex() {
        // Returns −1 when there are no tabs, which makes the first appended tab get index 0.
        return tabs.size() - 1;
    }


    /**
     * 获取最后一个Tab
     */
    public Tab getLastTab() {
        if (!tabs.isEmpty()) {
            return tabs.getLast();
        } else {
            return null;
        }
    }

    /**
     * Tab 监听回调
     */
    public void setOnTabListener(TabListener onTabListener) {
        this.tabListener = onTabListener;
    }


    public static interface TabListener {

        void onTabSelected(Tab tab);

        void onTabRemoved(Tab tab);

        void onTabAdded(Tab tab);
    }


    /**
     * Holds a breadcrumb's label, its caller-supplied parameter map, its position and whether it
     * is the current (last) tab.
     */
    public static class Tab {

        private Context context;
        private String content;
        private Map<String, String> params;
        private int index;
        private boolean current = false;

        public void setCurrent(boolean current) {
            this.current = current;
        }

        public boolean isCurrent() {
            return current;
        }

        public int getIndex() {
            return index;
        }

        public String getContent() {
            return content;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }
    }

    public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

        private List<Tab> tabs;
        private Context context;
        private OnClickListener clickListener;
        private float maxItemWidth;

        public TabAdapter(Context mContext, List<Tab> tabs, OnClickListener clickListener, float maxItemWidth) {
            context = mContext;
            this.tabs = tabs;
            this.clickListener = clickListener;
            this.maxItemWidth = maxItemWidth;
        }


        public class TabViewHolder extends RecyclerView.ViewHolder {
            private TextView textView;

            public TabViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_content);
            }
        }



        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return tabs == null ? 0 : tabs.size();
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, final int position) {
            final Tab tab = tabs.get(position);
            holder.textView.setText(tab.getContent());
            // The current tab gets the highlight colour and no click handler, so clicking it does
            // nothing; other tabs get the normal colour and become clickable.
            if (tab.isCurrent()) {
                holder.textView.setTextColor(Color.parseColor("#0084FF"));
                holder.itemView.setOnClickListener(null);
            } else {
                holder.textView.setTextColor(Color.parseColor("#354052"));
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            // Passes the bound position through the view tag, which
                            // BreadCrumbsView reads back as an Integer to pick the tab.
                            v.setTag(position);
                            clickListener.onClick(v);
                        }
                    }
                });
            }

            // A cap of 0 or less leaves the text width unlimited.
            if (maxItemWidth > 0) {
                // Tabs that are not current are capped 24dp narrower than the current tab.
                int offset = tab.isCurrent()?0 : DisplayUtils.dpToPx(context, 24.0F);
                holder.textView.setMaxWidth((int) maxItemWidth - offset);
            }
        }

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.qd_scanning_layout_breadcrumbs_tab, parent, false);
            TabViewHolder holder = new TabViewHolder(view);
            return holder;
        }
    }


}
