/*
 * Holds what a QDEmptyView displays, edited through a cursor. stateConfig sets editState, and the
 * with* setters write into that state's fields. apply then copies editState into state and asks
 * the view to refresh. The view reads these public fields directly, so a field assigned directly
 * takes effect on the next refresh whatever state is being edited.
 */
package lib.qd.ui.widget.emptyview;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.transition.Transition;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.taldabex.qdui.widget.emptyview.QDEmptyView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a QDEmptyView shows in each state (1 content, 2 loading, 3 empty, 4 network error): per state a background
 * colour, image, title, text and button; shared text sizes (px, 0 = the layout's), typeface, container gravity and
 * padding, and the content views to hide. stateConfig picks the state to change, apply shows it.
 */
public class EmptyViewConfig {

    private final QDEmptyView view;

    /**
     * The state being shown. apply sets it, so stateConfig and the with* setters alone never
     * change what is on screen.
     */
    public int state = 1;
    /**
     * Which state's fields the with* setters write. It starts at 1, content, and moves apart from
     * state until apply.
     */
    private int editState = 1;

    public boolean showButton = true;
    public Typeface typeface;
    public int buttonTextSize;
    public int textTextSize;
    public int titleTextSize;
    public View.OnClickListener buttonClickListener;
    public final List<View> childViews = new ArrayList<>();
    public int containerGravity = Gravity.CENTER;
    public int containerPaddingTop;
    public Transition transition;

    /**
     * Loading has no default colours, so they stay 0, which is fully transparent ARGB, unless set.
     */
    public int loadingBackgroundColor;
    public Drawable loadingImage;
    public int loadingImageColor;
    public CharSequence loadingTitle;
    public int loadingTitleColor;
    public CharSequence loadingText;
    public int loadingTextColor;

    public int emptyBackgroundColor;
    public Drawable emptyImage;
    public int emptyImageColor;
    public CharSequence emptyTitle;
    /**
     * Empty and error states default to dark grey titles, lighter grey text and blue buttons.
     */
    public int emptyTitleColor = 0xFF333333;
    public CharSequence emptyText = "暂无数据";
    public int emptyTextColor = 0xFF999999;
    public CharSequence emptyButtonText;
    public int emptyButtonTextColor = 0xFF0084FF;
    public Drawable emptyButtonBackground;

    public int netErrorBackgroundColor;
    public Drawable netErrorImage;
    public int netErrorImageColor;
    public CharSequence netErrorTitle;
    public int netErrorTitleColor = 0xFF333333;
    public CharSequence netErrorText = "网络连接失败";
    public int netErrorTextColor = 0xFF999999;
    public CharSequence netErrorButtonText = "重新加载";
    public int netErrorButtonTextColor = 0xFF0084FF;
    public Drawable netErrorButtonBackground;

    public EmptyViewConfig(QDEmptyView view, AttributeSet attrs) {
        this.view = view;
    }

    /** Selects the state that the with* setters change and apply shows. */
    public EmptyViewConfig stateConfig(int state) {
        editState = state;
        return this;
    }

    public EmptyViewConfig withTitle(CharSequence title) {
        // Content (1) and any unknown state have no title field, so the value is dropped. For
        // example, stateConfig(1).withTitle("x") changes nothing.
        switch (editState) {
            case 2: loadingTitle = title; break;
            case 3: emptyTitle = title; break;
            case 4: netErrorTitle = title; break;
            default:
        }
        return this;
    }

    public EmptyViewConfig withText(CharSequence text) {
        switch (editState) {
            case 2: loadingText = text; break;
            case 3: emptyText = text; break;
            case 4: netErrorText = text; break;
            default:
        }
        return this;
    }

    public EmptyViewConfig withImage(Drawable image) {
        switch (editState) {
            case 2: loadingImage = image; break;
            case 3: emptyImage = image; break;
            case 4: netErrorImage = image; break;
            default:
        }
        return this;
    }

    /** Shows the selected state. */
    public void apply() {
        // state must be set before refresh so that the view reads the newly selected state.
        state = editState;
        view.refresh();
    }

    public void registerChild(View child) {
        // The list only grows: a child added twice appears twice.
        childViews.add(child);
    }

    public void setClickListener(View.OnClickListener listener) {
        buttonClickListener = listener;
    }
}
