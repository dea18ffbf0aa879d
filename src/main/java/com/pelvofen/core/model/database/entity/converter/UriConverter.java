package com.pelvofen.core.model.database.entity.converter;

import android.net.Uri;

import androidx.room.TypeConverter;

import annotations.Nullable2;

public final class UriConverter {
    @TypeConverter
    @Nullable2
    public final String fromUri(@Nullable2 Uri uri) {
        return uri != null ? uri.toString() : null;
    }

    @TypeConverter
    @Nullable2
    public final Uri toUri(@Nullable2 String uriString) {
        // Empty and null strings both read back as null, so a stored empty string never becomes a
        // Uri.
        return uriString == null || uriString.length() == 0 ? null : Uri.parse(uriString);
    }
}
