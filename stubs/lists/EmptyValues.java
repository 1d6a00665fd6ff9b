// Stand-in for Kotlin's EmptyList (obfuscated copy).
package lists;

import java.util.Collections;
import java.util.List;

public final class EmptyValues {
    public static final List LIST = Collections.emptyList();

    private EmptyValues() {
    }
}
