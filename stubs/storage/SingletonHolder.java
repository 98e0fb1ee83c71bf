// Stand-in for a singleton slot of the ads SDK (the SDK can't be had here). Only the members the app's code calls.
package storage;

public final class SingletonHolder {
    public static SingletonHolder instance;
}
