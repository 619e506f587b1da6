/*
 * Defines the Swirl transition with type 0. createEffect installs a SwirlFilter, and applyUniforms
 * sets radius and speed.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.SwirlFilter;
import app.shader.SwirlShader;

public class Swirl extends Transition {
	public Swirl() {
		super(Swirl.class.getSimpleName(), 0);
	}

	@Override public void createEffect() {
		state = new SwirlFilter();
	}

	@Override public void applyUniforms() {
		SwirlFilter state = (SwirlFilter) this.state;
		GLES20.glUseProgram(state.program);
		// The radius and speed are written through the shader's location fields rather than name
		// lookups, as 10 and 0.5.
		GLES20.glUniform1f(((SwirlShader) state.shader).radiusLocation, 10f);
		state = (SwirlFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((SwirlShader) state.shader).speedLocation, 0.5f);
	}
}
