/*
 * Connects a color-match detail view tree to an androidx data-binding object. Two static tables
 * tell mapBindings which of 30 slots receives each tagged view, each view found by id, and each
 * included layout, and the constructor passes those slots to the superclass fields. One
 * ItemColorMatchBodyTypeAllBinding and seven LayoutOneSeekbarBinding children are registered as
 * contained bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each forward to all eight children. A single dirty-flag word, read and written while
 * synchronized on this instance, holds one bit per tracked field (0x1 to 0x100) and a full-rebind
 * bit, 0x200.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvofen.pixcake.R;

/**
 * The onChange handlers are public final, so code holding this type can set dirty bits directly
 * without going through onFieldChange.
 */
public class FragmentColorMatchDetailBindingImpl extends FragmentColorMatchDetailBinding  {

    /**
     * Records, for each container slot, the included layout names, the slots their child bindings
     * fill, and their layout resources. The size 30 must match the slot count passed to
     * mapBindings.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        // Slot 1 holds one include whose binding goes to slot 13. Slot 2 holds three seekbar
        // includes filling slots 6, 7 and 8, slot 3 fills 9 and 10, and slot 4 fills 11 and 12.
        sIncludes.setIncludes(1, 
            new String[] {"item_color_match_body_type_all"},
            new int[] {13},
            new int[] {R.layout.item_color_match_body_type_all});
        sIncludes.setIncludes(2, 
            new String[] {"layout_one_seekbar", "layout_one_seekbar", "layout_one_seekbar"},
            new int[] {6, 7, 8},
            new int[] {R.layout.layout_one_seekbar,
                R.layout.layout_one_seekbar, R.layout.layout_one_seekbar});
        sIncludes.setIncludes(3, 
            new String[] {"layout_one_seekbar", "layout_one_seekbar"},
            new int[] {9, 10},
            new int[] {R.layout.layout_one_seekbar, R.layout.layout_one_seekbar});
        sIncludes.setIncludes(4, 
            new String[] {"layout_one_seekbar", "layout_one_seekbar"},
            new int[] {11, 12},
            new int[] {R.layout.layout_one_seekbar, R.layout.layout_one_seekbar});
        // Maps views that carry only an id to slot 5 and slots 14 through 29, so mapBindings can
        // place them while walking the tree. For example, R.id.iv_back lands in slot 14, which the
        // constructor casts to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_popup_image, 5);
        sViewsWithIds.put(R.id.iv_back, 14);
        sViewsWithIds.put(R.id.rg_color_match_tab, 15);
        sViewsWithIds.put(R.id.rb_full_photo, 16);
        sViewsWithIds.put(R.id.rb_main_body, 17);
        sViewsWithIds.put(R.id.rb_background, 18);
        sViewsWithIds.put(R.id.iv_big_image, 19);
        sViewsWithIds.put(R.id.cl_seekbar_list, 20);
        sViewsWithIds.put(R.id.fl_dim, 21);
        sViewsWithIds.put(R.id.cl_main_body, 22);
        sViewsWithIds.put(R.id.rv_main_body, 23);
        sViewsWithIds.put(R.id.view_shadow_right, 24);
        sViewsWithIds.put(R.id.iv_main_body_arrow, 25);
        sViewsWithIds.put(R.id.view_sample_list_space, 26);
        sViewsWithIds.put(R.id.rv_sample_list, 27);
        sViewsWithIds.put(R.id.fl_dim_sample_list, 28);
        sViewsWithIds.put(R.id.view_disable_all, 29);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * -1 sets every bit, so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows the word to 0x200 and executeBindings clears it to 0.
     */
    public long mDirtyFlags = -1L;

    /**
     * Walks root once through mapBindings to fill a 30-slot array from the two static tables, then
     * hands that array to the array constructor.
     */
    public FragmentColorMatchDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public FragmentColorMatchDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the count of locally tracked observable fields, matching cases 0 to 8 in
        // onFieldChange. Slot 5 is bound with PopupImageColorMatchBinding.bind only if mapBindings
        // found that view; otherwise the superclass receives null.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.ImageView) bindings[14]
            , (com.pelvofen.pxwidget.ui.RoundedImageView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (bindings[5] != null) ? com.pelvofen.pixcake.databinding.PopupImageColorMatchBinding.bind((android.view.View) bindings[5]) : null
            , (com.pelvofen.pixcake.databinding.ItemColorMatchBodyTypeAllBinding) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioGroup) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) bindings[12]
            , (com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) bindings[11]
            , (com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) bindings[8]
            , (com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) bindings[6]
            , (com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) bindings[7]
            , (com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) bindings[10]
            , (com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) bindings[9]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[24]
            );
        // Drops the marker tag that these container views carried for mapBindings.
        this.clContent.setTag(null);
        // A contained binding routes its own rebind requests through this binding, so the two
        // refresh together.
        setContainedBinding(this.llMainBodyAll);
        this.llSeekbarBackground.setTag(null);
        this.llSeekbarFullPhoto.setTag(null);
        this.llSeekbarMainBody.setTag(null);
        // Slot 0 is the root ConstraintLayout. The superclass call takes no argument for it, so it
        // is kept in this class's own field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.seekbarBackgroundColor);
        setContainedBinding(this.seekbarBackgroundTone);
        setContainedBinding(this.seekbarFullPhotoColor);
        setContainedBinding(this.seekbarFullPhotoLevel);
        setContainedBinding(this.seekbarFullPhotoTone);
        setContainedBinding(this.seekbarMainBodyColor);
        setContainedBinding(this.seekbarMainBodyTone);
        // Stores this binding as the root view's tag, which lets a later lookup go from the view
        // to this object.
        setRootTag(root);
        // Runs last because it calls invalidateAll on the child binding fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so per-field bits are discarded and only 0x200 remains.
                // For example, 0x21 becomes 0x200.
                mDirtyFlags = 0x200L;
        }
        seekbarFullPhotoLevel.invalidateAll();
        seekbarFullPhotoTone.invalidateAll();
        seekbarFullPhotoColor.invalidateAll();
        seekbarMainBodyTone.invalidateAll();
        seekbarMainBodyColor.invalidateAll();
        seekbarBackgroundTone.invalidateAll();
        seekbarBackgroundColor.invalidateAll();
        llMainBodyAll.invalidateAll();
        // Schedules a deferred binding pass instead of running the bindings inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks the flag word under the same lock that writers use, then each child in turn,
            // returning at the first pending one. The method returns false only when the word is 0
            // and all eight children are idle.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (seekbarFullPhotoLevel.hasPendingBindings()) {
            return true;
        }
        if (seekbarFullPhotoTone.hasPendingBindings()) {
            return true;
        }
        if (seekbarFullPhotoColor.hasPendingBindings()) {
            return true;
        }
        if (seekbarMainBodyTone.hasPendingBindings()) {
            return true;
        }
        if (seekbarMainBodyColor.hasPendingBindings()) {
            return true;
        }
        if (seekbarBackgroundTone.hasPendingBindings()) {
            return true;
        }
        if (seekbarBackgroundColor.hasPendingBindings()) {
            return true;
        }
        if (llMainBodyAll.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, and it goes to setViewModel. Any other id returns false
        // so the caller knows it was not handled. A value of the wrong type for id 5 fails at the
        // cast with ClassCastException.
        if (5 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.colormatch.ColorMatchDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.colormatch.ColorMatchDetailViewModel ViewModel) {
        // Only stores the reference in the inherited mViewModel field.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id from 0 to 8 goes to one handler, whose bit is 1 << id. For example,
        // id 5, the full-photo color seekbar, sets 0x20, and id 4, the view model, sets 0x10.
        // Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSeekbarMainBodyColor((com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) object, fieldId);
            case 1 :
                return onChangeLlMainBodyAll((com.pelvofen.pixcake.databinding.ItemColorMatchBodyTypeAllBinding) object, fieldId);
            case 2 :
                return onChangeSeekbarBackgroundTone((com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) object, fieldId);
            case 3 :
                return onChangeSeekbarFullPhotoTone((com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) object, fieldId);
            case 4 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.edit.colormatch.ColorMatchDetailViewModel) object, fieldId);
            case 5 :
                return onChangeSeekbarFullPhotoColor((com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) object, fieldId);
            case 6 :
                return onChangeSeekbarMainBodyTone((com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) object, fieldId);
            case 7 :
                return onChangeSeekbarFullPhotoLevel((com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) object, fieldId);
            case 8 :
                return onChangeSeekbarBackgroundColor((com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Treats only fieldId 0 as a change: it sets this field's bit under the lock and returns true.
     * Any other fieldId is ignored and returns false. Bits accumulate until the next pass, so 0x1
     * followed by 0x4 leaves 0x5.
     */
    public final boolean onChangeSeekbarMainBodyColor(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarMainBodyColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLlMainBodyAll(com.pelvofen.pixcake.databinding.ItemColorMatchBodyTypeAllBinding LlMainBodyAll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSeekbarBackgroundTone(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarBackgroundTone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSeekbarFullPhotoTone(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarFullPhotoTone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 sits between the seekbar bits because bit positions follow local field ids, not the
     * kind of object.
     */
    public final boolean onChangeViewModel(com.pelvofen.pixcake.ui.edit.colormatch.ColorMatchDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSeekbarFullPhotoColor(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarFullPhotoColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSeekbarMainBodyTone(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarMainBodyTone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSeekbarFullPhotoLevel(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarFullPhotoLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x100 for id 8 is the highest field bit. The next bit, 0x200, is the one invalidateAll uses.
     */
    public final boolean onChangeSeekbarBackgroundColor(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Superclass first, then each included binding receives the same owner, so observers in
        // the children follow the same lifecycle. A null owner is passed through unchanged.
        super.setLifecycleOwner(lifecycleOwner);
        seekbarFullPhotoLevel.setLifecycleOwner(lifecycleOwner);
        seekbarFullPhotoTone.setLifecycleOwner(lifecycleOwner);
        seekbarFullPhotoColor.setLifecycleOwner(lifecycleOwner);
        seekbarMainBodyTone.setLifecycleOwner(lifecycleOwner);
        seekbarMainBodyColor.setLifecycleOwner(lifecycleOwner);
        seekbarBackgroundTone.setLifecycleOwner(lifecycleOwner);
        seekbarBackgroundColor.setLifecycleOwner(lifecycleOwner);
        llMainBodyAll.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Clearing the flags before the children run means a change reported during their pass
        // sets a fresh bit and stays pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each contained binding's pending work in a fixed order. This binding applies no
        // expressions of its own here.
        executeBindingsOn(seekbarFullPhotoLevel);
        executeBindingsOn(seekbarFullPhotoTone);
        executeBindingsOn(seekbarFullPhotoColor);
        executeBindingsOn(seekbarMainBodyTone);
        executeBindingsOn(seekbarMainBodyColor);
        executeBindingsOn(seekbarBackgroundTone);
        executeBindingsOn(seekbarBackgroundColor);
        executeBindingsOn(llMainBodyAll);
    }
}
