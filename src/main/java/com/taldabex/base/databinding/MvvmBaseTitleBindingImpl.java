/*
 * Concrete toolbar binding that copies twelve observable fields of a ToolbarViewModel onto the
 * title views and routes three view clicks to the model's commands. Each observable is registered
 * under a local id from 0 to 11. When one reports BR._all, its handler sets bit 1<<id in
 * mDirtyFlags, while setToolbarViewModel sets 0x1000 and invalidateAll sets 0x2000.
 * executeBindings takes and clears the flags under the lock, re-reads only the fields whose own
 * bit or a high bit is set, then writes those values to the views. Clicks reach onClickItem with
 * source ids 1 to 3 and look up the model at click time.
 */
package com.taldabex.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.taldabex.owner.BR;
import app.base.binding.BindingAdapters;
import app.base.command.BindingCommand;
import app.base.click.ClickListener;

public class MvvmBaseTitleBindingImpl extends MvvmBaseTitleBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Unnamed view taken from bindings[5]; its visibility follows the model's
     * bottomLineVisibility.
     */
    @NonNull
    private final android.view.View mboundView5;
    /**
     * Callbacks are keyed by source id: 1 is set on backIcon, 2 on rightText and 3 on rightIcon,
     * and all of them dispatch to onClickItem.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x2000.
     */
    private long mDirtyFlags = -1L;
    public MvvmBaseTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 6 gives bindings[0..5]: the toolbar root at 0, then backIcon, titleText,
        // rightText, rightIcon and the unnamed view at 1 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MvvmBaseTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable slots, matching local ids 0 to 11 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 12
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.taldabex.qdui.roundwidget.QDRoundRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings located these views by their tags; once the views are held in fields, the
        // tags are reset to null.
        this.backIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        this.toolbar.setTag(null);
        this.rightText.setTag(null);
        this.titleText.setTag(null);
        // Tags the root with this binding so a later lookup from the root view finds this
        // instance.
        setRootTag(root);
        // Each ClickListener forwards a click to onClickItem together with the id given here.
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback1 = new ClickListener(this, 1);
        // Schedules the first full pass; it must follow the listener assignments because that pass
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2000, yet every per-field mask in executeBindings includes it. A
                // full pass therefore rereads all twelve fields and also attaches the click
                // listeners.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one from a field change that has not been
            // applied yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the toolbarViewModel id is accepted; any other id returns false without touching
        // state.
        if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((com.taldabex.base.viewModel.ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToolbarViewModel(@Nullable com.taldabex.base.viewModel.ToolbarViewModel ToolbarViewModel) {
        // The field is written before the flag, so the pass requested below reads the new model.
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            // Bit 0x1000 is in every per-field mask, so all twelve fields are reread and
            // re-registered against the new model. Click listeners are not reattached, because
            // they read mToolbarViewModel when clicked.
            mDirtyFlags |= 0x1000L;
        }
        // Lets listeners on this binding's toolbarViewModel property see the swap.
        notifyPropertyChanged(BR.toolbarViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId matches the index given to updateRegistration.
        switch (localFieldId) {
            // Ids 5 and 8 hold ObservableField<String> (titleText and subtitleText) and the rest
            // hold ObservableInt. These casts hold only while the registration indices in
            // executeBindings keep those types.
            case 0 :
                return onRightIconVisibleChanged((ObservableInt) object, fieldId);
            case 1 :
                return onRightTextLeftIconChanged((ObservableInt) object, fieldId);
            case 2 :
                return onRightTextVisibleChanged((ObservableInt) object, fieldId);
            case 3 :
                return onLeftIconChanged((ObservableInt) object, fieldId);
            case 4 :
                return onBottomLineChanged((ObservableInt) object, fieldId);
            case 5 :
                return onTitleTextChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onRightIconChanged((ObservableInt) object, fieldId);
            case 7 :
                return onTitleVisibleChanged((ObservableInt) object, fieldId);
            case 8 :
                return onRightTextChanged((ObservableField<String>) object, fieldId);
            case 9 :
                return onRightTextColorChanged((ObservableInt) object, fieldId);
            case 10 :
                return onTitleTextColorChanged((ObservableInt) object, fieldId);
            case 11 :
                return onTitleVisibleOrGoneChanged((ObservableInt) object, fieldId);
        }
        // An unknown id is ignored, and no rebind is requested.
        return false;
    }
    /**
     * Each handler reacts only to BR._all; any other fieldId returns false and sets no bit.
     * Returning true tells the binding that a rebind is needed. Bit 0x1 gates rightIconVisibility,
     * which is applied to rightIcon's visibility.
     */
    private boolean onRightIconVisibleChanged(ObservableInt ToolbarViewModelRightIconVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 gates logoIcon, which becomes rightText's left icon.
     */
    private boolean onRightTextLeftIconChanged(ObservableInt ToolbarViewModelRightTextLeftIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 gates rightVisibility, which is applied to rightText's visibility.
     */
    private boolean onRightTextVisibleChanged(ObservableInt ToolbarViewModelRightTextVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 gates backIcon, the image of the backIcon view.
     */
    private boolean onLeftIconChanged(ObservableInt ToolbarViewModelLeftIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 gates bottomLineVisibility, which is applied to the unnamed view at bindings[5].
     */
    private boolean onBottomLineChanged(ObservableInt ToolbarViewModelBottomLine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 gates titleText, the text of the titleText view.
     */
    private boolean onTitleTextChanged(ObservableField<String> ToolbarViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 gates rightIcon, the image of the rightIcon view.
     */
    private boolean onRightIconChanged(ObservableInt ToolbarViewModelRightIcon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 gates titleTextVisibility, which is applied to titleText's visibility.
     */
    private boolean onTitleVisibleChanged(ObservableInt ToolbarViewModelTitleVisibleObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 gates subtitleText, which is written as rightText's text.
     */
    private boolean onRightTextChanged(ObservableField<String> ToolbarViewModelRightText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 gates rightTextColor, which is applied to rightText's color.
     */
    private boolean onRightTextColorChanged(ObservableInt ToolbarViewModelRightTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 gates titleColor, which is applied to titleText's color.
     */
    private boolean onTitleTextColorChanged(ObservableInt ToolbarViewModelTitleTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 gates toolbarVisibility, which is applied to the toolbar root's visibility.
     */
    private boolean onTitleVisibleOrGoneChanged(ObservableInt ToolbarViewModelTitleVisibleOrGone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Locals start at 0 or null, and that is what the views receive when the model or an
        // observable is null. For example, a null model gives visibility 0 (View.VISIBLE), text
        // color 0 (fully transparent) and null text.
        long dirtyFlags = 0;
        int toolbarViewModelRightIconVisibilityGet = 0;
        int toolbarViewModelLogoIconGet = 0;
        int toolbarViewModelRightVisibilityGet = 0;
        int toolbarViewModelBackIconGet = 0;
        int toolbarViewModelBottomLineVisibilityGet = 0;
        int toolbarViewModelTitleColorGet = 0;
        java.lang.String toolbarViewModelTitleTextGet = null;
        int toolbarViewModelRightIconGet = 0;
        java.lang.String toolbarViewModelSubtitleTextGet = null;
        int toolbarViewModelRightTextColorGet = 0;
        androidx.databinding.ObservableInt toolbarViewModelRightIconVisibility = null;
        int toolbarViewModelTitleTextVisibilityGet = 0;
        int toolbarViewModelToolbarVisibilityGet = 0;
        androidx.databinding.ObservableInt toolbarViewModelLogoIcon = null;
        androidx.databinding.ObservableInt toolbarViewModelRightVisibility = null;
        androidx.databinding.ObservableInt toolbarViewModelBackIcon = null;
        androidx.databinding.ObservableInt toolbarViewModelBottomLineVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> toolbarViewModelTitleText = null;
        androidx.databinding.ObservableInt toolbarViewModelRightIcon = null;
        androidx.databinding.ObservableInt toolbarViewModelTitleTextVisibility = null;
        androidx.databinding.ObservableField<java.lang.String> toolbarViewModelSubtitleText = null;
        androidx.databinding.ObservableInt toolbarViewModelRightTextColor = null;
        androidx.databinding.ObservableInt toolbarViewModelTitleColor = null;
        androidx.databinding.ObservableInt toolbarViewModelToolbarVisibility = null;

        // Snapshot and clear under the lock. A change arriving mid-pass then sets a fresh bit and
        // is handled by the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works against one model even if setToolbarViewModel runs
        // meanwhile.
        com.taldabex.base.viewModel.ToolbarViewModel toolbarViewModel = mToolbarViewModel;


        // 0x3fff covers bits 0 to 13: the twelve field bits plus 0x1000 and 0x2000. Any dirty
        // state therefore enters the read phase.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each mask is one field bit OR 0x3000. Example: 0x3001 runs when slot 0 fired, the
            // model was replaced or everything was invalidated; a titleText change alone (0x20)
            // skips this block.
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightIconVisibility
                        toolbarViewModelRightIconVisibility = toolbarViewModel.rightIconVisibility;
                    }
                    // Called even with null, which drops whatever slot 0 was watching. An old
                    // model's observable therefore stops triggering this binding.
                    updateRegistration(0, toolbarViewModelRightIconVisibility);


                    if (toolbarViewModelRightIconVisibility != null) {
                        // read toolbarViewModel.rightIconVisibility.get()
                        toolbarViewModelRightIconVisibilityGet = toolbarViewModelRightIconVisibility.get();
                    }
            }
            // Slot 1 watches logoIcon; its value feeds rightText's left icon below.
            if ((dirtyFlags & 0x3002L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.logoIcon
                        toolbarViewModelLogoIcon = toolbarViewModel.logoIcon;
                    }
                    updateRegistration(1, toolbarViewModelLogoIcon);


                    if (toolbarViewModelLogoIcon != null) {
                        // read toolbarViewModel.logoIcon.get()
                        toolbarViewModelLogoIconGet = toolbarViewModelLogoIcon.get();
                    }
            }
            // Slot 2 watches rightVisibility, which is later applied to rightText.
            if ((dirtyFlags & 0x3004L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightVisibility
                        toolbarViewModelRightVisibility = toolbarViewModel.rightVisibility;
                    }
                    updateRegistration(2, toolbarViewModelRightVisibility);


                    if (toolbarViewModelRightVisibility != null) {
                        // read toolbarViewModel.rightVisibility.get()
                        toolbarViewModelRightVisibilityGet = toolbarViewModelRightVisibility.get();
                    }
            }
            // Slot 3 watches backIcon, registered before the value is read so that later changes
            // are caught.
            if ((dirtyFlags & 0x3008L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.backIcon
                        toolbarViewModelBackIcon = toolbarViewModel.backIcon;
                    }
                    updateRegistration(3, toolbarViewModelBackIcon);


                    if (toolbarViewModelBackIcon != null) {
                        // read toolbarViewModel.backIcon.get()
                        toolbarViewModelBackIconGet = toolbarViewModelBackIcon.get();
                    }
            }
            // Slot 4 watches bottomLineVisibility for the unnamed view.
            if ((dirtyFlags & 0x3010L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.bottomLineVisibility
                        toolbarViewModelBottomLineVisibility = toolbarViewModel.bottomLineVisibility;
                    }
                    updateRegistration(4, toolbarViewModelBottomLineVisibility);


                    if (toolbarViewModelBottomLineVisibility != null) {
                        // read toolbarViewModel.bottomLineVisibility.get()
                        toolbarViewModelBottomLineVisibilityGet = toolbarViewModelBottomLineVisibility.get();
                    }
            }
            // Slot 5 watches titleText, a String field that may yield null.
            if ((dirtyFlags & 0x3020L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.titleText
                        toolbarViewModelTitleText = toolbarViewModel.titleText;
                    }
                    updateRegistration(5, toolbarViewModelTitleText);


                    if (toolbarViewModelTitleText != null) {
                        // read toolbarViewModel.titleText.get()
                        toolbarViewModelTitleTextGet = toolbarViewModelTitleText.get();
                    }
            }
            // Slot 6 watches rightIcon, the right image resource.
            if ((dirtyFlags & 0x3040L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightIcon
                        toolbarViewModelRightIcon = toolbarViewModel.rightIcon;
                    }
                    updateRegistration(6, toolbarViewModelRightIcon);


                    if (toolbarViewModelRightIcon != null) {
                        // read toolbarViewModel.rightIcon.get()
                        toolbarViewModelRightIconGet = toolbarViewModelRightIcon.get();
                    }
            }
            // Slot 7 watches titleTextVisibility.
            if ((dirtyFlags & 0x3080L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.titleTextVisibility
                        toolbarViewModelTitleTextVisibility = toolbarViewModel.titleTextVisibility;
                    }
                    updateRegistration(7, toolbarViewModelTitleTextVisibility);


                    if (toolbarViewModelTitleTextVisibility != null) {
                        // read toolbarViewModel.titleTextVisibility.get()
                        toolbarViewModelTitleTextVisibilityGet = toolbarViewModelTitleTextVisibility.get();
                    }
            }
            // Slot 8 watches subtitleText, a String field whose value feeds rightText, not
            // titleText.
            if ((dirtyFlags & 0x3100L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.subtitleText
                        toolbarViewModelSubtitleText = toolbarViewModel.subtitleText;
                    }
                    updateRegistration(8, toolbarViewModelSubtitleText);


                    if (toolbarViewModelSubtitleText != null) {
                        // read toolbarViewModel.subtitleText.get()
                        toolbarViewModelSubtitleTextGet = toolbarViewModelSubtitleText.get();
                    }
            }
            // Slot 9 watches rightTextColor.
            if ((dirtyFlags & 0x3200L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightTextColor
                        toolbarViewModelRightTextColor = toolbarViewModel.rightTextColor;
                    }
                    updateRegistration(9, toolbarViewModelRightTextColor);


                    if (toolbarViewModelRightTextColor != null) {
                        // read toolbarViewModel.rightTextColor.get()
                        toolbarViewModelRightTextColorGet = toolbarViewModelRightTextColor.get();
                    }
            }
            // Slot 10 watches titleColor.
            if ((dirtyFlags & 0x3400L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.titleColor
                        toolbarViewModelTitleColor = toolbarViewModel.titleColor;
                    }
                    updateRegistration(10, toolbarViewModelTitleColor);


                    if (toolbarViewModelTitleColor != null) {
                        // read toolbarViewModel.titleColor.get()
                        toolbarViewModelTitleColorGet = toolbarViewModelTitleColor.get();
                    }
            }
            // Slot 11 watches toolbarVisibility, which controls the whole root.
            if ((dirtyFlags & 0x3800L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.toolbarVisibility
                        toolbarViewModelToolbarVisibility = toolbarViewModel.toolbarVisibility;
                    }
                    updateRegistration(11, toolbarViewModelToolbarVisibility);


                    if (toolbarViewModelToolbarVisibility != null) {
                        // read toolbarViewModel.toolbarVisibility.get()
                        toolbarViewModelToolbarVisibilityGet = toolbarViewModelToolbarVisibility.get();
                    }
            }
        }
        // Listeners are attached only on the 0x2000 pass. Replacing the model through
        // setToolbarViewModel does not reattach them, and does not need to.
        if ((dirtyFlags & 0x2000L) != 0) {

            // backIcon uses id 1, rightIcon id 3 and rightText id 2, matching the cases in
            // onClickItem.
            this.backIcon.setOnClickListener(mCallback1);
            this.rightIcon.setOnClickListener(mCallback3);
            this.rightText.setOnClickListener(mCallback2);
        }
        // Each write uses the same mask as its read block, so a view only receives a value this
        // pass actually read. Default locals never overwrite a view whose field did not change.
        if ((dirtyFlags & 0x3008L) != 0) {

            // The icon value is a raw int from the model, handed to
            // BindingAdapters.setImageResource.
            BindingAdapters.setImageResource(this.backIcon, toolbarViewModelBackIconGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            BindingAdapters.setImageResource(this.rightIcon, toolbarViewModelRightIconGet);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // The model's int is used as a visibility value as is; 0 means View.VISIBLE.
            this.rightIcon.setVisibility(toolbarViewModelRightIconVisibilityGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            // The unnamed view from bindings[5] follows bottomLineVisibility.
            this.mboundView5.setVisibility(toolbarViewModelBottomLineVisibilityGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // Shows or hides the whole toolbar root.
            this.toolbar.setVisibility(toolbarViewModelToolbarVisibilityGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // rightText's left icon comes from logoIcon in slot 1.
            BindingAdapters.setTextLeftIcon(this.rightText, toolbarViewModelLogoIconGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            // rightText shows subtitleText; TextViewBindingAdapter.setText skips the update when
            // the content is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, toolbarViewModelSubtitleTextGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            // With no model this color is 0, which is fully transparent.
            this.rightText.setTextColor(toolbarViewModelRightTextColorGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // rightVisibility from slot 2 controls only the rightText view, not rightIcon.
            this.rightText.setVisibility(toolbarViewModelRightVisibilityGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // titleText shows the value from slot 5, or null text when the model or field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, toolbarViewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            // titleColor from slot 10 sets the title's color.
            this.titleText.setTextColor(toolbarViewModelTitleColorGet);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // titleTextVisibility from slot 7 sets the title's visibility.
            this.titleText.setVisibility(toolbarViewModelTitleTextVisibilityGet);
        }
    }

    /**
     * Dispatches a click by source id and reads mToolbarViewModel at click time, so the current
     * model handles it. A null model, a null command or an unknown id does nothing.
     */
    @Override
    public final void onClickItem(int sourceId , android.view.View callbackArg_0) {
        // toolbarViewModel.backClick != null
        boolean toolbarViewModelBackClickJavaLangObjectNull = false;
        // toolbarViewModel == null
        boolean toolbarViewModelJavaLangObjectNull = false;
        // toolbarViewModel.rightClick != null
        boolean toolbarViewModelRightClickJavaLangObjectNull = false;
        // toolbarViewModel
        com.taldabex.base.viewModel.ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        // toolbarViewModel.actionClick != null
        boolean toolbarViewModelActionClickJavaLangObjectNull = false;
        // toolbarViewModel.rightClick
        BindingCommand toolbarViewModelRightClick = null;
        // toolbarViewModel.actionClick
        BindingCommand toolbarViewModelActionClick = null;
        // toolbarViewModel.backClick
        BindingCommand toolbarViewModelBackClick = null;



        switch(sourceId) {
            // Id 1 comes from backIcon and runs backClick.
            case 1: {
                // toolbarViewModel
                toolbarViewModel = mToolbarViewModel;
                // toolbarViewModel != null
                toolbarViewModelJavaLangObjectNull = (toolbarViewModel) != (null);
                if (toolbarViewModelJavaLangObjectNull) {


                    // toolbarViewModel.backClick
                    toolbarViewModelBackClick = toolbarViewModel.backClick;

                    // toolbarViewModel.backClick != null
                    toolbarViewModelBackClickJavaLangObjectNull = (toolbarViewModelBackClick) != (null);
                    if (toolbarViewModelBackClickJavaLangObjectNull) {


                        toolbarViewModelBackClick.execute();
                    }
                }
                break;
            }
            // Id 2 comes from rightText and runs rightClick.
            case 2: {
                // toolbarViewModel
                toolbarViewModel = mToolbarViewModel;
                // toolbarViewModel != null
                toolbarViewModelJavaLangObjectNull = (toolbarViewModel) != (null);
                if (toolbarViewModelJavaLangObjectNull) {


                    // toolbarViewModel.rightClick
                    toolbarViewModelRightClick = toolbarViewModel.rightClick;

                    // toolbarViewModel.rightClick != null
                    toolbarViewModelRightClickJavaLangObjectNull = (toolbarViewModelRightClick) != (null);
                    if (toolbarViewModelRightClickJavaLangObjectNull) {


                        toolbarViewModelRightClick.execute();
                    }
                }
                break;
            }
            // Id 3 comes from rightIcon and runs actionClick, not rightClick.
            case 3: {
                // toolbarViewModel
                toolbarViewModel = mToolbarViewModel;
                // toolbarViewModel != null
                toolbarViewModelJavaLangObjectNull = (toolbarViewModel) != (null);
                if (toolbarViewModelJavaLangObjectNull) {


                    // toolbarViewModel.actionClick
                    toolbarViewModelActionClick = toolbarViewModel.actionClick;

                    // toolbarViewModel.actionClick != null
                    toolbarViewModelActionClickJavaLangObjectNull = (toolbarViewModelActionClick) != (null);
                    if (toolbarViewModelActionClickJavaLangObjectNull) {


                        toolbarViewModelActionClick.execute();
                    }
                }
                break;
            }
        }
    }

}
