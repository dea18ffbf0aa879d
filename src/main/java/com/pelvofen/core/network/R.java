package com.pelvofen.core.network;

public final class R {
    private R() {}

    public static final class color {
        
        public static int purple_200 = 0x7f060394;
        
        public static int purple_500 = 0x7f060395;
        
        public static int purple_700 = 0x7f060396;
        
        public static int teal_200 = 0x7f0603b4;
        
        public static int teal_700 = 0x7f0603b5;
        
        public static int black = 0x7f060029;
        
        public static int white = 0x7f0603c9;

        private color() {}
    }

    public static final class string {
        
        public static int app_name = 0x7f1200a3;
        
        public static int login_out = 0x7f1203a5;
        
        public static int network_connection_failed = 0x7f12045b;
        
        public static int network_error = 0x7f12045c;
        
        public static int network_timeout = 0x7f12045d;
        
        public static int network_unknown_error = 0x7f12045e;
        
        public static int no_network = 0x7f12045f;

        private string() {}
    }

    public static final class style {
        
        public static int Theme_PixCakeTablet = 0x7f1302c0;

        private style() {}
    }
}
