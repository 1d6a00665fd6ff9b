package app.dlna;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.e0_2;
import androidx.leanback.widget.Presenter;
import androidx.lifecycle.ViewModel;
import androidx.media3.session.g_2;

import app.metadata.MediaInfo2;

import app.audio.Logger2;

import text.FormatUtil;

import ranges.NumberRange;

import stream.ClosableSource;

import tracing.TraceApi29Helper;

import http.HttpProtocol;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.ProtocolException;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Static helpers for DLNA metadata, time formatting, tracing and focus geometry.
 */
public abstract class DlnaUtils {

    public static Logger2 renderer;

    public static Logger2 getDefaultRenderer() {
        if (renderer == null)
            renderer = new Logger2();
        // There is one shared instance and every call resets its tag, so the tag from the last
        // call applies to all holders.
        renderer.tag = "MediaRender";
        return renderer;
    }

    public static Logger2 getRendererWithName(String name) {
        if (renderer == null)
            renderer = new Logger2();

        // An empty name falls back to "MediaRender", and a null name throws.
        if (name.length() < 1)
            renderer.tag = "MediaRender";
        else
            renderer.tag = name;

        return renderer;
    }

    /**
     * @return the device UUID stored in the DMR preferences, created on first use
     */
    public static String getOrCreateDeviceUuid(Context context) {
        String uuid = context.getSharedPreferences("dlna_dmr", Context.MODE_PRIVATE).getString("dmr_dev_uuid","");
        // An empty stored value is treated as absent and replaced with a fresh random UUID.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = context.getSharedPreferences("dlna_dmr", Context.MODE_PRIVATE).edit();
            editor.putString("dmr_dev_uuid", uuid);
            // commit writes synchronously, so the new id is stored before it is returned.
            editor.commit();
        }
        return uuid;
    }

    public static void putMetadataExtras(Intent intent, MediaInfo2 metadata) {
        // This key, with its double underscore, must match the one read in readMetadata.
        intent.putExtra("param_metadata__url", metadata.url);
        intent.putExtra("param_metadata_object_class", metadata.objectClass);
        intent.putExtra("param_metadata_title", metadata.title);
        intent.putExtra("param_metadata_artist", metadata.artist);
        intent.putExtra("param_metadata_album", metadata.album);
        intent.putExtra("param_metadata_album_uri", metadata.albumUri);
    }

    public static MediaInfo2 readMetadata(Intent intent) {
        MediaInfo2 info = new MediaInfo2();
        // Missing extras become "", so the returned fields are never null.
        String uri = intent.getStringExtra("param_metadata__url");
        info.url = (uri == null) ? "" : uri;
        String objectClass = intent.getStringExtra("param_metadata_object_class");
        info.objectClass = (objectClass == null) ? "" : objectClass;
        String title = intent.getStringExtra("param_metadata_title");
        info.title = (title == null) ? "" : title;
        String artist = intent.getStringExtra("param_metadata_artist");
        info.artist = (artist == null) ? "" : artist;
        String album = intent.getStringExtra("param_metadata_album");
        info.album = (album == null) ? "" : album;
        String albumUri = intent.getStringExtra("param_metadata_album_uri");
        info.albumUri = albumUri != null ? albumUri : "";
        return info;
    }

    public static MediaInfo2 parseDidlMetadata(String metadata) {
        MediaInfo2 info = new MediaInfo2();
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        try {
            // Rejects input that carries a DOCTYPE. Parsers that lack this feature carry on
            // without it.
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // feature not supported by this parser
        }
        if (metadata.contains("&")) {
            // Escapes every '&' that does not start one of the listed entity names or a '#'
            // character reference, so "Tom & Jerry" becomes "Tom &amp; Jerry" before parsing.
            metadata = metadata.replaceAll("&((?!(amp;))(?!(#))(?!(quot;))(?!(lt;))(?!(gt;))(?!(nbsp;))(?!(apos;))(?!(reg;))(?!(times;))(?!(copy;))(?!(divide;))(?!(trade;)))", "&amp;");
        }
        try {
            Document document = documentBuilderFactory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(metadata.getBytes("UTF-8")));
            String objectClass = getTagText(document, "upnp:class");
            info.objectClass = (objectClass == null) ? "" : objectClass;
            String title = getTagText(document, "dc:title");
            info.title = (title == null) ? "" : title;
            String album = getTagText(document, "upnp:album");
            info.album = (album == null) ? "" : album;
            String artist = getTagText(document, "upnp:artist");
            info.artist = (artist == null) ? "" : artist;
            String albumArtUri = getTagText(document, "upnp:albumArtURI");
            if (albumArtUri == null) {
                albumArtUri = "";
            }
            info.albumUri = albumArtUri;
        } catch (Exception e) {
            // Any parse or encoding error is printed and swallowed, so the returned object then
            // has none of these fields assigned here.
            e.printStackTrace();
        }

        return info;
    }

    public static String getTagText(Document document, String tagName) {
        NodeList nodeList = document.getElementsByTagName(tagName);
        for (int i = 0; i < nodeList.getLength(); i++) {
            NodeList childNodes = nodeList.item(i).getChildNodes();
            if (childNodes.getLength() != 0) {
                // Only the first child of the first element with children is used. A DOM element
                // node has a null node value, so an element-only child yields null, which callers
                // map to "".
                return childNodes.item(0).getNodeValue();
            }
        }
        return "";
    }


    public static int parseSeekPosition(String seekTarget) {
        Log.e("DlnaUtils", "parseSeekTime: " + seekTarget);
        // "REL_TIME=00:01:00" gives 60000. A value with no '=' is parsed as a bare time, and any
        // other type before '=' returns 0.
        String[] arg = seekTarget.split("=");
        if (2 != arg.length) {
            return parseTimeToMillis(seekTarget);
        }
        String timetype = arg[0];
        String position = arg[1];
        if ("REL_TIME".equals(timetype)) {
            return parseTimeToMillis(position);
        }
        Log.e("DlnaUtils", "timetype = " + timetype + ", position = " + position);
        return 0;
    }

    /**
     *
     * @param timeString like 00:00:00
     * @return a millis time
     */
    public static int parseTimeToMillis(String timeString) {
        // Anything other than exactly three colon-separated fields returns 0 rather than throwing,
        // and so does any field that is not all digits.
        String[] arg = timeString.split(":");
        if (3 != arg.length) {
            return 0;
        }

        if (!isDigitsOnly(arg[0])) {
            return 0;
        }
        int hour = Integer.parseInt(arg[0]);

        if (!isDigitsOnly(arg[1])) {
            return 0;
        }
        int minute = Integer.parseInt(arg[1]);
        int sec = 0;
        int msec = 0;
        arg = arg[2].split("\\.");
        if (2 == arg.length) {
            if (!isDigitsOnly(arg[0])) {
                return 0;
            }
            sec = Integer.parseInt(arg[0]);
            if (!isDigitsOnly(arg[1])) {
                return 0;
            }
            // The fraction is read as a whole number of milliseconds. "01:02:03.500" gives
            // 3723500, while "01:02:03.5" adds only 5.
            msec = Integer.parseInt(arg[1]);

        } else if (1 == arg.length) {
            if (!isDigitsOnly(arg[0])) {
                return 0;
            }
            sec = Integer.parseInt(arg[0]);
        }

        // Minutes and seconds are not range checked, so "00:75:00" yields 4500000.
        return 1000 * sec + 60 * 1000 * minute + 60 * 60 * 1000 * hour + msec;
    }

    /**
     * @return whether {@code s} is non-empty and consists of ASCII digits only
     */
    public static boolean isDigitsOnly(String s) {
        if ("".equals(s)) {
            return false;
        }
        return Pattern.compile("[0-9]*").matcher(s).matches();
    }

    public static String formatDuration(int timeMs) {
        return formatPlaybackTime(timeMs);
    }

    //计算播放时间
    public static String formatPlaybackTime(long timeMs) {
        // The int cast keeps whole seconds only: 65000 gives "01:05" and 3725000 gives "01:02:05".
        // The hour part appears only from 60 minutes on.
        int totalSeconds = (int)(timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60);
        int hours = 0;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {

            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    //毫秒转时分秒
    public static String formatTimeHms(int milliseconds) {
        String hours = "00";
        String minutes = "00";
        String seconds = "00";

        // Each unit is removed before the next is checked, and leftover milliseconds under 1000
        // are dropped, e.g. 3725999 gives "01:02:05".
        if(milliseconds >= 3600000) {
            hours = formatTwoDigits(milliseconds / 3600000);
            milliseconds = milliseconds - (milliseconds/ 3600000)*3600000;
        }
        if(milliseconds >= 60000) {
            minutes = formatTwoDigits(milliseconds / 60000);
            milliseconds = milliseconds -(milliseconds/ 60000)*60000;
        }
        if(milliseconds >= 1000) {
            seconds = formatTwoDigits(milliseconds / 1000);
        }
        return hours + ":" + minutes + ":" + seconds;
    }

    public static String formatTwoDigits(int number) {
        // The number is reduced mod 100 first, so only its last two digits are formatted.
        return (number%100) > 9 ?  FormatUtil.prefixed(number % 100, "") : FormatUtil.prefixed(number % 100, "0");
    }

    /**
     * Whether app tracing is enabled; below API 29 this is queried through reflection.
     */
    public static boolean isAppTracingEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return TraceApi29Helper.isEnabled();
        }
        try {
            if (sIsTagEnabledMethod == null) {
                Field traceTagAppField = Trace.class.getField("TRACE_TAG_APP");
                sTraceTagApp = traceTagAppField.getLong(null);
                sIsTagEnabledMethod = Trace.class.
                        getMethod("isTagEnabled", new Class[] { long.class });
            }
            // The tag value is read before the method is cached, so a non-null method means
            // sTraceTagApp is set. A failed lookup leaves the method null, and the lookup is
            // retried on the next call.
            Object result = sIsTagEnabledMethod.invoke(null, sTraceTagApp);
            return (Boolean)result;
        } catch (Exception e) {
            // Exceptions thrown by isTagEnabled itself propagate unchecked. Only reflection
            // failures fall through to false.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException)cause;
                } else {
                    throw new RuntimeException(cause);
                }
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
        }
        return false;
    }

    public static Method sIsTagEnabledMethod;
    public static long sTraceTagApp;

    /**
     * Writes trace message to indicate the beginning of a code section.
     * Section names longer than 127 characters are truncated.
     */
    public static void beginTraceSection(String sectionName) {
        // Trace.beginSection throws for names longer than 127 characters, so longer names are cut
        // to that length.
        Trace.beginSection(sectionName.length() > 127 ? sectionName.substring(0, 127) : sectionName);
    }

    /**
     * Throws if {@code repRadix} is outside 2..36.
     */
    public static void checkRadix(int repRadix) {
        // 2..36 is the same range as Character.MIN_RADIX..Character.MAX_RADIX.
        if (2 > repRadix || repRadix >= 37) {
            throw new IllegalArgumentException(FormatUtil.surrounded(repRadix, "radix ", " was not in valid range ")
                    .append(new NumberRange(2, 36, 1)).toString());
        }
    }

    public static void closeQuietly(ClosableSource source) {
        // Null is ignored and IOException is swallowed, but unchecked exceptions from close still
        // propagate.
        if (source != null) {
            try {
                source.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    /**
     * Creates an instance of {@code modelClass} through its public no-argument constructor.
     */
    public static ViewModel createInstance(Class modelClass) {
        Constructor declaredConstructor;
        try {
            declaredConstructor = modelClass.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
        // getDeclaredConstructor also finds non-public constructors, so this check is what limits
        // creation to a public no-argument one.
        if (!Modifier.isPublic(declaredConstructor.getModifiers())) {
            throw new RuntimeException("Cannot create an instance of " + modelClass);
        }
        try {
            return (ViewModel) declaredConstructor.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        } catch (InvocationTargetException e) {
            // Rethrows the InvocationTargetException itself, not its cause, even though this
            // method declares no checked exceptions.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows {@code thrown} unchanged without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked after erasure, so any Throwable passes through unchanged.
        // Returning RuntimeException lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

    /**
     * Compares two chars, optionally ignoring case.
     */
    public static final boolean charEquals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        // The second, lower-case comparison catches characters whose upper-case forms differ but
        // whose lower-case forms match.
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
    }

    public static final boolean isWhitespaceChar(char ch) {
        // isSpaceChar adds no-break spaces, which isWhitespace excludes.
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    /**
     * Replaces each {@code %s} in {@code template} with the next argument; arguments
     * left over are appended in square brackets.
     */
    public static String lenientFormat(String template, Object... args) {
        // A null template is formatted as the text "null".
        String templateText = String.valueOf(template);
        int argIndex = 0;
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    // A throwing toString does not stop the formatting. The failure is logged, and
                    // the argument is shown as a marker built from its class name, identity hash
                    // and the exception's class name.
                    String objectToString = arg.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
                    arg = g_2.s("<", objectToString, " threw ").append(e.getClass().getName()).append(">").toString();
                }
            }
            // Each slot of the caller's args array is replaced by its string form, so the array is
            // changed in place and each toString runs only once.
            args[i] = arg;
        }
        StringBuilder builder = new StringBuilder(args.length * 16 + templateText.length());
        int templateStart = 0;
        // Placeholders are filled left to right. Surplus "%s" markers stay literal, e.g. ("%s and
        // %s", 1) gives "1 and %s".
        for (; argIndex < args.length; argIndex++) {
            int placeholderStart = templateText.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(templateText, templateStart, placeholderStart);
            builder.append(args[argIndex]);
            templateStart = placeholderStart + 2;
        }
        builder.append(templateText, templateStart, templateText.length());
        // Unused arguments are appended rather than dropped, e.g. ("x %s", 1, 2) gives "x 1 [2]".
        if (argIndex < args.length) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int i = argIndex + 1; i < args.length; i++) {
                builder.append(", ");
                builder.append(args[i]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Parses an HTTP, ICY or SOURCETABLE status line.
     */
    public static e0_2 parseStatusLine(String statusLine) throws ProtocolException {
        int codeStart;
        HttpProtocol protocol;
        if (statusLine.startsWith("HTTP/1.")) {
            codeStart = 9;
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            // The character after "HTTP/1." must be '0' or '1'. In "HTTP/1.1 200 OK" the code
            // starts at index 9.
            int httpMinorVersion = statusLine.charAt(7) - '0';
            if (httpMinorVersion == 0) {
                protocol = HttpProtocol.HTTP_1_0;
            } else if (httpMinorVersion == 1) {
                protocol = HttpProtocol.HTTP_1_1;
            } else {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
        } else if (statusLine.startsWith("ICY ")) {
            protocol = HttpProtocol.HTTP_1_0;
            codeStart = 4;
        } else if (statusLine.startsWith("SOURCETABLE ")) {
            protocol = HttpProtocol.HTTP_1_1;
            codeStart = 12;
        } else {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        int codeEnd = codeStart + 3;
        if (statusLine.length() < codeEnd) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        String codeText = statusLine.substring(codeStart, codeEnd);
        checkRadix(10);
        // decimal parse of the status code; stays null when the text is not a valid int
        Integer code = null;
        parse:
        {
            int length = codeText.length();
            if (length == 0) {
                break parse;
            }
            int index = 0;
            boolean isNegative = false;
            // Digits are accumulated as a negative number so that Integer.MIN_VALUE fits. limit is
            // the most negative result allowed for the chosen sign.
            int limit = -Integer.MAX_VALUE;
            char firstChar = codeText.charAt(0);
            // A leading '+' or '-' is accepted, so the three code characters may be a sign and two
            // digits.
            if (firstChar < '0') {
                if (length == 1) {
                    break parse;
                }
                index = 1;
                if (firstChar == '-') {
                    isNegative = true;
                    limit = Integer.MIN_VALUE;
                } else if (firstChar != '+') {
                    break parse;
                }
            }
            // -Integer.MAX_VALUE / 36
            int limitForMaxRadix = -59652323;
            int limitBeforeMul = limitForMaxRadix;
            int result = 0;
            for (; index < length; index++) {
                int digit = Character.digit((int) codeText.charAt(index), 10);
                if (digit < 0) {
                    break parse;
                }
                // Once result passes the bound precomputed for radix 36, the bound is recomputed
                // for radix 10 before the value is treated as overflow.
                if (result < limitBeforeMul) {
                    if (limitBeforeMul != limitForMaxRadix) {
                        break parse;
                    }
                    limitBeforeMul = limit / 10;
                    if (result < limitBeforeMul) {
                        break parse;
                    }
                }
                result *= 10;
                if (result < limit + digit) {
                    break parse;
                }
                result -= digit;
            }
            code = isNegative ? result : -result;
        }
        if (code == null) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        String message;
        if (statusLine.length() > codeEnd) {
            if (statusLine.charAt(codeEnd) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            // Skips the code and the single space after it. "HTTP/1.1 200", with nothing after the
            // code, gives an empty message.
            message = statusLine.substring(codeStart + 4);
        } else {
            message = "";
        }
        return new e0_2(message, code, 7, protocol);
    }


    public abstract Presenter getPresenter(Object o);

    /**
     * One rectangle may be another candidate than another by virtue of being
     * exclusively in the direction of focus as compared to another candidate.
     * This predicate determines whether one rectangle (r1) is better than
     * another (r2) by way of being exclusively in the direction of focus.
     *
     * @param source The source rectangle.
     * @param rect1 r1
     * @param rect2 r2
     * @return Whether r1 is a better candidate than r2.
     */
    public static boolean beamBeats(int direction, Rect source, Rect rect1, Rect rect2) {
        final boolean rect1InSrcBeam = beamsOverlap(direction, source, rect1);
        final boolean rect2InSrcBeam = beamsOverlap(direction, source, rect2);

        // if rect1 isn't exclusively in the src beam, it doesn't win
        if (rect2InSrcBeam || !rect1InSrcBeam) {
            return false;
        }

        // we know rect1 is in the beam, and rect2 is not

        // if rect1 is to the direction of, and rect2 is not, rect1 wins.
        // for example, for direction left, if rect1 is to the left of the source
        // and rect2 is below, then we always prefer the in beam rect1, since rect2
        // could be reached by going down.
        boolean rect2ToDirection;
        switch (direction) {
            case View.FOCUS_LEFT:
                rect2ToDirection = source.left >= rect2.right;
                break;
            case View.FOCUS_RIGHT:
                rect2ToDirection = source.right <= rect2.left;
                break;
            case View.FOCUS_UP:
                rect2ToDirection = source.top >= rect2.bottom;
                break;
            case View.FOCUS_DOWN:
                rect2ToDirection = source.bottom <= rect2.top;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of "
                        + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        if (!rect2ToDirection) {
            return true;
        }

        // for horizontal directions, being exclusively in beam always wins
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        }

        // for vertical directions, beams only beat up to a point:
        // now, as long as rect2 isn't completely closer, rect1 wins
        // e.g for direction down, completely closer means for rect2's top
        // edge to be closer to the source's top edge than rect1's bottom edge.
        int farEdgeDistance = direction == View.FOCUS_UP
                ? source.top - rect2.top
                : rect2.bottom - source.bottom;
        // Example for down: source bottom 100 and rect1 top 110 give 10, while rect2 from 102 to
        // 108 gives 8, so rect1 does not win. The floor of 1 lets a touching rect1 (distance 0)
        // still win.
        return majorAxisDistance(direction, source, rect1)
                < Math.max(1, farEdgeDistance);
    }

    /**
     * @return The distance from the edge furthest in the given direction
     *   of source to the edge nearest in the given direction of dest. If the
     *   dest is not in the direction from source, return 0.
     */
    public static int majorAxisDistance(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
                // Clamped to 0, so overlapping rectangles and rectangles on the opposite side all
                // report no distance.
                return Math.max(0, source.left - dest.right);
            case View.FOCUS_RIGHT:
                return Math.max(0, dest.left - source.right);
            case View.FOCUS_UP:
                return Math.max(0, source.top - dest.bottom);
            case View.FOCUS_DOWN:
                return Math.max(0, dest.top - source.bottom);
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * @return The distance along the minor axis w.r.t the direction between
     *   the centers of source and dest.
     */
    public static int minorAxisDistance(int direction, Rect source, Rect dest) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                // Centers use integer division, so odd sizes round the center down.
                return Math.abs(
                        (source.top + source.height() / 2) -
                                (dest.top + dest.height() / 2));
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return Math.abs(
                        (source.left + source.width() / 2) -
                                (dest.left + dest.width() / 2));
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Is destRect a candidate for the next focus given the direction?  This
     * checks whether the dest is at least partially to the direction of (e.g left of)
     * from source.
     *
     * @param direction the direction (up, down, left, right)
     * @param sourceRect The source rect.
     * @param destRect The destination rect.
     * @return Whether destRect is a candidate.
     */
    public static boolean isCandidate(int direction, Rect sourceRect, Rect destRect) {
        // Partial overlap counts: dest qualifies when its far edge lies beyond source's edge in
        // that direction, even if it overlaps source.
        switch (direction) {
            case View.FOCUS_LEFT:
                return (sourceRect.right > destRect.right
                        || sourceRect.left >= destRect.right)
                        && sourceRect.left > destRect.left;
            case View.FOCUS_RIGHT:
                return (sourceRect.left < destRect.left
                        || sourceRect.right <= destRect.left)
                        && sourceRect.right < destRect.right;
            case View.FOCUS_UP:
                return (sourceRect.bottom > destRect.bottom
                        || sourceRect.top >= destRect.bottom)
                        && sourceRect.top > destRect.top;
            case View.FOCUS_DOWN:
                return (sourceRect.top < destRect.top
                        || sourceRect.bottom <= destRect.top)
                        && sourceRect.bottom < destRect.bottom;
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Do the "beams" w.r.t the given direction's axis of rect1 and rect2 overlap?
     *
     * @param direction the direction (up, down, left, right)
     * @param rect1 The first rectangle
     * @param rect2 The second rectangle
     * @return whether the beams overlap
     */
    public static boolean beamsOverlap(int direction, Rect rect1, Rect rect2) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT:
                // The comparisons are inclusive, so rectangles that only share an edge count as
                // overlapping.
                return (rect2.bottom >= rect1.top)
                        && (rect2.top <= rect1.bottom);
            case View.FOCUS_UP:
            case View.FOCUS_DOWN:
                return (rect2.right >= rect1.left)
                        && (rect2.left <= rect1.right);
        }
        throw new IllegalArgumentException("direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

}
