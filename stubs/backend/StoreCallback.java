// Stand-in for a datatransport SQLiteEventStore cursor lambda: reads event rows into the list.
package backend;

import android.database.Cursor;

import eventstore.StoredEvent;

import java.util.List;

import transport.DeliveryContext;
import transport.DeliveryEvent;

public final class StoreCallback {
    public final Object store;
    public final List list;
    public final DeliveryContext context;
    public final int kind;

    public StoreCallback(Object store, List list, DeliveryContext context, int kind) {
        this.store = store;
        this.list = list;
        this.context = context;
        this.kind = kind;
    }

    public Object apply(Cursor c) {
        while (c.moveToNext())
            list.add(new StoredEvent(c.getLong(0), context, new DeliveryEvent(c.getString(1))));
        return null;
    }
}
