// Stand-in for Guava's ImmutableCollection.Builder (obfuscated copy e9.e0_2).
package e9;

public abstract class e0_2<E> {
    /** add */
    public abstract e0_2<E> a(E item);
}
