/*
 * Holds the app's build-time settings as public static final constants with no methods or mutable
 * state: build variant and type, version code, identity strings, feature flags, SDK version
 * strings, help and guide links, per-environment base addresses for pay, API, user and event
 * services, and a run of empty string constants. Each String or primitive here set from a literal
 * is a compile-time constant, so Java copies its value into every class that reads it, and a
 * change takes effect only once those classes are recompiled too. Nothing in the class picks an
 * address from FLAVOR or BUILD_TYPE; callers choose which constant to read.
 */
package app.config2;

/**
 * 构建配置类
 *
 */
public final class AppConfig {
    // ========== 环境标识 ==========
    /** 构建变体标识 */
    public static final String FLAVOR = "prod";
    
    /** 构建类型（debug/release） */
    public static final String BUILD_TYPE = "release";
    
    // ========== 版本信息 ==========
    /** 版本号 */
    public static final int VERSION_CODE = 46;
    
    // ========== 应用标识 ==========
    /** 应用名称 */
    public static final String APP_NAME = "PhotoStudio";
    
    /** 包名 */
    public static final String PACKAGE_NAME = "com.example.common";
    
    /** 应用标识符 */
    public static final String APP_SCHEME = "photostudio";
    /**
     * Boxed Boolean rather than boolean, so it is not a compile-time constant and readers load it
     * at run time; it holds the cached Boolean.TRUE instance, so both equals and a reference
     * comparison with Boolean.TRUE give true.
     */
    public static final Boolean ENABLED_FLAG = Boolean.TRUE;
    /**
     * Three independent version strings: SDK_VERSION and SDK_VERSION_ALT hold the same text, but
     * editing one leaves the other unchanged, and code comparing them would then see a difference.
     */
    public static final String SDK_VERSION = "3.7.1";
    public static final String SDK_VERSION_PREVIOUS = "4.1.1";
    public static final String SDK_VERSION_ALT = "3.7.1";
    /**
     * SOURCE_ID differs from SOURCE_ID_DEFAULT and SOURCE_ID_FALLBACK, which both hold 1; none of
     * the three is derived from another.
     */
    public static final int SOURCE_ID = 2;
    public static final int SOURCE_ID_DEFAULT = 1;
    public static final int SOURCE_ID_FALLBACK = 1;
    // ========== 调试标识 ==========
    /** 是否为调试版本 */
    public static final boolean IS_DEBUG = false;

    /** Whether the photo list's time sort is by import time (else by current time). */
    public static final boolean IMPORT_TOGGLE = true;
    
    /** 帮助URL */
    public static final String HELP_URL_TRIAL_1 = "https://help.example/f114/2c837/e6518";
    /**
     * The five help links are separate literals sharing one value, so changing the link means
     * editing every copy.
     */
    public static final String HELP_URL_TRIAL_2 = "https://help.example/f114/2c837/e6518";

    public static final String HELP_URL_TRIAL_3 = "https://help.example/f114/2c837/e6518";

    public static final String HELP_URL_TRIAL_4 = "https://help.example/f114/2c837/e6518";

    public static final String HELP_URL_TRIAL_5 = "https://help.example/f114/2c837/e6518";

    /** 指南URL */
    public static final String GUIDE_URL_201687_1 = "https://www.photoapp.example/guide/201687";
    /**
     * Guide links form two groups of five, one per guide path, with every entry in a group holding
     * the same text; declaration order carries no meaning because each is a literal.
     */
    public static final String GUIDE_URL_201687_2 = "https://www.photoapp.example/guide/201687";
    public static final String GUIDE_URL_201687_3 = "https://www.photoapp.example/guide/201687";
    public static final String GUIDE_URL_201687_4 = "https://www.photoapp.example/guide/201687";
    public static final String GUIDE_URL_201687_5 = "https://www.photoapp.example/guide/201687";
    public static final String GUIDE_URL_192968_5 = "https://www.photoapp.example/guide/192968";
    public static final String GUIDE_URL_192968_4 = "https://www.photoapp.example/guide/192968";

    public static final String GUIDE_URL_192968_3 = "https://www.photoapp.example/guide/192968";

    public static final String GUIDE_URL_192968_2 = "https://www.photoapp.example/guide/192968";
    public static final String GUIDE_URL_192968_1 = "https://www.photoapp.example/guide/192968";
    
    /** DSN */
    public static final String SENTRY_DSN = "https://YOUR_SENTRY_KEY@sentry.photoapp.example";
    
    // ========== 空字符串字段 ==========
    public static final String UNUSED_A = "";

    public static final String UNUSED_L = "";

    public static final String UNUSED_M = "";
    public static final String UNUSED_U = "";

    public static final String UNUSED_N = "";

    public static final String UNUSED_O = "";

    public static final String UNUSED_P = "";
    public static final String UNUSED_Q = "";

    public static final String UNUSED_R = "";

    public static final String UNUSED_S = "";

    public static final String UNUSED_T = "";

    
    // ========== 支付相关URL配置 ==========
    /** 支付基础URL（开发环境） */
    public static final String PAY_BASE_URL_DEV = "https://pay-dev.photoapp.example";
    
    /** 支付基础URL（测试环境） */
    public static final String PAY_BASE_URL_TEST = "https://pay-test.photoapp.example";
    
    /** 支付基础URL（预发布环境） */
    public static final String PAY_BASE_URL_PRE = "http://pay-pre.photoapp.example";
    
    /** 支付基础URL（生产环境） */
    public static final String PAY_BASE_URL_PROD = "https://pay.photoapp.example";
    
    // ========== API配置 ==========
    /** 加密密钥位数 */
    public static final String ENCRYPTION_KEY_BITS = "256";
    
    // ========== BuildConfig 辅助配置 ==========
    /** API 基础地址（测试环境） */
    public static final String API_BASE_URL_TEST_ALT = "http://api-test.photoapp.example";
    /**
     * Local-development API base; unlike the other API bases it names a port, so a client switched
     * to it connects on that port rather than the scheme's default.
     */
    public static final String API_BASE_URL_LOCAL = "http://172.30.12.107:9999";
    /** API 基础地址（预发布环境） */
    public static final String API_BASE_URL_PRE = "http://api-pre.photoapp.example";

    /** API 基础地址（生产环境） */
    public static final String API_BASE_URL_PROD = "https://api.photoapp.example";

    /** API 基础地址（测试环境） */
    public static final String API_BASE_URL_TEST = "http://api-test.photoapp.example";
    
    /** 事件上报地址（开发环境） */
    public static final String INGEST_URL_DEV = "https://ingest-api-dev.photoapp.example/v1/event/send";
    /** 事件上报地址（预发布环境） */
    public static final String INGEST_URL_PRE = "https://ingest-api-pre.photoapp.example/v1/event/send";
    /**
     * INGEST_URL_PROD and INGEST_URL_PROD_ALT are equal literals, as are API_BASE_URL_TEST and
     * API_BASE_URL_TEST_ALT, and PAY_BASE_URL_RELEASE and PAY_BASE_URL_PROD; each pair stays equal
     * only if both are edited together.
     */
    public static final String INGEST_URL_PROD = "https://ingest-api.photoapp.example/v1/event/send";
    public static final String INGEST_URL_PROD_ALT = "https://ingest-api.photoapp.example/v1/event/send";
    public static final String INGEST_URL_TEST = "https://ingest-api-test.photoapp.example/v1/event/send";
    /** 分析URL */
    public static final String ANALYTICS_URL_PRODUCTION = "https://d.photoapp.example/sa?project=production";
    /**
     * The two analytics addresses differ only in the project query parameter, so both report to
     * one endpoint under different project names.
     */
    public static final String ANALYTICS_URL_DEFAULT = "https://d.photoapp.example/sa?project=default";
    /**
     * The user API bases cover pre-release, production and test, with no development entry.
     */
    public static final String USER_API_URL_PRE = "http://pixuser-api-pre.photoapp.example";
    /** 用户API地址（生产环境） */
    public static final String USER_API_URL_PROD = "https://pixuser-api.photoapp.example";

    public static final String USER_API_URL_TEST = "http://pixuser-api-test.photoapp.example";
    
    // ========== PAY_BASE_URL 系列配置 ==========
    /** 支付基础地址（RELEASE版本） */
    public static final String PAY_BASE_URL_RELEASE = "https://pay.photoapp.example";
    
    /**
     * Must stay below the ENABLED_FLAG declaration: static fields initialize in textual order, a
     * simple-name forward reference fails to compile, and a qualified one would read null.
     */
    public static final Boolean ENABLED_FLAG_COPY = ENABLED_FLAG;

    // ========== 空字符串占位符 ==========
    public static final String EMPTY_E_ZERO = "";
    public static final String EMPTY_F_ZERO = "";
    public static final String EMPTY_H = "";
    public static final String EMPTY_I = "";
    public static final String EMPTY_J = "";
    public static final String EMPTY_Q = "";
    public static final String EMPTY_Q_ZERO = "";
    public static final String EMPTY_R_ZERO = "";
    public static final String EMPTY_S_ZERO = "";
    public static final String EMPTY_T_ZERO = "";
    public static final String EMPTY_Z_ZERO = "";

    public static final String EMPTY_U_ZERO = "";

    public static final String EMPTY_W = "";

    public static final String EMPTY_W_ZERO = "";
    public static final String EMPTY_X = "";

    public static final String EMPTY_X_ZERO = "";

    public static final String EMPTY_Y = "";

    public static final String EMPTY_Y_ZERO = "";
    public static final String EMPTY_Z = "";

    public static final String EMPTY_K = "";

    public static final String EMPTY_P = "";

    public static final String EMPTY_O = "";

    public static final String EMPTY_N = "";

    public static final String EMPTY_M = "";

    public static final String EMPTY_L = "";
}
