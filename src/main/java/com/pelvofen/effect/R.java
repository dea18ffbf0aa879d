package com.pelvofen.effect;

public final class R {

    public static final class layout {

        public static int layout_canvas_overlay_view = 2131558627;
        public static int layout_load_image_fail = 2131558644;
        public static int layout_load_image_open_error = 2131558645;
        public static int layout_load_image_to_large = 2131558646;
    }

    public static final class id {

        public static int clRoot = 2131362089;
        public static int ivLoadImageFail = 2131362421;
        public static int loadImageFail = 2131362546;
        public static int loadImageOpenError = 2131362547;
        public static int loadImageTooLarge = 2131362548;
        public static int tvLoadImageFail = 2131362991;
    }

    public static final class string {

        public static int app_name = 2131886243;
        public static int export_error_code = 2131886822;
        public static int export_unkown_error = 2131886859;
        public static int load_image_fail = 2131886998;
        public static int load_image_open_error = 2131886999;
        public static int load_image_to_large = 2131887000;
    }

    public static final class color {

        public static int black = 2131099689;
        public static int purple_200 = 2131100564;
        public static int purple_500 = 2131100565;
        public static int purple_700 = 2131100566;
        public static int teal_200 = 2131100596;
        public static int teal_700 = 2131100597;
        public static int white = 2131100617;
    }

    public static final class style {

        public static int Theme_PixCakeTablet = 2131952320;
    }

    public static final class mipmap {

        public static int ic_load_image_fail = 2131689478;
    }
}
