// Stand-in for datatransport SQLiteEventStore.Function (applied to the database).
package eventstore;

public interface DatabaseFunction {
    Object apply(Object database);
}
