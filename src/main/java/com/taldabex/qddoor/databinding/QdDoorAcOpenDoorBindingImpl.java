/*
 * Wires the open-door page to OpenDoorViewModel. Five LiveData values and one ObservableField are
 * registered in local slots 0 to 5. Any change to them, or a new view model, sets a single dirty
 * bit and asks for a rebind. executeBindings then rewrites every bound view from the current
 * values, so there are no partial updates. Clicks on the help view run the view model's
 * clickCommand.
 */
package com.taldabex.qddoor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import app.base.command.BindingCommand;

import com.taldabex.owner.BR;
import com.taldabex.qddoor.R;
import com.taldabex.qddoor.viewmodel.OpenDoorViewModel;
import com.taldabex.qddoor.widget.DoorProgressBar;

/**
 * Binds the view model's tip text, icon, picture, error message (shown when tipVisible) and the
 * help button (clickCommand, enabled) of qd_door_ac_open_door.
 */
public class QdDoorAcOpenDoorBindingImpl extends QdDoorAcOpenDoorBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 8 are views found by id only. Slot 0 is the root, and slots 1 to 5 are the
        // tagged views that carry expressions.
        sViewsWithIds.put(R.id.close_view, 6);
        sViewsWithIds.put(R.id.success_gif_view, 7);
        sViewsWithIds.put(R.id.loading_view, 8);
    }

    /** Local fields: 0 tipText, 1 iconRes, 2 imageRes, 3 errorMessage, 4 enabled, 5 tipVisible. */
    private static final int FIELD_COUNT = 6;

    /**
     * A new binding starts with every bit set, so it reports pending bindings until the first
     * executeBindings; only zero versus non-zero is checked.
     */
    private long mDirtyFlags = -1;

    public QdDoorAcOpenDoorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the slot count: the root, five bound views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private QdDoorAcOpenDoorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, FIELD_COUNT,
                (ImageView) bindings[6],
                (ImageView) bindings[7],
                (DoorProgressBar) bindings[8],
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        // These tags were needed only so mapBindings could find the views.
        this.doorImage.setTag(null);
        this.stateIcon.setTag(null);
        this.tipText.setTag(null);
        this.errorText.setTag(null);
        this.openHelpView.setTag(null);
        setRootTag(root);
        // The view model and command are read at click time, so a click before setViewModel, or
        // with a null command, does nothing.
        this.openHelpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenDoorViewModel viewModel = mViewModel;
                BindingCommand<View> command = viewModel != null ? viewModel.getClickCommand() : null;
                if (command != null) {
                    command.executeWith(v);
                }
            }
        });
        // Schedules the first pass, so the views show the view model's values once one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for every field; any invalidation means a full rebind.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id, such as VM, returns false and leaves the
        // view model unset.
        if (BR.viewModel == variableId) {
            setViewModel((OpenDoorViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OpenDoorViewModel viewModel) {
        this.mViewModel = viewModel;
        // The lock matters because executeBindings clears the same flags under it.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes to the registered LiveData and ObservableField arrive with field id _all;
        // returning true tells the library to rebind, and other ids are ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags = 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the values are read, so a change made during this pass
            // marks the binding dirty again and leads to another pass.
            mDirtyFlags = 0;
        }
        OpenDoorViewModel viewModel = mViewModel;
        LiveData<String> tip = viewModel != null ? viewModel.getTipText() : null;
        LiveData<Integer> icon = viewModel != null ? viewModel.getIconRes() : null;
        LiveData<Integer> image = viewModel != null ? viewModel.getImageRes() : null;
        LiveData<String> error = viewModel != null ? viewModel.getErrorMessage() : null;
        LiveData<Boolean> enabled = viewModel != null ? viewModel.getEnabled() : null;
        ObservableField<Boolean> tipVisible = viewModel != null ? viewModel.getTipVisible() : null;
        // The slot numbers follow the FIELD_COUNT list; passing null drops the observable
        // registered before, so a replaced view model stops driving the views.
        updateLiveDataRegistration(0, tip);
        updateLiveDataRegistration(1, icon);
        updateLiveDataRegistration(2, image);
        updateLiveDataRegistration(3, error);
        updateLiveDataRegistration(4, enabled);
        updateRegistration(5, tipVisible);

        // With no view model every text becomes empty and both images are cleared.
        this.tipText.setText(tip != null ? tip.getValue() : null);
        setImage(this.stateIcon, icon != null ? icon.getValue() : null);
        setImage(this.doorImage, image != null ? image.getValue() : null);
        this.errorText.setText(error != null ? error.getValue() : null);
        Boolean visible = tipVisible != null ? tipVisible.get() : null;
        // The error line shows only when tipVisible is true; false or null sets it to GONE, so it
        // takes no space.
        this.errorText.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
        Boolean isEnabled = enabled != null ? enabled.getValue() : null;
        // The help button stays enabled when the LiveData or its value is missing; only an
        // explicit false disables it.
        this.openHelpView.setEnabled(isEnabled == null || isEnabled);
    }

    /** Resource 0 (or none) clears the picture. */
    private static void setImage(ImageView view, Integer res) {
        if (res != null && res != 0) {
            view.setImageResource(res);
        } else {
            view.setImageDrawable(null);
        }
    }
}
