/*
 * Builds one component for a dependency container, the kind fixed by componentType at
 * construction. Type 0 assembles a HeartBeatController from the container's Context, the app id
 * read from its AppIdProvider, the lookups for HeartBeatComponent and HeartBeatRecord, and the
 * executor stored under executorKey. Every other type passes executorKey and the container to
 * RemoteConfigRegistrar.a.
 */
package app.heartbeat;

import android.content.Context;

import components.ComponentContainer;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

import components.ComponentKey;
import components.InstanceFactory;
import core.AppIdProvider;

import useragent.HeartBeatRecord;

public final class ComponentCreator implements InstanceFactory {
    public final ComponentKey executorKey;

    public ComponentCreator(ComponentKey executorKey, int componentType) {
        this.componentType = componentType;
        this.executorKey = executorKey;
    }

    @Override
    public final Object create(ComponentContainer container) {
        int componentType = this.componentType;
        ComponentKey executorKey = this.executorKey;
        switch (componentType) {
            case 0:
                return new HeartBeatController((Context) container.a(Context.class), ((AppIdProvider) container.a(AppIdProvider.class)).getAppId(), container.i(HeartBeatComponent.class), container.c(HeartBeatRecord.class), (Executor) container.e(executorKey));
            default:
                return RemoteConfigRegistrar.a(executorKey, container);
        }
    }

    public final int componentType;
}
