/*
 * Defines the Cube transition, type 33: it installs a CubeFilter and sets no uniforms.
 */
package app.transition2;

import app.filter.CubeFilter;

public class Cube extends Transition {
	public Cube() {
		super(Cube.class.getSimpleName(), 33);
	}

	@Override public void createEffect() {
		state = new CubeFilter();
	}
}
