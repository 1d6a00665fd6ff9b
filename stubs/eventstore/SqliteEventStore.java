// Stand-in for datatransport SQLiteEventStore over a given database; dropped-event counts are only logged.
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import backend.StoreCallback;

import metrics.DropReason;

import transport.DeliveryContext;

public class SqliteEventStore implements DroppedEventRecorder {
    public final SQLiteDatabase db;
    public final Config config = new Config();

    public static final class Config {
        public int loadBatchSize = 200;
    }

    public SqliteEventStore(SQLiteDatabase db) {
        this.db = db;
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    public static Long getTransportContextId(SQLiteDatabase db, DeliveryContext ctx) {
        // Unlike datatransport, which also matches the extras column (or extras is null), this
        // stub matches only backend name and priority.
        Cursor c = db.query("transport_contexts", new String[]{"_id"}, "backend_name = ? and priority = ?",
                new String[]{ctx.backendName, String.valueOf(ctx.priority)}, null, null, null);
        return (Long) tryWithCursor(c, null);
    }

    /* with a null callback: the first column of the first row as Long, or null */
    public static Object tryWithCursor(Cursor c, StoreCallback callback) {
        try {
            if (callback != null)
                return callback.apply(c);
            return c.moveToNext() ? Long.valueOf(c.getLong(0)) : null;
        } finally {
            c.close();
        }
    }

    public static String toIdList(Iterable<Long> ids) {
        StringBuilder sb = new StringBuilder("(");
        for (Long id : ids)
            sb.append(sb.length() > 1 ? "," : "").append(id.longValue());
        return sb.append(')').toString();
    }

    @Override
    public void recordDroppedEvent(long count, DropReason reason, String logSource) {
        Log.d("SQLiteEventStore", "dropped " + count + " " + reason + " " + logSource);
    }
}
