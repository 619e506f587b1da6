/*
 * Defines the Dreamy transition, type 62: it installs a DreamyFilter and leaves uniforms unset.
 */
package app.transition2;

import app.filter.DreamyFilter;

public class Dreamy extends Transition {
	public Dreamy() {
		super(Dreamy.class.getSimpleName(), 62);
	}

	@Override public void createEffect() {
		state = new DreamyFilter();
	}
}
