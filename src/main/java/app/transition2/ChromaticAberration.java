/*
 * Defines the ChromaticAberration transition with type 52. createEffect installs its filter, and
 * applyUniforms sets one value.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.ChromaticAberrationFilter;
import app.shader.ChromaticAberrationShader;

public class ChromaticAberration extends Transition {
	public ChromaticAberration() {
		super(ChromaticAberration.class.getSimpleName(), 52);
	}

	@Override public void createEffect() {
		state = new ChromaticAberrationFilter();
	}

	@Override public void applyUniforms() {
		ChromaticAberrationFilter state = (ChromaticAberrationFilter) this.state;
		GLES20.glUseProgram(state.program);
		// The program is bound first because glUniform1f targets the current program;
		// colorSeparation is fixed at 0.04.
		GLES20.glUniform1f(((ChromaticAberrationShader) state.shader).uniforms.get("colorSeparation").location, 0.04f);
	}
}
