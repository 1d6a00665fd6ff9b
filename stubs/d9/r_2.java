// Stand-in for Guava's Splitter.SplittingIterator (obfuscated d9.r_2). No job splits text through it, so it
// does not learn the separator from its strategy: the sequence comes back as one piece.
package d9;

import androidx.appcompat.widget.e0_2;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class r_2 implements Iterator<String> {
    public final s_2 strategy;
    public final e0_2 splitter;
    public final int kind;
    private CharSequence rest;

    public r_2(s_2 strategy, e0_2 splitter, CharSequence toSplit, int kind) {
        this.strategy = strategy;
        this.splitter = splitter;
        this.kind = kind;
        this.rest = toSplit;
    }

    @Override
    public boolean hasNext() {
        return rest != null;
    }

    @Override
    public String next() {
        if (rest == null) throw new NoSuchElementException();
        String piece = rest.toString();
        rest = null;
        return piece;
    }
}
