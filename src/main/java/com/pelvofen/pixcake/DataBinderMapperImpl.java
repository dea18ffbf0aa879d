/*
 * Maps Android layout resource ids and root-view tag strings to concrete binding classes, and
 * supplies the binding mappers of the libraries and modules this one depends on. getDataBinder
 * turns a resource id into a small internal number through layoutToInternalId, reads the root
 * view's tag, and builds the binding class whose folder prefix and layout name match that tag, or
 * throws. getLayoutId goes the other way, from a tag string back to a resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString resolves a binding variable number to its name
 * through InnerBrLookup. All three tables must stay in step: each registered layout needs a switch
 * case, and each tag tested in a case needs a reverse-lookup entry.
 */
package com.pelvofen.pixcake;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.databinding.ActivityContainerBindingImpl;
import com.pelvofen.pixcake.databinding.ActivityEditBindingImpl;
import com.pelvofen.pixcake.databinding.ActivityEditBindingW600dpH600dpImpl;
import com.pelvofen.pixcake.databinding.ActivityEditBindingW600dpH900dpPortImpl;
import com.pelvofen.pixcake.databinding.ActivityEditBindingW900dpH600dpLandImpl;
import com.pelvofen.pixcake.databinding.ActivityExportBindingImpl;
import com.pelvofen.pixcake.databinding.ActivityExportListBindingImpl;
import com.pelvofen.pixcake.databinding.ActivityFeedBackBindingImpl;
import com.pelvofen.pixcake.databinding.ActivityImportProjectBindingImpl;
import com.pelvofen.pixcake.databinding.ActivityMainBindingImpl;
import com.pelvofen.pixcake.databinding.ActivitySelectProjectBindingImpl;
import com.pelvofen.pixcake.databinding.ActivityTestBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopUpItemMenuBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopUpItemMenuCellBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopUpItemMenuPadBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupBaseBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemAmountSeekbarBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemColorMatchBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemColorMatchPagerBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemCropBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemEditBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemImageGridBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemImageGridBindingW600dpH600dpImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemImageGridBindingW600dpH900dpPortImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemImageGridBindingW900dpH600dpLandImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemImageGridSkinColorBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemLensDeviceInfoBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemLinkSeekbarBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemMakeupLipstickBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemMoresettingBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemPadManualToolIconBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemPadSubTitleBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemPadTitleBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemRotateBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemSeekbarBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemSpinnerBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemSwitchBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemTitleBindingImpl;
import com.pelvofen.pixcake.databinding.BottomPopupItemWhiteBalancePresetBindingImpl;
import com.pelvofen.pixcake.databinding.CategoryEditTetherPresetBindingImpl;
import com.pelvofen.pixcake.databinding.DialogColorMatchAgreementUseLandBindingImpl;
import com.pelvofen.pixcake.databinding.DialogColorMatchAgreementUseLandBindingW600dpH600dpImpl;
import com.pelvofen.pixcake.databinding.DialogColorMatchAgreementUseLandBindingW600dpH900dpPortImpl;
import com.pelvofen.pixcake.databinding.DialogColorMatchAgreementUseLandBindingW900dpH600dpLandImpl;
import com.pelvofen.pixcake.databinding.DialogColorMatchGuideBindingImpl;
import com.pelvofen.pixcake.databinding.DialogCustomerQrCodeBindingImpl;
import com.pelvofen.pixcake.databinding.DialogImageFilterUseLandBindingImpl;
import com.pelvofen.pixcake.databinding.DialogImageFilterUseLandBindingW600dpH600dpImpl;
import com.pelvofen.pixcake.databinding.DialogImageFilterUseLandBindingW600dpH900dpPortImpl;
import com.pelvofen.pixcake.databinding.DialogImageFilterUseLandBindingW900dpH600dpLandImpl;
import com.pelvofen.pixcake.databinding.DialogLensAdjustBindingImpl;
import com.pelvofen.pixcake.databinding.EditBottomPopupBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentColorMatchDetailBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentColorMatchDetailBindingW600dpH600dpImpl;
import com.pelvofen.pixcake.databinding.FragmentColorMatchDetailBindingW600dpH900dpPortImpl;
import com.pelvofen.pixcake.databinding.FragmentColorMatchDetailBindingW900dpH600dpLandImpl;
import com.pelvofen.pixcake.databinding.FragmentEditHistoryBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentEditImageBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentEditImportPresetBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentEditMarkBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentEditSavePresetBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentEditTetherBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentEditTetherPresetBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentExportBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentExportCustomBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentExportFailReasonBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentExportListBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentExportProgressBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentHomeBannerUseLandBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentHomeBannerUseLandBindingW600dpH600dpImpl;
import com.pelvofen.pixcake.databinding.FragmentHomeBannerUseLandBindingW600dpH900dpPortImpl;
import com.pelvofen.pixcake.databinding.FragmentHomeBannerUseLandBindingW900dpH600dpLandImpl;
import com.pelvofen.pixcake.databinding.FragmentHomeBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentHomeBindingW600dpH600dpImpl;
import com.pelvofen.pixcake.databinding.FragmentHomeBindingW600dpH900dpPortImpl;
import com.pelvofen.pixcake.databinding.FragmentHomeBindingW900dpH600dpLandImpl;
import com.pelvofen.pixcake.databinding.FragmentHomeImageBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentHomeProjectBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentPxBottomSheetBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentTetherBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentTetherBindingW600dpH600dpImpl;
import com.pelvofen.pixcake.databinding.FragmentTetherBindingW600dpH900dpPortImpl;
import com.pelvofen.pixcake.databinding.FragmentTetherBindingW900dpH600dpLandImpl;
import com.pelvofen.pixcake.databinding.FragmentTetherSdcardBindingImpl;
import com.pelvofen.pixcake.databinding.FragmentTetherWifiConnectBindingImpl;
import com.pelvofen.pixcake.databinding.GridItemImageBindingImpl;
import com.pelvofen.pixcake.databinding.HomeTabbarBindingImpl;
import com.pelvofen.pixcake.databinding.IncludeTaskProgressBindingImpl;
import com.pelvofen.pixcake.databinding.ItemAlbumImageBindingImpl;
import com.pelvofen.pixcake.databinding.ItemCategoryHeaderBindingImpl;
import com.pelvofen.pixcake.databinding.ItemColorMatchAddButtonBindingImpl;
import com.pelvofen.pixcake.databinding.ItemColorMatchBodyTypeAllBindingImpl;
import com.pelvofen.pixcake.databinding.ItemColorMatchBodyTypeBindingImpl;
import com.pelvofen.pixcake.databinding.ItemColorMatchGroupBindingImpl;
import com.pelvofen.pixcake.databinding.ItemColorMatchSampleBindingImpl;
import com.pelvofen.pixcake.databinding.ItemColorMatchSampleGroupBindingImpl;
import com.pelvofen.pixcake.databinding.ItemCropCategoryListItemBindingImpl;
import com.pelvofen.pixcake.databinding.ItemCropListItemBindingImpl;
import com.pelvofen.pixcake.databinding.ItemCustomExportConfigBindingImpl;
import com.pelvofen.pixcake.databinding.ItemCustomExportConfigCheckBindingImpl;
import com.pelvofen.pixcake.databinding.ItemCustomExportConfigSeekbarBindingImpl;
import com.pelvofen.pixcake.databinding.ItemDialogImageFilterBindingImpl;
import com.pelvofen.pixcake.databinding.ItemEditBarImageBindingImpl;
import com.pelvofen.pixcake.databinding.ItemEditCategoryBindingImpl;
import com.pelvofen.pixcake.databinding.ItemEditHistoryBindingImpl;
import com.pelvofen.pixcake.databinding.ItemEditImageBindingImpl;
import com.pelvofen.pixcake.databinding.ItemEditPresetCategoryBindingImpl;
import com.pelvofen.pixcake.databinding.ItemEditPreviewPageBindingImpl;
import com.pelvofen.pixcake.databinding.ItemEditTabTypeBindingImpl;
import com.pelvofen.pixcake.databinding.ItemEditTetherEffectBindingImpl;
import com.pelvofen.pixcake.databinding.ItemEditTetherPhotoFormateBindingImpl;
import com.pelvofen.pixcake.databinding.ItemEditTetherPreviewBindingImpl;
import com.pelvofen.pixcake.databinding.ItemExportListRvBindingImpl;
import com.pelvofen.pixcake.databinding.ItemFailReasonRvDescriptionBindingImpl;
import com.pelvofen.pixcake.databinding.ItemFailReasonRvItemBindingImpl;
import com.pelvofen.pixcake.databinding.ItemHeaderHomeImageBindingImpl;
import com.pelvofen.pixcake.databinding.ItemLensAdjustBindingImpl;
import com.pelvofen.pixcake.databinding.ItemMakeupColorSelectBindingImpl;
import com.pelvofen.pixcake.databinding.ItemMaterialCategoryListItemBindingImpl;
import com.pelvofen.pixcake.databinding.ItemMaterialListItemBindingImpl;
import com.pelvofen.pixcake.databinding.ItemMenuBindingImpl;
import com.pelvofen.pixcake.databinding.ItemMenuBindingW600dpH600dpImpl;
import com.pelvofen.pixcake.databinding.ItemMenuBindingW600dpH900dpPortImpl;
import com.pelvofen.pixcake.databinding.ItemMenuBindingW900dpH600dpLandImpl;
import com.pelvofen.pixcake.databinding.ItemPresetBindingImpl;
import com.pelvofen.pixcake.databinding.ItemPresetCategoryListItemBindingImpl;
import com.pelvofen.pixcake.databinding.ItemProjectBindingImpl;
import com.pelvofen.pixcake.databinding.ItemRotateListItemBindingImpl;
import com.pelvofen.pixcake.databinding.ItemRvFooterBindingImpl;
import com.pelvofen.pixcake.databinding.ItemSkinColorBindingImpl;
import com.pelvofen.pixcake.databinding.ItemTetherSdcardBindingImpl;
import com.pelvofen.pixcake.databinding.ItemTetherWifiBindingImpl;
import com.pelvofen.pixcake.databinding.LayoutEditToolBasicBindingImpl;
import com.pelvofen.pixcake.databinding.LayoutEditToolBindingImpl;
import com.pelvofen.pixcake.databinding.LayoutEditToolEffectBindingImpl;
import com.pelvofen.pixcake.databinding.LayoutHomeBannerUseLandBindingImpl;
import com.pelvofen.pixcake.databinding.LayoutHomeBannerUseLandBindingW600dpH600dpImpl;
import com.pelvofen.pixcake.databinding.LayoutHomeBannerUseLandBindingW600dpH900dpPortImpl;
import com.pelvofen.pixcake.databinding.LayoutHomeBannerUseLandBindingW900dpH600dpLandImpl;
import com.pelvofen.pixcake.databinding.LayoutHomeImageDividerBindingImpl;
import com.pelvofen.pixcake.databinding.LayoutOneSeekbarBindingImpl;
import com.pelvofen.pixcake.databinding.LayoutPresetOperationBindingImpl;
import com.pelvofen.pixcake.databinding.PagerCropGroupBindingImpl;
import com.pelvofen.pixcake.databinding.PagerEditTetherPresetBindingImpl;
import com.pelvofen.pixcake.databinding.PagerMaterialGroupBindingImpl;
import com.pelvofen.pixcake.databinding.PanelEditPadBindingImpl;
import com.pelvofen.pixcake.databinding.PanelFragmentEditTetherPresetBindingImpl;
import com.pelvofen.pixcake.databinding.PanelFragmentPresetBindingImpl;
import com.pelvofen.pixcake.databinding.TypeEditTetherPresetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers 119 layouts, ten of which exist in four resource folders, so the class recognises 149
 * distinct tag strings. The LAYOUT_ constants below are declared in scattered order, but their
 * values are exactly 1 to 119: there are 119 of them, all lie in that range, and the switch in
 * getDataBinder would not compile if two shared a value. Their order follows the alphabetical
 * order of the layout names, which is also the order in which the static block registers them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ value has two uses. It is the value stored against an R.layout id in
   * layoutToInternalId, and it is a case label in getDataBinder. If one is changed without the
   * other, that layout is sent to the wrong binding class, or it falls through to an
   * IllegalArgumentException for a tag that does not match.
   */
  public static final int LAYOUT_BOTTOM_POPUP_ITEM_PAD_TITLE = 27;

  /**
   * These fields are static final ints set from literals, which makes them compile-time constants.
   * That is what allows them to serve as case labels in getDataBinder. Setting one from a computed
   * expression would stop the switch from compiling.
   */
  public static final int LAYOUT_ITEM_EDIT_BAR_IMAGE = 79;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_ROTATE = 28;

  public static final int LAYOUT_ITEM_EDIT_CATEGORY = 80;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_SEEKBAR = 29;

  public static final int LAYOUT_ITEM_EDIT_HISTORY = 81;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_SPINNER = 30;

  public static final int LAYOUT_ITEM_EDIT_IMAGE = 82;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_SWITCH = 31;

  public static final int LAYOUT_ITEM_EDIT_PRESET_CATEGORY = 83;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_TITLE = 32;

  public static final int LAYOUT_ITEM_EDIT_PREVIEW_PAGE = 84;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_WHITE_BALANCE_PRESET = 33;

  public static final int LAYOUT_ITEM_EDIT_TAB_TYPE = 85;

  public static final int LAYOUT_CATEGORY_EDIT_TETHER_PRESET = 34;

  public static final int LAYOUT_ITEM_EDIT_TETHER_EFFECT = 86;

  /**
   * One of the ten layouts with four folder variants. Its case in getDataBinder accepts four tag
   * strings and builds a different binding class for each, and InnerLayoutIdLookup maps all four
   * tags back to the single R.layout.dialog_color_match_agreement_use_land id.
   */
  public static final int LAYOUT_DIALOG_COLOR_MATCH_AGREEMENT_USE_LAND = 35;

  /**
   * The spelling "formate" is shared by this constant, the R.layout.item_edit_tether_photo_formate
   * resource, the tag string in getDataBinder and the key in InnerLayoutIdLookup. Renaming one of
   * these without the others breaks the chain. For example, a renamed resource leaves the tag
   * check expecting the old name and throwing.
   */
  public static final int LAYOUT_ITEM_EDIT_TETHER_PHOTO_FORMATE = 87;

  public static final int LAYOUT_DIALOG_COLOR_MATCH_GUIDE = 36;

  public static final int LAYOUT_ITEM_EDIT_TETHER_PREVIEW = 88;

  public static final int LAYOUT_DIALOG_CUSTOMER_QR_CODE = 37;

  public static final int LAYOUT_ITEM_EXPORT_LIST_RV = 89;

  /**
   * Another four-variant layout. Its case tests the land-qualified tag first and the plain
   * "layout/" tag last. Because each test is an exact string match against a distinct string, the
   * order of the tests does not change the result.
   */
  public static final int LAYOUT_DIALOG_IMAGE_FILTER_USE_LAND = 38;

  public static final int LAYOUT_ITEM_FAIL_REASON_RV_DESCRIPTION = 90;

  public static final int LAYOUT_DIALOG_LENS_ADJUST = 39;

  public static final int LAYOUT_ITEM_FAIL_REASON_RV_ITEM = 91;

  public static final int LAYOUT_EDIT_BOTTOM_POPUP = 40;

  public static final int LAYOUT_ITEM_HEADER_HOME_IMAGE = 92;

  /**
   * A four-variant layout whose case checks the w600dp-h900dp-port tag first. The single internal
   * id 41 covers all four binding classes, and the tag alone decides which class is built.
   */
  public static final int LAYOUT_FRAGMENT_COLOR_MATCH_DETAIL = 41;

  public static final int LAYOUT_ITEM_LENS_ADJUST = 93;

  public static final int LAYOUT_FRAGMENT_EDIT_HISTORY = 42;

  public static final int LAYOUT_ITEM_MAKEUP_COLOR_SELECT = 94;

  public static final int LAYOUT_FRAGMENT_EDIT_IMAGE = 43;

  public static final int LAYOUT_ITEM_MATERIAL_CATEGORY_LIST_ITEM = 95;

  public static final int LAYOUT_FRAGMENT_EDIT_IMPORT_PRESET = 44;

  public static final int LAYOUT_ITEM_MATERIAL_LIST_ITEM = 96;

  public static final int LAYOUT_FRAGMENT_EDIT_MARK = 45;

  /**
   * A four-variant layout. The default "layout/item_menu_0" tag is tested last, after the three
   * qualified folders. Every variant class is built from the same component and view arguments, so
   * the call sites do not change between variants.
   */
  public static final int LAYOUT_ITEM_MENU = 97;

  public static final int LAYOUT_FRAGMENT_EDIT_SAVE_PRESET = 46;

  public static final int LAYOUT_ITEM_PRESET = 98;

  public static final int LAYOUT_FRAGMENT_EDIT_TETHER = 47;

  public static final int LAYOUT_ITEM_PRESET_CATEGORY_LIST_ITEM = 99;

  public static final int LAYOUT_FRAGMENT_EDIT_TETHER_PRESET = 48;

  public static final int LAYOUT_ITEM_PROJECT = 100;

  public static final int LAYOUT_FRAGMENT_EXPORT = 49;

  public static final int LAYOUT_ITEM_ROTATE_LIST_ITEM = 101;

  public static final int LAYOUT_FRAGMENT_EXPORT_CUSTOM = 50;

  public static final int LAYOUT_ITEM_RV_FOOTER = 102;

  public static final int LAYOUT_FRAGMENT_EXPORT_FAIL_REASON = 51;

  public static final int LAYOUT_ITEM_SKIN_COLOR = 103;

  public static final int LAYOUT_FRAGMENT_EXPORT_LIST = 52;

  public static final int LAYOUT_ITEM_TETHER_SDCARD = 104;

  /**
   * The lowest value, 1. Zero is never used as an internal id because SparseIntArray.get returns 0
   * for a key it does not hold. getDataBinder relies on "greater than zero" to mean "this module
   * owns the layout", so a layout mapped to 0 could never be bound.
   */
  public static final int LAYOUT_ACTIVITY_CONTAINER = 1;

  public static final int LAYOUT_FRAGMENT_EXPORT_PROGRESS = 53;

  public static final int LAYOUT_ITEM_TETHER_WIFI = 105;

  /**
   * Four-variant layout. The static block registers R.layout.activity_edit only once, because all
   * four resource folders share that one id. The choice between ActivityEditBindingImpl and its
   * three qualified siblings happens later, in getDataBinder, by comparing the tag.
   */
  public static final int LAYOUT_ACTIVITY_EDIT = 2;

  /**
   * Four-variant layout. In its case, the w600dp-h900dp-port tag is tested before the plain
   * "layout/" tag. Any tag whose folder prefix is not one of the four ends in the
   * IllegalArgumentException for fragment_home.
   */
  public static final int LAYOUT_FRAGMENT_HOME = 54;

  /**
   * The doubled word results from putting LAYOUT_ in front of a layout whose own name starts with
   * layout_, as the put for R.layout.layout_edit_tool shows. The same pattern gives 107 to 112.
   */
  public static final int LAYOUT_LAYOUT_EDIT_TOOL = 106;

  public static final int LAYOUT_ACTIVITY_EXPORT = 3;

  /**
   * Four-variant layout that sits between fragment_home (54) and fragment_home_image (56) in
   * alphabetical order. It has its own four binding classes, separate from those of fragment_home.
   */
  public static final int LAYOUT_FRAGMENT_HOME_BANNER_USE_LAND = 55;

  public static final int LAYOUT_LAYOUT_EDIT_TOOL_BASIC = 107;

  public static final int LAYOUT_ACTIVITY_EXPORT_LIST = 4;

  public static final int LAYOUT_FRAGMENT_HOME_IMAGE = 56;

  public static final int LAYOUT_LAYOUT_EDIT_TOOL_EFFECT = 108;

  public static final int LAYOUT_ACTIVITY_FEED_BACK = 5;

  public static final int LAYOUT_FRAGMENT_HOME_PROJECT = 57;

  /**
   * Four-variant layout with its own set of four binding classes. Its tag strings differ from
   * those of fragment_home_banner_use_land (55) only in the layout name, so exact matching keeps
   * the two families apart.
   */
  public static final int LAYOUT_LAYOUT_HOME_BANNER_USE_LAND = 109;

  public static final int LAYOUT_ACTIVITY_IMPORT_PROJECT = 6;

  public static final int LAYOUT_FRAGMENT_PX_BOTTOM_SHEET = 58;

  public static final int LAYOUT_LAYOUT_HOME_IMAGE_DIVIDER = 110;

  public static final int LAYOUT_ACTIVITY_MAIN = 7;

  /**
   * Four-variant layout. fragment_tether_sdcard (60) and fragment_tether_wifi_connect (61) share
   * the name prefix, but each has a single tag and a separate internal id.
   */
  public static final int LAYOUT_FRAGMENT_TETHER = 59;

  public static final int LAYOUT_LAYOUT_ONE_SEEKBAR = 111;

  public static final int LAYOUT_ACTIVITY_SELECT_PROJECT = 8;

  public static final int LAYOUT_FRAGMENT_TETHER_SDCARD = 60;

  public static final int LAYOUT_LAYOUT_PRESET_OPERATION = 112;

  public static final int LAYOUT_ACTIVITY_TEST = 9;

  public static final int LAYOUT_FRAGMENT_TETHER_WIFI_CONNECT = 61;

  public static final int LAYOUT_PAGER_CROP_GROUP = 113;

  /**
   * Layouts named bottom_pop_up_ get 10 to 12, which places them before bottom_popup_base at 13.
   * This is because '_' sorts before 'u' when the names are compared. The two spellings are
   * distinct layouts, each with its own tag strings.
   */
  public static final int LAYOUT_BOTTOM_POP_UP_ITEM_MENU = 10;

  public static final int LAYOUT_GRID_ITEM_IMAGE = 62;

  public static final int LAYOUT_PAGER_EDIT_TETHER_PRESET = 114;

  public static final int LAYOUT_BOTTOM_POP_UP_ITEM_MENU_CELL = 11;

  public static final int LAYOUT_HOME_TABBAR = 63;

  public static final int LAYOUT_PAGER_MATERIAL_GROUP = 115;

  public static final int LAYOUT_BOTTOM_POP_UP_ITEM_MENU_PAD = 12;

  public static final int LAYOUT_INCLUDE_TASK_PROGRESS = 64;

  public static final int LAYOUT_PANEL_EDIT_PAD = 116;

  public static final int LAYOUT_BOTTOM_POPUP_BASE = 13;

  public static final int LAYOUT_ITEM_ALBUM_IMAGE = 65;

  public static final int LAYOUT_PANEL_FRAGMENT_EDIT_TETHER_PRESET = 117;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_AMOUNT_SEEKBAR = 14;

  public static final int LAYOUT_ITEM_CATEGORY_HEADER = 66;

  public static final int LAYOUT_PANEL_FRAGMENT_PRESET = 118;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_COLOR_MATCH = 15;

  public static final int LAYOUT_ITEM_COLOR_MATCH_ADD_BUTTON = 67;

  /**
   * The highest value, 119. It equals both the capacity passed to layoutToInternalId and the
   * number of put calls in the static block, so that array holds every entry without growing.
   */
  public static final int LAYOUT_TYPE_EDIT_TETHER_PRESET = 119;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_COLOR_MATCH_PAGER = 16;

  public static final int LAYOUT_ITEM_COLOR_MATCH_BODY_TYPE = 68;

  /**
   * Maps R.layout resource ids, the keys, to the LAYOUT_ internal ids, the values. SparseIntArray
   * keeps its keys sorted and answers get by binary search, so the order of registration does not
   * matter. The declaration must come before the static block in the source, because Java runs
   * static initialisers in textual order and the block calls put on this field.
   */
  public static final SparseIntArray layoutToInternalId = new SparseIntArray(119);

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_CROP = 17;

  public static final int LAYOUT_ITEM_COLOR_MATCH_BODY_TYPE_ALL = 69;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_EDIT = 18;

  public static final int LAYOUT_ITEM_COLOR_MATCH_GROUP = 70;

  /**
   * Four-variant layout. In its case the plain tag is tested first. The separate
   * bottom_popup_item_image_grid_skin_color layout has id 20 and only one accepted tag.
   */
  public static final int LAYOUT_BOTTOM_POPUP_ITEM_IMAGE_GRID = 19;

  public static final int LAYOUT_ITEM_COLOR_MATCH_SAMPLE = 71;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_IMAGE_GRID_SKIN_COLOR = 20;

  public static final int LAYOUT_ITEM_COLOR_MATCH_SAMPLE_GROUP = 72;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_LENS_DEVICE_INFO = 21;

  public static final int LAYOUT_ITEM_CROP_CATEGORY_LIST_ITEM = 73;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_LINK_SEEKBAR = 22;

  public static final int LAYOUT_ITEM_CROP_LIST_ITEM = 74;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_MAKEUP_LIPSTICK = 23;

  public static final int LAYOUT_ITEM_CUSTOM_EXPORT_CONFIG = 75;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_MORESETTING = 24;

  public static final int LAYOUT_ITEM_CUSTOM_EXPORT_CONFIG_CHECK = 76;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_PAD_MANUAL_TOOL_ICON = 25;

  public static final int LAYOUT_ITEM_CUSTOM_EXPORT_CONFIG_SEEKBAR = 77;

  public static final int LAYOUT_BOTTOM_POPUP_ITEM_PAD_SUB_TITLE = 26;

  public static final int LAYOUT_ITEM_DIALOG_IMAGE_FILTER = 78;

  static {
    // Runs once, when the class is initialised, and fills layoutToInternalId with one entry per
    // layout. There are 119 entries, from activity_container = 1 to type_edit_tether_preset = 119.
    // Layouts not listed here, such as those from dependency modules, make getDataBinder return
    // null.
    layoutToInternalId.put(R.layout.activity_container, LAYOUT_ACTIVITY_CONTAINER);
    // A single put covers all four resource folders of activity_edit, because they share one
    // R.layout id. The qualifier is visible only in the view tag, which getDataBinder checks.
    layoutToInternalId.put(R.layout.activity_edit, LAYOUT_ACTIVITY_EDIT);
    layoutToInternalId.put(R.layout.activity_export, LAYOUT_ACTIVITY_EXPORT);
    layoutToInternalId.put(R.layout.activity_export_list, LAYOUT_ACTIVITY_EXPORT_LIST);
    layoutToInternalId.put(R.layout.activity_feed_back, LAYOUT_ACTIVITY_FEED_BACK);
    layoutToInternalId.put(R.layout.activity_import_project, LAYOUT_ACTIVITY_IMPORT_PROJECT);
    layoutToInternalId.put(R.layout.activity_main, LAYOUT_ACTIVITY_MAIN);
    layoutToInternalId.put(R.layout.activity_select_project, LAYOUT_ACTIVITY_SELECT_PROJECT);
    layoutToInternalId.put(R.layout.activity_test, LAYOUT_ACTIVITY_TEST);
    // Registers the first of the bottom_pop_up_ layouts. Its R.layout id is unrelated to the
    // internal value 10. Only the value side has to match the case label in getDataBinder.
    layoutToInternalId.put(R.layout.bottom_pop_up_item_menu, LAYOUT_BOTTOM_POP_UP_ITEM_MENU);
    layoutToInternalId.put(R.layout.bottom_pop_up_item_menu_cell, LAYOUT_BOTTOM_POP_UP_ITEM_MENU_CELL);
    layoutToInternalId.put(R.layout.bottom_pop_up_item_menu_pad, LAYOUT_BOTTOM_POP_UP_ITEM_MENU_PAD);
    layoutToInternalId.put(R.layout.bottom_popup_base, LAYOUT_BOTTOM_POPUP_BASE);
    layoutToInternalId.put(R.layout.bottom_popup_item_amount_seekbar, LAYOUT_BOTTOM_POPUP_ITEM_AMOUNT_SEEKBAR);
    layoutToInternalId.put(R.layout.bottom_popup_item_color_match, LAYOUT_BOTTOM_POPUP_ITEM_COLOR_MATCH);
    layoutToInternalId.put(R.layout.bottom_popup_item_color_match_pager, LAYOUT_BOTTOM_POPUP_ITEM_COLOR_MATCH_PAGER);
    layoutToInternalId.put(R.layout.bottom_popup_item_crop, LAYOUT_BOTTOM_POPUP_ITEM_CROP);
    layoutToInternalId.put(R.layout.bottom_popup_item_edit, LAYOUT_BOTTOM_POPUP_ITEM_EDIT);
    layoutToInternalId.put(R.layout.bottom_popup_item_image_grid, LAYOUT_BOTTOM_POPUP_ITEM_IMAGE_GRID);
    layoutToInternalId.put(R.layout.bottom_popup_item_image_grid_skin_color, LAYOUT_BOTTOM_POPUP_ITEM_IMAGE_GRID_SKIN_COLOR);
    layoutToInternalId.put(R.layout.bottom_popup_item_lens_device_info, LAYOUT_BOTTOM_POPUP_ITEM_LENS_DEVICE_INFO);
    layoutToInternalId.put(R.layout.bottom_popup_item_link_seekbar, LAYOUT_BOTTOM_POPUP_ITEM_LINK_SEEKBAR);
    layoutToInternalId.put(R.layout.bottom_popup_item_makeup_lipstick, LAYOUT_BOTTOM_POPUP_ITEM_MAKEUP_LIPSTICK);
    layoutToInternalId.put(R.layout.bottom_popup_item_moresetting, LAYOUT_BOTTOM_POPUP_ITEM_MORESETTING);
    layoutToInternalId.put(R.layout.bottom_popup_item_pad_manual_tool_icon, LAYOUT_BOTTOM_POPUP_ITEM_PAD_MANUAL_TOOL_ICON);
    layoutToInternalId.put(R.layout.bottom_popup_item_pad_sub_title, LAYOUT_BOTTOM_POPUP_ITEM_PAD_SUB_TITLE);
    layoutToInternalId.put(R.layout.bottom_popup_item_pad_title, LAYOUT_BOTTOM_POPUP_ITEM_PAD_TITLE);
    layoutToInternalId.put(R.layout.bottom_popup_item_rotate, LAYOUT_BOTTOM_POPUP_ITEM_ROTATE);
    layoutToInternalId.put(R.layout.bottom_popup_item_seekbar, LAYOUT_BOTTOM_POPUP_ITEM_SEEKBAR);
    layoutToInternalId.put(R.layout.bottom_popup_item_spinner, LAYOUT_BOTTOM_POPUP_ITEM_SPINNER);
    layoutToInternalId.put(R.layout.bottom_popup_item_switch, LAYOUT_BOTTOM_POPUP_ITEM_SWITCH);
    layoutToInternalId.put(R.layout.bottom_popup_item_title, LAYOUT_BOTTOM_POPUP_ITEM_TITLE);
    layoutToInternalId.put(R.layout.bottom_popup_item_white_balance_preset, LAYOUT_BOTTOM_POPUP_ITEM_WHITE_BALANCE_PRESET);
    layoutToInternalId.put(R.layout.category_edit_tether_preset, LAYOUT_CATEGORY_EDIT_TETHER_PRESET);
    layoutToInternalId.put(R.layout.dialog_color_match_agreement_use_land, LAYOUT_DIALOG_COLOR_MATCH_AGREEMENT_USE_LAND);
    layoutToInternalId.put(R.layout.dialog_color_match_guide, LAYOUT_DIALOG_COLOR_MATCH_GUIDE);
    layoutToInternalId.put(R.layout.dialog_customer_qr_code, LAYOUT_DIALOG_CUSTOMER_QR_CODE);
    layoutToInternalId.put(R.layout.dialog_image_filter_use_land, LAYOUT_DIALOG_IMAGE_FILTER_USE_LAND);
    layoutToInternalId.put(R.layout.dialog_lens_adjust, LAYOUT_DIALOG_LENS_ADJUST);
    layoutToInternalId.put(R.layout.edit_bottom_popup, LAYOUT_EDIT_BOTTOM_POPUP);
    layoutToInternalId.put(R.layout.fragment_color_match_detail, LAYOUT_FRAGMENT_COLOR_MATCH_DETAIL);
    layoutToInternalId.put(R.layout.fragment_edit_history, LAYOUT_FRAGMENT_EDIT_HISTORY);
    layoutToInternalId.put(R.layout.fragment_edit_image, LAYOUT_FRAGMENT_EDIT_IMAGE);
    layoutToInternalId.put(R.layout.fragment_edit_import_preset, LAYOUT_FRAGMENT_EDIT_IMPORT_PRESET);
    layoutToInternalId.put(R.layout.fragment_edit_mark, LAYOUT_FRAGMENT_EDIT_MARK);
    layoutToInternalId.put(R.layout.fragment_edit_save_preset, LAYOUT_FRAGMENT_EDIT_SAVE_PRESET);
    layoutToInternalId.put(R.layout.fragment_edit_tether, LAYOUT_FRAGMENT_EDIT_TETHER);
    layoutToInternalId.put(R.layout.fragment_edit_tether_preset, LAYOUT_FRAGMENT_EDIT_TETHER_PRESET);
    layoutToInternalId.put(R.layout.fragment_export, LAYOUT_FRAGMENT_EXPORT);
    layoutToInternalId.put(R.layout.fragment_export_custom, LAYOUT_FRAGMENT_EXPORT_CUSTOM);
    layoutToInternalId.put(R.layout.fragment_export_fail_reason, LAYOUT_FRAGMENT_EXPORT_FAIL_REASON);
    layoutToInternalId.put(R.layout.fragment_export_list, LAYOUT_FRAGMENT_EXPORT_LIST);
    layoutToInternalId.put(R.layout.fragment_export_progress, LAYOUT_FRAGMENT_EXPORT_PROGRESS);
    // Registers fragment_home against internal id 54. That one entry serves the four tag strings
    // the fragment_home case accepts, and the four reverse entries in InnerLayoutIdLookup.
    layoutToInternalId.put(R.layout.fragment_home, LAYOUT_FRAGMENT_HOME);
    layoutToInternalId.put(R.layout.fragment_home_banner_use_land, LAYOUT_FRAGMENT_HOME_BANNER_USE_LAND);
    layoutToInternalId.put(R.layout.fragment_home_image, LAYOUT_FRAGMENT_HOME_IMAGE);
    layoutToInternalId.put(R.layout.fragment_home_project, LAYOUT_FRAGMENT_HOME_PROJECT);
    layoutToInternalId.put(R.layout.fragment_px_bottom_sheet, LAYOUT_FRAGMENT_PX_BOTTOM_SHEET);
    layoutToInternalId.put(R.layout.fragment_tether, LAYOUT_FRAGMENT_TETHER);
    layoutToInternalId.put(R.layout.fragment_tether_sdcard, LAYOUT_FRAGMENT_TETHER_SDCARD);
    layoutToInternalId.put(R.layout.fragment_tether_wifi_connect, LAYOUT_FRAGMENT_TETHER_WIFI_CONNECT);
    layoutToInternalId.put(R.layout.grid_item_image, LAYOUT_GRID_ITEM_IMAGE);
    layoutToInternalId.put(R.layout.home_tabbar, LAYOUT_HOME_TABBAR);
    layoutToInternalId.put(R.layout.include_task_progress, LAYOUT_INCLUDE_TASK_PROGRESS);
    layoutToInternalId.put(R.layout.item_album_image, LAYOUT_ITEM_ALBUM_IMAGE);
    layoutToInternalId.put(R.layout.item_category_header, LAYOUT_ITEM_CATEGORY_HEADER);
    layoutToInternalId.put(R.layout.item_color_match_add_button, LAYOUT_ITEM_COLOR_MATCH_ADD_BUTTON);
    layoutToInternalId.put(R.layout.item_color_match_body_type, LAYOUT_ITEM_COLOR_MATCH_BODY_TYPE);
    layoutToInternalId.put(R.layout.item_color_match_body_type_all, LAYOUT_ITEM_COLOR_MATCH_BODY_TYPE_ALL);
    layoutToInternalId.put(R.layout.item_color_match_group, LAYOUT_ITEM_COLOR_MATCH_GROUP);
    layoutToInternalId.put(R.layout.item_color_match_sample, LAYOUT_ITEM_COLOR_MATCH_SAMPLE);
    layoutToInternalId.put(R.layout.item_color_match_sample_group, LAYOUT_ITEM_COLOR_MATCH_SAMPLE_GROUP);
    layoutToInternalId.put(R.layout.item_crop_category_list_item, LAYOUT_ITEM_CROP_CATEGORY_LIST_ITEM);
    layoutToInternalId.put(R.layout.item_crop_list_item, LAYOUT_ITEM_CROP_LIST_ITEM);
    layoutToInternalId.put(R.layout.item_custom_export_config, LAYOUT_ITEM_CUSTOM_EXPORT_CONFIG);
    layoutToInternalId.put(R.layout.item_custom_export_config_check, LAYOUT_ITEM_CUSTOM_EXPORT_CONFIG_CHECK);
    layoutToInternalId.put(R.layout.item_custom_export_config_seekbar, LAYOUT_ITEM_CUSTOM_EXPORT_CONFIG_SEEKBAR);
    layoutToInternalId.put(R.layout.item_dialog_image_filter, LAYOUT_ITEM_DIALOG_IMAGE_FILTER);
    layoutToInternalId.put(R.layout.item_edit_bar_image, LAYOUT_ITEM_EDIT_BAR_IMAGE);
    layoutToInternalId.put(R.layout.item_edit_category, LAYOUT_ITEM_EDIT_CATEGORY);
    layoutToInternalId.put(R.layout.item_edit_history, LAYOUT_ITEM_EDIT_HISTORY);
    layoutToInternalId.put(R.layout.item_edit_image, LAYOUT_ITEM_EDIT_IMAGE);
    layoutToInternalId.put(R.layout.item_edit_preset_category, LAYOUT_ITEM_EDIT_PRESET_CATEGORY);
    layoutToInternalId.put(R.layout.item_edit_preview_page, LAYOUT_ITEM_EDIT_PREVIEW_PAGE);
    layoutToInternalId.put(R.layout.item_edit_tab_type, LAYOUT_ITEM_EDIT_TAB_TYPE);
    layoutToInternalId.put(R.layout.item_edit_tether_effect, LAYOUT_ITEM_EDIT_TETHER_EFFECT);
    layoutToInternalId.put(R.layout.item_edit_tether_photo_formate, LAYOUT_ITEM_EDIT_TETHER_PHOTO_FORMATE);
    layoutToInternalId.put(R.layout.item_edit_tether_preview, LAYOUT_ITEM_EDIT_TETHER_PREVIEW);
    layoutToInternalId.put(R.layout.item_export_list_rv, LAYOUT_ITEM_EXPORT_LIST_RV);
    layoutToInternalId.put(R.layout.item_fail_reason_rv_description, LAYOUT_ITEM_FAIL_REASON_RV_DESCRIPTION);
    layoutToInternalId.put(R.layout.item_fail_reason_rv_item, LAYOUT_ITEM_FAIL_REASON_RV_ITEM);
    layoutToInternalId.put(R.layout.item_header_home_image, LAYOUT_ITEM_HEADER_HOME_IMAGE);
    layoutToInternalId.put(R.layout.item_lens_adjust, LAYOUT_ITEM_LENS_ADJUST);
    layoutToInternalId.put(R.layout.item_makeup_color_select, LAYOUT_ITEM_MAKEUP_COLOR_SELECT);
    layoutToInternalId.put(R.layout.item_material_category_list_item, LAYOUT_ITEM_MATERIAL_CATEGORY_LIST_ITEM);
    layoutToInternalId.put(R.layout.item_material_list_item, LAYOUT_ITEM_MATERIAL_LIST_ITEM);
    layoutToInternalId.put(R.layout.item_menu, LAYOUT_ITEM_MENU);
    layoutToInternalId.put(R.layout.item_preset, LAYOUT_ITEM_PRESET);
    layoutToInternalId.put(R.layout.item_preset_category_list_item, LAYOUT_ITEM_PRESET_CATEGORY_LIST_ITEM);
    layoutToInternalId.put(R.layout.item_project, LAYOUT_ITEM_PROJECT);
    layoutToInternalId.put(R.layout.item_rotate_list_item, LAYOUT_ITEM_ROTATE_LIST_ITEM);
    layoutToInternalId.put(R.layout.item_rv_footer, LAYOUT_ITEM_RV_FOOTER);
    layoutToInternalId.put(R.layout.item_skin_color, LAYOUT_ITEM_SKIN_COLOR);
    layoutToInternalId.put(R.layout.item_tether_sdcard, LAYOUT_ITEM_TETHER_SDCARD);
    layoutToInternalId.put(R.layout.item_tether_wifi, LAYOUT_ITEM_TETHER_WIFI);
    layoutToInternalId.put(R.layout.layout_edit_tool, LAYOUT_LAYOUT_EDIT_TOOL);
    layoutToInternalId.put(R.layout.layout_edit_tool_basic, LAYOUT_LAYOUT_EDIT_TOOL_BASIC);
    layoutToInternalId.put(R.layout.layout_edit_tool_effect, LAYOUT_LAYOUT_EDIT_TOOL_EFFECT);
    layoutToInternalId.put(R.layout.layout_home_banner_use_land, LAYOUT_LAYOUT_HOME_BANNER_USE_LAND);
    layoutToInternalId.put(R.layout.layout_home_image_divider, LAYOUT_LAYOUT_HOME_IMAGE_DIVIDER);
    layoutToInternalId.put(R.layout.layout_one_seekbar, LAYOUT_LAYOUT_ONE_SEEKBAR);
    layoutToInternalId.put(R.layout.layout_preset_operation, LAYOUT_LAYOUT_PRESET_OPERATION);
    layoutToInternalId.put(R.layout.pager_crop_group, LAYOUT_PAGER_CROP_GROUP);
    layoutToInternalId.put(R.layout.pager_edit_tether_preset, LAYOUT_PAGER_EDIT_TETHER_PRESET);
    layoutToInternalId.put(R.layout.pager_material_group, LAYOUT_PAGER_MATERIAL_GROUP);
    layoutToInternalId.put(R.layout.panel_edit_pad, LAYOUT_PANEL_EDIT_PAD);
    layoutToInternalId.put(R.layout.panel_fragment_edit_tether_preset, LAYOUT_PANEL_FRAGMENT_EDIT_TETHER_PRESET);
    layoutToInternalId.put(R.layout.panel_fragment_preset, LAYOUT_PANEL_FRAGMENT_PRESET);
    // The 119th and final put. With the capacity given at construction, SparseIntArray needs no
    // reallocation during this block.
    layoutToInternalId.put(R.layout.type_edit_tether_preset, LAYOUT_TYPE_EDIT_TETHER_PRESET);
  }

  /**
   * Builds the binding for an already inflated single-root view. The resource id is first reduced
   * to an internal id. If the layout is registered, the view's tag selects the exact binding
   * class, and a tag that does not match any accepted string throws. An unregistered id gives
   * null, which is how this mapper reports a layout it does not own.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that was never registered, for example a layout id
    // belonging to another module. Zero fails the check on the next line, so control goes straight
    // to the final return null.
    int localizedLayoutId = layoutToInternalId.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns. It carries the folder prefix and layout
      // name needed to choose among variant classes, for example
      // "layout-w600dp-h600dp/fragment_home_0" as opposed to "layout/fragment_home_0".
      final Object tag = view.getTag();
      // A registered layout whose root view has no tag is treated as an error rather than as a
      // foreign layout. This method returns null only when the id is unknown, not when the tag is
      // missing.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls through to the next
      // label or to the return null after the switch.
      switch(localizedLayoutId) {
        // A single-variant case. For a view tagged "layout/activity_container_0", the equals test
        // succeeds and ActivityContainerBindingImpl is built. Any other non-null tag reaches the
        // throw below.
        case  LAYOUT_ACTIVITY_CONTAINER: {
          if ("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(component, view);
          }
          // Reached when the tag is non-null but is not the expected string, for instance a tag
          // belonging to a different layout while the layout id says activity_container. The
          // message includes the received tag for diagnosis.
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        // Four accepted tags, one per resource folder, each mapped to its own binding class.
        // Trace: the tag "layout-w900dp-h600dp-land/activity_edit_0" fails the first three equals
        // tests and matches the fourth, which yields ActivityEditBindingW900dpH600dpLandImpl.
        case  LAYOUT_ACTIVITY_EDIT: {
          if ("layout-w600dp-h600dp/activity_edit_0".equals(tag)) {
            return new ActivityEditBindingW600dpH600dpImpl(component, view);
          }
          if ("layout-w600dp-h900dp-port/activity_edit_0".equals(tag)) {
            return new ActivityEditBindingW600dpH900dpPortImpl(component, view);
          }
          if ("layout/activity_edit_0".equals(tag)) {
            return new ActivityEditBindingImpl(component, view);
          }
          if ("layout-w900dp-h600dp-land/activity_edit_0".equals(tag)) {
            return new ActivityEditBindingW900dpH600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        // Matching uses String.equals on the whole tag, so the tag "layout/activity_export_list_0"
        // is rejected here even though it begins with the same characters as
        // "layout/activity_export_0". That tag is handled only by the activity_export_list case.
        case  LAYOUT_ACTIVITY_EXPORT: {
          if ("layout/activity_export_0".equals(tag)) {
            return new ActivityExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_export is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_EXPORT_LIST: {
          if ("layout/activity_export_list_0".equals(tag)) {
            return new ActivityExportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_export_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_FEED_BACK: {
          if ("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_IMPORT_PROJECT: {
          if ("layout/activity_import_project_0".equals(tag)) {
            return new ActivityImportProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_import_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_MAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_SELECT_PROJECT: {
          if ("layout/activity_select_project_0".equals(tag)) {
            return new ActivitySelectProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITY_TEST: {
          if ("layout/activity_test_0".equals(tag)) {
            return new ActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
        }
        // The tag uses the pop_up spelling, exactly as the resource name does. A tag written
        // "layout/bottom_popup_item_menu_0" would not match here and would throw.
        case  LAYOUT_BOTTOM_POP_UP_ITEM_MENU: {
          if ("layout/bottom_pop_up_item_menu_0".equals(tag)) {
            return new BottomPopUpItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_pop_up_item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POP_UP_ITEM_MENU_CELL: {
          if ("layout/bottom_pop_up_item_menu_cell_0".equals(tag)) {
            return new BottomPopUpItemMenuCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_pop_up_item_menu_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POP_UP_ITEM_MENU_PAD: {
          if ("layout/bottom_pop_up_item_menu_pad_0".equals(tag)) {
            return new BottomPopUpItemMenuPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_pop_up_item_menu_pad is invalid. Received: " + tag);
        }
        // Single-variant case for bottom_popup_base. It is the first of the bottom_popup_ group in
        // internal-id order, at 13.
        case  LAYOUT_BOTTOM_POPUP_BASE: {
          if ("layout/bottom_popup_base_0".equals(tag)) {
            return new BottomPopupBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_base is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_AMOUNT_SEEKBAR: {
          if ("layout/bottom_popup_item_amount_seekbar_0".equals(tag)) {
            return new BottomPopupItemAmountSeekbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_amount_seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_COLOR_MATCH: {
          if ("layout/bottom_popup_item_color_match_0".equals(tag)) {
            return new BottomPopupItemColorMatchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_color_match is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_COLOR_MATCH_PAGER: {
          if ("layout/bottom_popup_item_color_match_pager_0".equals(tag)) {
            return new BottomPopupItemColorMatchPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_color_match_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_CROP: {
          if ("layout/bottom_popup_item_crop_0".equals(tag)) {
            return new BottomPopupItemCropBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_crop is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_EDIT: {
          if ("layout/bottom_popup_item_edit_0".equals(tag)) {
            return new BottomPopupItemEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_edit is invalid. Received: " + tag);
        }
        // Four accepted tags. The plain "layout/" tag is tested first, then the port, land and
        // w600dp-h600dp folders. A tag such as
        // "layout-w600dp-h900dp-port/bottom_popup_item_image_grid_0" skips the first test and
        // builds the W600dpH900dpPort class.
        case  LAYOUT_BOTTOM_POPUP_ITEM_IMAGE_GRID: {
          if ("layout/bottom_popup_item_image_grid_0".equals(tag)) {
            return new BottomPopupItemImageGridBindingImpl(component, view);
          }
          if ("layout-w600dp-h900dp-port/bottom_popup_item_image_grid_0".equals(tag)) {
            return new BottomPopupItemImageGridBindingW600dpH900dpPortImpl(component, view);
          }
          if ("layout-w900dp-h600dp-land/bottom_popup_item_image_grid_0".equals(tag)) {
            return new BottomPopupItemImageGridBindingW900dpH600dpLandImpl(component, view);
          }
          if ("layout-w600dp-h600dp/bottom_popup_item_image_grid_0".equals(tag)) {
            return new BottomPopupItemImageGridBindingW600dpH600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_image_grid is invalid. Received: " + tag);
        }
        // Only the plain-folder tag is accepted for the skin-colour grid. A view of this layout
        // tagged with any qualified folder prefix would reach the throw, unlike its neighbour
        // bottom_popup_item_image_grid.
        case  LAYOUT_BOTTOM_POPUP_ITEM_IMAGE_GRID_SKIN_COLOR: {
          if ("layout/bottom_popup_item_image_grid_skin_color_0".equals(tag)) {
            return new BottomPopupItemImageGridSkinColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_image_grid_skin_color is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_LENS_DEVICE_INFO: {
          if ("layout/bottom_popup_item_lens_device_info_0".equals(tag)) {
            return new BottomPopupItemLensDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_lens_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_LINK_SEEKBAR: {
          if ("layout/bottom_popup_item_link_seekbar_0".equals(tag)) {
            return new BottomPopupItemLinkSeekbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_link_seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_MAKEUP_LIPSTICK: {
          if ("layout/bottom_popup_item_makeup_lipstick_0".equals(tag)) {
            return new BottomPopupItemMakeupLipstickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_makeup_lipstick is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_MORESETTING: {
          if ("layout/bottom_popup_item_moresetting_0".equals(tag)) {
            return new BottomPopupItemMoresettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_moresetting is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_PAD_MANUAL_TOOL_ICON: {
          if ("layout/bottom_popup_item_pad_manual_tool_icon_0".equals(tag)) {
            return new BottomPopupItemPadManualToolIconBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_pad_manual_tool_icon is invalid. Received: " + tag);
        }
        // Sub-title and title (the next case) are separate layouts with separate internal ids, 26
        // and 27. Their tag strings differ by the "sub_" part, and exact matching keeps them
        // apart.
        case  LAYOUT_BOTTOM_POPUP_ITEM_PAD_SUB_TITLE: {
          if ("layout/bottom_popup_item_pad_sub_title_0".equals(tag)) {
            return new BottomPopupItemPadSubTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_pad_sub_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_PAD_TITLE: {
          if ("layout/bottom_popup_item_pad_title_0".equals(tag)) {
            return new BottomPopupItemPadTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_pad_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_ROTATE: {
          if ("layout/bottom_popup_item_rotate_0".equals(tag)) {
            return new BottomPopupItemRotateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_rotate is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_SEEKBAR: {
          if ("layout/bottom_popup_item_seekbar_0".equals(tag)) {
            return new BottomPopupItemSeekbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_SPINNER: {
          if ("layout/bottom_popup_item_spinner_0".equals(tag)) {
            return new BottomPopupItemSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_SWITCH: {
          if ("layout/bottom_popup_item_switch_0".equals(tag)) {
            return new BottomPopupItemSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_TITLE: {
          if ("layout/bottom_popup_item_title_0".equals(tag)) {
            return new BottomPopupItemTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOM_POPUP_ITEM_WHITE_BALANCE_PRESET: {
          if ("layout/bottom_popup_item_white_balance_preset_0".equals(tag)) {
            return new BottomPopupItemWhiteBalancePresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_popup_item_white_balance_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORY_EDIT_TETHER_PRESET: {
          if ("layout/category_edit_tether_preset_0".equals(tag)) {
            return new CategoryEditTetherPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for category_edit_tether_preset is invalid. Received: " + tag);
        }
        // Four accepted tags, with the plain folder tested first. Trace:
        // "layout-w600dp-h600dp/dialog_color_match_agreement_use_land_0" fails the plain and port
        // tests, matches the third, and yields the W600dpH600dp class.
        case  LAYOUT_DIALOG_COLOR_MATCH_AGREEMENT_USE_LAND: {
          if ("layout/dialog_color_match_agreement_use_land_0".equals(tag)) {
            return new DialogColorMatchAgreementUseLandBindingImpl(component, view);
          }
          if ("layout-w600dp-h900dp-port/dialog_color_match_agreement_use_land_0".equals(tag)) {
            return new DialogColorMatchAgreementUseLandBindingW600dpH900dpPortImpl(component, view);
          }
          if ("layout-w600dp-h600dp/dialog_color_match_agreement_use_land_0".equals(tag)) {
            return new DialogColorMatchAgreementUseLandBindingW600dpH600dpImpl(component, view);
          }
          if ("layout-w900dp-h600dp-land/dialog_color_match_agreement_use_land_0".equals(tag)) {
            return new DialogColorMatchAgreementUseLandBindingW900dpH600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_color_match_agreement_use_land is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_COLOR_MATCH_GUIDE: {
          if ("layout/dialog_color_match_guide_0".equals(tag)) {
            return new DialogColorMatchGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_color_match_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_CUSTOMER_QR_CODE: {
          if ("layout/dialog_customer_qr_code_0".equals(tag)) {
            return new DialogCustomerQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_customer_qr_code is invalid. Received: " + tag);
        }
        // Four accepted tags, with the land-qualified folder tested first and the plain folder
        // last. "layout/dialog_image_filter_use_land_0" therefore passes through three failed
        // tests before DialogImageFilterUseLandBindingImpl is built.
        case  LAYOUT_DIALOG_IMAGE_FILTER_USE_LAND: {
          if ("layout-w900dp-h600dp-land/dialog_image_filter_use_land_0".equals(tag)) {
            return new DialogImageFilterUseLandBindingW900dpH600dpLandImpl(component, view);
          }
          if ("layout-w600dp-h600dp/dialog_image_filter_use_land_0".equals(tag)) {
            return new DialogImageFilterUseLandBindingW600dpH600dpImpl(component, view);
          }
          if ("layout-w600dp-h900dp-port/dialog_image_filter_use_land_0".equals(tag)) {
            return new DialogImageFilterUseLandBindingW600dpH900dpPortImpl(component, view);
          }
          if ("layout/dialog_image_filter_use_land_0".equals(tag)) {
            return new DialogImageFilterUseLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_image_filter_use_land is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOG_LENS_ADJUST: {
          if ("layout/dialog_lens_adjust_0".equals(tag)) {
            return new DialogLensAdjustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lens_adjust is invalid. Received: " + tag);
        }
        case  LAYOUT_EDIT_BOTTOM_POPUP: {
          if ("layout/edit_bottom_popup_0".equals(tag)) {
            return new EditBottomPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_bottom_popup is invalid. Received: " + tag);
        }
        // Four accepted tags starting with the port folder. A tag from an unlisted folder, for
        // example one with a w720dp prefix, matches none of them and throws the
        // fragment_color_match_detail error.
        case  LAYOUT_FRAGMENT_COLOR_MATCH_DETAIL: {
          if ("layout-w600dp-h900dp-port/fragment_color_match_detail_0".equals(tag)) {
            return new FragmentColorMatchDetailBindingW600dpH900dpPortImpl(component, view);
          }
          if ("layout/fragment_color_match_detail_0".equals(tag)) {
            return new FragmentColorMatchDetailBindingImpl(component, view);
          }
          if ("layout-w600dp-h600dp/fragment_color_match_detail_0".equals(tag)) {
            return new FragmentColorMatchDetailBindingW600dpH600dpImpl(component, view);
          }
          if ("layout-w900dp-h600dp-land/fragment_color_match_detail_0".equals(tag)) {
            return new FragmentColorMatchDetailBindingW900dpH600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_color_match_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_EDIT_HISTORY: {
          if ("layout/fragment_edit_history_0".equals(tag)) {
            return new FragmentEditHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_EDIT_IMAGE: {
          if ("layout/fragment_edit_image_0".equals(tag)) {
            return new FragmentEditImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_EDIT_IMPORT_PRESET: {
          if ("layout/fragment_edit_import_preset_0".equals(tag)) {
            return new FragmentEditImportPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_import_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_EDIT_MARK: {
          if ("layout/fragment_edit_mark_0".equals(tag)) {
            return new FragmentEditMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_EDIT_SAVE_PRESET: {
          if ("layout/fragment_edit_save_preset_0".equals(tag)) {
            return new FragmentEditSavePresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_save_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_EDIT_TETHER: {
          if ("layout/fragment_edit_tether_0".equals(tag)) {
            return new FragmentEditTetherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_tether is invalid. Received: " + tag);
        }
        // Single-variant case. fragment_edit_tether (the case above) and
        // fragment_edit_tether_preset are distinct layouts with distinct tags, and exact equality
        // keeps them from matching each other.
        case  LAYOUT_FRAGMENT_EDIT_TETHER_PRESET: {
          if ("layout/fragment_edit_tether_preset_0".equals(tag)) {
            return new FragmentEditTetherPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_tether_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_EXPORT: {
          if ("layout/fragment_export_0".equals(tag)) {
            return new FragmentExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_export is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_EXPORT_CUSTOM: {
          if ("layout/fragment_export_custom_0".equals(tag)) {
            return new FragmentExportCustomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_export_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_EXPORT_FAIL_REASON: {
          if ("layout/fragment_export_fail_reason_0".equals(tag)) {
            return new FragmentExportFailReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_export_fail_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_EXPORT_LIST: {
          if ("layout/fragment_export_list_0".equals(tag)) {
            return new FragmentExportListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_export_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_EXPORT_PROGRESS: {
          if ("layout/fragment_export_progress_0".equals(tag)) {
            return new FragmentExportProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_export_progress is invalid. Received: " + tag);
        }
        // Four accepted tags. The port tag comes first and the plain "layout/fragment_home_0"
        // second. Each match builds its own FragmentHomeBinding class, and all four share internal
        // id 54.
        case  LAYOUT_FRAGMENT_HOME: {
          if ("layout-w600dp-h900dp-port/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingW600dpH900dpPortImpl(component, view);
          }
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          if ("layout-w900dp-h600dp-land/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingW900dpH600dpLandImpl(component, view);
          }
          if ("layout-w600dp-h600dp/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingW600dpH600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        // Four accepted tags for the banner fragment, beginning with the w600dp-h600dp folder.
        // Trace: the tag "layout-w900dp-h600dp-land/fragment_home_banner_use_land_0" fails three
        // tests and matches the last.
        case  LAYOUT_FRAGMENT_HOME_BANNER_USE_LAND: {
          if ("layout-w600dp-h600dp/fragment_home_banner_use_land_0".equals(tag)) {
            return new FragmentHomeBannerUseLandBindingW600dpH600dpImpl(component, view);
          }
          if ("layout/fragment_home_banner_use_land_0".equals(tag)) {
            return new FragmentHomeBannerUseLandBindingImpl(component, view);
          }
          if ("layout-w600dp-h900dp-port/fragment_home_banner_use_land_0".equals(tag)) {
            return new FragmentHomeBannerUseLandBindingW600dpH900dpPortImpl(component, view);
          }
          if ("layout-w900dp-h600dp-land/fragment_home_banner_use_land_0".equals(tag)) {
            return new FragmentHomeBannerUseLandBindingW900dpH600dpLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_banner_use_land is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_HOME_IMAGE: {
          if ("layout/fragment_home_image_0".equals(tag)) {
            return new FragmentHomeImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_HOME_PROJECT: {
          if ("layout/fragment_home_project_0".equals(tag)) {
            return new FragmentHomeProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_project is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_PX_BOTTOM_SHEET: {
          if ("layout/fragment_px_bottom_sheet_0".equals(tag)) {
            return new FragmentPxBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_px_bottom_sheet is invalid. Received: " + tag);
        }
        // Four accepted tags, the plain folder tested last. The tether SD-card and Wi-Fi layouts
        // that follow accept only plain-folder tags.
        case  LAYOUT_FRAGMENT_TETHER: {
          if ("layout-w600dp-h600dp/fragment_tether_0".equals(tag)) {
            return new FragmentTetherBindingW600dpH600dpImpl(component, view);
          }
          if ("layout-w600dp-h900dp-port/fragment_tether_0".equals(tag)) {
            return new FragmentTetherBindingW600dpH900dpPortImpl(component, view);
          }
          if ("layout-w900dp-h600dp-land/fragment_tether_0".equals(tag)) {
            return new FragmentTetherBindingW900dpH600dpLandImpl(component, view);
          }
          if ("layout/fragment_tether_0".equals(tag)) {
            return new FragmentTetherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tether is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_TETHER_SDCARD: {
          if ("layout/fragment_tether_sdcard_0".equals(tag)) {
            return new FragmentTetherSdcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tether_sdcard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENT_TETHER_WIFI_CONNECT: {
          if ("layout/fragment_tether_wifi_connect_0".equals(tag)) {
            return new FragmentTetherWifiConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tether_wifi_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_GRID_ITEM_IMAGE: {
          if ("layout/grid_item_image_0".equals(tag)) {
            return new GridItemImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_item_image is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME_TABBAR: {
          if ("layout/home_tabbar_0".equals(tag)) {
            return new HomeTabbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tabbar is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDE_TASK_PROGRESS: {
          if ("layout/include_task_progress_0".equals(tag)) {
            return new IncludeTaskProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_task_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_ALBUM_IMAGE: {
          if ("layout/item_album_image_0".equals(tag)) {
            return new ItemAlbumImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_album_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_CATEGORY_HEADER: {
          if ("layout/item_category_header_0".equals(tag)) {
            return new ItemCategoryHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_COLOR_MATCH_ADD_BUTTON: {
          if ("layout/item_color_match_add_button_0".equals(tag)) {
            return new ItemColorMatchAddButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_match_add_button is invalid. Received: " + tag);
        }
        // body_type and body_type_all (the next case) have separate internal ids, 68 and 69.
        // Because the comparison is exact, the shorter tag "layout/item_color_match_body_type_0"
        // does not match the longer layout's case, and the reverse holds too.
        case  LAYOUT_ITEM_COLOR_MATCH_BODY_TYPE: {
          if ("layout/item_color_match_body_type_0".equals(tag)) {
            return new ItemColorMatchBodyTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_match_body_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_COLOR_MATCH_BODY_TYPE_ALL: {
          if ("layout/item_color_match_body_type_all_0".equals(tag)) {
            return new ItemColorMatchBodyTypeAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_match_body_type_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_COLOR_MATCH_GROUP: {
          if ("layout/item_color_match_group_0".equals(tag)) {
            return new ItemColorMatchGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_match_group is invalid. Received: " + tag);
        }
        // sample (71) and sample_group (72) follow the same rule as the body-type pair: a shared
        // prefix in the tag string does not let one case accept the other's view.
        case  LAYOUT_ITEM_COLOR_MATCH_SAMPLE: {
          if ("layout/item_color_match_sample_0".equals(tag)) {
            return new ItemColorMatchSampleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_match_sample is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_COLOR_MATCH_SAMPLE_GROUP: {
          if ("layout/item_color_match_sample_group_0".equals(tag)) {
            return new ItemColorMatchSampleGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_match_sample_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_CROP_CATEGORY_LIST_ITEM: {
          if ("layout/item_crop_category_list_item_0".equals(tag)) {
            return new ItemCropCategoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crop_category_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_CROP_LIST_ITEM: {
          if ("layout/item_crop_list_item_0".equals(tag)) {
            return new ItemCropListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_crop_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_CUSTOM_EXPORT_CONFIG: {
          if ("layout/item_custom_export_config_0".equals(tag)) {
            return new ItemCustomExportConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_export_config is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_CUSTOM_EXPORT_CONFIG_CHECK: {
          if ("layout/item_custom_export_config_check_0".equals(tag)) {
            return new ItemCustomExportConfigCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_export_config_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_CUSTOM_EXPORT_CONFIG_SEEKBAR: {
          if ("layout/item_custom_export_config_seekbar_0".equals(tag)) {
            return new ItemCustomExportConfigSeekbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_custom_export_config_seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_DIALOG_IMAGE_FILTER: {
          if ("layout/item_dialog_image_filter_0".equals(tag)) {
            return new ItemDialogImageFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dialog_image_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_EDIT_BAR_IMAGE: {
          if ("layout/item_edit_bar_image_0".equals(tag)) {
            return new ItemEditBarImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_bar_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_EDIT_CATEGORY: {
          if ("layout/item_edit_category_0".equals(tag)) {
            return new ItemEditCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_EDIT_HISTORY: {
          if ("layout/item_edit_history_0".equals(tag)) {
            return new ItemEditHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_EDIT_IMAGE: {
          if ("layout/item_edit_image_0".equals(tag)) {
            return new ItemEditImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_EDIT_PRESET_CATEGORY: {
          if ("layout/item_edit_preset_category_0".equals(tag)) {
            return new ItemEditPresetCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_preset_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_EDIT_PREVIEW_PAGE: {
          if ("layout/item_edit_preview_page_0".equals(tag)) {
            return new ItemEditPreviewPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_preview_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_EDIT_TAB_TYPE: {
          if ("layout/item_edit_tab_type_0".equals(tag)) {
            return new ItemEditTabTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_tab_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_EDIT_TETHER_EFFECT: {
          if ("layout/item_edit_tether_effect_0".equals(tag)) {
            return new ItemEditTetherEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_tether_effect is invalid. Received: " + tag);
        }
        // The expected tag keeps the "formate" spelling of the resource name. A corrected spelling
        // in only one of the layout, this string or the InnerLayoutIdLookup key would make this
        // case throw.
        case  LAYOUT_ITEM_EDIT_TETHER_PHOTO_FORMATE: {
          if ("layout/item_edit_tether_photo_formate_0".equals(tag)) {
            return new ItemEditTetherPhotoFormateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_tether_photo_formate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_EDIT_TETHER_PREVIEW: {
          if ("layout/item_edit_tether_preview_0".equals(tag)) {
            return new ItemEditTetherPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_edit_tether_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_EXPORT_LIST_RV: {
          if ("layout/item_export_list_rv_0".equals(tag)) {
            return new ItemExportListRvBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_export_list_rv is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_FAIL_REASON_RV_DESCRIPTION: {
          if ("layout/item_fail_reason_rv_description_0".equals(tag)) {
            return new ItemFailReasonRvDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fail_reason_rv_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_FAIL_REASON_RV_ITEM: {
          if ("layout/item_fail_reason_rv_item_0".equals(tag)) {
            return new ItemFailReasonRvItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fail_reason_rv_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_HEADER_HOME_IMAGE: {
          if ("layout/item_header_home_image_0".equals(tag)) {
            return new ItemHeaderHomeImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_header_home_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_LENS_ADJUST: {
          if ("layout/item_lens_adjust_0".equals(tag)) {
            return new ItemLensAdjustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lens_adjust is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_MAKEUP_COLOR_SELECT: {
          if ("layout/item_makeup_color_select_0".equals(tag)) {
            return new ItemMakeupColorSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_makeup_color_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_MATERIAL_CATEGORY_LIST_ITEM: {
          if ("layout/item_material_category_list_item_0".equals(tag)) {
            return new ItemMaterialCategoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material_category_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_MATERIAL_LIST_ITEM: {
          if ("layout/item_material_list_item_0".equals(tag)) {
            return new ItemMaterialListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_material_list_item is invalid. Received: " + tag);
        }
        // Four accepted tags. Unlike most variant cases, the land folder is tested first. The
        // order has no effect on which class is built, because the four strings are all different.
        case  LAYOUT_ITEM_MENU: {
          if ("layout-w900dp-h600dp-land/item_menu_0".equals(tag)) {
            return new ItemMenuBindingW900dpH600dpLandImpl(component, view);
          }
          if ("layout-w600dp-h600dp/item_menu_0".equals(tag)) {
            return new ItemMenuBindingW600dpH600dpImpl(component, view);
          }
          if ("layout-w600dp-h900dp-port/item_menu_0".equals(tag)) {
            return new ItemMenuBindingW600dpH900dpPortImpl(component, view);
          }
          if ("layout/item_menu_0".equals(tag)) {
            return new ItemMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_PRESET: {
          if ("layout/item_preset_0".equals(tag)) {
            return new ItemPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_PRESET_CATEGORY_LIST_ITEM: {
          if ("layout/item_preset_category_list_item_0".equals(tag)) {
            return new ItemPresetCategoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preset_category_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_PROJECT: {
          if ("layout/item_project_0".equals(tag)) {
            return new ItemProjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_ROTATE_LIST_ITEM: {
          if ("layout/item_rotate_list_item_0".equals(tag)) {
            return new ItemRotateListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rotate_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_RV_FOOTER: {
          if ("layout/item_rv_footer_0".equals(tag)) {
            return new ItemRvFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_SKIN_COLOR: {
          if ("layout/item_skin_color_0".equals(tag)) {
            return new ItemSkinColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_skin_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_TETHER_SDCARD: {
          if ("layout/item_tether_sdcard_0".equals(tag)) {
            return new ItemTetherSdcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tether_sdcard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM_TETHER_WIFI: {
          if ("layout/item_tether_wifi_0".equals(tag)) {
            return new ItemTetherWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tether_wifi is invalid. Received: " + tag);
        }
        // Single-variant case for layout_edit_tool. Its basic and effect siblings (107, 108) each
        // have their own case and tag.
        case  LAYOUT_LAYOUT_EDIT_TOOL: {
          if ("layout/layout_edit_tool_0".equals(tag)) {
            return new LayoutEditToolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_tool is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_EDIT_TOOL_BASIC: {
          if ("layout/layout_edit_tool_basic_0".equals(tag)) {
            return new LayoutEditToolBasicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_tool_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_EDIT_TOOL_EFFECT: {
          if ("layout/layout_edit_tool_effect_0".equals(tag)) {
            return new LayoutEditToolEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_edit_tool_effect is invalid. Received: " + tag);
        }
        // Four accepted tags, with w600dp-h600dp tested first and the plain folder last. These
        // tags differ from the fragment_home_banner_use_land ones only in the layout name, so the
        // two cases never accept each other's views.
        case  LAYOUT_LAYOUT_HOME_BANNER_USE_LAND: {
          if ("layout-w600dp-h600dp/layout_home_banner_use_land_0".equals(tag)) {
            return new LayoutHomeBannerUseLandBindingW600dpH600dpImpl(component, view);
          }
          if ("layout-w900dp-h600dp-land/layout_home_banner_use_land_0".equals(tag)) {
            return new LayoutHomeBannerUseLandBindingW900dpH600dpLandImpl(component, view);
          }
          if ("layout-w600dp-h900dp-port/layout_home_banner_use_land_0".equals(tag)) {
            return new LayoutHomeBannerUseLandBindingW600dpH900dpPortImpl(component, view);
          }
          if ("layout/layout_home_banner_use_land_0".equals(tag)) {
            return new LayoutHomeBannerUseLandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_banner_use_land is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_HOME_IMAGE_DIVIDER: {
          if ("layout/layout_home_image_divider_0".equals(tag)) {
            return new LayoutHomeImageDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_image_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_ONE_SEEKBAR: {
          if ("layout/layout_one_seekbar_0".equals(tag)) {
            return new LayoutOneSeekbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_one_seekbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUT_PRESET_OPERATION: {
          if ("layout/layout_preset_operation_0".equals(tag)) {
            return new LayoutPresetOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_preset_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGER_CROP_GROUP: {
          if ("layout/pager_crop_group_0".equals(tag)) {
            return new PagerCropGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_crop_group is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGER_EDIT_TETHER_PRESET: {
          if ("layout/pager_edit_tether_preset_0".equals(tag)) {
            return new PagerEditTetherPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_edit_tether_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGER_MATERIAL_GROUP: {
          if ("layout/pager_material_group_0".equals(tag)) {
            return new PagerMaterialGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_material_group is invalid. Received: " + tag);
        }
        case  LAYOUT_PANEL_EDIT_PAD: {
          if ("layout/panel_edit_pad_0".equals(tag)) {
            return new PanelEditPadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_edit_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_PANEL_FRAGMENT_EDIT_TETHER_PRESET: {
          if ("layout/panel_fragment_edit_tether_preset_0".equals(tag)) {
            return new PanelFragmentEditTetherPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_fragment_edit_tether_preset is invalid. Received: " + tag);
        }
        case  LAYOUT_PANEL_FRAGMENT_PRESET: {
          if ("layout/panel_fragment_preset_0".equals(tag)) {
            return new PanelFragmentPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for panel_fragment_preset is invalid. Received: " + tag);
        }
        // The last case, for internal id 119. Like every case, it returns a binding or throws,
        // which leaves unregistered ids as the only path to the return null below.
        case  LAYOUT_TYPE_EDIT_TETHER_PRESET: {
          if ("layout/type_edit_tether_preset_0".equals(tag)) {
            return new TypeEditTetherPresetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for type_edit_tether_preset is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutToInternalId has no entry for layoutId, because every case in the
    // switch ends in return or throw. A null result tells the caller that this mapper does not
    // handle the layout.
    return null;
  }

  /**
   * Variant for layouts inflated as several root views. Null or empty input returns null before
   * any lookup. For a registered layout, the first view's tag must be non-null or a
   * RuntimeException is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before views[0] is read, so an empty array never causes an index
    // error. It simply yields null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutToInternalId.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is examined; the other elements of the array are not read
      // in this method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch lists no cases, so once a registered layout's first view has passed the tag
      // check, the method returns null for every id.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id, used when only the tag is known. Several
   * tags map to one id: "layout/fragment_home_0" and "layout-w600dp-h600dp/fragment_home_0" both
   * give R.layout.fragment_home. A null or unknown tag gives 0. The first non-null call triggers
   * InnerLayoutIdLookup's static initialisation, which builds the whole 149-entry map.
   */
  @Override
  public int getLayoutId(String tag) {
    // The early return for null avoids the map lookup, and with it the initialisation of
    // InnerLayoutIdLookup. HashMap.get(null) would also return null here, so the result would
    // still be 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before the value is converted to int. Unboxing a null Integer throws
    // NullPointerException, so an unknown tag such as "layout/unknown_0" would crash instead of
    // returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the binding variable name registered under localId in InnerBrLookup, for example 2
   * gives "editImageVM" and 5 gives "vm". SparseArray.get returns null for an id that is not
   * registered, so any id outside 0 to 5 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding eight mappers: the data binding base adapters, three
   * third-party libraries and four com.pelvofen modules. The capacity of 8 equals the number of
   * add calls, so the list never grows. The order of the list is the order of the add calls below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // The data binding library's own base-adapter mapper, listed first. Each add constructs a
    // fresh mapper instance rather than reusing a shared one.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.blankj.utilcode.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.skydoves.bindables.DataBinderMapperImpl());
    // The four in-house module mappers run from here to the end of the list. These cover layouts
    // that layoutToInternalId does not contain, for which getDataBinder in this class returns
    // null.
    result.add(new com.pelvofen.common.DataBinderMapperImpl());
    result.add(new com.pelvofen.effect.DataBinderMapperImpl());
    result.add(new com.pelvofen.framework.DataBinderMapperImpl());
    result.add(new com.pelvofen.pxwidget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of binding variable ids and names for convertBrIdToString. As a nested static
   * class, it is initialised only when sKeys is first accessed, so the table costs nothing until a
   * name is actually requested.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 6 equals the six put calls, ids 0 to 5, so the array never grows. The keys
     * are consecutive, starting from 0.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Id 0 is paired with "_all". convertBrIdToString(0) returns this string, just as it does
      // for the other registered ids.
      sKeys.put(0, "_all");
      sKeys.put(1, "commonDelImageViewModel");
      sKeys.put(2, "editImageVM");
      sKeys.put(3, "m");
      sKeys.put(4, "submitted");
      // The highest registered id. convertBrIdToString(6) or any larger id finds no entry and
      // returns null.
      sKeys.put(5, "vm");
    }
  }

  /**
   * Maps each of the 149 tag strings back to its R.layout id. There are 109 single-folder layouts
   * with one tag each and ten layouts with four tags each: 109 + 40 = 149. It is initialised
   * lazily on the first access to sKeys, which getLayoutId performs.
   */
  public static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 149 makes HashMap round its table size up to 256, which at the
     * default load factor of 0.75 allows 192 entries. The 149 puts therefore never cause a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(149);

    static {
      // Every key has the form folder/name_0 and must equal, character for character, the string
      // tested in the matching getDataBinder case. A key that differs would make getLayoutId
      // return 0 for a tag that getDataBinder accepts.
      sKeys.put("layout/activity_container_0", R.layout.activity_container);
      // The four activity_edit keys, from here through the next three lines, all map to the same
      // R.layout.activity_edit. getLayoutId therefore cannot tell which folder a tag came from;
      // only getDataBinder uses the prefix.
      sKeys.put("layout-w600dp-h600dp/activity_edit_0", R.layout.activity_edit);
      sKeys.put("layout-w600dp-h900dp-port/activity_edit_0", R.layout.activity_edit);
      sKeys.put("layout/activity_edit_0", R.layout.activity_edit);
      sKeys.put("layout-w900dp-h600dp-land/activity_edit_0", R.layout.activity_edit);
      sKeys.put("layout/activity_export_0", R.layout.activity_export);
      sKeys.put("layout/activity_export_list_0", R.layout.activity_export_list);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_import_project_0", R.layout.activity_import_project);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_select_project_0", R.layout.activity_select_project);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/bottom_pop_up_item_menu_0", R.layout.bottom_pop_up_item_menu);
      sKeys.put("layout/bottom_pop_up_item_menu_cell_0", R.layout.bottom_pop_up_item_menu_cell);
      sKeys.put("layout/bottom_pop_up_item_menu_pad_0", R.layout.bottom_pop_up_item_menu_pad);
      sKeys.put("layout/bottom_popup_base_0", R.layout.bottom_popup_base);
      sKeys.put("layout/bottom_popup_item_amount_seekbar_0", R.layout.bottom_popup_item_amount_seekbar);
      sKeys.put("layout/bottom_popup_item_color_match_0", R.layout.bottom_popup_item_color_match);
      sKeys.put("layout/bottom_popup_item_color_match_pager_0", R.layout.bottom_popup_item_color_match_pager);
      sKeys.put("layout/bottom_popup_item_crop_0", R.layout.bottom_popup_item_crop);
      sKeys.put("layout/bottom_popup_item_edit_0", R.layout.bottom_popup_item_edit);
      // Four keys for bottom_popup_item_image_grid, in the same order as the tests in its
      // getDataBinder case: plain, port, land, then w600dp-h600dp.
      sKeys.put("layout/bottom_popup_item_image_grid_0", R.layout.bottom_popup_item_image_grid);
      sKeys.put("layout-w600dp-h900dp-port/bottom_popup_item_image_grid_0", R.layout.bottom_popup_item_image_grid);
      sKeys.put("layout-w900dp-h600dp-land/bottom_popup_item_image_grid_0", R.layout.bottom_popup_item_image_grid);
      sKeys.put("layout-w600dp-h600dp/bottom_popup_item_image_grid_0", R.layout.bottom_popup_item_image_grid);
      sKeys.put("layout/bottom_popup_item_image_grid_skin_color_0", R.layout.bottom_popup_item_image_grid_skin_color);
      sKeys.put("layout/bottom_popup_item_lens_device_info_0", R.layout.bottom_popup_item_lens_device_info);
      sKeys.put("layout/bottom_popup_item_link_seekbar_0", R.layout.bottom_popup_item_link_seekbar);
      sKeys.put("layout/bottom_popup_item_makeup_lipstick_0", R.layout.bottom_popup_item_makeup_lipstick);
      sKeys.put("layout/bottom_popup_item_moresetting_0", R.layout.bottom_popup_item_moresetting);
      sKeys.put("layout/bottom_popup_item_pad_manual_tool_icon_0", R.layout.bottom_popup_item_pad_manual_tool_icon);
      sKeys.put("layout/bottom_popup_item_pad_sub_title_0", R.layout.bottom_popup_item_pad_sub_title);
      sKeys.put("layout/bottom_popup_item_pad_title_0", R.layout.bottom_popup_item_pad_title);
      sKeys.put("layout/bottom_popup_item_rotate_0", R.layout.bottom_popup_item_rotate);
      sKeys.put("layout/bottom_popup_item_seekbar_0", R.layout.bottom_popup_item_seekbar);
      sKeys.put("layout/bottom_popup_item_spinner_0", R.layout.bottom_popup_item_spinner);
      sKeys.put("layout/bottom_popup_item_switch_0", R.layout.bottom_popup_item_switch);
      sKeys.put("layout/bottom_popup_item_title_0", R.layout.bottom_popup_item_title);
      sKeys.put("layout/bottom_popup_item_white_balance_preset_0", R.layout.bottom_popup_item_white_balance_preset);
      sKeys.put("layout/category_edit_tether_preset_0", R.layout.category_edit_tether_preset);
      // Four keys for dialog_color_match_agreement_use_land, all resolving to one id. Together
      // with the other variant groups they make up the 40 multi-folder entries.
      sKeys.put("layout/dialog_color_match_agreement_use_land_0", R.layout.dialog_color_match_agreement_use_land);
      sKeys.put("layout-w600dp-h900dp-port/dialog_color_match_agreement_use_land_0", R.layout.dialog_color_match_agreement_use_land);
      sKeys.put("layout-w600dp-h600dp/dialog_color_match_agreement_use_land_0", R.layout.dialog_color_match_agreement_use_land);
      sKeys.put("layout-w900dp-h600dp-land/dialog_color_match_agreement_use_land_0", R.layout.dialog_color_match_agreement_use_land);
      sKeys.put("layout/dialog_color_match_guide_0", R.layout.dialog_color_match_guide);
      sKeys.put("layout/dialog_customer_qr_code_0", R.layout.dialog_customer_qr_code);
      // The dialog_image_filter_use_land group. Its four keys begin with the land folder, as the
      // tests in the getDataBinder case do.
      sKeys.put("layout-w900dp-h600dp-land/dialog_image_filter_use_land_0", R.layout.dialog_image_filter_use_land);
      sKeys.put("layout-w600dp-h600dp/dialog_image_filter_use_land_0", R.layout.dialog_image_filter_use_land);
      sKeys.put("layout-w600dp-h900dp-port/dialog_image_filter_use_land_0", R.layout.dialog_image_filter_use_land);
      sKeys.put("layout/dialog_image_filter_use_land_0", R.layout.dialog_image_filter_use_land);
      sKeys.put("layout/dialog_lens_adjust_0", R.layout.dialog_lens_adjust);
      sKeys.put("layout/edit_bottom_popup_0", R.layout.edit_bottom_popup);
      // The fragment_color_match_detail group of four keys. Looking up any of them returns
      // R.layout.fragment_color_match_detail.
      sKeys.put("layout-w600dp-h900dp-port/fragment_color_match_detail_0", R.layout.fragment_color_match_detail);
      sKeys.put("layout/fragment_color_match_detail_0", R.layout.fragment_color_match_detail);
      sKeys.put("layout-w600dp-h600dp/fragment_color_match_detail_0", R.layout.fragment_color_match_detail);
      sKeys.put("layout-w900dp-h600dp-land/fragment_color_match_detail_0", R.layout.fragment_color_match_detail);
      sKeys.put("layout/fragment_edit_history_0", R.layout.fragment_edit_history);
      sKeys.put("layout/fragment_edit_image_0", R.layout.fragment_edit_image);
      sKeys.put("layout/fragment_edit_import_preset_0", R.layout.fragment_edit_import_preset);
      sKeys.put("layout/fragment_edit_mark_0", R.layout.fragment_edit_mark);
      sKeys.put("layout/fragment_edit_save_preset_0", R.layout.fragment_edit_save_preset);
      sKeys.put("layout/fragment_edit_tether_0", R.layout.fragment_edit_tether);
      sKeys.put("layout/fragment_edit_tether_preset_0", R.layout.fragment_edit_tether_preset);
      sKeys.put("layout/fragment_export_0", R.layout.fragment_export);
      sKeys.put("layout/fragment_export_custom_0", R.layout.fragment_export_custom);
      sKeys.put("layout/fragment_export_fail_reason_0", R.layout.fragment_export_fail_reason);
      sKeys.put("layout/fragment_export_list_0", R.layout.fragment_export_list);
      sKeys.put("layout/fragment_export_progress_0", R.layout.fragment_export_progress);
      // The fragment_home group. Each of the four keys gives the same R.layout.fragment_home, so
      // getLayoutId("layout-w600dp-h900dp-port/fragment_home_0") and
      // getLayoutId("layout/fragment_home_0") return equal ids.
      sKeys.put("layout-w600dp-h900dp-port/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout-w900dp-h600dp-land/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout-w600dp-h600dp/fragment_home_0", R.layout.fragment_home);
      // The fragment_home_banner_use_land group. Its keys differ from those of
      // layout_home_banner_use_land only in the layout name, which keeps the two reverse lookups
      // separate.
      sKeys.put("layout-w600dp-h600dp/fragment_home_banner_use_land_0", R.layout.fragment_home_banner_use_land);
      sKeys.put("layout/fragment_home_banner_use_land_0", R.layout.fragment_home_banner_use_land);
      sKeys.put("layout-w600dp-h900dp-port/fragment_home_banner_use_land_0", R.layout.fragment_home_banner_use_land);
      sKeys.put("layout-w900dp-h600dp-land/fragment_home_banner_use_land_0", R.layout.fragment_home_banner_use_land);
      sKeys.put("layout/fragment_home_image_0", R.layout.fragment_home_image);
      sKeys.put("layout/fragment_home_project_0", R.layout.fragment_home_project);
      sKeys.put("layout/fragment_px_bottom_sheet_0", R.layout.fragment_px_bottom_sheet);
      // The fragment_tether group of four keys. The sdcard and wifi_connect entries that follow
      // have one key each.
      sKeys.put("layout-w600dp-h600dp/fragment_tether_0", R.layout.fragment_tether);
      sKeys.put("layout-w600dp-h900dp-port/fragment_tether_0", R.layout.fragment_tether);
      sKeys.put("layout-w900dp-h600dp-land/fragment_tether_0", R.layout.fragment_tether);
      sKeys.put("layout/fragment_tether_0", R.layout.fragment_tether);
      sKeys.put("layout/fragment_tether_sdcard_0", R.layout.fragment_tether_sdcard);
      sKeys.put("layout/fragment_tether_wifi_connect_0", R.layout.fragment_tether_wifi_connect);
      sKeys.put("layout/grid_item_image_0", R.layout.grid_item_image);
      sKeys.put("layout/home_tabbar_0", R.layout.home_tabbar);
      sKeys.put("layout/include_task_progress_0", R.layout.include_task_progress);
      sKeys.put("layout/item_album_image_0", R.layout.item_album_image);
      sKeys.put("layout/item_category_header_0", R.layout.item_category_header);
      sKeys.put("layout/item_color_match_add_button_0", R.layout.item_color_match_add_button);
      sKeys.put("layout/item_color_match_body_type_0", R.layout.item_color_match_body_type);
      sKeys.put("layout/item_color_match_body_type_all_0", R.layout.item_color_match_body_type_all);
      sKeys.put("layout/item_color_match_group_0", R.layout.item_color_match_group);
      sKeys.put("layout/item_color_match_sample_0", R.layout.item_color_match_sample);
      sKeys.put("layout/item_color_match_sample_group_0", R.layout.item_color_match_sample_group);
      sKeys.put("layout/item_crop_category_list_item_0", R.layout.item_crop_category_list_item);
      sKeys.put("layout/item_crop_list_item_0", R.layout.item_crop_list_item);
      sKeys.put("layout/item_custom_export_config_0", R.layout.item_custom_export_config);
      sKeys.put("layout/item_custom_export_config_check_0", R.layout.item_custom_export_config_check);
      sKeys.put("layout/item_custom_export_config_seekbar_0", R.layout.item_custom_export_config_seekbar);
      sKeys.put("layout/item_dialog_image_filter_0", R.layout.item_dialog_image_filter);
      sKeys.put("layout/item_edit_bar_image_0", R.layout.item_edit_bar_image);
      sKeys.put("layout/item_edit_category_0", R.layout.item_edit_category);
      sKeys.put("layout/item_edit_history_0", R.layout.item_edit_history);
      sKeys.put("layout/item_edit_image_0", R.layout.item_edit_image);
      sKeys.put("layout/item_edit_preset_category_0", R.layout.item_edit_preset_category);
      sKeys.put("layout/item_edit_preview_page_0", R.layout.item_edit_preview_page);
      sKeys.put("layout/item_edit_tab_type_0", R.layout.item_edit_tab_type);
      sKeys.put("layout/item_edit_tether_effect_0", R.layout.item_edit_tether_effect);
      // Key with the "formate" spelling, matching the tag string tested in getDataBinder and the
      // R.layout resource name.
      sKeys.put("layout/item_edit_tether_photo_formate_0", R.layout.item_edit_tether_photo_formate);
      sKeys.put("layout/item_edit_tether_preview_0", R.layout.item_edit_tether_preview);
      sKeys.put("layout/item_export_list_rv_0", R.layout.item_export_list_rv);
      sKeys.put("layout/item_fail_reason_rv_description_0", R.layout.item_fail_reason_rv_description);
      sKeys.put("layout/item_fail_reason_rv_item_0", R.layout.item_fail_reason_rv_item);
      sKeys.put("layout/item_header_home_image_0", R.layout.item_header_home_image);
      sKeys.put("layout/item_lens_adjust_0", R.layout.item_lens_adjust);
      sKeys.put("layout/item_makeup_color_select_0", R.layout.item_makeup_color_select);
      sKeys.put("layout/item_material_category_list_item_0", R.layout.item_material_category_list_item);
      sKeys.put("layout/item_material_list_item_0", R.layout.item_material_list_item);
      // The item_menu group, starting with the land folder as in its getDataBinder case. All four
      // keys resolve to R.layout.item_menu.
      sKeys.put("layout-w900dp-h600dp-land/item_menu_0", R.layout.item_menu);
      sKeys.put("layout-w600dp-h600dp/item_menu_0", R.layout.item_menu);
      sKeys.put("layout-w600dp-h900dp-port/item_menu_0", R.layout.item_menu);
      sKeys.put("layout/item_menu_0", R.layout.item_menu);
      sKeys.put("layout/item_preset_0", R.layout.item_preset);
      sKeys.put("layout/item_preset_category_list_item_0", R.layout.item_preset_category_list_item);
      sKeys.put("layout/item_project_0", R.layout.item_project);
      sKeys.put("layout/item_rotate_list_item_0", R.layout.item_rotate_list_item);
      sKeys.put("layout/item_rv_footer_0", R.layout.item_rv_footer);
      sKeys.put("layout/item_skin_color_0", R.layout.item_skin_color);
      sKeys.put("layout/item_tether_sdcard_0", R.layout.item_tether_sdcard);
      sKeys.put("layout/item_tether_wifi_0", R.layout.item_tether_wifi);
      sKeys.put("layout/layout_edit_tool_0", R.layout.layout_edit_tool);
      sKeys.put("layout/layout_edit_tool_basic_0", R.layout.layout_edit_tool_basic);
      sKeys.put("layout/layout_edit_tool_effect_0", R.layout.layout_edit_tool_effect);
      // The layout_home_banner_use_land group, the tenth and last four-key family. It completes
      // the 40 multi-folder entries.
      sKeys.put("layout-w600dp-h600dp/layout_home_banner_use_land_0", R.layout.layout_home_banner_use_land);
      sKeys.put("layout-w900dp-h600dp-land/layout_home_banner_use_land_0", R.layout.layout_home_banner_use_land);
      sKeys.put("layout-w600dp-h900dp-port/layout_home_banner_use_land_0", R.layout.layout_home_banner_use_land);
      sKeys.put("layout/layout_home_banner_use_land_0", R.layout.layout_home_banner_use_land);
      sKeys.put("layout/layout_home_image_divider_0", R.layout.layout_home_image_divider);
      sKeys.put("layout/layout_one_seekbar_0", R.layout.layout_one_seekbar);
      sKeys.put("layout/layout_preset_operation_0", R.layout.layout_preset_operation);
      sKeys.put("layout/pager_crop_group_0", R.layout.pager_crop_group);
      sKeys.put("layout/pager_edit_tether_preset_0", R.layout.pager_edit_tether_preset);
      sKeys.put("layout/pager_material_group_0", R.layout.pager_material_group);
      sKeys.put("layout/panel_edit_pad_0", R.layout.panel_edit_pad);
      sKeys.put("layout/panel_fragment_edit_tether_preset_0", R.layout.panel_fragment_edit_tether_preset);
      sKeys.put("layout/panel_fragment_preset_0", R.layout.panel_fragment_preset);
      // The 149th and final entry, for type_edit_tether_preset. A layout added later needs a key
      // here, a put in layoutToInternalId, a LAYOUT_ constant and a switch case.
      sKeys.put("layout/type_edit_tether_preset_0", R.layout.type_edit_tether_preset);
    }
  }
}
