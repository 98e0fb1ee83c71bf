// Stand-in for Firebase encoders' JsonValueObjectEncoderContext (Firebase is not available): writes
// the value's string form.
package json;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class JsonStreamWriter {
    public final Writer writer;

    public JsonStreamWriter(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
    }

    public JsonStreamWriter write(Object value) throws IOException {
        writer.write(String.valueOf(value));
        return this;
    }

    public void finish() {
    }
}
