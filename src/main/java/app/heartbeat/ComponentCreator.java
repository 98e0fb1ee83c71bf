package app.heartbeat;

import android.content.Context;

import components.ComponentContainer;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

import components.ComponentKey;
import components.InstanceFactory;
import core.AppIdProvider;

import useragent.HeartBeatRecord;

/**
 * Builds one component per instance. componentType picks what is built and is fixed at
 * construction.
 */
public final class ComponentCreator implements InstanceFactory {
    public final ComponentKey factory;

    public ComponentCreator(ComponentKey f, int componentType) {
        this.componentType = componentType;
        this.factory = f;
    }

    @Override
    public final Object create(ComponentContainer c) {
        int componentType = this.componentType;
        ComponentKey f = this.factory;
        // Type 0 builds the heartbeat controller from its dependencies. Any other type is
        // delegated to RemoteConfigRegistrar with the same key.
        switch (componentType) {
            case 0:
                return new HeartBeatController((Context) c.a(Context.class), ((AppIdProvider) c.a(AppIdProvider.class)).getAppId(), c.i(HeartBeatComponent.class), c.c(HeartBeatRecord.class), (Executor) c.e(f));
            default:
                return RemoteConfigRegistrar.a(f, c);
        }
    }

    public final int componentType;
}
