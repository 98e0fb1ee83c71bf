// Stand-in for AppLovin's AppLovinSdkConfiguration, which isn't served.
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
}
