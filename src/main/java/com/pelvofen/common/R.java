package com.pelvofen.common;

public final class R {

    public static final class anim {

        public static int slide_in_bottom = 2130772019;

        public static int slide_in_bottom_preset = 2130772020;

        public static int slide_out_bottom = 2130772022;

        public static int slide_out_bottom_preset = 2130772023;
    }

    public static final class color {

        public static int black = 2131099689;

        public static int black_181818 = 2131099690;

        public static int clear = 2131099705;

        public static int color_000000_30 = 2131099712;

        public static int color_000000_60 = 2131099714;

        public static int color_171717 = 2131099720;

        public static int color_17171a = 2131099721;

        public static int color_1989FA = 2131099723;

        public static int color_2c2c2c = 2131099726;

        public static int color_4b4b4b = 2131099731;

        public static int color_5e5e5e = 2131099732;

        public static int color_777777 = 2131099733;

        public static int color_795909 = 2131099734;

        public static int color_888888 = 2131099735;

        public static int color_8b8b8b = 2131099737;

        public static int color_c5c5c5 = 2131099739;

        public static int color_d9d9d9 = 2131099741;

        public static int color_dcdcdc = 2131099742;

        public static int color_e7e7e7 = 2131099745;

        public static int color_eeeeee = 2131099746;

        public static int color_f53f3f = 2131099747;

        public static int color_ffffff_30 = 2131099752;

        public static int color_panel_expand_bg = 2131099753;

        public static int gray7 = 2131099883;

        public static int grey_8b8b8b = 2131099887;

        public static int main_yellow = 2131100327;

        public static int purple_200 = 2131100564;

        public static int purple_500 = 2131100565;

        public static int purple_700 = 2131100566;

        public static int teal_200 = 2131100596;

        public static int teal_700 = 2131100597;

        public static int transparent = 2131100612;

        public static int white = 2131100617;
    }

    public static final class id {

        public static int cbCheck = 2131362043;

        public static int clFooter = 2131362070;

        public static int div = 2131362185;

        public static int etInput = 2131362226;

        public static int iconDel = 2131362361;

        public static int inputBox = 2131362385;

        public static int ivClear = 2131362407;

        public static int tvCancel = 2131362957;

        public static int tvConfirm = 2131362960;

        public static int tvContent = 2131362965;

        public static int tvDel = 2131362968;

        public static int tvTitle = 2131363023;
    }

    public static final class layout {

        public static int dialog_common_confirm = 2131558500;

        public static int dialog_permission_purpose = 2131558507;

        public static int item_common_rv_footer = 2131558586;

        public static int layout_common_del_image = 2131558628;
    }

    public static final class mipmap {

        public static int icon_album_image_select = 2131689479;

        public static int icon_album_image_unselect = 2131689480;
    }

    public static final class string {

        public static int cancel = 2131886314;

        public static int common_coming_soon = 2131886362;

        public static int common_complete = 2131886363;

        public static int common_reset = 2131886364;

        public static int common_track_app_language = 2131886365;

        public static int custom_export_format_default = 2131886379;

        public static int custom_export_format_jpg = 2131886380;

        public static int custom_export_format_png = 2131886381;

        public static int custom_export_format_tiff = 2131886382;

        public static int custom_export_jpg_quality_best = 2131886384;

        public static int custom_export_jpg_quality_desc_best = 2131886385;

        public static int custom_export_jpg_quality_desc_high = 2131886386;

        public static int custom_export_jpg_quality_desc_low = 2131886387;

        public static int custom_export_jpg_quality_desc_medium = 2131886388;

        public static int custom_export_jpg_quality_high = 2131886389;

        public static int custom_export_jpg_quality_low = 2131886390;

        public static int custom_export_jpg_quality_medium = 2131886391;

        public static int del = 2131886397;

        public static int del_tip = 2131886400;

        public static int del_tip_connect = 2131886401;

        public static int effect_lens_adjust_auto = 2131886610;

        public static int effect_lens_adjust_built_in = 2131886611;

        public static int effect_lens_adjust_none = 2131886618;

        public static int ensure_del = 2131886746;

        public static int ensure_del_connect = 2131886747;

        public static int export_rail_reason_balance_not_enough = 2131886841;

        public static int export_rail_reason_canceled = 2131886842;

        public static int export_rail_reason_file_not_exist = 2131886843;

        public static int export_rail_reason_get_ars_failed = 2131886844;

        public static int export_rail_reason_has_no_space = 2131886845;

        public static int export_rail_reason_network_error = 2131886846;

        public static int export_rail_reason_null_task = 2131886847;

        public static int export_rail_reason_null_uuid = 2131886848;

        public static int export_rail_reason_save_engine_export_url_failed = 2131886849;

        public static int export_rail_reason_save_engine_timeout = 2131886850;

        public static int export_rail_reason_unconsume = 2131886851;

        public static int export_rail_reason_write_ars_failed = 2131886852;

        public static int export_rail_reason_write_ars_q_failed = 2131886853;

        public static int home_filter_all = 2131886906;

        public static int home_filter_edited = 2131886909;

        public static int home_filter_exported = 2131886911;

        public static int home_filter_file_type = 2131886913;

        public static int home_filter_format_type_all = 2131886915;

        public static int home_filter_format_type_other = 2131886916;

        public static int home_filter_un_edit = 2131886919;

        public static int home_filter_un_export = 2131886920;

        public static int lip_creamy = 2131886992;

        public static int lip_glossy = 2131886993;

        public static int lip_matte = 2131886994;

        public static int lip_satin = 2131886995;

        public static int lip_shimmer = 2131886996;

        public static int notip_one_day = 2131887212;

        public static int performance_mode_default = 2131887225;

        public static int performance_mode_fp16 = 2131887226;

        public static int performance_mode_gpu = 2131887227;

        public static int status_ai_process_error = 2131887344;

        public static int status_decompress_failed = 2131887346;

        public static int status_effect_config_error = 2131887347;

        public static int status_export_format_not_supported = 2131887348;

        public static int status_file_io_failed = 2131887349;

        public static int status_file_not_exist = 2131887350;

        public static int status_file_verify_failed = 2131887351;

        public static int status_format_not_supported = 2131887352;

        public static int status_image_not_loaded = 2131887353;

        public static int status_image_size_not_supported = 2131887354;

        public static int status_image_too_large = 2131887355;

        public static int status_load_image_failed = 2131887356;

        public static int status_load_thumb_failed = 2131887357;

        public static int status_memory_insufficient_retry = 2131887358;

        public static int status_process_error_retry = 2131887359;

        public static int status_process_failed_retry = 2131887360;

        public static int status_raw_process_failed = 2131887361;

        public static int status_resource_load_error = 2131887362;

        public static int status_save_failed = 2131887363;

        public static int status_save_failed_image_error = 2131887364;

        public static int status_save_image_failed = 2131887365;

        public static int tips_network_error_retry = 2131887441;
    }

    public static final class style {

        public static int Theme_PixCakeTablet = 2131952320;

        public static int div_black_horizontal = 2131952835;

        public static int div_black_vertical = 2131952836;

        public static int style_btn1 = 2131952838;

        public static int text_8b8b8b_14_wrap = 2131952839;

        public static int text_black_14_bold = 2131952840;

        public static int text_gray7_12 = 2131952841;

        public static int text_gray7_12_wrap = 2131952842;

        public static int text_white_12 = 2131952843;

        public static int text_white_12_wrap = 2131952844;

        public static int text_white_14 = 2131952845;

        public static int text_white_14_bold = 2131952846;

        public static int text_white_14_bold_wrap = 2131952847;

        public static int text_white_14_wrap = 2131952848;

        public static int text_white_16_bold = 2131952849;

        public static int text_white_16_wrap = 2131952850;

        public static int text_yellow_12 = 2131952851;
    }
}
