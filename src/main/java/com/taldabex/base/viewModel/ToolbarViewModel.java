package com.taldabex.base.viewModel;

import android.app.Application;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;

import com.taldabex.base.R;

import app.activity.callback.ListCallback;
import app.base.command.Action;
import app.base.command.BindingCommand;
import com.blankj.utilcode.util.Utils;

/**
 * desc   : 标题栏ViewModel
 *
 */
public class ToolbarViewModel extends AndroidViewModel {


    //标题栏显示状态
    public ObservableInt toolbarVisibility = new ObservableInt(View.VISIBLE);
    //标题
    public ObservableField<String> titleText = new ObservableField<>("");
    //标题颜色
    public ObservableInt titleColor = new ObservableInt(R.color.qd_mvvm_354052);
    //右侧文字颜色
    public ObservableInt rightTextColor = new ObservableInt(R.color.qd_mvvm_354052);
    //标题文字 是否显示
    public ObservableInt titleTextVisibility = new ObservableInt(View.VISIBLE);
    //副title内容
    public ObservableField<String> subtitleText = new ObservableField<>("");
    //右侧文字是否显示
    public ObservableInt rightVisibility = new ObservableInt(View.GONE);
    //右侧图标是否显示
    public ObservableInt rightIconVisibility = new ObservableInt(View.GONE);
    //右侧图标
    public ObservableInt rightIcon = new ObservableInt(R.mipmap.ic_add);
    //左侧图标
    public ObservableInt backIcon = new ObservableInt(R.mipmap.icon_back_black_normal);
    //底部分割线 是否显示
    public ObservableInt bottomLineVisibility = new ObservableInt(View.VISIBLE);
    //logo图标
    public ObservableInt logoIcon = new ObservableInt();
    //背景颜色
    public ObservableInt backgroundColor = new ObservableInt(R.color.qdui_config_color_white);
    /**
     * Stays null until setListener is called; every click command checks for null, so clicks
     * before then do nothing.
     */
    private ListCallback clickListener; //点击的事件

    public ToolbarViewModel(Application application) {
        super(application);
    }

    /**
     * Static accessor used by the anonymous Action classes below to read the private listener.
     */
    public static ListCallback getListener(ToolbarViewModel toolbarViewModel) {
        return toolbarViewModel.clickListener;
    }

    public void hideBottomLine() {
        bottomLineVisibility.set(View.GONE);
    }

    public void setBackIcon(int resId) {
        backIcon.set(resId);
    }

    public void setListener(ListCallback listener) {
        clickListener = listener;
    }

    public void setRightIcon(int resId) {
        rightIcon.set(resId);
        // Setting the icon also shows it.
        setRightIconVisibility(View.VISIBLE);
    }

    public void setRightIconVisibility(int status) {
        rightIconVisibility.set(status);
    }

    public void setSubtitle(String subtitle) {
        subtitleText.set(subtitle);
    }

    public void setRightTextColor(int color) {
        // Unlike setBackgroundColor, this takes a color resource ID and stores the resolved color
        // value, so rightTextColor holds a resource ID by default and an ARGB value after this call.
        rightTextColor.set(Utils.getApp().getResources().getColor(color));
    }

    public void setLogoIcon(@DrawableRes int logoIcon) {
        this.logoIcon.set(logoIcon);
    }

    public void setRightVisibility(int rightVisibility) {
        this.rightVisibility.set(rightVisibility);
    }

    public void setBackgroundColor(int color) {
        backgroundColor.set(color);
    }

    public void setTitleRes(int title) {
        // Resolves the string resource through the Application from Utils.getApp() instead of
        // getApplication().
        this.titleText.set(Utils.getApp().getString(title));
    }

    public void setTitleText(String title) {
        this.titleText.set(title);
    }

    public void setTitleColor(int title) {
        // Stores the resolved color value, while the default held in titleColor is a raw resource
        // ID.
        titleColor.set(Utils.getApp().getResources().getColor(title));
    }

    public void setToolbarVisibility(int visible) {
        toolbarVisibility.set(visible);
    }


    /**
     * 返回事件
     */
    public final BindingCommand backClick = new BindingCommand(new Action() {
        @Override
        public void call() {
            //点击返回的按钮
            if (getListener(ToolbarViewModel.this) != null) {
                // The listener is fetched again here, so it is read twice per click.
                getListener(ToolbarViewModel.this).onComplete();
            }
        }
    });
    /**
     * 右边文字点击
     */
    public BindingCommand rightClick = new BindingCommand(new Action() {
        @Override
        public void call() {
            //刷新
            if (getListener(ToolbarViewModel.this) != null) {
                // The title layout runs this for the right text; it goes to onRefresh.
                getListener(ToolbarViewModel.this).onRefresh();
            }
        }
    });
    /**
     * 右边图标点击
     */
    public BindingCommand actionClick = new BindingCommand(new Action() {
        @Override
        public void call() {
            //点击图标
            if (getListener(ToolbarViewModel.this) != null) {
                // The title layout runs this for the right icon; it goes to onLoadMore.
                getListener(ToolbarViewModel.this).onLoadMore();
            }
        }
    });


}
