/*
 * Defines the Displace transition with type 38. createEffect installs a DisplaceFilter, and
 * applyUniforms sets one value.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.DisplaceFilter;
import app.shader.DisplaceShader;

public class Displace extends Transition {
	public Displace() {
		super(Displace.class.getSimpleName(), 38);
	}

	@Override public void createEffect() {
		state = new DisplaceFilter();
	}

	@Override public void applyUniforms() {
		DisplaceFilter state = (DisplaceFilter) this.state;
		GLES20.glUseProgram(state.program);
		// strength is set to 0.1 through the shader's name-keyed uniform table.
		GLES20.glUniform1f(((DisplaceShader) state.shader).uniforms.get("strength").location, 0.1f);
	}
}
