/*
 * Defines the Kaleidoscope transition, type 63: it installs a KaleidoscopeFilter and leaves
 * uniforms unset.
 */
package app.transition2;

import app.filter.KaleidoscopeFilter;

public class Kaleidoscope extends Transition {
	public Kaleidoscope() {
		super(Kaleidoscope.class.getSimpleName(), 63);
	}

	@Override public void createEffect() {
		state = new KaleidoscopeFilter();
	}
}
