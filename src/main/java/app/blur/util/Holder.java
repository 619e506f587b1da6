package app.blur.util;

/**
 * Holds one listener; the field is null until something assigns it.
 */
public class Holder<V> {

    public V listener;
}
