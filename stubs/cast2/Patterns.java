// Stand-in for play-services-cast CastUtils' namespace pattern (copy named cast2.Patterns).
package cast2;

import java.util.regex.Pattern;

public final class Patterns {
    public static final Pattern pattern = Pattern.compile("urn:x-cast:[-A-Za-z0-9_]+(\\.[-A-Za-z0-9_]+)*");
}
