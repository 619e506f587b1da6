/*
 * Defines the Fade transition, type 26: it installs a FadeFilter and sets no uniforms.
 */
package app.transition2;

import app.filter.FadeFilter;

public class Fade extends Transition {
	public Fade() {
		super(Fade.class.getSimpleName(), 26);
	}

	@Override public void createEffect() {
		state = new FadeFilter();
	}
}
