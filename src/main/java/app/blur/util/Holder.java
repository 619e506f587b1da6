package app.blur.util;

/**
 * Holds one Callback; the field is null until something assigns it.
 */
public class Holder {

    public Callback listener;
}
