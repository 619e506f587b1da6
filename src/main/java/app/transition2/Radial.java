/*
 * Defines the Radial transition, type 60: it installs a RadialFilter and leaves uniforms unset.
 */
package app.transition2;

import app.filter.RadialFilter;

public class Radial extends Transition {
	public Radial() {
		super(Radial.class.getSimpleName(), 60);
	}

	@Override public void createEffect() {
		state = new RadialFilter();
	}
}
