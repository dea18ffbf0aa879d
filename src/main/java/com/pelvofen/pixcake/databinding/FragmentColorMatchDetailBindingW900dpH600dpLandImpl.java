/*
 * Binds a color-match detail screen layout. A static table of included layouts and views with ids
 * lets mapBindings fill a 30-slot array, and the constructor casts those slots into the base class
 * fields, binding the popup image view itself when that view exists. Seven seekbar include
 * bindings and one body-type item binding are attached as contained bindings. This class forwards
 * invalidation, pending checks, lifecycle owner and execution to each of them. Change
 * notifications arrive through onFieldChange and set one bit per watched object in mDirtyFlags,
 * which executeBindings clears before it runs the children.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvofen.pixcake.R;

public class FragmentColorMatchDetailBindingW900dpH600dpLandImpl extends FragmentColorMatchDetailBinding {

    /**
     * For each parent slot, lists the layouts included inside that view and the slots their
     * bindings take. Slot 1 holds one body-type item at slot 13, slot 2 holds three seekbars at 6
     * to 8, and slots 3 and 4 hold two each, at 9 to 10 and 11 to 12.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that carry no binding expression to their slots, 5 and 14 to
     * 29, so mapBindings can place them by id instead of by tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout from slot 0; it is not passed to the base constructor, so this class
     * keeps it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        // Thirty slots: 0 for the root, 1 to 4 for the containers that hold includes, 5 and 14 to
        // 29 for views with ids, and 6 to 13 for include bindings. The constructor must pass the
        // same count to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(1,
            new String[] {"item_color_match_body_type_all"},
            new int[] {13},
            new int[] {R.layout.item_color_match_body_type_all});
        sIncludes.setIncludes(2,
            new String[] {"layout_one_seekbar", "layout_one_seekbar", "layout_one_seekbar"},
            new int[] {6, 7, 8},
            new int[] {R.layout.layout_one_seekbar, R.layout.layout_one_seekbar, R.layout.layout_one_seekbar});
        sIncludes.setIncludes(3,
            new String[] {"layout_one_seekbar", "layout_one_seekbar"},
            new int[] {9, 10},
            new int[] {R.layout.layout_one_seekbar, R.layout.layout_one_seekbar});
        sIncludes.setIncludes(4,
            new String[] {"layout_one_seekbar", "layout_one_seekbar"},
            new int[] {11, 12},
            new int[] {R.layout.layout_one_seekbar, R.layout.layout_one_seekbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The popup image slot is found only by id; the constructor binds it itself and leaves it
        // null when no view with that id was found.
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

    /**
     * Scans the inflated view tree once with the two static tables and hands the filled array to
     * the three-argument constructor.
     */
    public FragmentColorMatchDetailBindingW900dpH600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Expects the array built by mapBindings. Each cast assumes the slot holds the view type or
     * include binding named here, so a layout change without matching slots ends in a
     * ClassCastException.
     */
    public FragmentColorMatchDetailBindingW900dpH600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed up is the number of local field ids, 0 to 8, that onFieldChange can
        // receive. Slot 5 holds a plain view and is wrapped with its own binding only when
        // present.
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
        // Removes the lookup tags that mapBindings read from these containers; they are not needed
        // once the fields hold the views.
        this.clContent.setTag(null);
        // Registering the include as contained links it to this binding, so its rebind requests go
        // through this binding.
        setContainedBinding(this.llMainBodyAll);
        this.llSeekbarBackground.setTag(null);
        this.llSeekbarFullPhoto.setTag(null);
        this.llSeekbarMainBody.setTag(null);
        // The root can only be assigned after super returns, because no field may be set before
        // the super call.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.seekbarBackgroundColor);
        setContainedBinding(this.seekbarBackgroundTone);
        setContainedBinding(this.seekbarFullPhotoColor);
        setContainedBinding(this.seekbarFullPhotoLevel);
        setContainedBinding(this.seekbarFullPhotoTone);
        setContainedBinding(this.seekbarMainBodyColor);
        setContainedBinding(this.seekbarMainBodyTone);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x200 and schedules the first
        // binding pass.
        invalidateAll();
    }

    /**
     * Sets only bit 0x200, which belongs to no watched object, to force a full pass. It then
     * invalidates all eight includes before requesting a rebind, so they are dirty when
     * executeBindings reaches them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        requestRebind();
    }

    /**
     * Checks its own flags under the lock first, then each include in turn, and returns on the
     * first one with work. It returns false only when its own flags and all eight includes are
     * clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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

    /**
     * Only variable id 5 is accepted and cast to the view model type; null passes the cast. Any
     * other id returns false, so a generic caller learns that the variable does not belong to this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.colormatch.ColorMatchDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field; it sets no dirty bit and schedules no rebind.
     */
    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.colormatch.ColorMatchDetailViewModel Vm) {
        this.mViewModel = Vm;
    }

    /**
     * Passes the same owner to every include after the base call, so observers in the child
     * bindings follow this screen's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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

    /**
     * Routes a change from watched object number localFieldId to its handler; ids outside 0 to 8
     * return false. A true result tells the base class to request a rebind. For example,
     * localFieldId 7 with fieldId 0 sets 0x80, so flags of 0x0 become 0x80 and hasPendingBindings
     * turns true.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
     * Only fieldId 0, the whole-object change id, counts; a change reported for a single property
     * returns false and leaves the flags unchanged.
     */
    private boolean onChangeSeekbarMainBodyColor(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarMainBodyColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // OR-ing keeps bits already set by other objects, and the lock is the same one
                    // executeBindings takes to clear them.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLlMainBodyAll(com.pelvofen.pixcake.databinding.ItemColorMatchBodyTypeAllBinding LlMainBodyAll, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekbarBackgroundTone(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarBackgroundTone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekbarFullPhotoTone(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarFullPhotoTone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelvofen.pixcake.ui.edit.colormatch.ColorMatchDetailViewModel Vm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekbarFullPhotoColor(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarFullPhotoColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekbarMainBodyTone(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarMainBodyTone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekbarFullPhotoLevel(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarFullPhotoLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeekbarBackgroundColor(com.pelvofen.pixcake.databinding.LayoutOneSeekbarBinding SeekbarBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all bits under the lock before any work, so a change that arrives while the includes
     * run sets a fresh bit and is not lost. Each include then runs its own pending bindings, in
     * the same order invalidateAll uses.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(seekbarFullPhotoLevel);
        executeBindingsOn(seekbarFullPhotoTone);
        executeBindingsOn(seekbarFullPhotoColor);
        executeBindingsOn(seekbarMainBodyTone);
        executeBindingsOn(seekbarMainBodyColor);
        executeBindingsOn(seekbarBackgroundTone);
        executeBindingsOn(seekbarBackgroundColor);
        executeBindingsOn(llMainBodyAll);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): seekbarMainBodyColor
        flag 1 (0x2L): llMainBodyAll
        flag 2 (0x4L): seekbarBackgroundTone
        flag 3 (0x8L): seekbarFullPhotoTone
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): seekbarFullPhotoColor
        flag 6 (0x40L): seekbarMainBodyTone
        flag 7 (0x80L): seekbarFullPhotoLevel
        flag 8 (0x100L): seekbarBackgroundColor
        flag 9 (0x200L): null
    flag mapping end*/
}
