/*
 * A single shared instance, INSTANCE, that holds two mutable lists named items and observers.
 */
package app.viewinfo;

import java.util.ArrayList;

public final class SharedRegistry {
    public static final SharedRegistry INSTANCE = new SharedRegistry();
    public final ArrayList items = new ArrayList<>();
    public final ArrayList observers = new ArrayList<>();
}
