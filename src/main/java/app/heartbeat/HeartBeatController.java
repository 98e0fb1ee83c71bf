/*
 * Handles heartbeat requests by queuing a HeartBeatTask on the supplied executor: type 0 builds
 * the encoded header and type 1 saves a new heartbeat. Neither task is queued while the device
 * user is still locked. The controller object itself is the lock that both tasks hold while they
 * work on storage.
 */
package app.heartbeat;

import android.content.Context;

import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

import core.HeartBeatDatabase;
import provider.ValueProvider;

public final class HeartBeatController implements HeartBeatRecorder, HeartBeatHeaderSource {
    public final Context context;
    public final Executor executor;
    public final ValueProvider heartbeatInfo;
    public final ValueProvider storage;
    public final Set userAgents;

    public HeartBeatController(Context applicationContext, String appId, Set userAgents, ValueProvider provider, Executor executor) {
        // Storage is opened for this app id from the given context and kept as a provider that the
        // tasks read through get().
        HeartBeatDatabase heartBeatDatabase = new HeartBeatDatabase(applicationContext, appId);
        this.storage = heartBeatDatabase;
        this.userAgents = userAgents;
        this.executor = executor;
        this.heartbeatInfo = provider;
        this.context = applicationContext;
    }

    /**
     * When the user is still locked, resolves at once to an empty string without
     * touching storage.
     */
    public final Task getHeartbeatsHeader() {
        if (UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.call(this.executor, new HeartBeatTask(this, 0));
        }
        return Tasks.forResult("");
    }

    public final void flushHeartbeats() {
        // Saving is skipped when no user agents are registered. The tasks made here are dropped,
        // so the caller cannot wait for the save to finish.
        if (this.userAgents.size() <= 0) {
            Tasks.forResult(null);
        } else if (UserManagerCompat.isUserUnlocked(this.context)) {
            Tasks.call(this.executor, new HeartBeatTask(this, 1));
        } else {
            Tasks.forResult(null);
        }
    }
}
