/*
 * Connects the scan screen views to a ScanningViewModel. Three ObservableInt values from the view
 * model set the visibility of the no-network panel, of the search row together with the site
 * label, and of the tips text. The view model's TextWatcher goes on the phone field, and three
 * click listeners forward taps to the view model's click command. Change notifications and
 * setViewModel only set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the same lock and updates only the views whose bits are set.
 */
package com.taldabex.scanning.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.taldabex.qdui.widget.QDClearEditText;
import com.taldabex.scanning.R;
import com.taldabex.scanning.viewmodel.ScanningViewModel;

import app.base.command.BindingCommand;
import com.taldabex.owner.BR;
import app.base.click.ClickListener;

/**
 * Implements ClickCallback so that the ClickListener instances made in the constructor call back
 * into onClickItem with their own source id.
 */
public class QdScanningActScanBindingImpl extends QdScanningActScanBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    // Views without binding expressions, mapped to their index in the bindings array
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Bit set of pending updates, guarded by synchronizing on this; the -1 start value is replaced
     * by 16 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Remembers the watcher currently on phoneEditText, so that the next binding pass can detach
     * it before attaching a new one.
     */
    @Nullable
    private TextWatcher boundPhoneWatcher;
    /**
     * The three click listeners are created once in the constructor with ids 3, 1 and 2, which
     * select the branch in onClickItem, and they are attached only on the initial pass.
     */
    @Nullable
    private final View.OnClickListener siteClickListener;
    @Nullable
    private final View.OnClickListener backClickListener;
    @Nullable
    private final View.OnClickListener searchClickListener;

    static {
        // Indices 8 to 12 come after slots 0 to 7, which hold the views that have expressions, so
        // mapBindings is asked for 13 slots.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.previewView, 8);
        viewIdMap.put(R.id.iv_icon_wifi, 9);
        viewIdMap.put(R.id.iv_image_frame, 10);
        viewIdMap.put(R.id.iv_image_line, 11);
        viewIdMap.put(R.id.iv_flashlight, 12);
    }

    public QdScanningActScanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array with the views of the hierarchy, and the private
        // constructor below casts them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    private QdScanningActScanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 3, is the number of observable slots, matching local field ids 0 to
        // 2 in onFieldChange. Index order: 0 root, 1 back icon, 2 no-network panel, 3 tips, 4
        // search row, 5 phone field, 6 search button, 7 site label, then 8 to 12 from viewIdMap.
        super(bindingComponent, root, 3, (Button) bindings[6], (ImageView) bindings[12], (ImageView) bindings[9], (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[1], (RelativeLayout) bindings[2], (LinearLayout) bindings[4], (QDClearEditText) bindings[5], (PreviewView) bindings[8], (TextView) bindings[7], (TextView) bindings[3]);
        this.searchButton.setTag((Object) null);
        this.leftBackView.setTag((Object) null);
        this.noNetLayout.setTag((Object) null);
        this.searchLayout.setTag((Object) null);
        this.phoneEditText.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.siteText.setTag((Object) null);
        this.tipsText.setTag((Object) null);
        this.setRootTag(root);
        this.siteClickListener = new ClickListener(this, 3);
        this.backClickListener = new ClickListener(this, 1);
        this.searchClickListener = new ClickListener(this, 2);
        // Must run after the listeners are assigned, because the pass it schedules is the one that
        // attaches them.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 16 marks the initial pass, and every mask in
            // executeBindings includes 16, so the first pass refreshes every view and attaches the
            // listeners.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the scanVM variable id is handled; any other id changes nothing and returns false,
        // so the caller can tell it was not accepted.
        if (BR.scanVM == variableId) {
            this.setViewModel((ScanningViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScanningViewModel viewModel) {
        // The field is written before the flag is set so that the pass requested below reads the
        // new view model. Bit 8 is in every value mask, so all three visibilities and the watcher
        // are read again.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.scanVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls in executeBindings: 0 no-network
        // visibility, 1 search visibility, 2 tips visibility. The casts assume those slots only
        // ever hold ObservableInt.
        switch (localFieldId) {
            case 0:
                return this.onNetWorkChanged((ObservableInt) object, fieldId);
            case 1:
                return this.onSiteVisibleChanged((ObservableInt) object, fieldId);
            case 2:
                return this.onTextVisibleChanged((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onNetWorkChanged(ObservableInt NetWork, int fieldId) {
        // Only a change to the whole object (BR._all) marks bit 1. Returning true makes the base
        // class schedule a rebind; false ignores the event.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onSiteVisibleChanged(ObservableInt SiteVisible, int fieldId) {
        // Same rule as onNetWorkChanged, but it marks bit 2, which feeds the search row and the
        // site label.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onTextVisibleChanged(ObservableInt TextVisible, int fieldId) {
        // Marks bit 4, which only mask 28, the tips text, includes.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Flag bits: 1 netWork, 2 siteVisible, 4 textVisible, 8 view model, 16 initial binding
        ScanningViewModel viewModel = this.mViewModel;
        TextWatcher textWatcher = null;
        // These stay 0 when the view model or its observable is null; 0 is View.VISIBLE, so the
        // views are then shown.
        int siteVisible = 0;
        int netWork = 0;
        int textVisible = 0;
        // 31 covers all five flag bits, so this block is skipped only when nothing is dirty.
        if ((31L & dirtyFlags) != 0L) {
            // 25 is 16 | 8 | 1: the initial pass, a new view model, or a no-network change. For
            // example, a notification from getNoNetVisibility alone leaves dirtyFlags at 1, 25 & 1
            // is 1 and 26 & 1 is 0, so only this block and the noNetLayout update run.
            if ((25L & dirtyFlags) != 0L) {
                ObservableInt netWorkObservable;
                if (viewModel != null) {
                    netWorkObservable = viewModel.getNoNetVisibility();
                } else {
                    netWorkObservable = null;
                }

                // Registering in slot 0 replaces any earlier observable there, so after a view
                // model swap the old one no longer triggers rebinds; passing null only removes the
                // registration.
                this.updateRegistration(0, netWorkObservable);
                if (netWorkObservable != null) {
                    netWork = netWorkObservable.get();
                }
            }

            if ((26L & dirtyFlags) != 0L) {
                ObservableInt siteVisibleObservable;
                if (viewModel != null) {
                    siteVisibleObservable = viewModel.getSearchVisibility();
                } else {
                    siteVisibleObservable = null;
                }

                this.updateRegistration(1, siteVisibleObservable);
                if (siteVisibleObservable != null) {
                    siteVisible = siteVisibleObservable.get();
                }
            }

            // 24 is 16 | 8, so the watcher is read again only on the first pass or for a new view
            // model, never on a visibility change.
            if ((24L & dirtyFlags) != 0L && viewModel != null) {
                textWatcher = viewModel.getTextWatcher();
            }

            if ((28L & dirtyFlags) != 0L) {
                ObservableInt textVisibleObservable;
                if (viewModel != null) {
                    textVisibleObservable = viewModel.getTipsVisibility();
                } else {
                    textVisibleObservable = null;
                }

                this.updateRegistration(2, textVisibleObservable);
                if (textVisibleObservable != null) {
                    textVisible = textVisibleObservable.get();
                }
            }
        }

        // The listeners look up mViewModel when clicked, so a later setViewModel does not need
        // them attached again.
        if ((16L & dirtyFlags) != 0L) {
            this.searchButton.setOnClickListener(this.searchClickListener);
            this.leftBackView.setOnClickListener(this.backClickListener);
            this.siteText.setOnClickListener(this.siteClickListener);
        }

        if ((25L & dirtyFlags) != 0L) {
            this.noNetLayout.setVisibility(netWork);
        }

        if ((26L & dirtyFlags) != 0L) {
            // Both views take the same value from getSearchVisibility.
            this.searchLayout.setVisibility(siteVisible);
            this.siteText.setVisibility(siteVisible);
        }

        if ((24L & dirtyFlags) != 0L) {
            // addTextChangedListener adds rather than replaces, so the previously attached watcher
            // is removed first. When the view model is null, no watcher is attached.
            if (boundPhoneWatcher != null) {
                this.phoneEditText.removeTextChangedListener(boundPhoneWatcher);
            }
            boundPhoneWatcher = textWatcher;
            if (textWatcher != null) {
                this.phoneEditText.addTextChangedListener(textWatcher);
            }
        }

        if ((28L & dirtyFlags) != 0L) {
            this.tipsText.setVisibility(textVisible);
        }
    }

    @Override
    public final void onClickItem(int sourceId, View callbackArg_0) {
        boolean hasCommand = false;
        BindingCommand<View> command;
        // Source ids come from the constructor: 1 back icon, 2 search button, 3 site label. Each
        // branch calls the same getClickHandler command with the tapped view; a null view model or
        // a null command makes the tap do nothing, and any other id is ignored.
        switch (sourceId) {
            case 1:
                ScanningViewModel backViewModel = this.mViewModel;
                boolean hasBackViewModel = false;
                if (backViewModel != null) {
                    hasBackViewModel = true;
                }

                if (hasBackViewModel) {
                    command = backViewModel.getClickHandler();
                    hasCommand = false;
                    if (command != null) {
                        hasCommand = true;
                    }

                    if (hasCommand) {
                        command.executeWith(callbackArg_0);
                    }
                }
                break;
            case 2:
                ScanningViewModel searchViewModel = this.mViewModel;
                boolean hasSearchViewModel = false;
                if (searchViewModel != null) {
                    hasSearchViewModel = true;
                }

                if (hasSearchViewModel) {
                    command = searchViewModel.getClickHandler();
                    hasCommand = false;
                    if (command != null) {
                        hasCommand = true;
                    }

                    if (hasCommand) {
                        command.executeWith(callbackArg_0);
                    }
                }
                break;
            case 3:
                ScanningViewModel siteViewModel = this.mViewModel;
                boolean hasSiteViewModel = false;
                if (siteViewModel != null) {
                    hasSiteViewModel = true;
                }

                if (hasSiteViewModel) {
                    BindingCommand<View> siteCommand = siteViewModel.getClickHandler();
                    hasCommand = false;
                    if (siteCommand != null) {
                        hasCommand = true;
                    }

                    if (hasCommand) {
                        siteCommand.executeWith(callbackArg_0);
                    }
                }
                break;
            default:
        }
    }
}
