/*
 * Exposes the object that called this one through getCaller.
 */
package app.coroutines;

public interface Caller {

    public Caller getCaller();
}
