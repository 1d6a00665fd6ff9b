// Stand-in for datatransport SQLiteEventStore.Metadata: one name/value pair of an event.
package eventstore;

public final class MetadataEntry {
    public final String name, value;

    public MetadataEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
