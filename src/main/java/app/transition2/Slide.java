/*
 * Defines the Slide transition, type 5: it installs a SlideFilter and leaves uniforms unset.
 */
package app.transition2;

import app.filter.SlideFilter;

public class Slide extends Transition {
	public Slide() {
		super(Slide.class.getSimpleName(), 5);
	}

	@Override public void createEffect() {
		state = new SlideFilter();
	}
}
