// Stand-in for Kotlin's EnumEntriesList (obfuscated copy): an immutable list over an enum's entries.
package enums;

import java.util.AbstractList;

public final class EntryList<E extends Enum<E>> extends AbstractList<E> {
    private final E[] entries;

    public EntryList(E[] entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries[index];
    }

    @Override
    public int size() {
        return entries.length;
    }
}
