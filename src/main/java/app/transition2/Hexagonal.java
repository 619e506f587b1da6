/*
 * Defines the Hexagonal transition with type 34. createEffect installs a HexagonalFilter, and
 * applyUniforms sets the step count and hexagon count.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.HexagonalFilter;
import app.shader.HexagonalShader;

public class Hexagonal extends Transition {
	public Hexagonal() {
		super(Hexagonal.class.getSimpleName(), 34);
	}

	@Override public void createEffect() {
		state = new HexagonalFilter();
	}

	@Override public void applyUniforms() {
		HexagonalFilter state = (HexagonalFilter) this.state;
		GLES20.glUseProgram(state.program);
		// steps is an integer (50) sent with glUniform1i, while horizontalHexagons below is the
		// float 20 sent with glUniform1f.
		GLES20.glUniform1i(((HexagonalShader) state.shader).uniforms.get("steps").location, 50);
		state = (HexagonalFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((HexagonalShader) state.shader).uniforms.get("horizontalHexagons").location, 20f);
	}
}
