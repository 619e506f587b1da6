/*
 * Defines the CircleReveal transition with type 56. createEffect installs a CircleRevealFilter,
 * and applyUniforms sets the centre, the edge smoothness and the colour.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.CircleRevealFilter;
import app.shader.CircleRevealShader;

public class CircleReveal extends Transition {
	public CircleReveal() {
		super(CircleReveal.class.getSimpleName(), 56);
	}

	@Override public void createEffect() {
		state = new CircleRevealFilter();
	}

	@Override public void applyUniforms() {
		CircleRevealFilter state = (CircleRevealFilter) this.state;
		// The centre goes through the shader helper as (0.5, 0.5), after the program is bound so
		// that the write reaches this filter.
		GLES20.glUseProgram(state.program);
		((CircleRevealShader) state.shader).setUniform2f("center", 0.5f, 0.5f);
		state = (CircleRevealFilter) this.state;
		GLES20.glUseProgram(state.program);
		// smoothness is looked up by name and set to 0.03; the colour that follows is black (0, 0,
		// 0) via setUniform3f.
		GLES20.glUniform1f(((CircleRevealShader) state.shader).uniforms.get("smoothness").location, 0.03f);
		state = (CircleRevealFilter) this.state;
		GLES20.glUseProgram(state.program);
		((CircleRevealShader) state.shader).setUniform3f("color", 0f, 0f, 0f);
	}
}
