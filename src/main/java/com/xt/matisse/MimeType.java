package com.xt.matisse;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.collection.ArraySet;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import util.ContentUriPathUtil;

/**
 * MIME 类型枚举
 */
public enum MimeType {

    /**
     * Declaration order sets each constant's ordinal and the iteration order of every EnumSet
     * built from these constants.
     */
    JPEG("image/jpeg", extensionSet("jpg", "jpeg")),
    PNG("image/png", extensionSet("png")),
    GIF("image/gif", extensionSet("gif")),
    BMP("image/x-ms-bmp", extensionSet("bmp")),
    WEBP("image/webp", extensionSet("webp")), // lossy and lossless
    TIFF("image/tiff", extensionSet("tif", "tiff")),

    // video
    MPEG("video/mpeg", extensionSet("mpeg", "mpg")),
    MP4("video/mp4", extensionSet("mp4", "m4v")),
    QUICKTIME("video/quicktime", extensionSet("mov")),
    THREEGPP("video/3gpp", extensionSet("3gp", "3gpp")),
    THREEGPP2("video/3gpp2", extensionSet("3g2", "3gpp2")),
    MKV("video/x-matroska", extensionSet("mkv")),
    WEBM("video/webm", extensionSet("webm")),
    TS("video/mp2ts", extensionSet("ts")),
    AVI("video/avi", extensionSet("avi")),

    // RAW 格式（专业相机原始文件）
    // Canon 佳能
    CANON_CRW("image/x-canon-crw", extensionSet("crw")),
    CANON_CR2("image/x-canon-cr2", extensionSet("cr2")),
    CANON_CR3("image/x-canon-cr3", extensionSet("cr3")),
    
    // Nikon 尼康
    NIKON_NEF("image/x-nikon-nef", extensionSet("nef")),
    NIKON_NRW("image/x-nikon-nrw", extensionSet("nrw")),
    
    // Sony 索尼
    SONY_ARW("image/x-sony-arw", extensionSet("arw")),
    SONY_SR2("image/x-sony-sr2", extensionSet("sr2")),
    SONY_SRF("image/x-sony-srf", extensionSet("srf")),
    
    // Fujifilm 富士
    FUJI_RAF("image/x-fuji-raf", extensionSet("raf")),
    
    // Pentax 宾得
    PENTAX_PEF("image/x-pentax-pef", extensionSet("pef")),
    PENTAX_PTX("image/x-pentax-ptx", extensionSet("ptx")),
    
    // Leica 徕卡
    LEICA_RWL("image/x-leica-rwl", extensionSet("rwl")),
    
    // Olympus 奥林巴斯
    OLYMPUS_ORF("image/x-olympus-orf", extensionSet("orf")),
    OLYMPUS_OBM("image/x-olympus-obm", extensionSet("obm")),

    // Mamiya 玛米亚
    MAMIYA_MEF("image/x-mamiya-mef", extensionSet("mef")),
    
    // Minolta/Konica Minolta 美能达
    MINOLTA_MRW("image/x-minolta-mrw", extensionSet("mrw")),
    MINOLTA_MDC("image/x-minolta-mdc", extensionSet("mdc")),
    
    // Kodak 柯达
    KODAK_K25("image/x-kodak-k25", extensionSet("k25")),
    KODAK_KDC("image/x-kodak-kdc", extensionSet("kdc")),
    KODAK_DCR("image/x-kodak-dcr", extensionSet("dcr")),
    KODAK_DCS("image/x-kodak-dcs", extensionSet("dcs")),
    KODAK_DRF("image/x-kodak-drf", extensionSet("drf")),
    
    // Hasselblad 哈苏
    HASELBLAD_3FR("image/x-hasselblad-3fr", extensionSet("3fr")),
    HASELBLAD_FFF("image/x-hasselblad-fff", extensionSet("fff")),
    
    // Phase One 飞思
    PHASEONE_CAP("image/x-phaseone-cap", extensionSet("cap")),
    PHASEONE_IIQ("image/x-phaseone-iiq", extensionSet("iiq")),
    PHASEONE_EIP("image/x-eip", extensionSet("eip")),
    
    // Casio 卡西欧
    CASIO_BAY("image/x-casio-bay", extensionSet("bay")),
    
    // Epson 爱普生
    EPSON_ERF("image/x-epson-erf", extensionSet("erf")),
    
    // Samsung 三星
    SAMSUNG_SRW("image/x-samsung-srw", extensionSet("srw")),
    
    // Leaf 莱夫
    LEAF_MOS("image/x-leaf-mos", extensionSet("mos")),
    
    // Sigma 适马
    SIGMA_X3F("image/x-sigma-x3f", extensionSet("x3f")),
    
    // GoPro
    GOPRO_GPR("image/x-gopro-gpr", extensionSet("gpr")),
    
    // Adobe 
    ADOBE_DNG("image/x-adobe-dng", extensionSet("dng")),
    
    // Blackmagic (视频格式)
    BLACKMAGIC_BRAW("video/x-blackmagic-braw", extensionSet("braw")),
    
    // RED (视频格式)
    RED_R3D("video/x-red-r3d", extensionSet("r3d")),
    
    // ARRI (电影)
    ARRI_ARI("image/x-ari", extensionSet("ari")),
    
    // Panasonic 松下
    PANASONIC_RW2("image/x-panasonic-rw2", extensionSet("rw2")),
    
    // Rawzor
    RAWZOR_RWZ("application/x-rawzor", extensionSet("rwz")),
    
    // 通用 RAW 格式
    UNKNOWN_RAW("application/octet-stream", extensionSet("raw", "data", "pxn"));

    private final String mMimeTypeName;
    private final Set<String> mExtensions;

    /**
     * 获取所有 MIME 类型集合
     * @return 所有 MIME 类型数组
     */
    public static MimeType[] allTypes() {
        // Returns a new array on each call. Constants must be added here by hand, unlike ofAll(),
        // which picks up every declared constant automatically.
        return new MimeType[] {
                JPEG, PNG, GIF, BMP, WEBP, TIFF,
                MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI,
                CANON_CRW, CANON_CR2, CANON_CR3,
                NIKON_NEF, NIKON_NRW,
                SONY_ARW, SONY_SR2, SONY_SRF,
                FUJI_RAF,
                PENTAX_PEF, PENTAX_PTX,
                LEICA_RWL,
                OLYMPUS_ORF, OLYMPUS_OBM,
                MAMIYA_MEF,
                MINOLTA_MRW, MINOLTA_MDC,
                KODAK_K25, KODAK_KDC, KODAK_DCR, KODAK_DCS, KODAK_DRF,
                HASELBLAD_3FR, HASELBLAD_FFF,
                PHASEONE_CAP, PHASEONE_IIQ, PHASEONE_EIP,
                CASIO_BAY,
                EPSON_ERF,
                SAMSUNG_SRW,
                LEAF_MOS,
                SIGMA_X3F,
                GOPRO_GPR,
                ADOBE_DNG,
                BLACKMAGIC_BRAW,
                RED_R3D,
                ARRI_ARI,
                PANASONIC_RW2,
                RAWZOR_RWZ,
                UNKNOWN_RAW
        };
    }

    /**
     * 获取 MIME 类型的扩展名集合
     * @param suffixes 关联的后缀名
     * @return 后缀名集合
     */
    public static Set<String> extensionSet(String ... suffixes) {
        // Duplicate suffixes collapse into one entry. Keep suffixes lower-case and without dots so
        // they match the form checkType expects.
        return new ArraySet<>(Arrays.asList(suffixes));
    }

    /**
     * 根据类型获取 MIME 对象
     * @param type MIME 类型
     * @param types 插入类型
     * @return MIME 对象
     */
    public static Set<MimeType> of(MimeType type, MimeType...types) {
        // The set iterates in declaration order, and duplicates collapse. A null argument throws
        // NullPointerException.
        return EnumSet.of(type, types);
    }

    /**
     * GIF 类型校验
     * @param mimeType MIME 类型
     * @return 是否是 GIF
     */
    public static boolean isGif(String mimeType) {
        if (mimeType == null) return false;
        // Compares against the MIME string from toString(), not the constant name. The match is
        // exact and case-sensitive, so "image/gif" passes and "GIF" does not.
        return mimeType.equals(GIF.toString());
    }

    /**
     * 图片类型校验
     * @param mimeType MIME 类型
     * @return 是否是图片
     */
    public static boolean isImage(String mimeType) {
        if (mimeType == null) return false;
        // This is a plain, case-sensitive prefix test with no slash. Any "image/x-…" RAW string
        // passes, while RAWZOR_RWZ and UNKNOWN_RAW ("application/…") do not.
        return mimeType.startsWith("image");
    }

    /**
     * 视频类型校验
     * @param mimeType MIME 类型
     * @return 是否是视频
     */
    public static boolean isVideo(String mimeType) {
        if (mimeType == null) return false;
        // BLACKMAGIC_BRAW and RED_R3D pass this test, because their strings start with "video",
        // even though ofVideo() leaves them out.
        return mimeType.startsWith("video");
    }

    /**
     * RAW 格式类型校验
     * @param mimeType MIME 类型
     * @return 是否是 RAW 格式
     */
    public static boolean isRaw(MimeType mimeType) {
        if (mimeType == null) return false;
        // Builds a fresh RAW set on each call. UNKNOWN_RAW, BLACKMAGIC_BRAW and RED_R3D count as
        // RAW, even though the last two carry video MIME strings.
        return ofRaw().contains(mimeType);
    }

    /**
     * 创建 MIME 类型
     * @param mimeTypeName 类型名称
     * @param extensions 后缀集合
     */
    MimeType(String mimeTypeName, Set<String> extensions) {
        mMimeTypeName = mimeTypeName;
        mExtensions = extensions;
    }

    /**
     * 格式效验
     * @param resolver 解析器
     * @param uri URI
     * @param extension 文件后缀名
     * @return 是否符合条件
     */
    public boolean checkType(ContentResolver resolver, Uri uri, String extension) {
        MimeTypeMap.getSingleton();

        // The result depends only on the extension. A null uri is rejected first, whatever the
        // extension is.
        if (uri == null) {
            return false;
        }

        boolean contains = false;
        // Extensions are compared case-insensitively and without a leading dot. For example, "JPG"
        // matches JPEG, but ".jpg" matches nothing. A null extension never matches, because
        // equalsIgnoreCase returns false for null.
        for (String s : mExtensions) {
            if (s.equalsIgnoreCase(extension)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * 获取文件显示名称
     * @param resolver 解析器
     * @param uri URI
     * @return 文件显示名称
     */
    public final String getDisplayName(ContentResolver resolver, Uri uri) {
        // Stays empty when the query returns no cursor or no rows.
        String name = "";
        Cursor cursor = resolver.query(
                uri,
                new String[]{MediaStore.MediaColumns.DISPLAY_NAME},
                null,
                null,
                null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Throws IllegalArgumentException if the provider's cursor lacks the DISPLAY_NAME
                    // column.
                    int index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                    String unnormalizedString = cursor.getString(index);
                    name = ContentUriPathUtil.normalize(unnormalizedString);
                }
            } finally {
                // Closed only when a cursor was returned; a null cursor needs no cleanup.
                cursor.close();
            }
        }
        return name;
    }

    /**
     * 获取 MIME 对象所有后缀名集合
     * @return 所有后缀名集合
     */
    public Set<String> getExtensions() {
        // Returns the stored set itself, so a caller that changes it changes the constant's
        // extensions for every later checkType call.
        return mExtensions;
    }

    /**
     * 获取图像类型集合
     * @return 图像类型集合
     */
    public static Set<MimeType> ofImage() {
        // TIFF is also excluded, although isImage("image/tiff") returns true.
        return EnumSet.of(JPEG, PNG, BMP, WEBP); // 不包括 GIF 和 RAW
    }

    /**
     * 获取动态图像类型集合
     * @param boo 未使用
     * @return 动态图像类型集合
     */
    public static Set<MimeType> ofImage(boolean boo) {
        // The flag is ignored. It exists only to tell this overload apart from ofImage().
        return EnumSet.of(GIF); // 只返回 GIF 类型
    }

    /**
     * 获取视频类型集合
     * @return 视频类型集合
     */
    public static Set<MimeType> ofVideo() {
        // Covers only the common containers; the cinema formats under RAW are not included.
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI);
    }

    /**
     * 获取所有类型集合
     * @return 所有类型集合
     */
    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    /**
     * 获取 GIF 类型集合
     * @return GIF 类型集合
     */
    public static Set<MimeType> ofGif() {
        return ofImage(true); // 只返回 GIF 类型
    }

    /**
     * 获取包含 RAW 格式的图像类型集合
     * @return 包含 RAW 格式的图像类型集合
     */
    public static Set<MimeType> ofImageWithRaw() {
        // ofImage() builds a new EnumSet on every call, so adding to it here cannot change later
        // results of ofImage(). The result is JPEG, PNG, BMP and WEBP plus every RAW constant,
        // with GIF and TIFF left out.
        Set<MimeType> imageTypes = ofImage();
        imageTypes.addAll(ofRaw());
        return imageTypes;
    }

    /**
     * 获取 RAW 格式类型集合
     * @return RAW 格式类型集合
     */
    public static Set<MimeType> ofRaw() {
        return EnumSet.of(
                // Canon RAW 格式
                CANON_CRW, CANON_CR2, CANON_CR3,
                
                // Nikon RAW 格式
                NIKON_NEF, NIKON_NRW,
                
                // Sony RAW 格式
                SONY_ARW, SONY_SR2, SONY_SRF,
                
                // Fujifilm RAW 格式
                FUJI_RAF,
                
                // Pentax RAW 格式
                PENTAX_PEF, PENTAX_PTX,
                
                // Leica RAW 格式
                LEICA_RWL,
                
                // Olympus RAW 格式
                OLYMPUS_ORF, OLYMPUS_OBM,

                // Mamiya RAW 格式
                MAMIYA_MEF,
                
                // Minolta RAW 格式
                MINOLTA_MRW, MINOLTA_MDC,
                
                // Kodak RAW 格式
                KODAK_K25, KODAK_KDC, KODAK_DCR, KODAK_DCS, KODAK_DRF,
                
                // Hasselblad RAW 格式
                HASELBLAD_3FR, HASELBLAD_FFF,
                
                // Phase One RAW 格式
                PHASEONE_CAP, PHASEONE_IIQ, PHASEONE_EIP,
                
                // Casio RAW 格式
                CASIO_BAY,
                
                // Epson RAW 格式
                EPSON_ERF,
                
                // Samsung RAW 格式
                SAMSUNG_SRW,
                
                // Leaf RAW 格式
                LEAF_MOS,
                
                // Sigma RAW 格式
                SIGMA_X3F,
                
                // GoPro RAW 格式
                GOPRO_GPR,
                
                // Adobe RAW 格式
                ADOBE_DNG,
                
                // Blackmagic (视频格式)
                BLACKMAGIC_BRAW,
                
                // RED (视频格式)
                RED_R3D,
                
                // ARRI (电影)
                ARRI_ARI,
                
                // Panasonic 松下
                PANASONIC_RW2,
                
                // Rawzor
                RAWZOR_RWZ,
                
                // 通用 RAW 格式
                UNKNOWN_RAW
        );
    }

    /**
     * 重写 toString 方法
     * @return MIME 类型名称
     */
    @Override
    public String toString() {
        // Returns the MIME string, not the constant name. isGif relies on this, and name() still
        // gives the constant name.
        return mMimeTypeName;
    }
}
