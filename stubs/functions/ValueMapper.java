// Stand-in for Guava's com.google.common.base.Function (copy named functions.ValueMapper); is the real Guava Function.
package functions;

import com.google.common.base.Function;

public interface ValueMapper extends Function<Object, Object> {
}
