package com.google.android.gms.common.images;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for play-services-base's ImageManager bitmap hand-over runnable (the library can't be
 * had here): it only releases the waiting loader.
 */
public final class b_2 implements Runnable {

    private final CountDownLatch latch;

    public b_2(ImageManager manager, Uri uri, Bitmap bitmap, CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void run() {
        latch.countDown();
    }
}
