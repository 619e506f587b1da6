/*
 * Defines the Mosaic transition with type 29. createEffect installs a MosaicFilter, and
 * applyUniforms sets size, zoom and colour separation.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.MosaicFilter;
import app.shader.MosaicShader;

public class Mosaic extends Transition {
	public Mosaic() {
		super(Mosaic.class.getSimpleName(), 29);
	}

	@Override public void createEffect() {
		state = new MosaicFilter();
	}

	@Override public void applyUniforms() {
		MosaicFilter state = (MosaicFilter) this.state;
		GLES20.glUseProgram(state.program);
		// The values are size 0.04, zoom 50 and colorSeparation 0.3, all floats looked up by name
		// after the program is bound.
		GLES20.glUniform1f(((MosaicShader) state.shader).uniforms.get("size").location, 0.04f);
		state = (MosaicFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((MosaicShader) state.shader).uniforms.get("zoom").location, 50f);
		state = (MosaicFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((MosaicShader) state.shader).uniforms.get("colorSeparation").location, 0.3f);
	}
}
