package com.pelvofen.camera;

public final class R {

    public static final class color {

        public static int black = 2131099689;

        public static int purple_200 = 2131100564;

        public static int purple_500 = 2131100565;

        public static int purple_700 = 2131100566;

        public static int teal_200 = 2131100596;

        public static int teal_700 = 2131100597;

        public static int white = 2131100617;
    }

    public static final class string {

        public static int app_name = 2131886243;

        public static int camera_connect_fail = 2131886310;

        public static int camera_connected = 2131886311;

        public static int camera_disconnect = 2131886312;
    }

    public static final class style {

        public static int Theme_PixCakeAndroid2 = 2131952319;

        public static int Theme_Transparent = 2131952324;
    }

    public static final class xml {

        public static int device_filter = 2132082691;
    }
}
