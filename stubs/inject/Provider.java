// Stand-in for a Dagger provider of the ads SDK (the SDK can't be had here). Only the members the app's code calls.
package inject;

public interface Provider {
    Object get();
}
