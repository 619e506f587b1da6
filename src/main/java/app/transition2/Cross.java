/*
 * Defines the Cross transition, type 61: it installs a CrossFilter and leaves uniforms unset.
 */
package app.transition2;

import app.filter.CrossFilter;

public class Cross extends Transition {
	public Cross() {
		super(Cross.class.getSimpleName(), 61);
	}

	@Override public void createEffect() {
		state = new CrossFilter();
	}
}
