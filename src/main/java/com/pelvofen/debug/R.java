package com.pelvofen.debug;

public final class R {

    public static final class drawable {

        public static int bg_track_overlay = 2131230980;
        public static int debug_ic_arrow = 2131231017;
        public static int icon_debug_back = 2131231309;
        public static int icon_debug_change_account = 2131231310;
        public static int icon_debug_change_environment = 2131231311;
        public static int icon_debug_connected = 2131231312;
        public static int icon_debug_crash = 2131231313;
        public static int icon_debug_error = 2131231314;
        public static int icon_debug_native_crash = 2131231315;
        public static int icon_debug_network = 2131231316;
        public static int icon_debug_schema = 2131231317;
        public static int icon_debug_success = 2131231318;
        public static int icon_debug_switchs = 2131231319;
        public static int icon_debug_test = 2131231320;
    }

    public static final class id {

        public static int btnBack = 2131361966;
        public static int btn_retest = 2131362016;
        public static int card = 2131362042;
        public static int item_schema_category = 2131362395;
        public static int item_schema_test = 2131362396;
        public static int ivExpand = 2131362416;
        public static int iv_status = 2131362472;
        public static int llDebug = 2131362511;
        public static int recyclerView = 2131362719;
        public static int rlTitle = 2131362734;
        public static int switchView = 2131362879;
        public static int titleView = 2131362926;
        public static int tvCategoryName = 2131362959;
        public static int tvItemCount = 2131362986;
        public static int tvLiveData = 2131362990;
        public static int tvPushToken = 2131363000;
        public static int tvPushTokenDesc = 2131363001;
        public static int tvSchemaPriority = 2131363003;
        public static int tvSchemaTitle = 2131363004;
        public static int tvSchemaUri = 2131363005;
        public static int tvTitle = 2131363023;
        public static int tv_account_id = 2131363027;
        public static int tv_display_name = 2131363046;
        public static int tv_env_name = 2131363049;
        public static int tv_network = 2131363064;
        public static int tv_time = 2131363086;
        public static int tv_title = 2131363088;
        public static int valueView = 2131363114;
    }

    public static final class layout {

        public static int debug_item_schema_category = 2131558481;
        public static int debug_item_schema_test = 2131558482;
        public static int fragment_debug_config = 2131558524;
        public static int fragment_env_result = 2131558533;
        public static int fragment_test = 2131558551;
        public static int item_account = 2131558566;
        public static int item_debug_config = 2131558592;
        public static int item_list_config = 2131558612;
    }

    public static final class color {

        public static int black = 2131099689;
        public static int colorError = 2131099708;
        public static int colorSuccess = 2131099711;
        public static int purple_200 = 2131100564;
        public static int purple_500 = 2131100565;
        public static int purple_700 = 2131100566;
        public static int teal_200 = 2131100596;
        public static int teal_700 = 2131100597;
        public static int white = 2131100617;
    }

    public static final class string {

        public static int app_name = 2131886243;
        public static int env_change_success = 2131886748;
        public static int env_status_icon = 2131886749;
        public static int kit_account_switch = 2131886981;
        public static int kit_crash_test = 2131886982;
        public static int kit_crash_test_java = 2131886983;
        public static int kit_crash_test_native = 2131886984;
        public static int kit_env_switch = 2131886985;
        public static int kit_feature_config = 2131886986;
        public static int kit_h5_door = 2131886987;
        public static int kit_mini_app_sdk = 2131886988;
        public static int kit_schema_test = 2131886989;
        public static int retest_network = 2131887302;
    }

    public static final class style {

        public static int Theme_PixCakeTablet = 2131952320;
    }
}
