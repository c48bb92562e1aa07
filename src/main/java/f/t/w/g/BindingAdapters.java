/*
 * Data binding adapters that let layouts set an editor-action listener on an EditText and a tab
 * listener on a BreadCrumbsView through custom XML attributes.
 */
package f.t.w.g;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.taldabex.scanning.customize.BreadCrumbsView;

/**
 * 描述:databinding的bindingAdapter适配器
 */
public class BindingAdapters {

    @BindingAdapter(value = "bindingEditorActionListener")
    public static void bindEditorActionListener(EditText editText, TextView.OnEditorActionListener listener) {
        editText.setOnEditorActionListener(listener);
    }


    @BindingAdapter(value = "bindingOnTabListener")
    public static void bindOnTabListener(View v, BreadCrumbsView.TabListener listener) {
        // Views of any other type are ignored, so the attribute has no effect on them.
        if (v instanceof BreadCrumbsView) {
            ((BreadCrumbsView) v).setOnTabListener(listener);
        }
    }
}
