// Stand-in for androidx.constraintlayout.widget.ConstraintLayout.LayoutParams under its obfuscated name e0.e_2.
package e0;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class e_2 extends ConstraintLayout.LayoutParams {
    public e_2(int width, int height) {
        super(width, height);
    }
}
