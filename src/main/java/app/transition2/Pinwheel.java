/*
 * Defines the Pinwheel transition, type 64: it installs a PinwheelFilter and leaves uniforms
 * unset.
 */
package app.transition2;

import app.filter.PinwheelFilter;

public class Pinwheel extends Transition {
	public Pinwheel() {
		super(Pinwheel.class.getSimpleName(), 64);
	}

	@Override public void createEffect() {
		state = new PinwheelFilter();
	}
}
