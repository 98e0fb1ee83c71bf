// Stand-in for AppLovin's MaxError, which isn't served.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
}
