/*
 * Defines the LuminanceMelt transition with type 37. createEffect installs a LuminanceMeltFilter,
 * and applyUniforms binds its program and sets two integer flags and one float threshold.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.LuminanceMeltFilter;
import app.shader.LuminanceMeltShader;

public class LuminanceMelt extends Transition {
	public LuminanceMelt() {
		super(LuminanceMelt.class.getSimpleName(), 37);
	}

	@Override public void createEffect() {
		state = new LuminanceMeltFilter();
	}

	@Override public void applyUniforms() {
		LuminanceMeltFilter state = (LuminanceMeltFilter) this.state;
		GLES20.glUseProgram(state.program);
		// above (0) and direction (1) are sent as integers with glUniform1i; the program is
		// re-bound before each write, since glUniform targets the current program.
		GLES20.glUniform1i(((LuminanceMeltShader) state.shader).uniforms.get("above").location, 0);
		state = (LuminanceMeltFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1i(((LuminanceMeltShader) state.shader).uniforms.get("direction").location, 1);
		state = (LuminanceMeltFilter) this.state;
		GLES20.glUseProgram(state.program);
		// l_threshold is the only float here, set to 0.8.
		GLES20.glUniform1f(((LuminanceMeltShader) state.shader).uniforms.get("l_threshold").location, 0.8f);
	}
}
