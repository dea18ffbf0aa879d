/*
 * Keeps a set of views in step with an EditTetherViewModel and its preview, effect and
 * photo-format sub-models. It sets the texts that come from the selected items, wires click
 * commands, slides three panels in or out and toggles a mask view while any panel is open.
 * Thirteen observables are watched in numbered slots. A change in a slot reaches onFieldChange,
 * whose handler sets that slot's bit in mDirtyFlags and returns true so the library schedules a
 * rebind. executeBindings then takes and clears those bits under the same lock, re-reads only the
 * values their masks reach and updates only the matching views. The constructor maps the views and
 * calls invalidateAll for a full first pass, and nothing but defaults shows until setViewModel
 * supplies a model.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherFormatModel;
import com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherViewModel;
import com.pelvofen.pixcake.ui.edit.fragment.tether.effect.EditTetherEffectModel;
import com.pelvofen.pixcake.ui.edit.fragment.tether.effect.ItemTetherEffectViewModel;
import com.pelvofen.pixcake.ui.edit.fragment.tether.preview.EditTetherPreviewModel;
import com.pelvofen.pixcake.ui.edit.fragment.tether.preview.ItemTetherPreviewViewModel;
import com.pelvofen.pixcake.ui.edit.fragment.tether.ItemTetherPhotoFormatViewModel;

import adapter.ViewBindKt;

import command.BindingCommand;

/**
 * Each watched slot n owns bit 1<<n of mDirtyFlags, so slot 0 is 0x1, slot 5 is 0x20 and slot 12
 * is 0x1000. Bit 0x2000 is the full-refresh bit, and every update mask in executeBindings contains
 * it.
 */
public class FragmentEditTetherBindingImpl extends FragmentEditTetherBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each id'd view that needs no expression to a fixed slot in the bindings array, covering
     * slots 19 to 54. Slots 0 to 18 hold the views that carry bindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlDivTop, 19);
        sViewsWithIds.put(R.id.flTether, 20);
        sViewsWithIds.put(R.id.llDisconnect, 21);
        sViewsWithIds.put(R.id.tvText, 22);
        sViewsWithIds.put(R.id.clUsb, 23);
        sViewsWithIds.put(R.id.ivUsb, 24);
        sViewsWithIds.put(R.id.tv_tether_wire_guide, 25);
        sViewsWithIds.put(R.id.ivBackUsb, 26);
        sViewsWithIds.put(R.id.clWifi, 27);
        sViewsWithIds.put(R.id.ivWifi, 28);
        sViewsWithIds.put(R.id.ivBackWifi, 29);
        sViewsWithIds.put(R.id.llConnecting, 30);
        sViewsWithIds.put(R.id.ivIcon, 31);
        sViewsWithIds.put(R.id.llMtp, 32);
        sViewsWithIds.put(R.id.clMtpTitle, 33);
        sViewsWithIds.put(R.id.tvMtpTip, 34);
        sViewsWithIds.put(R.id.clPtp, 35);
        sViewsWithIds.put(R.id.clTitle, 36);
        sViewsWithIds.put(R.id.tvLeft1, 37);
        sViewsWithIds.put(R.id.ivRight1, 38);
        sViewsWithIds.put(R.id.clShowFormat, 39);
        sViewsWithIds.put(R.id.tvLeft3, 40);
        sViewsWithIds.put(R.id.ivRight3, 41);
        sViewsWithIds.put(R.id.tvLeft2, 42);
        sViewsWithIds.put(R.id.ivRight2, 43);
        sViewsWithIds.put(R.id.vNavDiv, 44);
        sViewsWithIds.put(R.id.llNav, 45);
        sViewsWithIds.put(R.id.ivBack, 46);
        sViewsWithIds.put(R.id.clEditTetherType, 47);
        sViewsWithIds.put(R.id.icon, 48);
        sViewsWithIds.put(R.id.tvTab, 49);
        sViewsWithIds.put(R.id.rvEffect, 50);
        sViewsWithIds.put(R.id.rvPreset, 51);
        sViewsWithIds.put(R.id.ivCloseFormat, 52);
        sViewsWithIds.put(R.id.rvPhotoFormat, 53);
        sViewsWithIds.put(R.id.presetContainer, 54);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bound views without an id are kept by their slot number, so mboundView11 comes from
     * bindings[11]. mboundView11 runs the preview model's show command when clicked.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
    /**
     * Shows the title of the selected preview item, or no text when nothing is selected.
     */
    @NonNull
    public final android.widget.TextView mboundView12;
    /**
     * Effect panel, slid in or out by effectShow.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView14;
    /**
     * Clicking it runs the effect model's uncheck command.
     */
    @NonNull
    public final android.widget.ImageView mboundView15;
    /**
     * Preview panel, slid in or out by previewRvShow.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView16;
    /**
     * Clicking it runs the preview model's hide command.
     */
    @NonNull
    public final android.widget.ImageView mboundView17;
    /**
     * Only styled, once per full refresh; no observable feeds it.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    /**
     * Clicking it runs the effect model's check command.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    /**
     * Shows the selected effect item's text.
     */
    @NonNull
    public final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the inflated root and fills a 55-entry array (slots 0 to 54) with the
     * views it finds, using sViewsWithIds for the id'd ones.
     */
    public FragmentEditTetherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    public FragmentEditTetherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of observable slots, matching cases 0 to 12 in onFieldChange. The
        // views that follow fill the superclass's named fields from their slots.
        super(bindingComponent, root, 13
            , (android.widget.LinearLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.pelvofen.pxwidget.alert.widget.DragDownLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[50]
            , (androidx.recyclerview.widget.RecyclerView) bindings[53]
            , (androidx.recyclerview.widget.RecyclerView) bindings[51]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[44]
            );
        // Each bound view has the tag the layout used to mark it for mapping cleared, from here
        // down to maskView, so getTag is free for other use.
        this.dragDownLayout.setTag(null);
        this.conditionLayout.setTag(null);
        this.formatLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mtpGuideText.setTag(null);
        this.formatText.setTag(null);
        this.connectCameraText.setTag(null);
        this.statusText.setTag(null);
        this.status2Text.setTag(null);
        this.maskView.setTag(null);
        // Links this binding to its root view so the library can find the binding from the view
        // later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with just the full-refresh bit and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough for a full pass because every mask contains it. For example,
                // 0x2429 & 0x2000 is nonzero, so the preview block runs, and the same holds for
                // each other block.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. This binding holds no child
            // bindings, so nothing else needs checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted, and it goes to setViewModel. Any other id returns false
        // and the object is dropped, so the caller can tell it was not set.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherViewModel ViewModel) {
        // Moves the slot-5 listener onto the new view model, or removes it when passed null, so
        // the model's whole-object changes set 0x20 through onTetherViewModelChange.
        updateRegistration(5, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every mask that reads from the view model (0x2429, 0x27fe, 0x29a0,
            // 0x3020), so the next pass re-fetches all three sub-models and the status text.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners on this binding that variable 3 changed. The rebind request that follows
        // schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch uses the same slot numbers passed to updateRegistration. A slot outside 0 to 12
        // returns false and schedules nothing. Each cast relies on a slot only ever holding the
        // type registered for it.
        switch (localFieldId) {
            case 0 :
                return onPreviewItemChange((androidx.databinding.ObservableField<com.pelvofen.pixcake.ui.edit.fragment.tether.preview.ItemTetherPreviewViewModel>) object, fieldId);
            case 1 :
                return onEffectShowChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onEffectItemGetChange((com.pelvofen.pixcake.ui.edit.fragment.tether.effect.ItemTetherEffectViewModel) object, fieldId);
            case 3 :
                return onPreviewModelChange((com.pelvofen.pixcake.ui.edit.fragment.tether.preview.EditTetherPreviewModel) object, fieldId);
            case 4 :
                return onEffectItemChange((androidx.databinding.ObservableField<com.pelvofen.pixcake.ui.edit.fragment.tether.effect.ItemTetherEffectViewModel>) object, fieldId);
            case 5 :
                return onTetherViewModelChange((com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherViewModel) object, fieldId);
            case 6 :
                return onEffectModelChange((com.pelvofen.pixcake.ui.edit.fragment.tether.effect.EditTetherEffectModel) object, fieldId);
            case 7 :
                return onPhotoFormatShowChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onFormatModelChange((com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherFormatModel) object, fieldId);
            case 9 :
                return onPresetNameChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onPreviewRvShowChange((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onPhotoFormatItemChange((androidx.databinding.ObservableField<com.pelvofen.pixcake.ui.edit.fragment.tether.ItemTetherPhotoFormatViewModel>) object, fieldId);
            case 12 :
                return onCameraNameChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below has this shape. fieldId 0 is the whole-object change id, the one
     * ObservableField.set reports. It sets the slot's bit (here 0x1, slot 0) and returns true so a
     * rebind is requested. A change to any single named property returns false and is ignored.
     */
    public final boolean onPreviewItemChange(androidx.databinding.ObservableField<com.pelvofen.pixcake.ui.edit.fragment.tether.preview.ItemTetherPreviewViewModel> ViewModelSelectedPreview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: the effect panel's visibility field, which feeds the effect panel and the
     * mask decision.
     */
    public final boolean onEffectShowChange(androidx.databinding.ObservableField<java.lang.Boolean> modelIsEffectShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: the selected effect item itself. A change here re-reads the preset text
     * through mask 0x2274.
     */
    public final boolean onEffectItemGetChange(com.pelvofen.pixcake.ui.edit.fragment.tether.effect.ItemTetherEffectViewModel modelEffectItemName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: the preview model, whose commands, selected title and panel visibility are
     * all re-read.
     */
    public final boolean onPreviewModelChange(com.pelvofen.pixcake.ui.edit.fragment.tether.preview.EditTetherPreviewModel ViewModelPreviewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: the field holding the selected effect item.
     */
    public final boolean onEffectItemChange(androidx.databinding.ObservableField<com.pelvofen.pixcake.ui.edit.fragment.tether.effect.ItemTetherEffectViewModel> ViewModelSelectedEffect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: the view model, the same bit that setViewModel sets directly.
     */
    public final boolean onTetherViewModelChange(com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: the effect model, which reaches effectShow, the preset text and both
     * effect commands.
     */
    public final boolean onEffectModelChange(com.pelvofen.pixcake.ui.edit.fragment.tether.effect.EditTetherEffectModel ViewModelEffectModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: the format list visibility field, which drives the format panel and the
     * mask.
     */
    public final boolean onPhotoFormatShowChange(androidx.databinding.ObservableField<java.lang.Boolean> modelIsPhotoFormatShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: the format model.
     */
    public final boolean onFormatModelChange(com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherFormatModel ViewModelFormatModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: the text field inside the selected effect item.
     */
    public final boolean onPresetNameChange(androidx.databinding.ObservableField<java.lang.String> modelPresetName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: the preview panel's visibility field.
     */
    public final boolean onPreviewRvShowChange(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsPreviewRvShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: the field holding the selected photo format.
     */
    public final boolean onPhotoFormatItemChange(androidx.databinding.ObservableField<com.pelvofen.pixcake.ui.edit.fragment.tether.ItemTetherPhotoFormatViewModel> ViewModelSelectedFormat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: the status text shown in both status views.
     */
    public final boolean onCameraNameChange(androidx.databinding.ObservableField<java.lang.String> ViewModelCameraName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared in one locked step. A change that lands while views are
        // being updated therefore sets a fresh bit and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so a setViewModel call made during this pass only takes effect on the next
        // pass.
        EditTetherViewModel viewModel = mViewModel;
        BindingCommand<Object> showPreviewListCommand;
        String selectedPreviewName;
        ObservableField<Boolean> isPreviewRvShow;
        Boolean isPreviewRvShowValue;
        boolean effectShow;
        Boolean isPhotoFormatShowValue;
        BindingCommand<Object> effectItemUnCheckCommand;
        BindingCommand<Object> effectItemCheckCommand;
        BindingCommand<Object> hidePreviewListCommand;
        EditTetherPreviewModel previewModel;
        boolean previewRvShow;
        EditTetherFormatModel formatModel;
        ObservableField<Boolean> isPhotoFormatShow;
        boolean photoFormatShow;
        String selectedFormatName;
        String presetName;
        String cameraName;

        // 0x3fff covers the bits of slots 0 to 12 plus the full-refresh bit; local-only bits start
        // above it.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // 0x2429 is 0x2000 | 0x400 | 0x20 | 0x8 | 0x1: full refresh, preview visibility, view
            // model, preview model and selected preview. These are all the inputs that can alter a
            // preview-derived value.
            if ((dirtyFlags & 0x2429L) != 0) {
                if (viewModel != null) {
                    previewModel = viewModel.getPreviewModel();
                } else {
                    previewModel = null;
                }
                // Re-registering slot 3 moves the listener to the current preview model, or drops
                // it when the model is null, so a replaced model no longer triggers rebinds.
                updateRegistration(3, previewModel);
                // Commands are plain values rather than observables. They are re-read only when an
                // owner changes or on full refresh (0x2028 = 0x2000 | 0x20 | 0x8).
                if ((dirtyFlags & 0x2028L) != 0 && previewModel != null) {
                    showPreviewListCommand = previewModel.getShowPanelCommand();
                    hidePreviewListCommand = previewModel.getHidePanelCommand();
                } else {
                    showPreviewListCommand = null;
                    hidePreviewListCommand = null;
                }
                if ((dirtyFlags & 0x2029L) != 0) {
                    ObservableField<ItemTetherPreviewViewModel> selectedPreview;
                    if (previewModel != null) {
                        selectedPreview = previewModel.getSelected();
                    } else {
                        selectedPreview = null;
                    }
                    // Slot 0 watches the selection field itself. Picking another item sets 0x1,
                    // and of all the view updates only the title update (mask 0x2029) runs.
                    updateRegistration(0, selectedPreview);
                    ItemTetherPreviewViewModel selectedPreviewValue;
                    if (selectedPreview != null) {
                        selectedPreviewValue = selectedPreview.get();
                    } else {
                        selectedPreviewValue = null;
                    }
                    // A missing model, field or selection all end in a null title, which clears
                    // mboundView12's text.
                    if (selectedPreviewValue != null) {
                        selectedPreviewName = selectedPreviewValue.getTitle();
                    } else {
                        selectedPreviewName = null;
                    }
                } else {
                    selectedPreviewName = null;
                }
                if ((dirtyFlags & 0x2428L) != 0) {
                    if (previewModel != null) {
                        isPreviewRvShow = previewModel.getPanelVisible();
                    } else {
                        isPreviewRvShow = null;
                    }
                    updateRegistration(10, isPreviewRvShow);
                    if (isPreviewRvShow != null) {
                        isPreviewRvShowValue = isPreviewRvShow.get();
                    } else {
                        isPreviewRvShowValue = null;
                    }
                    // safeUnbox turns a null Boolean into false, so an unset visibility field
                    // keeps the preview panel hidden.
                    previewRvShow = ViewDataBinding.safeUnbox(isPreviewRvShowValue);
                } else {
                    isPreviewRvShow = null;
                    isPreviewRvShowValue = null;
                    previewRvShow = false;
                }
            } else {
                previewModel = null;
                isPreviewRvShow = null;
                selectedPreviewName = null;
                showPreviewListCommand = null;
                hidePreviewListCommand = null;
                isPreviewRvShowValue = null;
                previewRvShow = false;
            }
            // 0x27fe takes in every effect input plus 0x80, 0x100 and 0x400, because the mask
            // decision below needs effectShow whenever any panel input changes.
            if ((dirtyFlags & 0x27feL) != 0) {
                EditTetherEffectModel effectModel;
                if (viewModel != null) {
                    effectModel = viewModel.getEffectModel();
                } else {
                    effectModel = null;
                }
                updateRegistration(6, effectModel);
                // 0x25ea is the full set of inputs to the mask decision: effect, preview and
                // format visibility, their models, the view model and full refresh.
                if ((dirtyFlags & 0x25eaL) != 0) {
                    ObservableField<Boolean> isEffectShow;
                    if (effectModel != null) {
                        isEffectShow = effectModel.getPresetChecked();
                    } else {
                        isEffectShow = null;
                    }
                    updateRegistration(1, isEffectShow);
                    effectShow = ViewDataBinding.safeUnbox(isEffectShow != null ? isEffectShow.get() : null);
                    if ((dirtyFlags & 0x25eaL) != 0) {
                        // The result is noted in local-only bits above 0x3fff. 0x10000 marks the
                        // effect panel as hidden, which tells the later step that preview
                        // visibility must be known for the mask.
                        if (effectShow) {
                            dirtyFlags |= 0x20000L;
                        } else {
                            dirtyFlags |= 0x10000L;
                        }
                    }
                } else {
                    effectShow = false;
                }
                if ((dirtyFlags & 0x2274L) != 0) {
                    ObservableField<ItemTetherEffectViewModel> selectedEffect;
                    if (effectModel != null) {
                        selectedEffect = effectModel.getSelectedItem();
                    } else {
                        selectedEffect = null;
                    }
                    // The chain of selection field, item and item text is watched at slots 4, 2
                    // and 9. Replacing the selection, the item reporting a change, or its text
                    // changing each re-reads the preset name (mask 0x2274).
                    updateRegistration(4, selectedEffect);
                    ItemTetherEffectViewModel selectedEffectValue;
                    if (selectedEffect != null) {
                        selectedEffectValue = selectedEffect.get();
                    } else {
                        selectedEffectValue = null;
                    }
                    updateRegistration(2, selectedEffectValue);
                    ObservableField<String> presetNameField;
                    if (selectedEffectValue != null) {
                        presetNameField = selectedEffectValue.getText();
                    } else {
                        presetNameField = null;
                    }
                    updateRegistration(9, presetNameField);
                    if (presetNameField != null) {
                        presetName = presetNameField.get();
                    } else {
                        presetName = null;
                    }
                } else {
                    presetName = null;
                }
                // Mask 0x2060 is full refresh, view model and effect model, the only ways these
                // commands can change.
                if ((dirtyFlags & 0x2060L) != 0 && effectModel != null) {
                    effectItemCheckCommand = effectModel.getCheckPresetCommand();
                    effectItemUnCheckCommand = effectModel.getUncheckPresetCommand();
                } else {
                    effectItemUnCheckCommand = null;
                    effectItemCheckCommand = null;
                }
            } else {
                presetName = null;
                effectShow = false;
                effectItemUnCheckCommand = null;
                effectItemCheckCommand = null;
            }
            // 0x29a0 is full refresh, selected format 0x800, format model 0x100, format visibility
            // 0x80 and view model 0x20.
            if ((dirtyFlags & 0x29a0L) != 0) {
                if (viewModel != null) {
                    formatModel = viewModel.getFormatModel();
                } else {
                    formatModel = null;
                }
                updateRegistration(8, formatModel);
                // 0x21a0 omits 0x800, so picking a different format does not re-read the panel
                // visibility.
                if ((dirtyFlags & 0x21a0L) != 0) {
                    if (formatModel != null) {
                        isPhotoFormatShow = formatModel.getFormatListVisible();
                    } else {
                        isPhotoFormatShow = null;
                    }
                    updateRegistration(7, isPhotoFormatShow);
                    if (isPhotoFormatShow != null) {
                        isPhotoFormatShowValue = isPhotoFormatShow.get();
                    } else {
                        isPhotoFormatShowValue = null;
                    }
                    photoFormatShow = ViewDataBinding.safeUnbox(isPhotoFormatShowValue);
                } else {
                    isPhotoFormatShowValue = null;
                    photoFormatShow = false;
                    isPhotoFormatShow = null;
                }
                // 0x2920 omits 0x80, so showing or hiding the list does not re-read the format
                // title.
                if ((dirtyFlags & 0x2920L) != 0) {
                    ObservableField<ItemTetherPhotoFormatViewModel> selectedFormat;
                    if (formatModel != null) {
                        selectedFormat = formatModel.getSelectedFormat();
                    } else {
                        selectedFormat = null;
                    }
                    updateRegistration(11, selectedFormat);
                    ItemTetherPhotoFormatViewModel selectedFormatValue;
                    if (selectedFormat != null) {
                        selectedFormatValue = selectedFormat.get();
                    } else {
                        selectedFormatValue = null;
                    }
                    if (selectedFormatValue != null) {
                        selectedFormatName = selectedFormatValue.getTitle();
                    } else {
                        selectedFormatName = null;
                    }
                } else {
                    selectedFormatName = null;
                }
            } else {
                selectedFormatName = null;
                photoFormatShow = false;
                formatModel = null;
                isPhotoFormatShow = null;
                isPhotoFormatShowValue = null;
            }
            // 0x3020 is full refresh, view model and slot 12.
            if ((dirtyFlags & 0x3020L) != 0) {
                ObservableField<String> cameraNameField;
                if (viewModel != null) {
                    cameraNameField = viewModel.getTetherStatusText();
                } else {
                    cameraNameField = null;
                }
                updateRegistration(12, cameraNameField);
                if (cameraNameField != null) {
                    cameraName = cameraNameField.get();
                } else {
                    cameraName = null;
                }
            } else {
                cameraName = null;
            }
        } else {
            // Nothing tracked is dirty. Every value gets a default, and since each view mask below
            // lies within 0x3fff, no view is touched.
            cameraName = null;
            selectedFormatName = null;
            effectItemUnCheckCommand = null;
            presetName = null;
            effectShow = false;
            effectItemCheckCommand = null;
            formatModel = null;
            hidePreviewListCommand = null;
            isPhotoFormatShow = null;
            isPreviewRvShow = null;
            selectedPreviewName = null;
            showPreviewListCommand = null;
            photoFormatShow = false;
            isPreviewRvShowValue = null;
            previewModel = null;
            isPhotoFormatShowValue = null;
            previewRvShow = false;
        }
        // effect panel hidden: the preview list visibility is read lazily
        if ((dirtyFlags & 0x10000L) != 0) {
            // If the earlier preview block was skipped (say only 0x2 changed), previewModel and
            // isPreviewRvShow are still null here, so they are fetched and their slots registered
            // again. If the field is still missing, the value read earlier serves as the fallback.
            if (viewModel != null) {
                previewModel = viewModel.getPreviewModel();
            }
            updateRegistration(3, previewModel);
            if (previewModel != null) {
                isPreviewRvShow = previewModel.getPanelVisible();
            }
            updateRegistration(10, isPreviewRvShow);
            previewRvShow = ViewDataBinding.safeUnbox(isPreviewRvShow != null ? isPreviewRvShow.get() : isPreviewRvShowValue);
        }
        // Example: effectShow false and previewRvShow true give true and set 0x8000, so format
        // visibility is never read. If effectShow is true the result is true whatever
        // previewRvShow holds.
        boolean effectOrPreviewShow;
        if ((dirtyFlags & 0x25eaL) != 0) {
            if (effectShow) {
                effectOrPreviewShow = true;
            } else {
                effectOrPreviewShow = previewRvShow;
            }
            if ((dirtyFlags & 0x25eaL) != 0) {
                if (effectOrPreviewShow) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            effectOrPreviewShow = false;
        }
        // neither effect nor preview shown: the photo format visibility is read lazily
        if ((dirtyFlags & 0x4000L) != 0) {
            // Reached only when neither the effect nor the preview panel shows. After a lone 0x2
            // change, formatModel is still null from the skipped format block, so it is fetched
            // and registered here.
            if (viewModel != null) {
                formatModel = viewModel.getFormatModel();
            }
            updateRegistration(8, formatModel);
            if (formatModel != null) {
                isPhotoFormatShow = formatModel.getFormatListVisible();
            }
            updateRegistration(7, isPhotoFormatShow);
            photoFormatShow = ViewDataBinding.safeUnbox(isPhotoFormatShow != null ? isPhotoFormatShow.get() : isPhotoFormatShowValue);
        }
        // Same mask that decided effectShow, so the mask view is updated only when the panel chain
        // may have changed.
        boolean panelFlagsDirty = (dirtyFlags & 0x25eaL) != 0;
        boolean anyPanelShow;
        if (panelFlagsDirty) {
            // True when at least one of the three panels shows. With all three false the value is
            // false.
            anyPanelShow = effectOrPreviewShow ? true : photoFormatShow;
        } else {
            anyPanelShow = false;
        }

        // Styling with constant arguments runs only when 0x2000 is set, that is, on the pass after
        // construction or after an explicit invalidateAll.
        if ((dirtyFlags & 0x2000L) != 0) {
            ViewBindKt.applyRadius(this.dragDownLayout, null, 9, 9, null, null);
            ViewBindKt.applyBackgroundDrawable(this.conditionLayout, "#212121", 6, null, null);
            ViewBindKt.applyRadius(this.formatLayout, null, 9, 9, null, null);
            ViewBindKt.applyBackgroundDrawable(this.formatLayout, "#212121", null, null, null);
            ViewBindKt.applyRadius(this.mboundView14, null, 9, null, null, null);
            ViewBindKt.applyBackgroundDrawable(this.mboundView14, "#212121", null, null, null);
            ViewBindKt.applyRadius(this.mboundView16, null, 9, 9, null, null);
            ViewBindKt.applyBackgroundDrawable(this.mboundView16, "#212121", null, null, null);
            ViewBindKt.applyRadius(this.mboundView2, 8, null, null, null, null);
            ViewBindKt.applyBackgroundDrawable(this.mboundView2, "#212121", null, null, null);
            ViewBindKt.applyBackgroundDrawable(this.mtpGuideText, null, 4, 1.0F, "#2c2c2c");
            ViewBindKt.applyBackgroundDrawable(this.connectCameraText, null, 3, 0.5F, "#DCDCDC");
        }
        // The format panel slides when its visibility field, the format model or the view model
        // changes, or on full refresh.
        if ((dirtyFlags & 0x21a0L) != 0) {
            ViewBindKt.slideMenuShow(this.formatLayout, photoFormatShow);
        }
        // A null command here comes from a missing view model or preview model.
        if ((dirtyFlags & 0x2028L) != 0) {
            ViewBindKt.applyClick(this.mboundView11, showPreviewListCommand, null);
            ViewBindKt.applyClick(this.mboundView17, hidePreviewListCommand, null);
        }
        if ((dirtyFlags & 0x2029L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView12, selectedPreviewName);
        }
        // 0x2062 is narrower than 0x25ea: the effect panel reacts only to its own visibility
        // field, the effect model, the view model and full refresh.
        if ((dirtyFlags & 0x2062L) != 0) {
            ViewBindKt.slideMenuShow(this.mboundView14, effectShow);
        }
        if ((dirtyFlags & 0x2060L) != 0) {
            ViewBindKt.applyClick(this.mboundView15, effectItemUnCheckCommand, null);
            ViewBindKt.applyClick(this.mboundView8, effectItemCheckCommand, null);
        }
        // Uses the same 0x2428 mask as the earlier preview visibility read, so previewRvShow is
        // always fresh when this runs.
        if ((dirtyFlags & 0x2428L) != 0) {
            ViewBindKt.slideMenuShow(this.mboundView16, previewRvShow);
        }
        // presetName is null when any link of the selection chain is missing, which clears the
        // text.
        if ((dirtyFlags & 0x2274L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, presetName);
        }
        // Shows the selected format's title, or no text when no format is selected.
        if ((dirtyFlags & 0x2920L) != 0) {
            TextViewBindingAdapter.setText(this.formatText, selectedFormatName);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // Both status views get the same value from slot 12 on every update.
            ViewBindKt.applyText(this.statusText, cameraName, null, null, null);
            ViewBindKt.applyText(this.status2Text, cameraName, null, null, null);
        }
        // Example: effect hidden, preview hidden, format shown gives anyPanelShow true, so
        // maskView is passed true; all three hidden passes false.
        if (panelFlagsDirty) {
            ViewBindKt.applyVisibility(this.maskView, anyPanelShow);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
