// Stand-in for media3 string/log helpers (obfuscated androidx.media3.session.g_2): u = log an exception with a message
// prefix, s = builder of three strings, k = the three joined, v = log a warning of two parts, p = number + unit,
// d = the error for an animation end listener left in the list.
package androidx.media3.session;

import android.util.Log;

import java.util.ArrayList;

public class g_2 {
    public static void u(Exception e, StringBuilder sb, String tag) {
        sb.append(e.getMessage());
        Log.w(tag, sb.toString());
    }

    public static StringBuilder s(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static String k(String a, String b, String c) {
        return a + b + c;
    }

    public static void v(String message, String value, String tag) {
        Log.w(tag, message + value);
    }

    public static String p(StringBuilder sb, String unit, long value) {
        return sb.append(value).append(unit).toString();
    }

    public static RuntimeException d(int index, ArrayList listeners) {
        return new IllegalStateException("end listener " + index + " still set: " + listeners.get(index));
    }
}
