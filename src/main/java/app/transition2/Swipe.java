/*
 * Defines the Swipe transition, type 31: it installs a SwipeFilter and leaves uniforms unset.
 */
package app.transition2;

import app.filter.SwipeFilter;

public class Swipe extends Transition {
	public Swipe() {
		super(Swipe.class.getSimpleName(), 31);
	}

	@Override public void createEffect() {
		state = new SwipeFilter();
	}
}
