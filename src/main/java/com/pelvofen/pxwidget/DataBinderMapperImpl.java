/*
 * Maps this module's twelve popup-window layout resource ids to their data-binding classes, and
 * maps binding variable ids and root-view tags back to names and ids. getDataBinder first turns a
 * resource id into a local index from 1 to 12 through layoutIndexById. It then checks the root
 * view's tag against the exact string expected for that layout before constructing the matching
 * BindingImpl. LayoutIdMap holds the same tag strings in reverse, for getLayoutId.
 * collectDependencies returns three further mappers from other libraries, and BrNameMap turns the
 * two binding variable ids into their names.
 */
package com.pelvofen.pxwidget;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowBindingImpl;
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowBottomBindingImpl;
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowDividerBindingImpl;
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowExpendBindingImpl;
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowHorizontalDividerBindingImpl;
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowIconBindingImpl;
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowLeftIconBindingImpl;
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowMaterialBindingImpl;
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowSingleMsgBindingImpl;
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowTitleBindingImpl;
import com.pelvofen.pxwidget.databinding.ItemCommonPopupWindowTwoCellBindingImpl;
import com.pelvofen.pxwidget.databinding.ViewCommonListPopupWindowBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean the layout id does not belong to this module.
   */
  public static final int layoutItemCommonPopupWindow = 1;

  public static final int layoutItemCommonPopupWindowBottom = 2;

  public static final int layoutItemCommonPopupWindowDivider = 3;

  public static final int layoutItemCommonPopupWindowExpend = 4;

  public static final int layoutItemCommonPopupWindowHorizontalDivider = 5;

  public static final int layoutItemCommonPopupWindowIcon = 6;

  public static final int layoutItemCommonPopupWindowLeftIcon = 7;

  public static final int layoutItemCommonPopupWindowMaterial = 8;

  public static final int layoutItemCommonPopupWindowSingleMsg = 9;

  public static final int layoutItemCommonPopupWindowTitle = 10;

  public static final int layoutItemCommonPopupWindowTwoCell = 11;

  public static final int layoutViewCommonListPopupWindow = 12;

  /**
   * The capacity of 12 matches the twelve entries put in the static block below; the keys are
   * R.layout ids and the values are the local indices above.
   */
  public static final SparseIntArray layoutIndexById = new SparseIntArray(12);

  static {
    layoutIndexById.put(R.layout.item_common_popup_window, layoutItemCommonPopupWindow);
    layoutIndexById.put(R.layout.item_common_popup_window_bottom, layoutItemCommonPopupWindowBottom);
    layoutIndexById.put(R.layout.item_common_popup_window_divider, layoutItemCommonPopupWindowDivider);
    layoutIndexById.put(R.layout.item_common_popup_window_expend, layoutItemCommonPopupWindowExpend);
    layoutIndexById.put(R.layout.item_common_popup_window_horizontal_divider, layoutItemCommonPopupWindowHorizontalDivider);
    layoutIndexById.put(R.layout.item_common_popup_window_icon, layoutItemCommonPopupWindowIcon);
    layoutIndexById.put(R.layout.item_common_popup_window_left_icon, layoutItemCommonPopupWindowLeftIcon);
    layoutIndexById.put(R.layout.item_common_popup_window_material, layoutItemCommonPopupWindowMaterial);
    layoutIndexById.put(R.layout.item_common_popup_window_single_msg, layoutItemCommonPopupWindowSingleMsg);
    layoutIndexById.put(R.layout.item_common_popup_window_title, layoutItemCommonPopupWindowTitle);
    layoutIndexById.put(R.layout.item_common_popup_window_two_cell, layoutItemCommonPopupWindowTwoCell);
    layoutIndexById.put(R.layout.view_common_list_popup_window, layoutViewCommonListPopupWindow);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from layoutIndexById reads as 0, fails the > 0 test, and falls through to the
    // null return at the end.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root with no tag cannot be matched to any case, so this throws RuntimeException instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string for its layout and throws
      // IllegalArgumentException, naming the received tag, on any other tag. For example,
      // R.layout.item_common_popup_window_title gives index 10, which then requires the tag
      // "layout/item_common_popup_window_title_0" before it returns
      // ItemCommonPopupWindowTitleBindingImpl.
      switch(localizedLayoutId) {
        case  layoutItemCommonPopupWindow: {
          if("layout/item_common_popup_window_0".equals(tag)) {
            return new ItemCommonPopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_popup_window is invalid. Received: " + tag);
        }
        case  layoutItemCommonPopupWindowBottom: {
          if("layout/item_common_popup_window_bottom_0".equals(tag)) {
            return new ItemCommonPopupWindowBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_popup_window_bottom is invalid. Received: " + tag);
        }
        case  layoutItemCommonPopupWindowDivider: {
          if("layout/item_common_popup_window_divider_0".equals(tag)) {
            return new ItemCommonPopupWindowDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_popup_window_divider is invalid. Received: " + tag);
        }
        case  layoutItemCommonPopupWindowExpend: {
          if("layout/item_common_popup_window_expend_0".equals(tag)) {
            return new ItemCommonPopupWindowExpendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_popup_window_expend is invalid. Received: " + tag);
        }
        case  layoutItemCommonPopupWindowHorizontalDivider: {
          if("layout/item_common_popup_window_horizontal_divider_0".equals(tag)) {
            return new ItemCommonPopupWindowHorizontalDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_popup_window_horizontal_divider is invalid. Received: " + tag);
        }
        case  layoutItemCommonPopupWindowIcon: {
          if("layout/item_common_popup_window_icon_0".equals(tag)) {
            return new ItemCommonPopupWindowIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_popup_window_icon is invalid. Received: " + tag);
        }
        case  layoutItemCommonPopupWindowLeftIcon: {
          if("layout/item_common_popup_window_left_icon_0".equals(tag)) {
            return new ItemCommonPopupWindowLeftIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_popup_window_left_icon is invalid. Received: " + tag);
        }
        case  layoutItemCommonPopupWindowMaterial: {
          if("layout/item_common_popup_window_material_0".equals(tag)) {
            return new ItemCommonPopupWindowMaterialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_popup_window_material is invalid. Received: " + tag);
        }
        case  layoutItemCommonPopupWindowSingleMsg: {
          if("layout/item_common_popup_window_single_msg_0".equals(tag)) {
            return new ItemCommonPopupWindowSingleMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_popup_window_single_msg is invalid. Received: " + tag);
        }
        case  layoutItemCommonPopupWindowTitle: {
          if("layout/item_common_popup_window_title_0".equals(tag)) {
            return new ItemCommonPopupWindowTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_popup_window_title is invalid. Received: " + tag);
        }
        case  layoutItemCommonPopupWindowTwoCell: {
          if("layout/item_common_popup_window_two_cell_0".equals(tag)) {
            return new ItemCommonPopupWindowTwoCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_popup_window_two_cell is invalid. Received: " + tag);
        }
        case  layoutViewCommonListPopupWindow: {
          if("layout/view_common_list_popup_window_0".equals(tag)) {
            return new ViewCommonListPopupWindowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_common_list_popup_window is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in layoutIndexById.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexById.get(layoutId);
    // For a known layout, the first view must still carry a tag or this throws. No case builds a
    // binding here, so every call that gets past the tag check returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.blankj.utilcode.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id other than 0 or 1, so an unknown id gives null rather
    // than an exception.
    return BrNameMap.brNames.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both come back as 0, since a HashMap miss yields null and is
    // mapped to 0 below.
    if (tag == null) {
      return 0;
    }
    Integer index = LayoutIdMap.layoutIdByName.get(tag);
    return index != null ? index.intValue() : 0;
  }

  public static class BrNameMap {
    public static final SparseArray<String> brNames = new SparseArray<String>(2);

    static {
      brNames.put(0, "_all");
      brNames.put(1, "m");
    }
  }

  public static class LayoutIdMap {
    /**
     * The keys are the same strings that getDataBinder compares against, so adding or renaming a
     * layout means changing both places, or getLayoutId and getDataBinder will disagree.
     */
    public static final HashMap<String, Integer> layoutIdByName = new HashMap<String, Integer>(12);

    static {
      layoutIdByName.put("layout/item_common_popup_window_0", R.layout.item_common_popup_window);
      layoutIdByName.put("layout/item_common_popup_window_bottom_0", R.layout.item_common_popup_window_bottom);
      layoutIdByName.put("layout/item_common_popup_window_divider_0", R.layout.item_common_popup_window_divider);
      layoutIdByName.put("layout/item_common_popup_window_expend_0", R.layout.item_common_popup_window_expend);
      layoutIdByName.put("layout/item_common_popup_window_horizontal_divider_0", R.layout.item_common_popup_window_horizontal_divider);
      layoutIdByName.put("layout/item_common_popup_window_icon_0", R.layout.item_common_popup_window_icon);
      layoutIdByName.put("layout/item_common_popup_window_left_icon_0", R.layout.item_common_popup_window_left_icon);
      layoutIdByName.put("layout/item_common_popup_window_material_0", R.layout.item_common_popup_window_material);
      layoutIdByName.put("layout/item_common_popup_window_single_msg_0", R.layout.item_common_popup_window_single_msg);
      layoutIdByName.put("layout/item_common_popup_window_title_0", R.layout.item_common_popup_window_title);
      layoutIdByName.put("layout/item_common_popup_window_two_cell_0", R.layout.item_common_popup_window_two_cell);
      layoutIdByName.put("layout/view_common_list_popup_window_0", R.layout.view_common_list_popup_window);
    }
  }
}
