package app.log;

import android.net.Uri;

import java.util.List;

import kotlin.text.m0_2;
import kotlin.text.t0_2;

import jvm.StaticMember;

import annotations.NonNull2;
import annotations.Nullable2;

/**
 * Every method returns the text "null" for null or empty input and never returns null.
 */
public final class DataMasker {
    @NonNull2
    public static final DataMasker INSTANCE = new DataMasker();

    @StaticMember
    @NonNull2
    public static final String maskEmail(@Nullable2 String email) {
        if (email == null || email.length() == 0) return "null";
        List parts = m0_2.g5(email, new String[]{"@"}, false, 0, 6, null);
        // Anything but exactly two parts gives "***@***". A username of two characters or fewer
        // becomes just "***".
        if (parts.size() == 2) {
            String username = (String) parts.get(0);
            String domain = (String) parts.get(1);
            String maskedName = username.length() > 2 ? t0_2.s9(username, 2) + "***" : "***";
            return maskedName + "@" + domain;
        } else {
            return "***@***";
        }
    }

    @StaticMember
    @NonNull2
    public static final String maskAllButLastSix(@Nullable2 Long value) {
        if (value == null) {
            return "null";
        } else {
            String str = value.toString();
            // Six characters or fewer are kept whole after "***", so 123 gives "***123". A minus
            // sign counts as a character.
            return str.length() > 6 ? "***" + t0_2.u9(str, 6) : "***" + str;
        }
    }

    @StaticMember
    @NonNull2
    public static final String sanitizePath(@Nullable2 String path) {
        if (path == null || path.length() == 0) {
            return "null";
        }
        return m0_2.G5(path, "/", "unknown");
    }

    @StaticMember
    @NonNull2
    public static final String maskPhone(@Nullable2 String phone) {
        if (phone == null || phone.length() == 0) {
            return "null";
        }
        // Shorter than 11 characters gives only "****".
        return phone.length() >= 11 ? t0_2.s9(phone, 3) + "****" + t0_2.u9(phone, 4) : "****";
    }

    @StaticMember
    @NonNull2
    public static final String maskIdCard(@Nullable2 String idCard) {
        if (idCard == null || idCard.length() == 0) {
            return "null";
        }
        // Eight characters or fewer give only "****".
        return idCard.length() > 8 ? t0_2.s9(idCard, 4) + "****" + t0_2.u9(idCard, 4) : "****";
    }

    @StaticMember
    @NonNull2
    public static final String extractHost(@Nullable2 String url) {
        String host;
        if (url == null || url.length() == 0) {
            return "null";
        }
        try {
            host = Uri.parse(url).getHost();
            // A relative URL such as "a/b" has no host and becomes "unknown". Any exception gives
            // "invalid_url".
            if (host == null) {
                host = "unknown";
            }
        } catch (Exception e) {
            host = "invalid_url";
        }
        return host;
    }

    @StaticMember
    @NonNull2
    public static final String maskLongTail(@Nullable2 Long value) {
        return maskTail(value != null ? value.toString() : null);
    }

    @StaticMember
    @NonNull2
    public static final String maskTail(@Nullable2 String str) {
        if (str == null || str.length() == 0) {
            return "null";
        }
        // Four characters or fewer are kept whole, so "42" gives "***42".
        return str.length() > 4 ? "***" + t0_2.u9(str, 4) : "***" + str;
    }
}
