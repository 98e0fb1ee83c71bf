/*
 * Rebuilds a ListIdsParcelable by passing the Parcel to its constructor, which does the reading,
 * and gives the Parcelable framework arrays of that type whose size slots all start null.
 */
package com.zaldevik.counter.model.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creators keyed by kind; kind 23 makes {@link ListIdsParcelable}.
 */
public final class ListIdsCreator implements Parcelable.Creator<ListIdsParcelable> {

    public final int kind;

    public ListIdsCreator(int kind) {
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
