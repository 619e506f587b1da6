/*
 * Defines the Rotate transition with type 2. createEffect installs a RotateFilter, and
 * applyUniforms sets its angle.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.RotateFilter;
import app.shader.RotateShader;

public class Rotate extends Transition {
	public Rotate() {
		super(Rotate.class.getSimpleName(), 2);
	}

	@Override public void createEffect() {
		state = new RotateFilter();
	}

	@Override public void applyUniforms() {
		RotateFilter state = (RotateFilter) this.state;
		GLES20.glUseProgram(state.program);
		// The angle is written through the shader's angleLocation field rather than a name lookup,
		// with the value 90.
		GLES20.glUniform1f(((RotateShader) state.shader).angleLocation, 90f);
	}

	/**
	 * Returns true, as the base class does.
	 */
	@Override public boolean isFullscreen() {
		return true;
	}
}
