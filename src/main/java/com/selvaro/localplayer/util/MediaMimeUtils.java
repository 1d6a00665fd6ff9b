/*
 * Classifies a file name as video, audio, image or other by its last extension, matched
 * case-insensitively against three fixed sets, and separately flags disc images by extension or
 * mime type.
 */
package com.selvaro.localplayer.util;

import com.selvaro.localplayer.model.MediaType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** 按扩展名识别媒体类型。 */
public final class MediaMimeUtils {

    /**
     * The three sets share no entry, so the order of checks in getMediaType never changes a
     * result; "iso" is counted as video.
     */
    private static final Set<String> VIDEO = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "mov", "mkv", "webm", "avi", "3gp", "3g2", "flv", "f4v", "wmv", "asf",
            "mpg", "mpeg", "ts", "m2ts", "mts", "vob", "rm", "rmvb", "divx", "ogv", "iso"));
    private static final Set<String> AUDIO = new HashSet<>(Arrays.asList(
            "mp3", "flac", "wav", "aac", "m4a", "ogg", "oga", "opus", "wma", "ape", "aiff", "aif",
            "dsf", "dff", "amr", "mka", "wv", "tta", "ac3", "dts", "alac"));
    private static final Set<String> IMAGE = new HashSet<>(Arrays.asList(
            "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"));

    private MediaMimeUtils() {
    }

    private static String extOf(String name) {
        if (name == null) return "";
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot, lower-cased with Locale.US so the device locale
        // cannot change it: "Clip.Part.MKV" gives "mkv", while null or a name without a dot gives
        // an empty extension, which matches no set and so yields OTHER.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    public static MediaType getMediaType(String name) {
        String ext = extOf(name);
        if (VIDEO.contains(ext)) return MediaType.VIDEO;
        if (AUDIO.contains(ext)) return MediaType.AUDIO;
        if (IMAGE.contains(ext)) return MediaType.IMAGE;
        return MediaType.OTHER;
    }

    public static boolean isMediaFile(String name) {
        return getMediaType(name).isMedia();
    }

    /** A disc image, by .iso name or by an ISO 9660 mime type. */
    public static boolean isIso(String name, String mime) {
        // Either test is enough: a mime containing "iso9660" counts even without the .iso name,
        // and a null mime leaves only the name test.
        return "iso".equals(extOf(name))
                || (mime != null && mime.toLowerCase(Locale.US).contains("iso9660"));
    }
}
