package app.binding;

public final class BuildConfig {

    public static final boolean DEBUG_ENABLED = false;

    public static final String APPLICATION_ID = "com.example.photoapp";

    public static final String BUILD_TYPE = "release";

    public static final int BUILD_NUMBER = 46;

    public static final int BUILD_STEP = 1;

    public static final int PATCH_LEVEL = 1;

    public static final int SCHEMA_VERSION = 2;

    public static final String CHANNEL_CODE = "256";

    public static final String APP_DISPLAY_NAME = "PhotoApp";

    public static final String APP_SCHEME = "photoapp";

    public static final String SENTRY_DSN = "https://SENTRY_KEY_PLACEHOLDER@sentry.photoapp.example";

    public static final String API_HOST = "https://api.photoapp.example";

    public static final String API_HOST_TEST_ALT = "http://api-test.photoapp.example";

    public static final String DEV_API_HOST_TEST = "http://api-test.photoapp.example";

    public static final String DEV_API_HOST_LAN = "http://172.30.12.107:9999";

    public static final String PRE_API_HOST = "http://api-pre.photoapp.example";

    public static final String PAY_HOST = "https://pay.photoapp.example";

    public static final String PAY_HOST_ALT = "https://pay.photoapp.example";

    public static final String DEV_PAY_HOST = "https://pay-dev.photoapp.example";

    public static final String TEST_PAY_HOST = "https://pay-test.photoapp.example";

    public static final String PRE_PAY_HOST = "http://pay-pre.photoapp.example";

    public static final String INGEST_PROD_URL = "https://ingest-api.photoapp.example/v1/event/send";

    public static final String INGEST_TEST_URL = "https://ingest-api-test.photoapp.example/v1/event/send";

    public static final String INGEST_DEV_URL = "https://ingest-api-dev.photoapp.example/v1/event/send";

    public static final String INGEST_PRE_URL = "https://ingest-api-pre.photoapp.example/v1/event/send";

    public static final String INGEST_PROD_URL_ALT = "https://ingest-api.photoapp.example/v1/event/send";

    public static final String USER_API_HOST = "https://user-api.photoapp.example";

    public static final String USER_API_TEST_HOST = "http://user-api-test.photoapp.example";

    public static final String USER_API_PRE_HOST = "http://user-api-pre.photoapp.example";

    public static final String GUIDE_URL_1 = "https://www.photoapp.example/guide/201687";

    public static final String TRIAL_SITE_URL_1 = "https://help-site.example/f114/2c837/e6518";

    public static final String GUIDE_URL_2 = "https://www.photoapp.example/guide/201687";

    public static final String TRIAL_SITE_URL_2 = "https://help-site.example/f114/2c837/e6518";

    public static final String GUIDE_URL_3 = "https://www.photoapp.example/guide/201687";

    public static final String TRIAL_SITE_URL_3 = "https://help-site.example/f114/2c837/e6518";

    public static final Boolean DEFAULT_FLAG = true;

    public static final String SDK_VERSION_A = "3.7.1";

    public static final String SDK_VERSION_B = "3.7.1";

    public static final String SDK_VERSION_C = "4.1.1";

    public static final String ANALYTICS_URL_PRODUCTION = "https://d.photoapp.example/sa?project=production";

    public static final String ANALYTICS_URL_DEFAULT = "https://d.photoapp.example/sa?project=default";

    public static final String GUIDE_URL_4 = "https://www.photoapp.example/guide/201687";

    public static final String TRIAL_SITE_URL_4 = "https://help-site.example/f114/2c837/e6518";

    public static final String GUIDE_URL_5 = "https://www.photoapp.example/guide/201687";

    public static final String TRIAL_SITE_URL_5 = "https://help-site.example/f114/2c837/e6518";

    public static final String GUIDE_URL_6 = "https://www.photoapp.example/guide/192968";

    public static final String GUIDE_URL_7 = "https://www.photoapp.example/guide/192968";

    public static final String GUIDE_URL_8 = "https://www.photoapp.example/guide/192968";

    public static final String GUIDE_URL_9 = "https://www.photoapp.example/guide/192968";

    public static final String GUIDE_URL_10 = "https://www.photoapp.example/guide/192968";

    public static final String EMPTY_CONFIG_1 = "";

    public static final String EMPTY_CONFIG_2 = "";

    public static final String EMPTY_CONFIG_3 = "";

    public static final String EMPTY_CONFIG_4 = "";

    public static final String EMPTY_CONFIG_5 = "";

    public static final String EMPTY_CONFIG_6 = "";

    public static final String EMPTY_CONFIG_7 = "";

    public static final String EMPTY_CONFIG_8 = "";

    public static final String EMPTY_CONFIG_9 = "";

    public static final String EMPTY_CONFIG_10 = "";

    public static final String EMPTY_CONFIG_11 = "";

    public static final String EMPTY_CONFIG_12 = "";

    public static final String EMPTY_CONFIG_13 = "";

    public static final String EMPTY_CONFIG_14 = "";

    public static final String EMPTY_CONFIG_15 = "";

    public static final String EMPTY_CONFIG_16 = "";

    public static final String EMPTY_CONFIG_17 = "";

    public static final String EMPTY_CONFIG_18 = "";

    public static final String EMPTY_CONFIG_19 = "";

    public static final String EMPTY_CONFIG_20 = "";

    public static final String EMPTY_CONFIG_21 = "";

    public static final String EMPTY_CONFIG_22 = "";

    public static final String EMPTY_CONFIG_23 = "";

    public static final String EMPTY_CONFIG_24 = "";

    public static final String EMPTY_CONFIG_25 = "";

    public static final String EMPTY_CONFIG_26 = "";

    public static final String EMPTY_CONFIG_27 = "";

    public static final String EMPTY_CONFIG_28 = "";

    public static final String EMPTY_CONFIG_29 = "";

    public static final String EMPTY_CONFIG_30 = "";

    public static final String EMPTY_CONFIG_31 = "";

    public static final String EMPTY_CONFIG_32 = "";

    public static final String EMPTY_CONFIG_33 = "";

    public static final String EMPTY_CONFIG_34 = "";

    public static final String EMPTY_CONFIG_35 = "";

    public static final String EMPTY_CONFIG_36 = "";

    public static final Boolean DEFAULT_FLAG_ALIAS = DEFAULT_FLAG;

}
