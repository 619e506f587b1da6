/*
 * Defines the Burn transition, type 8: it installs a BurnFilter and sets no uniforms.
 */
package app.transition2;

import app.filter.BurnFilter;

public class Burn extends Transition {
	public Burn() {
		super(Burn.class.getSimpleName(), 8);
	}

	@Override public void createEffect() {
		state = new BurnFilter();
	}
}
