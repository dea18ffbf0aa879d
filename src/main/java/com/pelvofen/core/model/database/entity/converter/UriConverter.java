/*
 * Converts between Uri and its string form so Room can store Uri fields as text columns; null maps
 * to null both ways.
 */
package com.pelvofen.core.model.database.entity.converter;

import android.net.Uri;

import androidx.room.TypeConverter;

import androidx.annotation.Nullable;

public final class UriConverter {
    @TypeConverter
    @Nullable
    public final String fromUri(@Nullable Uri uri) {
        return uri != null ? uri.toString() : null;
    }

    @TypeConverter
    @Nullable
    public final Uri toUri(@Nullable String uriString) {
        // An empty string also yields null rather than an empty Uri.
        return uriString == null || uriString.length() == 0 ? null : Uri.parse(uriString);
    }
}
