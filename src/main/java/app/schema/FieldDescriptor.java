/*
 * Pairs a name with a property map and compares by both, so descriptors with equal names and equal
 * maps are equal and hash alike.
 */
package app.schema;

import app.bridge.ActionBridge;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {

    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public static ActionBridge builder(String name) {
        return new ActionBridge(name, 23);
    }

    public static FieldDescriptor fromNameOnly(String name) {
        // Uses the shared empty map, which equals any other empty map.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // Combines 31 times the name hash with the map hash, the same two parts equals compares; a
        // null name throws NullPointerException here and in equals.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints only the property values, not their keys, e.g. FieldDescriptor{name=n,
        // properties=[v]}.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
