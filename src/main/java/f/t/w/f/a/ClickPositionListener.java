/*
 * Forwards each click to an ItemClickListener along with the int fixed at construction, which lets
 * one callback serve many views and tell them apart.
 */
package f.t.w.f.a;

import android.view.View;

public final class ClickPositionListener implements View.OnClickListener {
  public final ItemClickListener listener;
  public final int sourceId;

  public ClickPositionListener(ItemClickListener listener, int sourceId) {
    this.listener = listener;
    this.sourceId = sourceId;
  }

  @Override
  public void onClick(View v) {
    listener.onItemClick(sourceId, v);
  }

  public interface ItemClickListener {
    void onItemClick(int position, View view);
  }
}
