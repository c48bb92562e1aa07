/*
 * Two no-argument notifications, one for the view being shown and one for it being hidden.
 */
package app.base.viewmodel;

/**
 * ViewModel的View回调
 */
public interface ViewCallback {

    void onShow();

    void onHide();

}
