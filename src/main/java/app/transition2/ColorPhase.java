/*
 * Defines the ColorPhase transition with type 12. createEffect installs a ColorPhaseFilter, and
 * applyUniforms sets two four-component step vectors.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.ColorPhaseFilter;
import app.shader.ColorPhaseShader;

public class ColorPhase extends Transition {
	public ColorPhase() {
		super(ColorPhase.class.getSimpleName(), 12);
	}

	@Override public void createEffect() {
		state = new ColorPhaseFilter();
	}

	@Override public void applyUniforms() {
		ColorPhaseFilter state = (ColorPhaseFilter) this.state;
		// fromStep is (0, 0.2, 0.4, 0) and toStep is (0.6, 0.8, 1, 1), each sent through the
		// shader's setUniform4f helper.
		GLES20.glUseProgram(state.program);
		((ColorPhaseShader) state.shader).setUniform4f("fromStep", 0f, 0.2f, 0.4f, 0f);
		state = (ColorPhaseFilter) this.state;
		GLES20.glUseProgram(state.program);
		((ColorPhaseShader) state.shader).setUniform4f("toStep", 0.6f, 0.8f, 1f, 1f);
	}
}
