/*
 * Collects the analytics event name strings as constants; each string is the name recorded when a
 * caller logs an event with it. The class holds only these constants and a single INSTANCE made
 * through a private constructor. Each field is a static final String set from a literal, so Java
 * copies its value into the code that reads it. A changed value therefore reaches a caller only
 * after that caller is recompiled.
 */
package app.analytics.event;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsEventName {

  /**
   * Built once when the class loads; since every other member is static, this instance carries no
   * state of its own.
   */
  @NotNull
  public static final AnalyticsEventName INSTANCE = new AnalyticsEventName();

  @NotNull
  public static final String AGREE_THE_POLICY = "agree_the_policy";

  @NotNull
  public static final String APP_RATING = "app_rating";

  @NotNull
  public static final String CREATE_PROJECT = "create_project";

  @NotNull
  public static final String CUSTOMER_SERVICE = "customer_service";

  /**
   * The confirm and progress values differ, so the two database repair steps are recorded under
   * separate names.
   */
  @NotNull
  public static final String DATABASE_REPAIR_CONFIRM = "database_repair_confirm";

  @NotNull
  public static final String DATABASE_REPAIR_PROGRESS = "database_repair_progress";

  @NotNull
  public static final String DELETE_FR_FACE = "delete_fr_face";

  @NotNull
  public static final String DEVICE_LIMIT = "deivice_limit";

  /**
   * The names from here down to EDIT_UNSUPPORTED_IMG_DIMENSION share the edit_ prefix, which sets
   * them apart from the export_, import_ and personal_ names by the start of the string.
   */
  @NotNull
  public static final String EDIT_AI_COLOR_DELETE = "edit_ai_color_delete";

  @NotNull
  public static final String EDIT_AI_STYLE = "edit_ai_style";

  @NotNull
  public static final String EDIT_BACKGROUND_BLEMISH = "edit_background_blemish";

  @NotNull
  public static final String EDIT_BACKGROUND_MOORE = "edit_background_moore";

  @NotNull
  public static final String EDIT_CAMERA_DATE_TYPE = "edit_camera_date_type";

  @NotNull
  public static final String EDIT_CAMERA_DISCONNECT = "edit_camera_disconnect";

  /**
   * The base effect-type name and its three suffixed forms are four distinct strings; an equality
   * test on edit_camera_effect_type matches only the base, not the _custom_cate, _custom_preset or
   * _recommend forms.
   */
  @NotNull
  public static final String EDIT_CAMERA_EFFECT_TYPE = "edit_camera_effect_type";

  @NotNull
  public static final String EDIT_CAMERA_EFFECT_TYPE_CUSTOM_CATE = "edit_camera_effect_type_custom_cate";

  @NotNull
  public static final String EDIT_CAMERA_EFFECT_TYPE_CUSTOM_PRESET = "edit_camera_effect_type_custom_preset";

  @NotNull
  public static final String EDIT_CAMERA_EFFECT_TYPE_RECOMMEND = "edit_camera_effect_type_recommend";

  @NotNull
  public static final String EDIT_CAMERA_GUIDE = "edit_camera_guide";

  @NotNull
  public static final String EDIT_CAMERA_LOADING = "edit_camera_loading";

  @NotNull
  public static final String EDIT_CAMERA_NAME_TYPE = "edit_camera_name_type";

  @NotNull
  public static final String EDIT_CLEAR_FILTER = "edit_clear_filter";

  /**
   * The _track_vc suffix also appears on EDIT_SELECTION_TRACK_VC, EXPORT_PROGRESS_TRACK_VC and
   * IMPORT_PROGRESS_TRACK_VC; the last two are separate values from EXPORT_PROGRESS and
   * IMPORT_PROGRESS.
   */
  @NotNull
  public static final String EDIT_CONTROL_TAB_TRACK_VC = "edit_control_tab_track_vc";

  @NotNull
  public static final String EDIT_CROP_DPI = "edit_crop_dpi";

  /**
   * EDIT_CROP_RATIO_ID_PHOTO begins with this value, so a startsWith test on edit_crop_ratio
   * matches both names while equals matches only one.
   */
  @NotNull
  public static final String EDIT_CROP_RATIO = "edit_crop_ratio";

  @NotNull
  public static final String EDIT_CROP_RATIO_ID_PHOTO = "edit_crop_ratio_id_photo";

  @NotNull
  public static final String EDIT_CURVE_SPLIT_TIP = "edit_curve_split_tip";

  @NotNull
  public static final String EDIT_FAILED_TO_LOAD_FILE = "edit_failed_to_load_file";

  @NotNull
  public static final String EDIT_FILTER = "edit_filter";

  @NotNull
  public static final String EDIT_FILTER_MORE = "edit_filter_more";

  @NotNull
  public static final String EDIT_GUIDE_POP = "edit_guide_pop";

  @NotNull
  public static final String EDIT_INPAINTING_SAVE_TIP = "edit_inpainting_save_tip";

  @NotNull
  public static final String EDIT_LENS_ADJUST_DEVICE_INFO = "edit_lens_adjust_device_info";

  @NotNull
  public static final String EDIT_LENS_ADJUST_LENS_INFO = "edit_lens_adjust_lens_info";

  @NotNull
  public static final String EDIT_LIQUIFY_SAVE_TIP = "edit_liquify_save_tip";

  @NotNull
  public static final String EDIT_MAKEUP_LIP_OPTIONS = "edit_makeup_lip_options";

  /**
   * This has the same ending as HOME_PHOTO_DELETE_CONFIRM but a different prefix, so the two
   * delete confirmations stay separate values.
   */
  @NotNull
  public static final String EDIT_PHOTO_DELETE_CONFIRM = "edit_photo_delete_confirm";

  @NotNull
  public static final String EDIT_SELECTION_TRACK_VC = "edit_selection_track_vc";

  @NotNull
  public static final String EDIT_SUB_NAV_CANCEL = "edit_sub_nav_cancel";

  @NotNull
  public static final String EDIT_SYNC_SETTING = "edit_sync_setting";

  @NotNull
  public static final String EDIT_UNSUPPORTED_IMG_DIMENSION = "edit_unsupported_img_dimension";

  /**
   * EXPORT is the bare name; every export_ constant down to EXPORT_TOAST begins with it followed
   * by an underscore, so a prefix test on export takes in all fourteen names, this one included.
   */
  @NotNull
  public static final String EXPORT = "export";

  @NotNull
  public static final String EXPORT_CANCEL = "export_cancel";

  @NotNull
  public static final String EXPORT_FAIL = "export_fail";

  @NotNull
  public static final String EXPORT_LIST = "export_list";

  @NotNull
  public static final String EXPORT_MAY_FAIL = "export_may_fail";

  @NotNull
  public static final String EXPORT_PRESET = "export_preset";

  @NotNull
  public static final String EXPORT_PROGRESS = "export_progress";

  @NotNull
  public static final String EXPORT_PROGRESS_TRACK_VC = "export_progress_track_vc";

  @NotNull
  public static final String EXPORT_RESUME = "export_resume";

  @NotNull
  public static final String EXPORT_RULES = "export_rules";

  @NotNull
  public static final String EXPORT_SETTINGS = "export_settings";

  @NotNull
  public static final String EXPORT_SHARE_CREDITS = "export_share_credits";

  @NotNull
  public static final String EXPORT_SPACE_NOT_ENOUGH = "export_space_not_enough";

  @NotNull
  public static final String EXPORT_TOAST = "export_toast";

  @NotNull
  public static final String FEEDBACK = "feedback";

  @NotNull
  public static final String HOME_PHOTO_DELETE_CONFIRM = "home_photo_delete_confirm";

  /**
   * The import_ names run to IMPORT_XMP; IMPORT_SHARE_PROJECT begins with IMPORT_SHARE's value, so
   * only an exact comparison tells them apart.
   */
  @NotNull
  public static final String IMPORT_COLORMATCH = "import_colormatch";

  @NotNull
  public static final String IMPORT_CUBE = "import_cube";

  @NotNull
  public static final String IMPORT_FAILED = "import_failed";

  @NotNull
  public static final String IMPORT_MATERIAL = "import_material";

  @NotNull
  public static final String IMPORT_PRESETS = "import_presets";

  @NotNull
  public static final String IMPORT_PROGRESS = "import_progress";

  @NotNull
  public static final String IMPORT_PROGRESS_TRACK_VC = "import_progress_track_vc";

  @NotNull
  public static final String IMPORT_SHARE = "import_share";

  @NotNull
  public static final String IMPORT_SHARE_PROJECT = "import_share_project";

  @NotNull
  public static final String IMPORT_SIZE_LIMIT = "import_size_limit";

  @NotNull
  public static final String IMPORT_XMP = "import_xmp";

  @NotNull
  public static final String LOGIN_PHONE_REGION = "login_phone_region";

  @NotNull
  public static final String LOG_ERROR = "log_error";

  @NotNull
  public static final String MASK = "mask";

  @NotNull
  public static final String MULTI_SELECTION_GUIDE = "multi_selection_guide";

  @NotNull
  public static final String NEW_PRESET_CATEGORY = "new_preset_category";

  /**
   * NONE holds the literal text none rather than null or an empty string, so it can be passed
   * wherever a non-null name is required.
   */
  @NotNull
  public static final String NONE = "none";

  /**
   * This is separate from WEB_VIEW_PERFECT_INFO, which puts a web_view_ prefix in front of the
   * same words.
   */
  @NotNull
  public static final String PERFECT_INFO = "perfect_info";

  @NotNull
  public static final String PERMISSION_PHOTO_GUIDE = "permission_photo_guide";

  /**
   * PERSONAL is the bare name, and the personal_ constants after it extend it in the same way the
   * export_ names extend EXPORT.
   */
  @NotNull
  public static final String PERSONAL = "personal";

  @NotNull
  public static final String PERSONAL_ABOUTUS = "personal_aboutus";

  /**
   * The four PERSONAL_DELETE_ACCOUNT_ values differ only in their last part; CODE, CONFIRM,
   * HAS_ASSETS and NO_ASSETS each need an exact match.
   */
  @NotNull
  public static final String PERSONAL_DELETE_ACCOUNT_CODE = "personal_delete_account_code";

  @NotNull
  public static final String PERSONAL_DELETE_ACCOUNT_CONFIRM = "personal_delete_account_confirm";

  @NotNull
  public static final String PERSONAL_DELETE_ACCOUNT_HAS_ASSETS = "personal_delete_account_has_assets";

  @NotNull
  public static final String PERSONAL_DELETE_ACCOUNT_NO_ASSETS = "personal_delete_account_no_assets";

  /**
   * The COMPANY and PERSON forms share the personal_deleting_account_ stem and are kept as two
   * values.
   */
  @NotNull
  public static final String PERSONAL_DELETING_ACCOUNT_COMPANY = "personal_deleting_account_company";

  @NotNull
  public static final String PERSONAL_DELETING_ACCOUNT_PERSON = "personal_deleting_account_person";

  @NotNull
  public static final String PERSONAL_LOGIN_PRIVACY = "personal_login_privacy";

  @NotNull
  public static final String PERSONAL_LOGOUT = "personal_logout";

  @NotNull
  public static final String PERSONAL_WEBVIEW = "personal_webview";

  /**
   * Most preset names start with preset_, but names such as NEW_PRESET_CATEGORY, IMPORT_PRESETS,
   * EXPORT_PRESET and SAVE_PRESETS place the word elsewhere, so a preset_ prefix test misses them.
   */
  @NotNull
  public static final String PRESET_CATE = "preset_cate";

  /**
   * This is not the same string as NEW_PRESET_CATEGORY, though the two share their words.
   */
  @NotNull
  public static final String PRESET_CREATE_CATEGORY = "preset_create_category";

  @NotNull
  public static final String PRESET_DELETE = "preset_delete";

  @NotNull
  public static final String PRESET_FIRST_APPLY = "preset_first_apply";

  /**
   * preset_import and IMPORT_PRESETS are different values, and PRESET_IMPORT_CONFIRM and
   * PRESET_IMPORT_PASTE_BOARD both begin with this one; choose a constant by its field, not by the
   * words it contains.
   */
  @NotNull
  public static final String PRESET_IMPORT = "preset_import";

  @NotNull
  public static final String PRESET_IMPORT_CONFIRM = "preset_import_confirm";

  @NotNull
  public static final String PRESET_IMPORT_PASTE_BOARD = "preset_import_paste_board";

  @NotNull
  public static final String PRESET_RENAME = "preset_rename";

  /**
   * This is also distinct from SAVE_PRESETS, whose words come in the other order and in the
   * plural.
   */
  @NotNull
  public static final String PRESET_SAVE = "preset_save";

  @NotNull
  public static final String PRESET_SHARE_TIPS = "preset_share_tips";

  @NotNull
  public static final String PRESET_TAG_SELECTED = "preset_tag_selected";

  @NotNull
  public static final String PROFILE_LIST = "profile_list";

  /**
   * This is distinct from CREATE_PROJECT, which has the same two words in reverse order; the two
   * do not compare equal.
   */
  @NotNull
  public static final String PROJECT_CREATE = "project_create";

  @NotNull
  public static final String PROJECT_DELETE = "project_delete";

  @NotNull
  public static final String PROJECT_RENAME = "project_rename";

  @NotNull
  public static final String PURCHASE = "purchase";

  @NotNull
  public static final String REVOKE_ACCOUNT = "revoke_account";

  @NotNull
  public static final String RETRIEVE_ACCOUNT = "retrieve_account";

  @NotNull
  public static final String SAVE_PRESETS = "save_presets";

  /**
   * SETTING is the bare name, and each setting_ name after it extends it with a suffix.
   */
  @NotNull
  public static final String SETTING = "setting";

  @NotNull
  public static final String SETTING_CACHE_EXPIRATION = "setting_cache_expiration";

  @NotNull
  public static final String SETTING_LANGUAGE = "setting_language";

  @NotNull
  public static final String SETTING_PERFORMANCE_MODE = "setting_performance_mode";

  @NotNull
  public static final String SETTING_PREVIEW_SIZE = "setting_preivew_size";

  @NotNull
  public static final String TERMS_PRIVACY_POLICY = "terms_privacy_policy";

  /**
   * The three tethered_ names form their own group; none starts with edit_camera_, so they fall
   * outside that group's prefix.
   */
  @NotNull
  public static final String TETHERED_FORMATE_UNSUPPORT = "tethered_formate_unsupport";

  @NotNull
  public static final String TETHERED_LINK_GUIDE = "tethered_link_guide";

  @NotNull
  public static final String TETHERED_SETTING_GUIDE = "tethered_setting_guide";

  /**
   * TOKEN_ERROR and LOG_ERROR end alike but are separate values.
   */
  @NotNull
  public static final String TOKEN_ERROR = "token_error";

  @NotNull
  public static final String TUTORIAL = "tutorial";

  @NotNull
  public static final String UPDATE = "update";

  @NotNull
  public static final String VERIFY_ACCOUNT = "verify_account";

  @NotNull
  public static final String VERSION_FEATURES = "version_features";

  @NotNull
  public static final String WEB_VIEW_PERFECT_INFO = "web_view_perfect_info";

  /**
   * Private, so no instance exists besides INSTANCE.
   */
  private AnalyticsEventName() {

  }
}
