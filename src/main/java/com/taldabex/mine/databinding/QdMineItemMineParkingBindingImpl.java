/*
 * Binds one parking-space row. A MineHouseBean arrives through setHouse or through setVariable
 * with BR.item; it fills two text views and switches nested scrolling on the licence RecyclerView.
 * The setters only record a dirty bit and request a rebind. executeBindings later takes and clears
 * the bits under the instance lock, reads the bean once, and writes to the views only when the
 * bean bit or the full-invalidate bit is set. The constructor maps the four tagged views and ends
 * with invalidateAll, so the first pass runs before any bean is set.
 */
package com.taldabex.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.taldabex.mine.bean.MineHouseBean;

import app.binding.BindingAdapters;

import com.taldabex.owner.BR;

import java.util.ArrayList;

public class QdMineItemMineParkingBindingImpl extends QdMineItemMineParkingBinding  {

    /**
     * Both stay null because the layout has no included layouts and no views looked up by id, so
     * mapBindings fills the array only from bound views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    /**
     * Asks mapBindings for four views, giving array indexes 0 to 3 that match the casts in the
     * private constructor.
     */
    public QdMineItemMineParkingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private QdMineItemMineParkingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] goes to the superclass as carLicenseList. The local field count of 0 means
        // no observable fields are watched, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3]
            );
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.carLicenseList.setTag(null);
        // Indexes 0 to 2 hold the row container and the two text views that executeBindings fills.
        this.mboundView2 = (LinearLayout) bindings[0];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[1];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[2];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so that the first executeBindings writes the views even
        // with no bean.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. Bit 0x2 alone is enough because
                // executeBindings tests 0x3, which covers both this bit and the bean bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit counts as pending, including the initial all-ones value before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted, and the value is cast to MineHouseBean, so an object of
        // another type throws ClassCastException. Any other id leaves the binding untouched and
        // returns false.
        if (BR.item == variableId) {
            setHouse((MineHouseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHouse(@Nullable MineHouseBean Item) {
        // The field is written before the lock is taken. Bit 0x1 then marks it for the next
        // executeBindings, and requestRebind schedules that pass.
        this.mHouse = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed in one locked step, so a setHouse that arrives during this
        // pass sets a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mHouseParkingYardName = null;
        java.lang.String mHouseParkingPartName = null;
        java.lang.String mHouseParkingYardNameParkingPartName = null;
        ArrayList<java.lang.String> mHouseLicenceList = null;
        java.lang.String mHouseCommunityName = null;
        boolean mHouseLicenceListNotNull = false;
        java.lang.String mHouseParkingName = null;
        java.lang.String mHouseParkingYardNameParkingPartNameParkingName = null;
        int mHouseLicenceListSize = 0;
        boolean mHouseLicenceListSizeGt0 = false;
        boolean housePackingLicenceInt = false;
        MineHouseBean house = mHouse;

        // Runs when either the bean bit or the invalidate bit is set, and recomputes every display
        // value. For example, yard "A", part "3" and parking name "12" give "A3-12" for the first
        // text view.
        if ((dirtyFlags & 0x3L) != 0) {



                if (house != null) {
                    // read house.parkingYardName
                    mHouseParkingYardName = house.getParkingYardName();
                    // read house.parkingPartName
                    mHouseParkingPartName = house.getParkingPartName();
                    // read house.communityName
                    mHouseCommunityName = house.getCommunityName();
                    // read house.licenceList
                    mHouseLicenceList = house.getLicenceList();
                    // read house.parkingName
                    mHouseParkingName = house.getParkingName();
                }


                // read house.parkingYardName + house.parkingPartName
                mHouseParkingYardNameParkingPartName = mHouseParkingYardName + mHouseParkingPartName;
            // read [house.parkingYardName + house.parkingPartName] + ["-"]
            mHouseParkingYardNameParkingPartNameParkingName = mHouseParkingYardNameParkingPartName + "-";
                // read house.licenceList != null
                mHouseLicenceListNotNull = mHouseLicenceList != null;

            // Records in the local copy which branch applies: 0x8 when the bean has a licence
            // list, 0x4 when the list is null. Only 0x8 is read later.
            if((dirtyFlags & 0x3L) != 0) {
                if(mHouseLicenceListNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read ([house.parkingYardName + house.parkingPartName] + ["-"]) + house.parkingName
            mHouseParkingYardNameParkingPartNameParkingName = mHouseParkingYardNameParkingPartNameParkingName + mHouseParkingName;
        }

        // The size is read only when the list exists. A null list therefore leaves the size at 0
        // and the flag false.
        if (((dirtyFlags & 0x8L) != 0) && (mHouseLicenceList != null)) {
                // read house.licenceList.size()
                mHouseLicenceListSize = mHouseLicenceList.size();

            // read (house.licenceList.size()) > (0)
            mHouseLicenceListSizeGt0 = mHouseLicenceListSize > 0;
        }

        if((dirtyFlags & 0x8L) != 0) {

                // read ((house.licenceList.size()) > (0)) ? (@android:bool/true) : (@android:bool/false)
                housePackingLicenceInt = ((mHouseLicenceListSizeGt0) ? (true) : (false));
        }
        // A size of 0 or less forces false. For example, two licences give size 2 and true, while
        // an empty or null list gives false.
        if ((dirtyFlags & 0x3L) != 0) {

                // read (house.licenceList.size()) <= (0) ? (@android:bool/false) : ((house.licenceList.size()) > (0)) ? (@android:bool/true) : (@android:bool/false)
                housePackingLicenceInt = ((mHouseLicenceListSize <= 0) ? (false) : housePackingLicenceInt);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The licence list scrolls nested only when the house has licences.
            this.carLicenseList.setNestedScrollingEnabled(housePackingLicenceInt);

            // mboundView3 shows the composed yard, part and parking-name string, and mboundView4
            // shows the community name.
            TextViewBindingAdapter.setText(this.mboundView3, mHouseParkingYardNameParkingPartNameParkingName);
            TextViewBindingAdapter.setText(this.mboundView4, mHouseCommunityName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): house
        flag 1 (0x2L): null
        flag 2 (0x4L): house.licenceList == null
        flag 3 (0x8L): house.licenceList != null
      flag mapping end*/
}
