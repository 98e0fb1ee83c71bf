// Stand-in for the ExoPlayer copy inside the AppLovin SDK (it can't be had here). Only the members the app's code calls.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.m_2;

public final class a_2 {
    public static void i0(b_2 listener, m_2 flags) {
    }
}
