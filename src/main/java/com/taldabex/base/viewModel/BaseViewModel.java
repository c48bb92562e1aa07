/*
 * A base AndroidViewModel that builds a repository of type RP from this instance through
 * TypeUtils.create. It exposes three public SingleLiveEvent channels the UI can observe:
 * contentEvent, messageEvent and viewStatus. The show* helpers post ViewStatus constants to
 * viewStatus, and showContent also posts an ActionMessage to contentEvent. Resource helpers
 * resolve through the Application's resources. When the ViewModel is cleared, onCleared cancels
 * the repository's jobs and then drops the reference.
 */
package com.taldabex.base.viewModel;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;

import com.taldabex.base.constant.ViewStatus;
import com.taldabex.base.livebus.SingleLiveEvent;
import com.taldabex.base.tools.TypeUtils;

import app.base.command.ActionMessage;
import app.base.BaseViewModel2;
import com.blankj.utilcode.util.Utils;

/**
 * @describe viewModel基础类
 */

public abstract class BaseViewModel<RP extends BaseViewModel2> extends AndroidViewModel
        implements LifecycleObserver {

    /**
     * 内容区的action消息
     */
    public SingleLiveEvent<ActionMessage> contentEvent = new SingleLiveEvent<>();

    /**
     * 基类消息通道
     */
    public SingleLiveEvent<ActionMessage> messageEvent = new SingleLiveEvent<>();

    /**
     * 界面状态（内容、空、加载中……）
     */
    public SingleLiveEvent<Object> viewStatus = new SingleLiveEvent<>();

    /**
     * Null after clearRepository runs, and onCleared always calls it, so code that runs after
     * clearing sees null here.
     */
    public RP repository;

    public BaseViewModel() {
        // The no-argument constructor takes its Application from Utils.getApp() rather than a parameter,
        // so the one returned there is what getApplication() yields.
        super(Utils.getApp());
        // Runs during construction, after super has set the Application, so the repository is in
        // place before any subclass code can use it.
        repository = TypeUtils.create(this);
    }

    public void clearRepository() {
        repository = null;
    }

    /**
     * 资源ID转颜色值
     */
    public int getColor2(int id) {
        // Resolves through the Application's Resources, so no Activity theme or per-Activity
        // configuration applies to the returned color.
        return getApplication().getResources().getColor(id);
    }

    /**
     * 资源ID转字符串
     */
    public String getString2(int id) {
        return getApplication().getResources().getString(id);
    }


    /**
     * 资源ID转字符串
     */
    public String getFormattedString(int id, Object... formatArgs) {
        // The format args fill the string's placeholders as String.format does; for example, "%1$d
        // items" with 3 gives "3 items".
        return getApplication().getResources().getString(id, formatArgs);
    }

    public void setRepository(RP repository) {
        this.repository = repository;
    }

    /**
     * ViewModel初始化入口，供子类重写
     */
    public void onInit() {
    }

    //region 状态相关的action发送
    public void showContent() {
        // The event fields are public and non-final, so a caller could have set them to null; each
        // helper checks before posting.
        if (viewStatus != null) {
            viewStatus.setValue(ViewStatus.SHOW_CONTENT);
        }
        if (contentEvent != null) {
            // Of the show* helpers, only showContent posts to contentEvent as well as viewStatus,
            // here with ActionMessage code 6.
            contentEvent.setValue(new ActionMessage(6));
        }
    }

    public void showEmpty() {
        if (viewStatus != null) {
            viewStatus.setValue(ViewStatus.EMPTY);
        }
    }

    public void showLoadMoreFailed() {
        if (viewStatus != null) {
            viewStatus.setValue(ViewStatus.LOAD_MORE_FAILED);
        }
    }

    public void showLoading() {
        if (viewStatus != null) {
            viewStatus.setValue(ViewStatus.LOADING);
        }
    }

    public void showLoadingSir() {
        if (viewStatus != null) {
            viewStatus.setValue(ViewStatus.LOADING_LOAD_SIR);
        }
    }
    //endregion

    /**
     * ViewModel释放
     * 在ViewModel不再使用并将被销毁时调用，用来做资源清理
     */
    @Override
    public void onCleared() {
        // Lets the framework's own clearing run before the repository is torn down.
        super.onCleared();
        if (repository != null) {
            // The jobs are cancelled while the reference still exists; once clearRepository nulls
            // it, they can no longer be reached from here.
            repository.cancelJobs();//释放repository中的任务
        }
        clearRepository();//清空repository引用
    }
}
