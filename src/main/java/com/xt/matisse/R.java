package com.xt.matisse;

public final class R {

    public static final class anim {
        public static int popup_enter = 2130772016;
        public static int popup_exit = 2130772017;
    }

    public static final class attr {
        public static int album_dropdown_count_color = 2130968620;
        public static int album_dropdown_title_color = 2130968621;
        public static int album_element_color = 2130968622;
        public static int album_emptyView = 2130968623;
        public static int album_emptyView_textColor = 2130968624;
        public static int album_thumbnail_placeholder = 2130968625;
        public static int bottomToolbar_apply_textColor = 2130968733;
        public static int bottomToolbar_bg = 2130968734;
        public static int bottomToolbar_preview_textColor = 2130968735;
        public static int capture_textColor = 2130968765;
        public static int item_checkCircle_backgroundColor = 2130969213;
        public static int item_checkCircle_borderColor = 2130969214;
        public static int item_placeholder = 2130969215;
        public static int listPopupWindowStyle = 2130969364;
        public static int page_bg = 2130969555;
        public static int preview_bottomToolbar_apply_textColor = 2130969599;
        public static int preview_bottomToolbar_back_textColor = 2130969600;
        public static int toolbar = 2130970133;
    }

    public static final class color {
        public static int default_album_dropdown_count_text = 2131099766;
        public static int default_album_dropdown_thumbnail_placeholder = 2131099767;
        public static int default_album_dropdown_title_text = 2131099768;
        public static int default_album_empty_view = 2131099769;
        public static int default_album_popup_bg = 2131099770;
        public static int default_bottom_toolbar_apply = 2131099771;
        public static int default_bottom_toolbar_apply_text = 2131099772;
        public static int default_bottom_toolbar_apply_text_disable = 2131099773;
        public static int default_bottom_toolbar_bg = 2131099774;
        public static int default_bottom_toolbar_preview = 2131099775;
        public static int default_bottom_toolbar_preview_text = 2131099776;
        public static int default_bottom_toolbar_preview_text_disable = 2131099777;
        public static int default_capture = 2131099778;
        public static int default_check_original_radio_disable = 2131099779;
        public static int default_item_checkCircle_backgroundColor = 2131099781;
        public static int default_item_checkCircle_borderColor = 2131099782;
        public static int default_item_placeholder = 2131099783;
        public static int default_page_bg = 2131099784;
        public static int default_preview_bottom_toolbar_apply = 2131099785;
        public static int default_preview_bottom_toolbar_apply_text = 2131099786;
        public static int default_preview_bottom_toolbar_apply_text_disable = 2131099787;
        public static int default_preview_bottom_toolbar_back_text = 2131099788;
        public static int default_primary = 2131099789;
        public static int default_primary_dark = 2131099790;
        public static int dracula_album_dropdown_count_text = 2131099835;
        public static int dracula_album_dropdown_thumbnail_placeholder = 2131099836;
        public static int dracula_album_dropdown_title_text = 2131099837;
        public static int dracula_album_empty_view = 2131099838;
        public static int dracula_album_popup_bg = 2131099839;
        public static int dracula_bottom_toolbar_apply = 2131099840;
        public static int dracula_bottom_toolbar_apply_text = 2131099841;
        public static int dracula_bottom_toolbar_apply_text_disable = 2131099842;
        public static int dracula_bottom_toolbar_bg = 2131099843;
        public static int dracula_bottom_toolbar_preview = 2131099844;
        public static int dracula_bottom_toolbar_preview_text = 2131099845;
        public static int dracula_bottom_toolbar_preview_text_disable = 2131099846;
        public static int dracula_capture = 2131099847;
        public static int dracula_item_checkCircle_backgroundColor = 2131099848;
        public static int dracula_item_checkCircle_borderColor = 2131099849;
        public static int dracula_item_placeholder = 2131099850;
        public static int dracula_page_bg = 2131099851;
        public static int dracula_preview_bottom_toolbar_apply = 2131099852;
        public static int dracula_preview_bottom_toolbar_apply_text = 2131099853;
        public static int dracula_preview_bottom_toolbar_apply_text_disable = 2131099854;
        public static int dracula_preview_bottom_toolbar_back_text = 2131099855;
        public static int dracula_primary = 2131099856;
        public static int dracula_primary_dark = 2131099857;
        public static int preview_bottom_size = 2131100554;
        public static int preview_bottom_toolbar_bg = 2131100555;
        public static int text_color_album_count = 2131100598;
        public static int text_color_album_name = 2131100599;
    }

    public static final class dimen {
        public static int album_item_height = 2131165265;
        public static int dsrv_defaultHotspotHeight = 2131165550;
        public static int media_grid_size = 2131166026;
        public static int media_grid_spacing = 2131166027;
    }

    public static final class drawable {
        public static int bg_album_popup = 2131230878;
        public static int ic_arrow_drop_down = 2131231115;
        public static int ic_arrow_drop_down_white_24dp = 2131231116;
        public static int ic_arrow_drop_up_gray = 2131231117;
        public static int ic_check_white_18dp = 2131231132;
        public static int ic_empty_custom = 2131231220;
        public static int ic_empty_dracula = 2131231221;
        public static int ic_empty_permission = 2131231223;
        public static int ic_empty_warn = 2131231224;
        public static int ic_empty_zhihu = 2131231225;
        public static int ic_file_choose = 2131231234;
        public static int ic_gif = 2131231235;
        public static int ic_not_support = 2131231258;
        public static int ic_photo_camera_white_24dp = 2131231263;
        public static int ic_play_circle_outline_white_48dp = 2131231264;
        public static int ic_preview_radio_off = 2131231271;
        public static int ic_preview_radio_on = 2131231272;
        public static int scrollbar_thumb = 2131231566;
    }

    public static final class id {
        public static int album_cover = 2131361895;
        public static int album_media_count = 2131361896;
        public static int album_name = 2131361897;
        public static int bottom_toolbar = 2131361963;
        public static int btn_modify_permission = 2131362010;
        public static int button_apply = 2131362032;
        public static int button_back = 2131362033;
        public static int button_preview = 2131362034;
        public static int check_view = 2131362053;
        public static int container = 2131362133;
        public static int empty_view = 2131362213;
        public static int empty_view_reason = 2131362214;
        public static int fl_selected = 2131362317;
        public static int fl_support = 2131362319;
        public static int gif = 2131362332;
        public static int hint = 2131362348;
        public static int image_view = 2131362375;
        public static int iv_album_checked = 2131362442;
        public static int iv_close = 2131362449;
        public static int iv_selected_album = 2131362469;
        public static int ll_selected_album = 2131362543;
        public static int media_thumbnail = 2131362590;
        public static int original = 2131362669;
        public static int originalLayout = 2131362670;
        public static int pager = 2131362676;
        public static int recyclerview = 2131362722;
        public static int root = 2131362736;
        public static int size = 2131362827;
        public static int toolbar = 2131362936;
        public static int top_toolbar = 2131362941;
        public static int tv_raw = 2131363069;
        public static int tv_select_all = 2131363070;
        public static int tv_selected_album = 2131363071;
        public static int video_duration = 2131363118;
        public static int video_play_button = 2131363119;
        public static int view_album_divider = 2131363121;
    }

    public static final class layout {
        public static int activity_matisse = 2131558437;
        public static int activity_media_preview = 2131558438;
        public static int album_list_item = 2131558444;
        public static int file_choose_item = 2131558522;
        public static int fragment_media_selection = 2131558545;
        public static int fragment_preview_item = 2131558547;
        public static int media_grid_content = 2131558680;
        public static int media_grid_item = 2131558681;
        public static int photo_capture_item = 2131558736;
    }

    public static final class string {
        public static int album_name_all = 2131886229;
        public static int button_apply = 2131886295;
        public static int button_apply_default = 2131886296;
        public static int button_back = 2131886297;
        public static int button_ok = 2131886298;
        public static int button_original = 2131886299;
        public static int button_preview = 2131886300;
        public static int button_sure = 2131886301;
        public static int button_sure_default = 2131886302;
        public static int empty_text = 2131886743;
        public static int empty_text_reason = 2131886744;
        public static int error_file_type = 2131886751;
        public static int error_gif = 2131886752;
        public static int error_no_video_activity = 2131886754;
        public static int error_over_count = 2131886755;
        public static int error_over_count_default = 2131886756;
        public static int error_over_original_count = 2131886757;
        public static int error_over_original_size = 2131886758;
        public static int error_over_quality = 2131886759;
        public static int error_over_resolution = 2131886760;
        public static int error_type_conflict = 2131886761;
        public static int error_under_quality = 2131886762;
        public static int modify_permission = 2131887130;
        public static int photo_grid_capture = 2131887252;
    }

    public static final class style {
        public static int Matisse_Default = 2131951979;
        public static int Matisse_Dracula = 2131951980;
        public static int PopupDownAnimation = 2131951998;
        public static int Popup_Default = 2131951996;
        public static int Popup_Dracula = 2131951997;
        public static int Toolbar_Default = 2131952439;
        public static int Toolbar_Dracula = 2131952440;
    }

    public static final class xml {
        public static int file_paths_public = 2132082693;
    }
}
