// Stand-in for androidx.leanback.widget.HeaderItem (obfuscated a0_2); the merged static e(Object) is Guava
// Joiner.toString and the merged field e the Joiner separator.
package androidx.leanback.widget;

public class a0_2 {
    public final String name;
    public final long id;
    public String e;

    public a0_2(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public a0_2(String separator) {
        this(null, 0);
        e = separator;
    }

    public final String getName() {
        return name;
    }

    public static CharSequence e(Object part) {
        return part instanceof CharSequence ? (CharSequence) part : String.valueOf(part);
    }
}
