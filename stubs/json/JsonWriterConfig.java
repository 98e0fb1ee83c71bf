// Stand-in for Firebase encoders' JsonDataEncoderBuilder settings (Firebase is not available).
package json;

import java.util.Map;

public class JsonWriterConfig {
    public Map objectEncoders;
    public Map valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
