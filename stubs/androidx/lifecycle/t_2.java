// Stand-in for androidx.lifecycle.DefaultLifecycleObserver (obfuscated t_2); its callbacks are all defaults, none called here.
package androidx.lifecycle;

public interface t_2 {
}
