// Stand-in for Guava's com.google.common.base.Function (copy named functions.Mapper); is the real Guava Function.
package functions;

import com.google.common.base.Function;

public interface Mapper extends Function<Object, Object> {
}
