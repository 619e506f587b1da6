/*
 * Defines the Blur transition, type 4: it installs a BlurFilter and keeps the base class's empty
 * uniform step.
 */
package app.transition2;

import app.filter.BlurFilter;

public class Blur extends Transition {
	public Blur() {
		super(Blur.class.getSimpleName(), 4);
	}

	@Override public void createEffect() {
		state = new BlurFilter();
	}
}
