/*
 * Defines the Bowtie transition with type 39. createEffect installs a BowtieFilter, and
 * applyUniforms binds its program and sets the endx and endy values.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.BowtieFilter;
import app.shader.BowtieShader;

public class Bowtie extends Transition {
	public Bowtie() {
		super(Bowtie.class.getSimpleName(), 39);
	}

	@Override public void createEffect() {
		state = new BowtieFilter();
	}

	@Override public void applyUniforms() {
		BowtieFilter state = (BowtieFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1i(((BowtieShader) state.shader).uniforms.get("endx").location, 2);
		state = (BowtieFilter) this.state;
		GLES20.glUseProgram(state.program);
		// endx and endy are both sent through glUniform1i, as the integers 2 and -1.
		GLES20.glUniform1i(((BowtieShader) state.shader).uniforms.get("endy").location, -1);
	}
}
