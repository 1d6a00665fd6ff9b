// Stand-in for Guava's Splitter.Strategy (obfuscated d9.s_2): l = iterator(splitter, toSplit).
package d9;

import androidx.appcompat.widget.e0_2;
import java.util.Iterator;

public interface s_2 {
    Iterator l(e0_2 splitter, CharSequence toSplit);
}
