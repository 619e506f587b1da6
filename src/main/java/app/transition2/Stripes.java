/*
 * Defines the Stripes transition with type 10. createEffect installs a StripesFilter, and
 * applyUniforms sets an opaque black background (0, 0, 0, 1) through setUniform4f.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.StripesFilter;
import app.shader.StripesShader;

public class Stripes extends Transition {
	public Stripes() {
		super(Stripes.class.getSimpleName(), 10);
	}

	@Override public void createEffect() {
		state = new StripesFilter();
	}

	@Override public void applyUniforms() {
		StripesFilter state = (StripesFilter) this.state;
		GLES20.glUseProgram(state.program);
		((StripesShader) state.shader).setUniform4f("bgcolor", 0f, 0f, 0f, 1f);
	}
}
