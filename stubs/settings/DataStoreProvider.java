// Stand-in for the file class that owns the Context.dataStore delegate (Jetpack DataStore is not
// on the class path); only its Class object is used, as a reference owner.
package settings;

public final class DataStoreProvider {
}
