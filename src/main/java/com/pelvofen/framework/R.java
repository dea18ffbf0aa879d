package com.pelvofen.framework;

public final class R {

    public static final class anim {
        public static int slide_in_bottom = 0x7f010033;
        public static int slide_in_right = 0x7f010035;
        public static int slide_out_bottom = 0x7f010036;
        public static int slide_out_right = 0x7f010038;
    }

    public static final class attr {
        public static int astv_maxTextSize = 0x7f04004a;
        public static int astv_minTextSize = 0x7f04004b;
        public static int astv_presetSizes = 0x7f04004c;
        public static int astv_stepGranularity = 0x7f04004d;
    }

    public static final class color {
        public static int color_ffe050 = 0x7f060067;
        public static int gray11 = 0x7f0600e6;
        public static int gray7 = 0x7f0600eb;
        public static int gray8 = 0x7f0600ec;
        public static int white = 0x7f0603c9;
    }

    public static final class drawable {
        public static int bg_cc000000_r_6 = 0x7f0800a1;
    }

    public static final class ViewIds {
        public static int clLoadingWithText = 0x7f0a011e;
        public static int flLoading = 0x7f0a0202;
        public static int riv = 0x7f0a03ac;
        public static int tvLoading = 0x7f0a04b0;
    }

    public static final class integer {
        public static int default_orientation = 0x7f0b0007;
    }

    public static final class layout {
        public static int dialog_common_loading = 0x7f0d0065;
    }

    public static final class string {
        public static int loading = 0x7f120399;
    }

    public static final class style {
        public static int Theme_FullScreenBottomSheet = 0x7f130271;
        public static int Widget_FullScreenBottomSheet = 0x7f130390;
    }

    public static final class styleable {
        public static int AutoScaleTextView_astv_maxTextSize = 0;
        public static int AutoScaleTextView_astv_minTextSize = 1;
        public static int AutoScaleTextView_astv_presetSizes = 2;
        public static int AutoScaleTextView_astv_stepGranularity = 3;
        public static int[] AutoScaleTextView = {0x7f04004a, 0x7f04004b, 0x7f04004c, 0x7f04004d};
    }
}
