/*
 * Defines the Wind transition with type 7. createEffect installs a WindFilter, and applyUniforms
 * sets amplitude, wave count and colour separation.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.WindFilter;
import app.shader.WindShader;

public class Wind extends Transition {
	public Wind() {
		super(Wind.class.getSimpleName(), 7);
	}

	@Override public void createEffect() {
		state = new WindFilter();
	}

	@Override public void applyUniforms() {
		WindFilter state = (WindFilter) this.state;
		GLES20.glUseProgram(state.program);
		// The floats are amplitude 1, waves 30 and colorSeparation 0.3, and the program is bound
		// before each write because glUniform1f targets the current program.
		GLES20.glUniform1f(((WindShader) state.shader).uniforms.get("amplitude").location, 1f);
		state = (WindFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((WindShader) state.shader).uniforms.get("waves").location, 30f);
		state = (WindFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((WindShader) state.shader).uniforms.get("colorSeparation").location, 0.3f);
	}
}
