// Stand-in for GridLayoutManager.LayoutParams (obfuscated androidx.leanback.widget.v_2).
package androidx.leanback.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library's, holds no insets.
 */
public class v_2 extends RecyclerView.LayoutParams {
    public v_2(int width, int height) {
        super(width, height);
    }
}
