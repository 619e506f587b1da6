/*
 * Defines the Doorway transition with type 11. createEffect installs a DoorwayFilter, and
 * applyUniforms binds its program and sets smoothness and opening.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.DoorwayFilter;
import app.shader.DoorwayShader;

public class Doorway extends Transition {
	public Doorway() {
		super(Doorway.class.getSimpleName(), 11);
	}

	@Override public void createEffect() {
		state = new DoorwayFilter();
	}

	@Override public void applyUniforms() {
		DoorwayFilter state = (DoorwayFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((DoorwayShader) state.shader).uniforms.get("smoothness").location, 0.3f);
		state = (DoorwayFilter) this.state;
		GLES20.glUseProgram(state.program);
		// opening is sent as the integer 1 through glUniform1i, while smoothness above is the
		// float 0.3.
		GLES20.glUniform1i(((DoorwayShader) state.shader).uniforms.get("opening").location, 1);
	}
}
