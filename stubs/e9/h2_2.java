// Stand-in for Guava's UnmodifiableIterator (obfuscated copy e9.h2_2), as an interface so the forwarding list iterator a_2 can be one.
package e9;

import java.util.Iterator;

public interface h2_2<E> extends Iterator<E> {
}
