/*
 * Configures the noise-scale transition with three fixed floats: scale 4, smoothness 0.01 and seed
 * 12.9898. applyUniforms depends on createEffect having run, since it casts and dereferences the
 * stored state.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.NoiseScaleProgram;
import app.shader.NoiseScaleShader;

public class NoiseScaleTransition extends Transition {
    public NoiseScaleTransition() {
        super(NoiseScaleTransition.class.getSimpleName(), 41);
    }

    @Override
    public void createEffect() {
        state = new NoiseScaleProgram();
    }

    @Override
    public void applyUniforms() {
        NoiseScaleProgram programState = (NoiseScaleProgram) state;
        // The program is bound before any write, because glUniform applies to the program in use.
        GLES20.glUseProgram(programState.programId);
        NoiseScaleShader programState1 = (NoiseScaleShader) programState.shader;
        // Each value is looked up by its uniform name, so these strings must match the keys of the
        // shader's uniforms map.
        GLES20.glUniform1f(programState1.uniforms.get("scale").location, 4.0f);

        NoiseScaleProgram programState2 = (NoiseScaleProgram) state;
        GLES20.glUseProgram(programState2.programId);
        NoiseScaleShader programState3 = (NoiseScaleShader) programState2.shader;
        GLES20.glUniform1f(programState3.uniforms.get("smoothness").location, 0.01f);
        NoiseScaleProgram programState4 = (NoiseScaleProgram) state;
        GLES20.glUseProgram(programState4.programId);
        NoiseScaleShader programState5 = (NoiseScaleShader) programState4.shader;
        GLES20.glUniform1f(programState5.uniforms.get("seed").location, 12.9898f);
    }
}
