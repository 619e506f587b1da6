/*
 * Defines the CircleCrop transition with type 9. createEffect installs a CircleCropFilter, and
 * applyUniforms sets the circle centre and background colour.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.CircleCropFilter;
import app.shader.CircleCropShader;

public class CircleCrop extends Transition {
	public CircleCrop() {
		super(CircleCrop.class.getSimpleName(), 9);
	}

	@Override public void createEffect() {
		state = new CircleCropFilter();
	}

	@Override public void applyUniforms() {
		CircleCropFilter state = (CircleCropFilter) this.state;
		// The centre (0.5, 0.5) and the dark grey backColor (0.1, 0.1, 0.1) are written through
		// the shader's helpers after the program is bound.
		GLES20.glUseProgram(state.program);
		((CircleCropShader) state.shader).setUniform2f("center", 0.5f, 0.5f);
		state = (CircleCropFilter) this.state;
		GLES20.glUseProgram(state.program);
		((CircleCropShader) state.shader).setUniform3f("backColor", 0.1f, 0.1f, 0.1f);
	}
}
