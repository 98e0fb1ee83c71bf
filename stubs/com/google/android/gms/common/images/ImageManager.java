package com.google.android.gms.common.images;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for play-services-base's ImageManager (the library can't be had here); only the
 * handler a library copy in the app posts to.
 */
public final class ImageManager {

    public final Handler b = new Handler(Looper.getMainLooper());
}
