/*
 * Defines the Morph transition, type 59: it installs a MorphFilter and leaves uniforms unset.
 */
package app.transition2;

import app.filter.MorphFilter;

public class Morph extends Transition {
	public Morph() {
		super(Morph.class.getSimpleName(), 59);
	}

	@Override public void createEffect() {
		state = new MorphFilter();
	}
}
