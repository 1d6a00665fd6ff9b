// Stand-in for Guava's RegularImmutableList.EMPTY (copy named app.util.collect.RegularList).
package app.util.collect;

public final class RegularList {
    public static final s1_2 EMPTY = s1_2.m;

    private RegularList() {
    }
}
