/*
 * Links three layouts to their generated binding classes for the data-binding runtime.
 * getDataBinder turns a layout resource id into a local constant through the sparse array, checks
 * the root view's tag against the expected string and builds the matching binding. getLayoutId
 * does the reverse, from tag to resource id, through the string map, and convertBrIdToString names
 * binding variables by id. collectDependencies lists the mappers of other modules.
 */
package com.pelvofen.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.common.databinding.DialogCommonConfirmBindingImpl;
import com.pelvofen.common.databinding.ItemCommonRvFooterBindingImpl;
import com.pelvofen.common.databinding.LayoutCommonDelImageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final int LAYOUT_DIALOGCOMMONCONFIRM = 1;

  public static final int LAYOUT_ITEMCOMMONRVFOOTER = 2;

  public static final int LAYOUT_LAYOUTCOMMONDELIMAGE = 3;

  /**
   * Maps resource ids to the local constants 1 to 3; SparseIntArray.get returns 0 for an id not
   * put here, which is why callers test for a value above 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_confirm, LAYOUT_DIALOGCOMMONCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_rv_footer, LAYOUT_ITEMCOMMONRVFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_common_del_image, LAYOUT_LAYOUTCOMMONDELIMAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An id from outside this lookup yields 0 and falls through to the null return below.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGCOMMONCONFIRM: {
          // Only the exact tag string builds the binding; a tag of
          // "layout/dialog_common_confirm_1", for example, reaches the IllegalArgumentException
          // below.
          if ("layout/dialog_common_confirm_0".equals(tag)) {
            return new DialogCommonConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONRVFOOTER: {
          if ("layout/item_common_rv_footer_0".equals(tag)) {
            return new ItemCommonRvFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_rv_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONDELIMAGE: {
          if ("layout/layout_common_del_image_0".equals(tag)) {
            return new LayoutCommonDelImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_del_image is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag missing from the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id not listed, such as 4.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.blankj.utilcode.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.pelvofen.framework.DataBinderMapperImpl());
    result.add(new com.pelvofen.pxwidget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Pairs binding variable ids 0 to 3 with their names.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "commonDelImageViewModel");
      sKeys.put(2, "m");
      sKeys.put(3, "submitted");
    }
  }

  /**
   * Each tag accepted in getDataBinder maps back to its layout resource id.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/dialog_common_confirm_0", R.layout.dialog_common_confirm);
      sKeys.put("layout/item_common_rv_footer_0", R.layout.item_common_rv_footer);
      sKeys.put("layout/layout_common_del_image_0", R.layout.layout_common_del_image);
    }
  }
}
