// Stand-in for the ads SDK's view-geometry JSON helper (the ads SDK is not available).
package geometry;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewBounds {
    public static JSONObject toJson(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
