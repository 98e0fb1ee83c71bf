// Stand-in for Firebase's com.google.firebase.inject.Provider (Firebase is not available).
package provider;

public interface ValueProvider {
    Object get();
}
