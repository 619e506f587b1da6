/*
 * Defines the Mirror transition with type 54. createEffect installs a MirrorFilter, and
 * applyUniforms sets reflection, perspective and depth.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.MirrorFilter;
import app.shader.MirrorShader;

public class Mirror extends Transition {
	public Mirror() {
		super(Mirror.class.getSimpleName(), 54);
	}

	@Override public void createEffect() {
		state = new MirrorFilter();
	}

	@Override public void applyUniforms() {
		MirrorFilter state = (MirrorFilter) this.state;
		GLES20.glUseProgram(state.program);
		// The three floats are reflection 0.4, perspective 0.2 and depth 3, each looked up by name
		// after the program is bound.
		GLES20.glUniform1f(((MirrorShader) state.shader).uniforms.get("reflection").location, 0.4f);
		state = (MirrorFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((MirrorShader) state.shader).uniforms.get("perspective").location, 0.2f);
		state = (MirrorFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((MirrorShader) state.shader).uniforms.get("depth").location, 3f);
	}
}
