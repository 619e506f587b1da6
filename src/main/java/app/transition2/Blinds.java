/*
 * Defines the Blinds transition with type 32. createEffect installs a BlindsFilter, and
 * applyUniforms configures its grid size, pause, divider width, background colour and randomness.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.BlindsFilter;
import app.shader.BlindsShader;

public class Blinds extends Transition {
	public Blinds() {
		super(Blinds.class.getSimpleName(), 32);
	}

	@Override public void createEffect() {
		state = new BlindsFilter();
	}

	@Override public void applyUniforms() {
		BlindsFilter state = (BlindsFilter) this.state;
		// glUniform calls act on the currently bound program, so each write is preceded by binding
		// this filter's program; the size uniform goes through the shader helper with 4 and 4.
		GLES20.glUseProgram(state.program);
		((BlindsShader) state.shader).setUniform2i("size", 4, 4);
		state = (BlindsFilter) this.state;
		GLES20.glUseProgram(state.program);
		// pause and dividerWidth (0.05) are plain floats looked up by name in the shader's uniform
		// table.
		GLES20.glUniform1f(((BlindsShader) state.shader).uniforms.get("pause").location, 0.1f);
		state = (BlindsFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((BlindsShader) state.shader).uniforms.get("dividerWidth").location, 0.05f);
		state = (BlindsFilter) this.state;
		GLES20.glUseProgram(state.program);
		((BlindsShader) state.shader).setUniform4f("bgcolor", 0f, 0f, 0f, 1f);
		state = (BlindsFilter) this.state;
		GLES20.glUseProgram(state.program);
		// The last step sets randomness to 0.1, after bgcolor has been set to opaque black (0, 0,
		// 0, 1).
		GLES20.glUniform1f(((BlindsShader) state.shader).uniforms.get("randomness").location, 0.1f);
	}
}
