/*
 * Callbacks a list screen implements for refresh, load-more and completion events.
 */
package app.activity.callback;

public interface ListCallback {
  /**
   * 刷新回调
   */
  void onRefresh();


  /**
   * 加载更多
   */
  void onLoadMore();

  void onComplete();
}
