// Stand-in for org.chromium.base.Log.normalizeTag (copy named app.log.LogTags): tag = "cr_" + name.
package app.log;

public final class LogTags {
    public static String tag(String name) {
        return "cr_" + name;
    }
}
