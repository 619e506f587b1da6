/*
 * Defines the Bloom transition with type 36. createEffect installs a BloomFilter, and
 * applyUniforms binds its program and sets intensity and pass count.
 */
package app.transition2;

import android.opengl.GLES20;

import app.filter.BloomFilter;
import app.shader.BloomShader;

public class Bloom extends Transition {
	public Bloom() {
		super(Bloom.class.getSimpleName(), 36);
	}

	@Override public void createEffect() {
		state = new BloomFilter();
	}

	@Override public void applyUniforms() {
		BloomFilter state = (BloomFilter) this.state;
		GLES20.glUseProgram(state.program);
		GLES20.glUniform1f(((BloomShader) state.shader).uniforms.get("intensity").location, 0.1f);
		state = (BloomFilter) this.state;
		GLES20.glUseProgram(state.program);
		// passes is sent with glUniform1i as the integer 6, unlike the float intensity of 0.1
		// above.
		GLES20.glUniform1i(((BloomShader) state.shader).uniforms.get("passes").location, 6);
	}
}
