/*
 * Defines the ColorFade transition with type 6. createEffect installs a ColorFadeFilter, and
 * applyUniforms sets its colour to (0.9, 0.4, 0.2).
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.ColorFadeFilter;
import app.shader.ColorFadeShader;

public class ColorFade extends Transition {
	public ColorFade() {
		super(ColorFade.class.getSimpleName(), 6);
	}

	@Override public void createEffect() {
		state = new ColorFadeFilter();
	}

	@Override public void applyUniforms() {
		ColorFadeFilter state = (ColorFadeFilter) this.state;
		GLES20.glUseProgram(state.program);
		((ColorFadeShader) state.shader).setUniform3f("color", 0.9f, 0.4f, 0.2f);
	}

	/**
	 * Returns true, the same value as the base class default.
	 */
	@Override public boolean isFullscreen() {
		return true;
	}
}
