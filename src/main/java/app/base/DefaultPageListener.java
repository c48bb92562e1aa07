package app.base;

import app.activity.callback.ResultCallback;

/**
 * 默认空实现
 */
public class DefaultPageListener extends BaseViewModel2 {

    /**
     * No-op overrides, so subclasses only override the hooks they need.
     */
    @Override
    public void cancelJobs() {

    }

    @Override
    public <DATA, ERROR> void onRequestStart(ResultCallback<DATA, ? super ERROR> loadListener) {

    }

    @Override
    public <DATA, ERROR> void onRequestEnd(ResultCallback<DATA, ? super ERROR> loadListener) {

    }
}
