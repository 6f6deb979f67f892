/*
 * A one-method hook that takes and returns an Object; the menu's button callbacks implement it.
 */
package helper;

public interface Callback {
    Object call(final Object arg0);
}
