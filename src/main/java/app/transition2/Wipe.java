/*
 * Defines the Wipe transition, type 55: it installs a WipeFilter and leaves uniforms unset.
 */
package app.transition2;

import app.filter.WipeFilter;

public class Wipe extends Transition {
	public Wipe() {
		super(Wipe.class.getSimpleName(), 55);
	}

	@Override public void createEffect() {
		state = new WipeFilter();
	}
}
