// Stand-in for the ExoPlayer copy inside the AppLovin SDK (it can't be had here). Only the members the app's code calls.
package com.applovin.exoplayer2.d;

public class g_2 {
    public static class a_2 {
        public void a() {
        }

        public void b() {
        }

        public void c() {
        }
    }
}
