// Stand-in for the ExoPlayer copy inside the AppLovin SDK (it can't be had here). Only the members the app's code calls.
package com.applovin.exoplayer2.d;

public interface h_2 {
    interface a_2 {
        void release();
    }
}
