/*
 * Runs one of several deferred actions, chosen by the type code, on a target whose class must
 * match that code. It covers storage cleanup with the error logged, setting a thread flag, a
 * config fetch gated by backoff, posting a config callback, two chronometer slide transitions, a
 * page refresh, handling the activity's current intent, and, for any other code, loading an ad.
 * The single-argument constructor selects intent handling.
 */
package cynenex;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import app.bridge.ThreadGuard;
import app.callbacks.ChronoTransitionListener;
import app.callbacks.CounterPageViewHolder;
import models.SessionContext;
import app.storage.ConfigFetchTask;
import app.storage.ConfigInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zaldevik.counter.ChronometerFragment;
import com.zaldevik.counter.EntryActivity;
import com.zaldevik.counter.ad.AdFragment;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import continuations.ContinuationAdapter;

import crashtasks.CrashReportTasks;

import models.ActivityModel;

import configcallbacks.ConfigCallback;

import java.util.Date;

public final class CyneNexTask implements Runnable {

    public final Object target;
    public int type;

    public CyneNexTask(EntryActivity activity) {
        // Type 7 is the intent-handling branch.
        this(activity,7);
    }

    public CyneNexTask(Object target,int type) {
        this.type = type;
        this.target = target;
    }

    @Override public final void run() {
        Object localObj = target;
        switch (type){
            case 0:
                try {
                    ((CyneNexStorage)localObj).store.cleanup();
                } catch (Exception exception) {
                    // The failure is logged and swallowed, so the thread running this task never
                    // sees it.
                    Log.e("CyneNex", "Failed to cleanup cynenex storage", exception);
                }
            break;
            case 1:
                ((ThreadGuard)localObj).threadFlag.set(Boolean.TRUE);
            break;
            case 2:
                ConfigFetchTask configFetchTask = (ConfigFetchTask) localObj;
                // An inactive fetch task ends the run without checking the backoff or starting any
                // work.
                if (!configFetchTask.isActive()) {
                    return;
                }

                ConfigInfo configInfo = configFetchTask.configStore.getInfo();
                boolean before =
                        new Date(configFetchTask.clock.currentTimeMillis()).before(configInfo.backoffEndTime);
                if (before) {
                    configFetchTask.handleBackoff();
                } else {
                    CrashReportTasks reportTasks = (CrashReportTasks) configFetchTask.taskSource;
                    Task primaryTask =
                            reportTasks.primaryTask();
                    Task secondaryTask =
                            reportTasks.secondaryTask();
                    // whenAllComplete completes once both tasks finish, even if either one failed,
                    // so the adapter receives both tasks and can inspect each result.
                    Task allTask = Tasks.whenAllComplete(primaryTask, secondaryTask);
                    Task configTask =
                            allTask.continueWithTask(
                                    configFetchTask.executor, new ContinuationAdapter(configFetchTask, primaryTask, secondaryTask, 10));
                    // Wrapping configTask in whenAllComplete lets the second adapter run whether
                    // configTask succeeds or fails.
                    Tasks.whenAllComplete(configTask)
                            .continueWith(configFetchTask.executor, new ContinuationAdapter(configFetchTask, configTask, null, 16));
                }
            break;
            case 3:
                SessionContext context = ((ActivityModel) localObj).session;
                context.guard.post(new ConfigCallback(context));
            break;
            case 4:
                {
                ChronoTransitionListener transListener = (ChronoTransitionListener) localObj;
                ((ChronometerFragment)transListener.target).chronoLayout.setVisibility(View.GONE);
                Slide slideFrom = new Slide();
                slideFrom.setSlideEdge(Gravity.END);
                TransitionManager.beginDelayedTransition(((ChronometerFragment)transListener.target).rootLayout,slideFrom);
                ((ChronometerFragment)transListener.target).openLayout.setVisibility(View.VISIBLE);
            }
            break;
            case 5:
                Slide slideFrom = new Slide();
                slideFrom.setSlideEdge(Gravity.END);
                // Here the transition starts first, so showing chronoLayout afterwards is animated
                // as a slide from the end edge.
                TransitionManager.beginDelayedTransition(((ChronometerFragment)((ChronoTransitionListener) localObj).target).rootLayout,slideFrom);
                ((ChronometerFragment)((ChronoTransitionListener) localObj).target).chronoLayout.setVisibility(View.VISIBLE);
            break;
            case 6:
                ((CounterPageViewHolder)localObj).refresh();
            break;
            case 7:
                EntryActivity activity = (EntryActivity)localObj;
                Intent intent = activity.getIntent();
                activity.handleIntent(intent);
            break;
            default:
                AdFragment adFragment=(AdFragment)localObj;
                adFragment.loadAd();
            break;
        }
    }
}
