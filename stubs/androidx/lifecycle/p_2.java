// Stand-in for androidx.lifecycle.LifecycleOwner (obfuscated p_2); no member of it is called here.
package androidx.lifecycle;

public interface p_2 {
}
