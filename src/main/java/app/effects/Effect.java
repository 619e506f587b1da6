package app.effects;

/**
 * The item type of the filter screen's effect listeners.
 */
public class Effect {
}
