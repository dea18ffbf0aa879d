/*
 * Binds a HomeImageHeader to its header row: the date text, the item count shown as a decimal
 * string, and the arrow icon resource. Two ObservableInt fields of the header, the count and the
 * toggle icon, are registered in slots 0 and 1, so a change to either reaches onFieldChange, which
 * sets that field's dirty bit. setHeader sets bit 0x4 and invalidateAll sets 0x8. executeBindings
 * then takes and clears the bits under the lock and refreshes only the views whose mask meets
 * them.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adapter.ViewBindKt;

public class ItemHeaderHomeImageBindingImpl extends ItemHeaderHomeImageBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemHeaderHomeImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the root, which is also the group view, 1 is the date, 2 is
        // the count and 3 is the arrow icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemHeaderHomeImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two observable slots match the two updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.group.setTag(null);
        this.arrowIcon.setTag(null);
        this.count.setTag(null);
        this.date.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate bit, and it is part of all three view masks (0xd, 0xc and
                // 0xe), so every view is rewritten on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 sets the header; any other id returns false.
        if (3 == variableId) {
            setHeader((com.pelvofen.pixcake.ui.home.HomeImageHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeader(@Nullable com.pelvofen.pixcake.ui.home.HomeImageHeader Header) {
        this.mHeader = Header;
        synchronized(this) {
            // Bit 0x4 also sits in all three view masks, so a new header refreshes the count, date
            // and icon and re-registers both observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the count and 1 for the
        // toggle icon; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderItemCountObservable((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeHeaderToggleIcon((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeHeaderItemCountObservable(androidx.databinding.ObservableInt HeaderItemCountObservable, int fieldId) {
        // Only fieldId 0 sets the count bit 0x1 and returns true; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeaderToggleIcon(androidx.databinding.ObservableInt HeaderToggleIcon, int fieldId) {
        // Likewise, fieldId 0 sets bit 0x2 for the icon, and any other id returns false without
        // marking anything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed under the lock, so an observable change that arrives
            // during this pass sets a new bit for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // header
        com.pelvofen.pixcake.ui.home.HomeImageHeader header = mHeader;
        // header.date
        java.lang.String headerDate = null;
        // header.itemCountObservable.get()
        int headerItemCountObservableGet = 0;
        // String.valueOf(header.itemCountObservable.get())
        java.lang.String headerItemCountObservableGetJavaLangStringValueOfHeaderItemCountObservableGet = null;
        // header.toggleIcon
        androidx.databinding.ObservableInt headerToggleIcon = null;
        // header.itemCountObservable
        androidx.databinding.ObservableInt headerItemCountObservable = null;
        // header.toggleIcon.get()
        int arrowIconRes = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is the count bit 0x1 plus the header bit 0x4 and the invalidate bit 0x8.
            // For example, a toggle-icon change alone (0x2) gives 0x2 & 0xd = 0, so the count is
            // neither read again nor rewritten.
            if ((dirtyFlags & 0xdL) != 0) {



                    if (header != null) {
                        // read header.itemCountObservable
                        headerItemCountObservable = header.getItemCountObservable();
                    }
                    // Registration runs even when the observable is null, which keeps slot 0 tied
                    // to the current header's counter rather than a previous header's.
                    updateRegistration(0, headerItemCountObservable);


                    // A missing header or counter leaves the value at 0, so the count text shows
                    // "0"; a counter holding 12 shows "12".
                    if (headerItemCountObservable != null) {
                        // read header.itemCountObservable.get()
                        headerItemCountObservableGet = headerItemCountObservable.get();
                    }


                    // read String.valueOf(header.itemCountObservable.get())
                    headerItemCountObservableGetJavaLangStringValueOfHeaderItemCountObservableGet = java.lang.String.valueOf(headerItemCountObservableGet);
            }


            // The date depends only on the header and invalidate bits (0xc), because it comes from
            // a plain getter with no observable behind it.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (header != null) {
                        // read header.date
                        headerDate = header.getDate();
                    }
            }


            if ((dirtyFlags & 0xeL) != 0) {



                    if (header != null) {
                        // read header.toggleIcon
                        headerToggleIcon = header.getToggleIcon();
                    }
                    // Slot 1 follows the current header's toggleIcon in the same way that slot 0
                    // follows the counter.
                    updateRegistration(1, headerToggleIcon);


                    // With no header or no observable, arrowIconRes stays 0, and that 0 is passed
                    // to applyImage.
                    if (headerToggleIcon != null) {
                        // read header.toggleIcon.get()
                        arrowIconRes = headerToggleIcon.get();
                    }
            }
        }
        // Each view is written only when its own mask meets the taken flags: a count change (0x1)
        // refreshes the count text alone, while 0x4 or 0x8 refreshes all three views.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBindKt.applyImage(this.arrowIcon, arrowIconRes, null, null, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.count, headerItemCountObservableGetJavaLangStringValueOfHeaderItemCountObservableGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, headerDate);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /*flag mapping
        flag 0 (0x1L): header.itemCountObservable
        flag 1 (0x2L): header.toggleIcon
        flag 2 (0x4L): header
        flag 3 (0x8L): null
      flag mapping end*/
}
