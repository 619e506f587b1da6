/*
 * Defines the Angular transition with type 35. createEffect installs an AngularFilter as the
 * shared state, and applyUniforms sets its angle, power and speed uniforms to 1.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.AngularFilter;
import app.shader.AngularShader;

public class Angular extends Transition {
	public Angular() {
		super(Angular.class.getSimpleName(), 35);
	}

	@Override public void createEffect() {
		state = new AngularFilter();
	}

	@Override public void applyUniforms() {
		// No glUseProgram is issued here, and glUniform1f writes to whichever program is current,
		// so these values reach this filter only if its program is already bound.
		GLES20.glUniform1f(((AngularShader) ((AngularFilter) state).shader).uniforms.get("angle").location, 1f);
		GLES20.glUniform1f(((AngularShader) ((AngularFilter) state).shader).uniforms.get("power").location, 1f);
		GLES20.glUniform1f(((AngularShader) ((AngularFilter) state).shader).uniforms.get("speed").location, 1f);
	}
}
