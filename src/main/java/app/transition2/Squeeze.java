/*
 * Defines the Squeeze transition with type 13. createEffect installs a SqueezeFilter, and
 * applyUniforms sets one value.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.SqueezeFilter;
import app.shader.SqueezeShader;

public class Squeeze extends Transition {
	public Squeeze() {
		super(Squeeze.class.getSimpleName(), 13);
	}

	@Override public void createEffect() {
		state = new SqueezeFilter();
	}

	@Override public void applyUniforms() {
		SqueezeFilter state = (SqueezeFilter) this.state;
		GLES20.glUseProgram(state.program);
		// power is fixed at 5, written after this filter's program is bound.
		GLES20.glUniform1f(((SqueezeShader) state.shader).uniforms.get("power").location, 5f);
	}
}
