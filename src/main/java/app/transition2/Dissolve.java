/*
 * Defines the Dissolve transition, type 30: it installs a DissolveFilter and leaves uniforms
 * unset.
 */
package app.transition2;

import app.filter.DissolveFilter;

public class Dissolve extends Transition {
	public Dissolve() {
		super(Dissolve.class.getSimpleName(), 30);
	}

	@Override public void createEffect() {
		state = new DissolveFilter();
	}
}
