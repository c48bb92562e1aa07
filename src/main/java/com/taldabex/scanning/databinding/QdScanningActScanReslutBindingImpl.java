/*
 * Applies a ScanResultViewModel to the scan result screen. Five ObservableInt values drive the
 * visibility of authorityLayout, unrecognizedLayout and the continue button, the image of the top
 * icon, and the message text. Three click listeners forward taps on cancel, continue and bind to
 * the view model's click command. Notifications and setViewModel only set bits in mDirtyFlags and
 * request a rebind, and executeBindings takes the bits under a lock and touches only the matching
 * views. The constructor ends with invalidateAll, so the first pass attaches the listeners and
 * reads every value.
 */
package com.taldabex.scanning.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.taldabex.qdui.roundwidget.QDRoundButton;
import com.taldabex.qdui.roundwidget.QDRoundTextView;
import com.taldabex.scanning.viewmodel.ScanResultViewModel;

import app.base.binding.BindingAdapters;
import app.base.command.BindingCommand;
import com.taldabex.owner.BR;
import app.base.click.ClickListener;

/**
 * Implements ClickCallback so the three ClickListener instances route taps into onClickItem with
 * their source ids.
 */
public class QdScanningActScanReslutBindingImpl extends QdScanningActScanReslutBinding implements ClickListener.ClickCallback {

    /**
     * There are no included layouts and no id map, because every view this binding uses carries a
     * binding index; that is why mapBindings needs 8 slots.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Pending update bits guarded by synchronizing on this; the -1 start value is replaced with 64
     * by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView rootScroll;
    @NonNull
    private final ImageView topImage;
    @NonNull
    private final TextView messageText;
    /**
     * Created once in the constructor with ids 2, 3 and 1, which select the branch in onClickItem,
     * and attached only on the initial pass.
     */
    @Nullable
    private final View.OnClickListener continueClickListener;
    @Nullable
    private final View.OnClickListener bindClickListener;
    @Nullable
    private final View.OnClickListener cancelClickListener;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    public QdScanningActScanReslutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private QdScanningActScanReslutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots match local field ids 0 to 4 in onFieldChange. Index order: 0 root
        // scroll view, 1 authority panel, 2 top image, 3 message, 4 unrecognized panel, 5 cancel,
        // 6 continue, 7 bind.
        super(bindingComponent, root, 5, (QDRoundButton) bindings[7], (QDRoundTextView) bindings[5], (QDRoundTextView) bindings[6], (LinearLayout) bindings[1], (LinearLayout) bindings[4]);
        this.bindButton.setTag((Object) null);
        this.cancelButton.setTag((Object) null);
        this.continueButton.setTag((Object) null);
        this.authorityLayout.setTag((Object) null);
        this.unrecognizedLayout.setTag((Object) null);
        this.rootScroll = (ScrollView) bindings[0];
        this.rootScroll.setTag((Object) null);
        this.topImage = (ImageView) bindings[2];
        this.topImage.setTag((Object) null);
        this.messageText = (TextView) bindings[3];
        this.messageText.setTag((Object) null);
        this.setRootTag(root);
        this.continueClickListener = new ClickListener(this, 2);
        this.bindClickListener = new ClickListener(this, 3);
        this.cancelClickListener = new ClickListener(this, 1);
        // Must follow the listener assignments, since the pass it schedules attaches them.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 marks the initial pass; every mask in executeBindings includes it, so the first
            // pass sets the listeners and all five values.
            this.mDirtyFlags = 64L;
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
        // Only scanResultVM is handled; other ids return false and leave everything unchanged.
        if (BR.scanResultVM == variableId) {
            this.setViewModel((ScanResultViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ScanResultViewModel viewModel) {
        // Bit 32 is in every value mask, so a new view model makes all five observables be read
        // and registered again.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(BR.scanResultVM);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the updateRegistration order: 0 error visibility, 1 state icon, 2 content
        // visibility, 3 state text, 4 button visibility. Each handler sets one bit (1, 2, 4, 8 or
        // 16), and only for BR._all, then returns true so that a rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return this.onAuthorityChanged((ObservableInt) object, fieldId);
            case 1:
                return this.onTopImageChanged((ObservableInt) object, fieldId);
            case 2:
                return this.onUnrecognizedChanged((ObservableInt) object, fieldId);
            case 3:
                return this.onMessageChanged((ObservableInt) object, fieldId);
            case 4:
                return this.onContinueChanged((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onAuthorityChanged(ObservableInt Authority, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onTopImageChanged(ObservableInt TopImage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onUnrecognizedChanged(ObservableInt Unrecognized, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onMessageChanged(ObservableInt Message, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onContinueChanged(ObservableInt Continue, int fieldId) {
        // Bit 16 appears only in mask 112, which updates the continue button.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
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
            // Reading and zeroing under the lock lets changes made during this pass set new bits
            // for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Flag bits: 1 authority, 2 top image, 4 unrecognized, 8 text, 16 continue, 32 view model, 64 initial binding
        ScanResultViewModel viewModel = this.mViewModel;
        // Each value stays 0 when the view model or its observable is null: 0 is View.VISIBLE for
        // the panels and the button, and a 0 message clears the text below.
        int authority = 0;
        int topImage = 0;
        int unrecognized = 0;
        int message = 0;
        int continue_ = 0;
        ObservableInt observable;
        // 127 covers all seven flag bits.
        if ((127L & dirtyFlags) != 0L) {
            // One variable is shared by all five blocks. It is reassigned only when the view model
            // exists, so with a null view model every slot is registered with null, which
            // unregisters it.
            observable = null;
            // 97 is 64 | 32 | 1. A change to getStateText alone gives dirtyFlags 8; of the masks
            // only 104 & 8 is nonzero, so only the message block and its setText run.
            if ((97L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    observable = viewModel.getErrorVisibility();
                }

                // Registering in slot 0 drops any observable previously held there, so a replaced
                // view model stops triggering rebinds.
                this.updateRegistration(0, observable);
                if (observable != null) {
                    authority = observable.get();
                }
            }

            if ((98L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    observable = viewModel.getStateIcon();
                }

                this.updateRegistration(1, observable);
                if (observable != null) {
                    topImage = observable.get();
                }
            }

            if ((100L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    observable = viewModel.getContentVisibility();
                }

                this.updateRegistration(2, observable);
                if (observable != null) {
                    unrecognized = observable.get();
                }
            }

            if ((104L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    observable = viewModel.getStateText();
                }

                this.updateRegistration(3, observable);
                if (observable != null) {
                    message = observable.get();
                }
            }

            if ((112L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    observable = viewModel.getButtonVisibility();
                }

                this.updateRegistration(4, observable);
                if (observable != null) {
                    continue_ = observable.get();
                }
            }
        }

        // The listeners read mViewModel when clicked, so they are attached once and keep working
        // after view model changes.
        if ((64L & dirtyFlags) != 0L) {
            this.bindButton.setOnClickListener(this.bindClickListener);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
            this.continueButton.setOnClickListener(this.continueClickListener);
        }

        if ((112L & dirtyFlags) != 0L) {
            this.continueButton.setVisibility(continue_);
        }

        if ((97L & dirtyFlags) != 0L) {
            this.authorityLayout.setVisibility(authority);
        }

        if ((100L & dirtyFlags) != 0L) {
            this.unrecognizedLayout.setVisibility(unrecognized);
        }

        if ((98L & dirtyFlags) != 0L) {
            // The icon value goes through the shared adapter; it is 0 when there is no view model
            // or observable.
            BindingAdapters.setImageResource(this.topImage, topImage);
        }

        if ((104L & dirtyFlags) != 0L) {
            // A nonzero value goes to setText(int) and is used as a string resource id; 0 is not
            // looked up, and the text is cleared with null instead.
            if (message != 0) {
                this.messageText.setText(message);
            } else {
                this.messageText.setText(null);
            }
        }
    }

    @Override
    public final void onClickItem(int sourceId, View callbackArg_0) {
        boolean hasCommand = false;
        BindingCommand<View> command;
        // Ids come from the constructor: 1 cancel, 2 continue, 3 bind. All three call the same
        // getClickHandler command with the tapped view; a null view model or a null command makes
        // the tap do nothing, and unknown ids are ignored.
        switch (sourceId) {
            case 1:
                ScanResultViewModel cancelViewModel = this.mViewModel;
                boolean hasCancelViewModel = false;
                if (cancelViewModel != null) {
                    hasCancelViewModel = true;
                }

                if (hasCancelViewModel) {
                    command = cancelViewModel.getClickHandler();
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
                ScanResultViewModel continueViewModel = this.mViewModel;
                boolean hasContinueViewModel = false;
                if (continueViewModel != null) {
                    hasContinueViewModel = true;
                }

                if (hasContinueViewModel) {
                    command = continueViewModel.getClickHandler();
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
                ScanResultViewModel bindViewModel = this.mViewModel;
                boolean hasBindViewModel = false;
                if (bindViewModel != null) {
                    hasBindViewModel = true;
                }

                if (hasBindViewModel) {
                    BindingCommand<View> bindCommand = bindViewModel.getClickHandler();
                    hasCommand = false;
                    if (bindCommand != null) {
                        hasCommand = true;
                    }

                    if (hasCommand) {
                        bindCommand.executeWith(callbackArg_0);
                    }
                }
        }

    }
}
