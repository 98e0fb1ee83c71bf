/*
 * Gathers unrelated helpers behind one class: a lookup that finds the NavController governing a
 * fragment, builders for a quoted trigger name and a verification specification, and small
 * implementations of several callback interfaces. The instance field variant is fixed by whichever
 * constructor runs, and it selects what get returns; the other instance methods ignore it. The
 * static helpers need no instance.
 */
package dynamicfeature;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.ads.internal.util.zzbj;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.JsonConverter;
import specification.ModeValidator;
import com.google.android.gms.internal.ads.zzabc;
import com.google.android.gms.internal.ads.zzabz;
import com.google.android.gms.internal.ads.zzaca;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzgrt;
import com.google.android.gms.internal.ads.zzgrw;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import concurrency.ExecutorHolder;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavController;

import androidx.navigation.Navigation;

import javax.inject.Provider;

import app.ui.AnalyticsHelper;

import specification.ValidSpecification;
import specification.VerificationDefaults;

import storage.SingletonHolder;

import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class NavControllerFinder implements Provider, zzbj, Continuation, JsonConverter, zzgrt, zzgrw, zzbnc {

    /**
     * Set by each constructor: 16 by default, 25 with a ModeValidator, or a caller value, which
     * the two-argument constructor may replace with 0.
     */
    public int variant;

    public NavControllerFinder() {
        variant = 16;
    }

    /**
     * Walks from the fragment up its parent chain. At each level it returns the controller of the
     * fragment itself if that fragment is a NavHostFragment, or else the controller of the parent
     * manager's primary navigation fragment if that one is.
     */
    public static NavController findNavController(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        Fragment currentFragment = fragment;

        while (true) {
            // Past the top of the chain, the lookup falls back to the original fragment's view.
            // For a dialog fragment with no view, it uses the dialog window's decor view instead;
            // with neither, the lookup fails.
            if (currentFragment == null) {
                View view = fragment.getView();

                if (view != null) {
                    return Navigation.findNavController(view);
                }

                DialogFragment dialogFragment = null;
                Fragment parentFragment = fragment;

                if (parentFragment instanceof DialogFragment) {
                    dialogFragment = (DialogFragment) parentFragment;
                }

                Dialog dialog = dialogFragment != null ? dialogFragment.getDialog() : null;
                Window window = dialog != null ? dialog.getWindow() : null;
                View parentView = window != null ? window.getDecorView() : null;

                if (parentView == null) {
                    throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
                } else {
                    return Navigation.findNavController(parentView);
                }
            }
            if (currentFragment instanceof NavHostFragment) {
                NavHostFragment navHostFragment = (NavHostFragment) currentFragment;
                return navHostFragment.getNavController();
            }

            Fragment primaryNavigationFragment = currentFragment.getParentFragmentManager().getPrimaryNavigationFragment();

            if (primaryNavigationFragment instanceof NavHostFragment) {
                return ((NavHostFragment) primaryNavigationFragment).getNavController();
            }

            currentFragment = currentFragment.getParentFragment();
        }
    }

    /**
     * Example: tableName users and triggerType INSERT give
     * `room_table_modification_trigger_users_INSERT`, quoted with backticks.
     */
    public static String createRoomTriggerName(String tableName, String triggerType) {
        Intrinsics.checkNotNullParameter(tableName, "tableName");
        Intrinsics.checkNotNullParameter(triggerType, "triggerType");
        return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`";
    }

    public static ValidSpecification createSpecification(Object value, int verificationMode) {
        int defaultMode = VerificationDefaults.defaultMode;
        AnalyticsHelper fragmentReporter = AnalyticsHelper.fragmentReporter;
        Intrinsics.checkNotNullParameter(value, "<this>");
        // An invalid mode throws before any ValidSpecification is built.
        ModeValidator.requireValid(verificationMode, "verificationMode");
        return new ValidSpecification(value, verificationMode, fragmentReporter);
    }

    public NavControllerFinder(ModeValidator modeValidator) {
        variant = 25;
    }

    public NavControllerFinder(int variant) {
        this.variant = variant;
    }

    /**
     * Variant 21 is not in the list, so instances built here never reach the executor branch of
     * get.
     */
    public NavControllerFinder(int variant, int unused) {
        // Only these variants are kept; any other value falls back to 0
        switch (variant) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 18:
                this.variant = variant;
                break;
            default:
                this.variant = 0;
                break;
        }
    }

    @Override
    public final Object get() {
        // Variant 21 builds a fresh single-thread executor on every call. Every other variant,
        // including the default 16, returns the shared SingletonHolder.instance.
        switch (variant) {
            case 21:
                return new ExecutorHolder(Executors.newSingleThreadExecutor(), 2);
            default:
                {
                    SingletonHolder instance = SingletonHolder.instance;
                    // Fails at once if the shared instance has not been set yet, instead of
                    // handing null to the caller.
                    if (instance == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return instance;
                }
        }
    }

    @Override
    public final Object then(Task task) throws ApiException {
        // A false result becomes a failure carrying status code 13; a true result completes with
        // null.
        if (!(Boolean) task.getResult()) {
            throw new ApiException(new Status(13, "listener already unregistered"));
        }
        return null;
    }

    @Override
    public final Object zza(JSONObject json) {
        // Passes the JSON object through unchanged. zzb below does the reverse with a cast, so a
        // value that is not a JSONObject throws ClassCastException.
        return json;
    }

    @Override
    public final JSONObject zzb(Object value) {
        JSONObject json = (JSONObject) value;
        return json;
    }

    @Override
    public final void zzg(long value) {
    }

    @Override
    public final long zzd(zzabc input) {
        // Returns -1 for any input without reading it.
        return -1;
    }

    @Override
    public final zzaca zze() {
        return new zzabz(-9223372036854775807L, 0L);
    }
}
