// Stand-in for Firebase's com.google.firebase.components.Qualified key (Firebase is not available).
package components;

public final class ComponentKey {
}
