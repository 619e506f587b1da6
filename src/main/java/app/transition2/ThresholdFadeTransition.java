/*
 * Configures the threshold-fade transition with a center at (0.5, 0.5), a threshold of 3.0 and a
 * fadeEdge of 0.1. applyUniforms casts the state stored by createEffect, so it must run after that
 * call.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.ThresholdFadeProgram;
import app.shader.ThresholdFadeShader;

public class ThresholdFadeTransition extends Transition {
    public ThresholdFadeTransition() {
        super(ThresholdFadeTransition.class.getSimpleName(), 15);
    }

    @Override
    public void createEffect() {
        state = new ThresholdFadeProgram();
    }

    @Override
    public void applyUniforms() {
        ThresholdFadeProgram programState = (ThresholdFadeProgram) state;
        GLES20.glUseProgram(programState.programId);
        ThresholdFadeShader programState1 = (ThresholdFadeShader) programState.shader;
        // The center vector goes through setFloat2, while the two scalars below are written by
        // location from the uniforms map.
        programState1.setFloat2("center", 0.5f, 0.5f);
        ThresholdFadeProgram programState2 = (ThresholdFadeProgram) state;
        GLES20.glUseProgram(programState2.programId);
        ThresholdFadeShader programState3 = (ThresholdFadeShader) programState2.shader;
        // Each block binds the same program again before writing.
        GLES20.glUniform1f(programState3.uniforms.get("threshold").location, 3.0f);
        ThresholdFadeProgram programState4 = (ThresholdFadeProgram) state;
        GLES20.glUseProgram(programState4.programId);
        ThresholdFadeShader programState5 = (ThresholdFadeShader) programState4.shader;
        GLES20.glUniform1f(programState5.uniforms.get("fadeEdge").location, 0.1f);
    }
}
