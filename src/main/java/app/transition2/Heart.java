/*
 * Defines the Heart transition with type 58. createEffect installs a HeartFilter, and
 * applyUniforms sets one value.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.HeartFilter;
import app.shader.HeartShader;

public class Heart extends Transition {
	public Heart() {
		super(Heart.class.getSimpleName(), 58);
	}

	@Override public void createEffect() {
		state = new HeartFilter();
	}

	@Override public void applyUniforms() {
		HeartFilter state = (HeartFilter) this.state;
		GLES20.glUseProgram(state.program);
		// size is set to 0.2 through the shader's name-keyed uniform table.
		GLES20.glUniform1f(((HeartShader) state.shader).uniforms.get("size").location, 0.2f);
	}
}
