// Stand-in for firebase-encoders JsonValueObjectEncoderContext: no object encoders are registered, objects encode as {}.
package n9;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;

public class e_2 {
    public final JsonWriter b;

    public e_2(Writer writer, Object encoders, Object valueEncoders, Object fallback, boolean ignoreNulls) {
        b = new JsonWriter(writer);
    }

    public e_2 e(Object o) throws IOException {
        b.beginObject();
        b.endObject();
        return this;
    }

    public void g() throws IOException {
        b.flush();
    }
}
