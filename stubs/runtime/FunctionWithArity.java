// Stand-in for Kotlin's kotlin.jvm.internal.FunctionBase (obfuscated copy); is the real FunctionBase.
package runtime;

import kotlin.jvm.internal.FunctionBase;

public interface FunctionWithArity extends FunctionBase<Object> {
}
