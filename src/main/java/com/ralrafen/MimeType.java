/*
 * Each constant carries a MIME string, and toString returns that string. The picker uses it as the
 * value to match against the media store. The static helpers build the usual sets, or classify a
 * raw MIME string by its prefix.
 */
package com.ralrafen;

import java.util.EnumSet;
import java.util.Set;

/** The kinds of media that the picker can list, by MIME type. */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    MKV("video/x-matroska"),
    WEBM("video/webm"),
    AVI("video/avi");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofAll() {
        // Every constant, both pictures and videos.
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofImageNotContainGif() {
        // The same as ofImage without GIF.
        return EnumSet.of(JPEG, PNG, BMP, WEBP);
    }

    public static boolean isImage(String mimeType) {
        // This is a prefix test on the raw string, so "image/png" gives true and null gives false.
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    @Override
    public String toString() {
        // AlbumCollection binds this string as a query argument, so it must be an exact media
        // store MIME type.
        return mimeTypeName;
    }
}
