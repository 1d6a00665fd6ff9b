// Stand-in for androidx.leanback.widget.HeaderItem (obfuscated a0_2); the merged static e(Object) is Guava
// Joiner.toString.
package androidx.leanback.widget;

public class a0_2 {
    public final String name;
    public final long id;

    public a0_2(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public static CharSequence e(Object part) {
        return part instanceof CharSequence ? (CharSequence) part : String.valueOf(part);
    }
}
