package app.analytics.event;

import zg.k_2;

/**
 * Event name strings in one holder; the private constructor keeps INSTANCE the only object.
 * Editing a value changes the string every caller uses, while renaming a field leaves it as it
 * was. Field names and their values do not always match letter for letter.
 */
public final class AnalyticsEventName {

  @k_2
  public static final AnalyticsEventName INSTANCE = new AnalyticsEventName();

  @k_2
  public static final String AGREE_THE_POLICY = "agree_the_policy";

  @k_2
  public static final String APP_RATING = "app_rating";

  /**
   * "create_project" and PROJECT_CREATE's "project_create" are two separate values and do not
   * stand in for each other.
   */
  @k_2
  public static final String CREATE_PROJECT = "create_project";

  @k_2
  public static final String CUSTOMER_SERVICE = "customer_service";

  @k_2
  public static final String DATABASE_REPAIR_CONFIRM = "database_repair_confirm";

  @k_2
  public static final String DATABASE_REPAIR_PROGRESS = "database_repair_progress";

  @k_2
  public static final String DELETE_FR_FACE = "delete_fr_face";

  @k_2
  public static final String DEVICE_LIMIT = "deivice_limit";

  @k_2
  public static final String EDIT_AI_COLOR_DELETE = "edit_ai_color_delete";

  @k_2
  public static final String EDIT_AI_STYLE = "edit_ai_style";

  @k_2
  public static final String EDIT_BACKGROUND_BLEMISH = "edit_background_blemish";

  @k_2
  public static final String EDIT_BACKGROUND_MOORE = "edit_background_moore";

  @k_2
  public static final String EDIT_CAMERA_DATE_TYPE = "edit_camera_date_type";

  @k_2
  public static final String EDIT_CAMERA_DISCONNECT = "edit_camera_disconnect";

  @k_2
  public static final String EDIT_CAMERA_EFFECT_TYPE = "edit_camera_effect_type";

  @k_2
  public static final String EDIT_CAMERA_EFFECT_TYPE_CUSTOM_CATE = "edit_camera_effect_type_custom_cate";

  @k_2
  public static final String EDIT_CAMERA_EFFECT_TYPE_CUSTOM_PRESET = "edit_camera_effect_type_custom_preset";

  @k_2
  public static final String EDIT_CAMERA_EFFECT_TYPE_RECOMMEND = "edit_camera_effect_type_recommend";

  @k_2
  public static final String EDIT_CAMERA_GUIDE = "edit_camera_guide";

  @k_2
  public static final String EDIT_CAMERA_LOADING = "edit_camera_loading";

  @k_2
  public static final String EDIT_CAMERA_NAME_TYPE = "edit_camera_name_type";

  @k_2
  public static final String EDIT_CLEAR_FILTER = "edit_clear_filter";

  @k_2
  public static final String EDIT_CONTROL_TAB_TRACK_VC = "edit_control_tab_track_vc";

  @k_2
  public static final String EDIT_CROP_DPI = "edit_crop_dpi";

  @k_2
  public static final String EDIT_CROP_RATIO = "edit_crop_ratio";

  @k_2
  public static final String EDIT_CROP_RATIO_ID_PHOTO = "edit_crop_ratio_id_photo";

  @k_2
  public static final String EDIT_CURVE_SPLIT_TIP = "edit_curve_split_tip";

  @k_2
  public static final String EDIT_FAILED_TO_LOAD_FILE = "edit_failed_to_load_file";

  @k_2
  public static final String EDIT_FILTER = "edit_filter";

  @k_2
  public static final String EDIT_FILTER_MORE = "edit_filter_more";

  @k_2
  public static final String EDIT_GUIDE_POP = "edit_guide_pop";

  @k_2
  public static final String EDIT_INPAINTING_SAVE_TIP = "edit_inpainting_save_tip";

  @k_2
  public static final String EDIT_LENS_ADJUST_DEVICE_INFO = "edit_lens_adjust_device_info";

  @k_2
  public static final String EDIT_LENS_ADJUST_LENS_INFO = "edit_lens_adjust_lens_info";

  @k_2
  public static final String EDIT_LIQUIFY_SAVE_TIP = "edit_liquify_save_tip";

  @k_2
  public static final String EDIT_MAKEUP_LIP_OPTIONS = "edit_makeup_lip_options";

  @k_2
  public static final String EDIT_PHOTO_DELETE_CONFIRM = "edit_photo_delete_confirm";

  @k_2
  public static final String EDIT_SELECTION_TRACK_VC = "edit_selection_track_vc";

  @k_2
  public static final String EDIT_SUB_NAV_CANCEL = "edit_sub_nav_cancel";

  @k_2
  public static final String EDIT_SYNC_SETTING = "edit_sync_setting";

  @k_2
  public static final String EDIT_UNSUPPORTED_IMG_DIMENSION = "edit_unsupported_img_dimension";

  @k_2
  public static final String EXPORT = "export";

  @k_2
  public static final String EXPORT_CANCEL = "export_cancel";

  @k_2
  public static final String EXPORT_FAIL = "export_fail";

  @k_2
  public static final String EXPORT_LIST = "export_list";

  @k_2
  public static final String EXPORT_MAY_FAIL = "export_may_fail";

  @k_2
  public static final String EXPORT_PRESET = "export_preset";

  @k_2
  public static final String EXPORT_PROGRESS = "export_progress";

  /**
   * Distinct from EXPORT_PROGRESS; the _track_vc value is its own string.
   */
  @k_2
  public static final String EXPORT_PROGRESS_TRACK_VC = "export_progress_track_vc";

  @k_2
  public static final String EXPORT_RESUME = "export_resume";

  @k_2
  public static final String EXPORT_RULES = "export_rules";

  @k_2
  public static final String EXPORT_SETTINGS = "export_settings";

  @k_2
  public static final String EXPORT_SHARE_CREDITS = "export_share_credits";

  @k_2
  public static final String EXPORT_SPACE_NOT_ENOUGH = "export_space_not_enough";

  @k_2
  public static final String EXPORT_TOAST = "export_toast";

  @k_2
  public static final String FEEDBACK = "feedback";

  @k_2
  public static final String HOME_PHOTO_DELETE_CONFIRM = "home_photo_delete_confirm";

  @k_2
  public static final String IMPORT_COLORMATCH = "import_colormatch";

  @k_2
  public static final String IMPORT_CUBE = "import_cube";

  @k_2
  public static final String IMPORT_FAILED = "import_failed";

  @k_2
  public static final String IMPORT_MATERIAL = "import_material";

  /**
   * IMPORT_PRESETS and PRESET_IMPORT hold different strings, "import_presets" and "preset_import".
   */
  @k_2
  public static final String IMPORT_PRESETS = "import_presets";

  @k_2
  public static final String IMPORT_PROGRESS = "import_progress";

  @k_2
  public static final String IMPORT_PROGRESS_TRACK_VC = "import_progress_track_vc";

  @k_2
  public static final String IMPORT_SHARE = "import_share";

  @k_2
  public static final String IMPORT_SHARE_PROJECT = "import_share_project";

  @k_2
  public static final String IMPORT_SIZE_LIMIT = "import_size_limit";

  @k_2
  public static final String IMPORT_XMP = "import_xmp";

  @k_2
  public static final String LOGIN_PHONE_REGION = "login_phone_region";

  @k_2
  public static final String LOG_ERROR = "log_error";

  @k_2
  public static final String MASK = "mask";

  @k_2
  public static final String MULTI_SELECTION_GUIDE = "multi_selection_guide";

  @k_2
  public static final String NEW_PRESET_CATEGORY = "new_preset_category";

  /**
   * NONE is a real event name string, "none", not a null.
   */
  @k_2
  public static final String NONE = "none";

  /**
   * PERFECT_INFO and WEB_VIEW_PERFECT_INFO are different strings.
   */
  @k_2
  public static final String PERFECT_INFO = "perfect_info";

  @k_2
  public static final String PERMISSION_PHOTO_GUIDE = "permission_photo_guide";

  @k_2
  public static final String PERSONAL = "personal";

  @k_2
  public static final String PERSONAL_ABOUTUS = "personal_aboutus";

  @k_2
  public static final String PERSONAL_DELETE_ACCOUNT_CODE = "personal_delete_account_code";

  @k_2
  public static final String PERSONAL_DELETE_ACCOUNT_CONFIRM = "personal_delete_account_confirm";

  /**
   * The has-assets and no-assets cases of account deletion use separate values.
   */
  @k_2
  public static final String PERSONAL_DELETE_ACCOUNT_HAS_ASSETS = "personal_delete_account_has_assets";

  @k_2
  public static final String PERSONAL_DELETE_ACCOUNT_NO_ASSETS = "personal_delete_account_no_assets";

  @k_2
  public static final String PERSONAL_DELETING_ACCOUNT_COMPANY = "personal_deleting_account_company";

  @k_2
  public static final String PERSONAL_DELETING_ACCOUNT_PERSON = "personal_deleting_account_person";

  @k_2
  public static final String PERSONAL_LOGIN_PRIVACY = "personal_login_privacy";

  @k_2
  public static final String PERSONAL_LOGOUT = "personal_logout";

  @k_2
  public static final String PERSONAL_WEBVIEW = "personal_webview";

  @k_2
  public static final String PRESET_CATE = "preset_cate";

  @k_2
  public static final String PRESET_CREATE_CATEGORY = "preset_create_category";

  @k_2
  public static final String PRESET_DELETE = "preset_delete";

  @k_2
  public static final String PRESET_FIRST_APPLY = "preset_first_apply";

  @k_2
  public static final String PRESET_IMPORT = "preset_import";

  @k_2
  public static final String PRESET_IMPORT_CONFIRM = "preset_import_confirm";

  @k_2
  public static final String PRESET_IMPORT_PASTE_BOARD = "preset_import_paste_board";

  @k_2
  public static final String PRESET_RENAME = "preset_rename";

  /**
   * PRESET_SAVE ("preset_save") and SAVE_PRESETS ("save_presets") are distinct values.
   */
  @k_2
  public static final String PRESET_SAVE = "preset_save";

  @k_2
  public static final String PRESET_SHARE_TIPS = "preset_share_tips";

  @k_2
  public static final String PRESET_TAG_SELECTED = "preset_tag_selected";

  @k_2
  public static final String PROFILE_LIST = "profile_list";

  @k_2
  public static final String PROJECT_CREATE = "project_create";

  @k_2
  public static final String PROJECT_DELETE = "project_delete";

  @k_2
  public static final String PROJECT_RENAME = "project_rename";

  @k_2
  public static final String PURCHASE = "purchase";

  @k_2
  public static final String REVOKE_ACCOUNT = "revoke_account";

  @k_2
  public static final String RETRIEVE_ACCOUNT = "retrieve_account";

  @k_2
  public static final String SAVE_PRESETS = "save_presets";

  @k_2
  public static final String SETTING = "setting";

  @k_2
  public static final String SETTING_CACHE_EXPIRATION = "setting_cache_expiration";

  @k_2
  public static final String SETTING_LANGUAGE = "setting_language";

  @k_2
  public static final String SETTING_PERFORMANCE_MODE = "setting_performance_mode";

  @k_2
  public static final String SETTING_PREVIEW_SIZE = "setting_preivew_size";

  @k_2
  public static final String TERMS_PRIVACY_POLICY = "terms_privacy_policy";

  @k_2
  public static final String TETHERED_FORMATE_UNSUPPORT = "tethered_formate_unsupport";

  @k_2
  public static final String TETHERED_LINK_GUIDE = "tethered_link_guide";

  @k_2
  public static final String TETHERED_SETTING_GUIDE = "tethered_setting_guide";

  @k_2
  public static final String TOKEN_ERROR = "token_error";

  @k_2
  public static final String TUTORIAL = "tutorial";

  @k_2
  public static final String UPDATE = "update";

  @k_2
  public static final String VERIFY_ACCOUNT = "verify_account";

  @k_2
  public static final String VERSION_FEATURES = "version_features";

  @k_2
  public static final String WEB_VIEW_PERFECT_INFO = "web_view_perfect_info";

  private AnalyticsEventName() {

  }
}
