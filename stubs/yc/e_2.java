// Stand-in for me.wcy.lrcview.LrcView.OnPlayClickListener under its obfuscated name yc.e_2.
package yc;

import me.wcy.lrcview.LrcView;

public interface e_2 {
    /** A lyric line was picked; time is that line's start in ms. Returns true when handled. */
    boolean b(LrcView view, long time);
}
