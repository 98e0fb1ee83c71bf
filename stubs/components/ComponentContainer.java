// Stand-in for Firebase's com.google.firebase.components.ComponentContainer (Firebase is not
// available): a get, set-of, provider and qualified get, under the names the callers use.
package components;

import java.util.Set;

import provider.ValueProvider;

public interface ComponentContainer {
    Object a(Class type);

    Set i(Class type);

    ValueProvider c(Class type);

    Object e(ComponentKey key);
}
