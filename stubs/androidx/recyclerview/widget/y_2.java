// Stand-in for androidx.recyclerview.widget.ListAdapter's base (obfuscated y_2): keeps the diff callback it is given.
package androidx.recyclerview.widget;

public class y_2 {
    public final Object callback;

    public y_2(Object callback) {
        this.callback = callback;
    }
}
