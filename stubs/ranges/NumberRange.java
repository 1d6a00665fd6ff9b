// Stand-in for Kotlin's IntRange (obfuscated copy); is a real kotlin.ranges.IntProgression ("first..last").
package ranges;

import kotlin.ranges.IntProgression;

public final class NumberRange extends IntProgression {
    public NumberRange(int first, int last, int step) {
        super(first, last, step);
    }
}
