/*
 * Stateless helpers that shorten values for log output. Each returns the literal "null" for null
 * input or an empty String. Otherwise it keeps a short prefix or suffix behind asterisks, or
 * extracts one part, such as a URL host or the last path segment.
 */
package app.log;

import android.net.Uri;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.jvm.JvmStatic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DataMasker {
    @NonNull
    public static final DataMasker INSTANCE = new DataMasker();

    @JvmStatic
    @NonNull
    public static final String maskEmail(@Nullable String email) {
        if (email == null || email.length() == 0) return "null";
        List parts = StringsKt.split(email, new String[]{"@"}, false, 0);
        if (parts.size() == 2) {
            String username = (String) parts.get(0);
            String domain = (String) parts.get(1);
            String maskedName = username.length() > 2 ? StringsKt.take(username, 2) + "***" : "***";
            return maskedName + "@" + domain;
        } else {
            return "***@***";
        }
    }

    @JvmStatic
    @NonNull
    public static final String maskAllButLastSix(@Nullable Long value) {
        if (value == null) {
            return "null";
        } else {
            String str = value.toString();
            // 1234567890 gives "***567890"; values of six digits or fewer stay fully visible after
            // "***".
            return str.length() > 6 ? "***" + StringsKt.takeLast(str, 6) : "***" + str;
        }
    }

    @JvmStatic
    @NonNull
    public static final String sanitizePath(@Nullable String path) {
        if (path == null || path.length() == 0) {
            return "null";
        }
        // "dir/photo.jpg" gives "photo.jpg"; a path with no slash gives "unknown".
        return StringsKt.substringAfterLast(path, "/", "unknown");
    }

    @JvmStatic
    @NonNull
    public static final String maskPhone(@Nullable String phone) {
        if (phone == null || phone.length() == 0) {
            return "null";
        }
        // "12345678901" gives "123****8901"; shorter input is hidden entirely.
        return phone.length() >= 11 ? StringsKt.take(phone, 3) + "****" + StringsKt.takeLast(phone, 4) : "****";
    }

    @JvmStatic
    @NonNull
    public static final String maskIdCard(@Nullable String idCard) {
        if (idCard == null || idCard.length() == 0) {
            return "null";
        }
        // Requiring more than 8 characters keeps the first four and last four from overlapping.
        return idCard.length() > 8 ? StringsKt.take(idCard, 4) + "****" + StringsKt.takeLast(idCard, 4) : "****";
    }

    @JvmStatic
    @NonNull
    public static final String extractHost(@Nullable String url) {
        String host;
        if (url == null || url.length() == 0) {
            return "null";
        }
        // Any exception gives "invalid_url", and a URL with no host, such as a relative path,
        // gives "unknown".
        try {
            host = Uri.parse(url).getHost();
            if (host == null) {
                host = "unknown";
            }
        } catch (Exception e) {
            host = "invalid_url";
        }
        return host;
    }

    @JvmStatic
    @NonNull
    public static final String maskLongTail(@Nullable Long value) {
        return maskTail(value != null ? value.toString() : null);
    }

    @JvmStatic
    @NonNull
    public static final String maskTail(@Nullable String str) {
        if (str == null || str.length() == 0) {
            return "null";
        }
        return str.length() > 4 ? "***" + StringsKt.takeLast(str, 4) : "***" + str;
    }
}
