package screen;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Navigation arguments of the full-screen counter (nav_fullscreen): counterId (long) and title.
 */
public final class FullScreenCounterArgs {
    public final HashMap values = new HashMap();

    /**
     * bundle must not be null. A bundle without counterId yields -1, and one without title a null
     * title.
     */
    public static FullScreenCounterArgs fromBundle(Bundle bundle) {
        FullScreenCounterArgs args = new FullScreenCounterArgs();
        bundle.setClassLoader(FullScreenCounterArgs.class.getClassLoader());
        if (bundle.containsKey("counterId")) {
            args.values.put("counterId", Long.valueOf(bundle.getLong("counterId")));
        } else {
            args.values.put("counterId", -1L);
        }
        args.values.put("title", bundle.getString("title"));
        return args;
    }

    public final long getCounterId() {
        return ((Long) this.values.get("counterId")).longValue();
    }
}
