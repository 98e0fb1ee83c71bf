// Stand-in for the ExoPlayer copy inside the AppLovin SDK (it can't be had here). Only the members the app's code calls.
package com.applovin.exoplayer2.e.g;

import com.applovin.exoplayer2.e.h_2;

public final class e_2 {
    public static h_2[] e() {
        return new h_2[0];
    }
}
