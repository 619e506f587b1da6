/*
 * Defines the Shadow transition with type 3. createEffect installs a ShadowFilter, and
 * applyUniforms sets the shadow colour, height and bounce count.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.ShadowFilter;
import app.shader.ShadowShader;

public class Shadow extends Transition {
	public Shadow() {
		super(Shadow.class.getSimpleName(), 3);
	}

	@Override public void createEffect() {
		state = new ShadowFilter();
	}

	@Override public void applyUniforms() {
		ShadowFilter state = (ShadowFilter) this.state;
		// shadow_colour is black at 0.6 alpha, set through setUniform4f, followed by shadow_height
		// 0.075.
		GLES20.glUseProgram(state.program);
		((ShadowShader) state.shader).setUniform4f("shadow_colour", 0f, 0f, 0f, 0.6f);
		state = (ShadowFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((ShadowShader) state.shader).uniforms.get("shadow_height").location, 0.075f);
		state = (ShadowFilter) this.state;
		GLES20.glUseProgram(state.program);
		// bounces is sent as the float 3 with glUniform1f, not as an integer.
		GLES20.glUniform1f(((ShadowShader) state.shader).uniforms.get("bounces").location, 3f);
	}
}
