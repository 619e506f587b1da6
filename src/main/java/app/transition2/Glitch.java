/*
 * Defines the Glitch transition with type 28. createEffect installs a GlitchFilter, and
 * applyUniforms sets one value.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.GlitchFilter;
import app.shader.GlitchShader;

public class Glitch extends Transition {
	public Glitch() {
		super(Glitch.class.getSimpleName(), 28);
	}

	@Override public void createEffect() {
		state = new GlitchFilter();
	}

	@Override public void applyUniforms() {
		GlitchFilter state = (GlitchFilter) this.state;
		GLES20.glUseProgram(state.program);
		// intensity is fixed at 0.3, written after the filter's program is bound.
		GLES20.glUniform1f(((GlitchShader) state.shader).uniforms.get("intensity").location, 0.3f);
	}
}
