// Stand-in for Firebase's com.google.firebase.components.ComponentFactory (Firebase is not
// available).
package components;

public interface InstanceFactory {
    Object create(ComponentContainer container);
}
