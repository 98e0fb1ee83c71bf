/*
 * Decides from the IAB TCF values in default shared preferences whether ads may be served, then
 * passes that decision to an ad SDK. initialize calls hasConsentForVendors, posts the boolean to
 * the singleton's live data and, on success, either configures AppLovin MAX privacy flags and
 * starts its SDK or sets AdColony options and starts MobileAds. Both consent checks run the same
 * pipeline: pick a vendor id from AppConfig, read that vendor's consent and legitimate-interest
 * bits, then test purpose bits through the two purpose helpers.
 */
package ads.consent;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.adcolony.sdk.AdColonyAppOptions;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.consent_sdk.zzk;

import config.AppConfig;

import java.util.ArrayList;

public final class ConsentManager {

    /**
     * Read without a lock in getInstance; volatile makes a thread that sees a non-null value also
     * see the fully constructed object.
     */
    public static volatile ConsentManager instance;

    /**
     * Created on the first getConsentLiveData call; initialize sets it to true or false each time
     * it runs.
     */
    public MutableLiveData consentLiveData;
    public zzk consentInfo;

    /**
     * Must run on the main thread, because LiveData.setValue throws when called from any other
     * thread.
     */
    public static void initialize(ConsentManager manager, Activity activity) {
        if (hasConsentForVendors(activity)) {
            getInstance().getConsentLiveData().setValue(true);

            // Only the exact string "max" selects AppLovin; any other value, null included, takes
            // the AdColony and MobileAds path.
            if ("max".equals(AppConfig.getInstance().getAdNetwork())) {
                // Boolean setting "max_restricted_bool"; false when it has no value
                boolean ageRestricted = AppConfig.getInstance().getBoolean("max_restricted_bool");
                AppLovinPrivacySettings.setIsAgeRestrictedUser(ageRestricted, activity);
                // Consent and do-not-sell each call hasConsentForAdMob again, so do-not-sell is
                // the negation of the same check.
                AppLovinPrivacySettings.setHasUserConsent(hasConsentForAdMob(activity), activity);
                AppLovinPrivacySettings.setDoNotSell(!hasConsentForAdMob(activity), activity);
                // The provider and all privacy flags are set before initializeSdk starts the SDK,
                // whose completion goes to AppLovinInitListener.
                AppLovinSdk.getInstance(activity).setMediationProvider(AppLovinMediationProvider.MAX);

                AppLovinSdk.initializeSdk(activity, new AppLovinInitListener(activity));
            } else {
                // An exception while building AdColony options is caught here, so
                // MobileAds.initialize below still runs.
                try {
                    AdColonyAppOptions appOptions = AdColonyMediationAdapter.getAppOptions();
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
                    // A missing key reads as 0, so GDPR counts as applying only when the stored
                    // value is exactly 1.
                    int gdprSubjectPref = prefs.getInt("IABTCF_gdprApplies", 0);
                    boolean gdprApplies = gdprSubjectPref == 1;
                    appOptions.setPrivacyFrameworkRequired(AdColonyAppOptions.GDPR, gdprApplies);
                    final String consentString = prefs.getString("IABTCF_TCString", "");
                    // With an empty TC string this sends "1" when gdprApplies is 0 or unset and
                    // "0" for any other value, e.g. gdprApplies 1 with no TC string sends "0"; a
                    // non-empty TC string is passed unchanged.
                    appOptions.setPrivacyConsentString(AdColonyAppOptions.GDPR, consentString.isEmpty()
                            ? gdprSubjectPref == 0 ? "1" : "0"
                            : consentString);
                } catch (Exception e) {

                }
                MobileAds.initialize(activity, new AdsInitListener());
            }
        } else {
            // No SDK is initialized on this path; observers only see false.
            getInstance().getConsentLiveData().setValue(false);
        }

    }

    /**
     * With no TC string the result is true only if GDPR is marked as not applying; otherwise it
     * needs purpose 1 consent plus vendor consent, and for purposes 2, 7, 9 and 10 either consent
     * or legitimate interest.
     */
    public static boolean hasConsentForVendors(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        String raw = prefs.getString("IABTCF_TCString", "");
        if (raw.isEmpty()) {
            return prefs.getInt("IABTCF_gdprApplies", 0) == 0;
        }
        final String purposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
        final String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");
        final String vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        final String purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        Log.d("Counter", "IABTCF_PurposeConsents " + purposeConsents);
        Log.d("Counter", "IABTCF_VendorConsents " + vendorConsents);
        Log.d("Counter", "IABTCF_PurposeLegitimateInterests " + purposeLI);
        Log.d("Counter", "IABTCF_VendorLegitimateInterests " + vendorLI);

        // vendor_max_id replaces the default only on the "max" network.
        Long vendorId = AppConfig.getInstance().getLong("vendor_default_id");
        if ("max".equals(AppConfig.getInstance().getAdNetwork())) {
            vendorId = AppConfig.getInstance().getLong("vendor_max_id");
        }
        // A null or non-positive id falls back to 755; e.g. vendor_default_id 0 on a non-max
        // network reads bit 755 of both vendor strings.
        final int adMobVendor = vendorId != null && vendorId > 0 ? vendorId.intValue() : 755;
        // A vendor string shorter than the id makes the matching flag false.
        final boolean hasConsentForVendor = isConsentBitSet(adMobVendor, vendorConsents);
        final boolean hasLegitimateInterestForVendor = isConsentBitSet(adMobVendor, vendorLI);

        ArrayList<Integer> hasConsentFor = new ArrayList<>();
        hasConsentFor.add(1);

        ArrayList<Integer> hasInterestOrConsentFor = new ArrayList<>();
        hasInterestOrConsentFor.add(2);
        hasInterestOrConsentFor.add(7);
        hasInterestOrConsentFor.add(9);
        hasInterestOrConsentFor.add(10);

        return hasConsentForPurposes(purposeConsents, hasConsentFor, hasConsentForVendor) &&
                hasConsentOrInterestForAll(
                        hasInterestOrConsentFor,
                        purposeConsents,
                        purposeLI,
                        hasConsentForVendor,
                        hasLegitimateInterestForVendor
                );
    }

    /**
     * Same pipeline as hasConsentForVendors but also requires consent for purposes 3 and 4, so it
     * can be false while that check is true; it does not log the raw strings.
     */
    public static boolean hasConsentForAdMob(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        final String raw = prefs.getString("IABTCF_TCString", "");
        if (raw.isEmpty()) {
            return prefs.getInt("IABTCF_gdprApplies", 0) == 0;
        }
        final String purposeConsents = prefs.getString("IABTCF_PurposeConsents", "");
        final String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");
        final String vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        final String purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "");

        Long vendorId = AppConfig.getInstance().getLong("vendor_default_id");
        if ("max".equals(AppConfig.getInstance().getAdNetwork())) {
            vendorId = AppConfig.getInstance().getLong("vendor_max_id");
        }
        final int adMobVendor = vendorId != null && vendorId > 0 ? vendorId.intValue() : 755;
        final boolean hasConsentForVendor = isConsentBitSet(adMobVendor, vendorConsents);
        final boolean hasLegitimateInterestForVendor = isConsentBitSet(adMobVendor, vendorLI);

        ArrayList<Integer> hasConsentFor = new ArrayList<>();
        hasConsentFor.add(1);
        hasConsentFor.add(3);
        hasConsentFor.add(4);

        ArrayList<Integer> hasInterestOrConsentFor = new ArrayList<>();
        hasInterestOrConsentFor.add(2);
        hasInterestOrConsentFor.add(7);
        hasInterestOrConsentFor.add(9);
        hasInterestOrConsentFor.add(10);

        return hasConsentForPurposes(purposeConsents, hasConsentFor, hasConsentForVendor) &&
                hasConsentOrInterestForAll(
                        hasInterestOrConsentFor,
                        purposeConsents,
                        purposeLI,
                        hasConsentForVendor,
                        hasLegitimateInterestForVendor
                );
    }

    /**
     * Double-checked locking: the inner null test stops two threads that both passed the outer
     * test from each creating an instance.
     */
    public static ConsentManager getInstance() {
        if (instance == null) {
            synchronized (ConsentManager.class) {
                if (instance == null) {
                    instance = new ConsentManager();
                }
            }
        }
        return instance;
    }

    /**
     * Positions are 1-based: position 3 with "1101" reads charAt(2), which is '0', so false. Null,
     * a position below 1 or a string shorter than the position all give false, and any character
     * other than '1' counts as unset.
     */
    public static boolean isConsentBitSet(int position, String consentBits) {
        if (consentBits == null) return false;
        return ((position > 0) && consentBits.length() >= position) && consentBits.charAt(position - 1) == '1';
    }

    /**
     * Every purpose bit is checked before the vendor flag; the first unset one is logged and
     * returns false, and an empty list returns hasVendor alone.
     */
    public static boolean hasConsentForPurposes(String purposeConsents, ArrayList<Integer> purposes, boolean hasVendor) {
        for (int purpose : purposes) {
            if (!isConsentBitSet(purpose, purposeConsents)) {
                Log.e("Counter", "hasConsentFor: denied for purpose #" + purpose);
                return false;
            }
        }

        return hasVendor;
    }

    /**
     * Each purpose may pass by a different route, e.g. purpose 2 by consent and purpose 7 by
     * legitimate interest; a route needs both the purpose bit and its matching vendor flag. It
     * logs and stops at the first purpose with neither route, and an empty list gives true.
     */
    public static boolean hasConsentOrInterestForAll(ArrayList<Integer> purposes, String purposesConsent, String purposesLI, boolean hasVendorConsent, boolean hasVendorLI) {
        for (int purpose : purposes) {
            boolean acceptedWithLI = isConsentBitSet(purpose, purposesLI) && hasVendorLI;
            boolean acceptedWithTC = isConsentBitSet(purpose, purposesConsent) && hasVendorConsent;
            if (!acceptedWithLI && !acceptedWithTC) {
                Log.e("Counter", "hasConsentOrLegitimateInterestFor: denied for #" + purpose);
                return false;
            }
        }

        return true;
    }

    /**
     * Returns the same object on every later call.
     */
    public final MutableLiveData getConsentLiveData() {
        if (consentLiveData == null) {
            this.consentLiveData = new MutableLiveData();
        }
        return consentLiveData;
    }
}
