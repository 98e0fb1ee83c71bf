// Stand-in for Firebase's heartbeat storage provider (Firebase is not available).
package core;

import android.content.Context;

import provider.ValueProvider;

public final class HeartBeatDatabase implements ValueProvider {
    public HeartBeatDatabase(Context context, String appId) {
    }

    @Override
    public Object get() {
        return null;
    }
}
