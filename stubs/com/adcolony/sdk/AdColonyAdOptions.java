// Stand-in for AdColony's AdColonyAdOptions, the AdColony SDK (it can't be had here). Only the members the app's code calls.
package com.adcolony.sdk;

public class AdColonyAdOptions {
}
