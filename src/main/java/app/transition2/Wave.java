/*
 * Defines the Wave transition with type 57. createEffect installs a WaveFilter, and applyUniforms
 * binds its program and sets amplitude and speed.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.WaveFilter;
import app.shader.WaveShader;

public class Wave extends Transition {
	public Wave() {
		super(Wave.class.getSimpleName(), 57);
	}

	@Override public void createEffect() {
		state = new WaveFilter();
	}

	@Override public void applyUniforms() {
		WaveFilter state = (WaveFilter) this.state;
		GLES20.glUseProgram(state.program);
		// amplitude and speed are both the float 30, each looked up by name in the shader's
		// uniform table.
		GLES20.glUniform1f(((WaveShader) state.shader).uniforms.get("amplitude").location, 30f);
		state = (WaveFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((WaveShader) state.shader).uniforms.get("speed").location, 30f);
	}
}
