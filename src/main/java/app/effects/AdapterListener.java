package app.effects;

/**
 * A listener kept in the effect listener registry for items of type T.
 */
public interface AdapterListener<T> {
}
