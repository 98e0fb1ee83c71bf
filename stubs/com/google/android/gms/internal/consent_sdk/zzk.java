// Stand-in for the UMP consent SDK's internal ConsentInformation class, which isn't served; it only
// types a field.
package com.google.android.gms.internal.consent_sdk;

public final class zzk {
}
