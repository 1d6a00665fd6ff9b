// Stand-in for Guava's CollectPreconditions and Lists.transform (obfuscated copy e9.s_2); transform hands on to real Guava.
package e9;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.function.Function;

public final class s_2 {
    private s_2() {
    }

    /** checkEntryNotNull */
    public static void c(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        } else if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /** checkNonnegative */
    public static int d(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /** Lists.transform */
    public static <F, T> List<T> u(List<F> list, Function<? super F, ? extends T> function) {
        return Lists.transform(list, function::apply);
    }

    /** Hashing.smear(o.hashCode()) */
    public static int r(Object o) {
        return (int) (0x1b873593L * Integer.rotateLeft((int) (o.hashCode() * 0xcc9e2d51L), 15));
    }
}
