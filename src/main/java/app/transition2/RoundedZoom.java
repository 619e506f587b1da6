/*
 * Defines the RoundedZoom transition with type 53. createEffect installs a RoundedZoomFilter, and
 * applyUniforms sets zoom and corner radius.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.RoundedZoomFilter;
import app.shader.RoundedZoomShader;

public class RoundedZoom extends Transition {
	public RoundedZoom() {
		super(RoundedZoom.class.getSimpleName(), 53);
	}

	@Override public void createEffect() {
		state = new RoundedZoomFilter();
	}

	@Override public void applyUniforms() {
		RoundedZoomFilter state = (RoundedZoomFilter) this.state;
		GLES20.glUseProgram(state.program);
		// zoom is 0.88 and corner_radius below is 0.22; the program is bound before each write
		// because glUniform1f targets the current program.
		GLES20.glUniform1f(((RoundedZoomShader) state.shader).uniforms.get("zoom").location, 0.88f);
		state = (RoundedZoomFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((RoundedZoomShader) state.shader).uniforms.get("corner_radius").location, 0.22f);
	}
}
