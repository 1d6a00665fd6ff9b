// Stand-in for Guava's ImmutableIntArray under a renamed name (container.Brands): the compatible brands of an mp4 ftyp box.
package container;

public final class Brands {
    public static final Brands EMPTY = new Brands(0, new int[0]);

    public final int length;
    public final int[] array;

    public Brands(int length, int[] array) {
        this.length = length;
        this.array = array;
    }

    public int get(int index) {
        if (index < 0 || index >= length) throw new IndexOutOfBoundsException("index " + index);
        return array[index];
    }
}
