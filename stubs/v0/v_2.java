// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (obfuscated v0.v_2): F = onApplyWindowInsets.
package v0;

public interface v_2 {
    b2_2 F(android.view.View view, b2_2 insets);
}
