/*
 * Wraps a list of ids so it can travel in a Parcel. writeToParcel writes the whole list, and the
 * Parcel constructor reads it back into a new ArrayList, so both sides must agree on that single
 * field.
 */
package com.zaldevik.counter.model.util;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ListIdsParcelable implements Parcelable {
    
    public static final Creator<ListIdsParcelable> CREATOR = new ListIdsCreator(23);
    public final List ids;
    
    public ListIdsParcelable() {
        ids = new ArrayList<>();
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeList(ids);
    }
    
    public ListIdsParcelable(Parcel in) {
        ids = new ArrayList<>();
        // Android 13 added a typed readList overload; older versions use the untyped one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //noinspection unchecked
            in.readList(ids, null, Object.class);
        } else {
            in.readList(ids, null);
        }
    }
    
}
