/*
 * Defines the Fold transition, type 1: it installs a FoldFilter and sets no uniforms.
 */
package app.transition2;

import app.filter.FoldFilter;

public class Fold extends Transition {
	public Fold() {
		super(Fold.class.getSimpleName(), 1);
	}

	@Override public void createEffect() {
		state = new FoldFilter();
	}
}
