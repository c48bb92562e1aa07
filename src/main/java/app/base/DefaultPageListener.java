package app.base;

import app.activity.callback.ResultCallback;

/**
 * 默认空实现
 */
public class DefaultPageListener extends BaseViewModel2 {

    /**
     * cancelJobs cancels the jobs as BaseViewModel2 does; the request hooks are no-ops, so
     * subclasses only override the hooks they need.
     */
    @Override
    public void cancelJobs() {
        super.cancelJobs();
    }

    @Override
    public <DATA, ERROR> void onRequestStart(ResultCallback<DATA, ? super ERROR> loadListener) {

    }

    @Override
    public <DATA, ERROR> void onRequestEnd(ResultCallback<DATA, ? super ERROR> loadListener) {

    }
}
