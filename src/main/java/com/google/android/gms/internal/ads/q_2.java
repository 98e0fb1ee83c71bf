package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldevik.counter.model.util.ListIdsParcelable;

/**
 * Parcelable creators keyed by kind; kind 23 makes {@link ListIdsParcelable}.
 */
public final class q_2 implements Parcelable.Creator<ListIdsParcelable> {

    public final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    @Override
    public ListIdsParcelable createFromParcel(Parcel source) {
        return new ListIdsParcelable(source);
    }

    @Override
    public ListIdsParcelable[] newArray(int size) {
        return new ListIdsParcelable[size];
    }
}
