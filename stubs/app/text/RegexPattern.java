// Stand-in for Kotlin's kotlin.text.Regex (obfuscated copy); wraps the real Regex.
package app.text;

import kotlin.text.Regex;

public final class RegexPattern {
    public final Regex regex;

    public RegexPattern(String pattern) {
        regex = new Regex(pattern);
    }
}
