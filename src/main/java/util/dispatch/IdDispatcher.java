/*
 * Bundles many one-method callbacks (component factories, task completion logging, extractor and
 * bundle factories, listener calls and sRGB transfer curves) into one class, with the
 * constructor's kind choosing what each callback does. Every method switches on kind on its own,
 * so one number can mean unrelated things in different methods, and any value a method does not
 * list goes to its default branch. invoke and release ignore kind.
 */
package util.dispatch;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.arch.core.util.Function;

import com.applovin.exoplayer2.d.c0_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.i.ac;
import com.applovin.exoplayer2.e.i.w_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import components.ComponentContainer;
import components.InstanceFactory;
import components.LazyValue;
import executors.ExecutorInstance;
import work.WorkSpecEntity;
import platform.UserAgentBuilder;
import platform.VersionEntry;
import platform.VersionRegistry;

import java.util.Map;
import java.util.Set;

public final class IdDispatcher implements TransferFunction, Function, com.applovin.exoplayer2.l.p_2.b_2,
        com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.d.h_2.a_2,
        com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g.e.g_2.a_2, InstanceFactory, OnCompleteListener {

    /**
     * Fixed at construction; choose it per interface, since e.g. kind 0 selects the ABT factory in
     * create, the remote-config log in onComplete and the encoding curve in applyTransferFunction.
     */
    public final int kind;

    @Override
    public com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        // Every branch makes the same call, passing this instance along with the uri and map.
        return switch (kind) {
            case 10 -> b0_2.a(this, uri, map);
            case 11 -> b0_2.a(this, uri, map);
            case 12 -> b0_2.a(this, uri, map);
            case 13 -> b0_2.a(this, uri, map);
            case 14 -> b0_2.a(this, uri, map);
            default -> b0_2.a(this, uri, map);
        };
    }

    @Override
    public void accept(Object obj) {
        // Kind 6 calls b(), kind 7 calls c() and any other kind calls a(); an obj of another type
        // throws ClassCastException.
        switch (kind) {
            case 6 -> ((com.applovin.exoplayer2.d.g_2.a_2) obj).b();
            case 7 -> ((com.applovin.exoplayer2.d.g_2.a_2) obj).c();
            default -> ((com.applovin.exoplayer2.d.g_2.a_2) obj).a();
        }
    }

    @Override
    public com.applovin.exoplayer2.e.h_2[] createExtractors() {
        // Kinds 10 to 14 and 16 to 24 each map to one factory; 15 and any unlisted kind use
        // b0_2.b().
        return switch (kind) {
            case 10 -> com.applovin.exoplayer2.e.a.a_2.e();
            case 11 -> com.applovin.exoplayer2.e.b.b_2.d();
            case 12 -> com.applovin.exoplayer2.e.c.b_2.e();
            case 13 -> com.applovin.exoplayer2.e.e.d_2.i();
            case 14 -> com.applovin.exoplayer2.e.f.d_2.e();
            case 16 -> com.applovin.exoplayer2.e.g.e_2.e();
            case 17 -> com.applovin.exoplayer2.e.g.g_2.g();
            case 18 -> com.applovin.exoplayer2.e.h.c_2.b();
            case 19 -> com.applovin.exoplayer2.e.i.a_2.b();
            case 20 -> ac.e();
            case 21 -> com.applovin.exoplayer2.e.i.c_2.b();
            case 22 -> com.applovin.exoplayer2.e.i.e_2.b();
            case 23 -> w_2.b();
            case 24 -> com.applovin.exoplayer2.e.j.a_2.d();
            default -> b0_2.b();
        };
    }

    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // The five arguments are forwarded unchanged; only kind 15 uses the d_2 check.
        return switch (kind) {
            case 15 -> com.applovin.exoplayer2.e.f.d_2.f(majorVersion, id0, id1, id2, id3);
            default -> com.applovin.exoplayer2.g.e.g_2.c(majorVersion, id0, id1, id2, id3);
        };
    }

    @Override
    public void invoke(Object listener, com.applovin.exoplayer2.l.m_2 flags) {
        com.applovin.exoplayer2.a.a_2.i0((com.applovin.exoplayer2.a.b_2) listener, flags);
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Only kinds 5, 27 and 28 have their own decoder; every other kind uses the default.
        return switch (kind) {
            case 5 -> com.applovin.exoplayer2.b.d_2.b(bundle);
            case 27 -> com.applovin.exoplayer2.h.a.a_2.b(bundle);
            case 28 -> com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle);
            default -> com.applovin.exoplayer2.i.a_2.b(bundle);
        };
    }

    public IdDispatcher(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        // Kind 0 logs the remote-config message; any other kind logs the review line with the
        // task's success flag.
        switch (kind) {
            case 0 -> Log.d("ServicesAvailableUtil", "FirebaseRemoteConfig: Completed!");
            default -> Log.d("ReviewApp", "Completed review " + task.isSuccessful());
        }
    }

    @Override
    public void release() {
        c0_2.a();
    }

    @Override
    public Object apply(Object input) {
        int defaultId = WorkSpecEntity.DEFAULT_ID;
        return null;
    }

    @Override
    public Object create(ComponentContainer container) {
        // Kinds 0 and 5 to 7 pass the container to a registrar; kinds 1 to 3 read a lazy executor
        // from ExecutorsRegistrar; kind 4 yields the shared ExecutorInstance; kind 8 builds a
        // UserAgentBuilder; anything else goes to the sessions registrar.
        return switch (kind) {
            case 0 -> AbtRegistrar.a(container);
            case 1 ->
                    ExecutorsRegistrar.a.get();
            case 2 ->
                    ExecutorsRegistrar.c.get();
            case 3 ->
                    ExecutorsRegistrar.b.get();
            case 4 -> {
                LazyValue scheduler = ExecutorsRegistrar.a;
                yield ExecutorInstance.INSTANCE;
            }
            case 5 -> TransportRegistrar.a(container);
            case 6 ->
                    FirebaseDynamicLinkRegistrar.a(container);
            case 7 ->
                    FirebaseInstallationsRegistrar.a(container);
            case 8 -> {
                Set versions = container.i(VersionEntry.class);
                // Lazily creates the shared VersionRegistry; the second read inside the lock keeps
                // two threads from both creating and storing one.
                VersionRegistry registry = VersionRegistry.instance;
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }

                yield new UserAgentBuilder(versions, registry);
            }
            default -> FirebaseSessionsRegistrar.a(container);
        };
    }

    // Case 0 applies the sRGB encoding curve, case 1 the sRGB decoding curve
    @Override
    public double applyTransferFunction(double v) {
        // Only the magnitude is curved and copySign restores the sign, so negative inputs mirror
        // positive ones; kinds other than 0 and 1 return v unchanged.
        return switch (kind) {
            case 0 -> {
                double magnitude = v < 0.0 ? -v : v;
                // Example: v = 0.001 is below the threshold, so it takes the linear branch, 0.001
                // / 0.07739938 ≈ 0.01292.
                yield Math.copySign(magnitude >= 0.0031308049535603718
                        ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : magnitude / 0.07739938080495357, v);
            }
            case 1 -> {
                double magnitude = v < 0.0 ? -v : v;
                // Example: v = 0.01 is below 0.04045, so the linear branch gives 0.07739938 × 0.01
                // ≈ 0.000774.
                yield Math.copySign(magnitude >= 0.04045
                        ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : 0.07739938080495357 * magnitude, v);
            }
            default -> v;
        };
    }
}
