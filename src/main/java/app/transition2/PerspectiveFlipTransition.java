/*
 * Configures the perspective-flip transition with four fixed floats: persp 0.7, unzoom 0.3,
 * reflection 0.4 and floating 3.0. createEffect stores the program in state, and applyUniforms
 * casts it back, binds it and writes each value at the location found under its name.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.PerspectiveFlipProgram;
import app.shader.PerspectiveFlipShader;

public class PerspectiveFlipTransition extends Transition {
    public PerspectiveFlipTransition() {
        super(PerspectiveFlipTransition.class.getSimpleName(), 18);
    }

    @Override
    public void createEffect() {
        state = new PerspectiveFlipProgram();
    }

    @Override
    public void applyUniforms() {
        PerspectiveFlipProgram programState = (PerspectiveFlipProgram) state;
        // Without this bind the writes would target whatever program was current, or fail with
        // GL_INVALID_OPERATION if none was.
        GLES20.glUseProgram(programState.programId);
        PerspectiveFlipShader programState1 = (PerspectiveFlipShader) programState.shader;
        GLES20.glUniform1f(programState1.uniforms.get("persp").location, 0.7f);
        PerspectiveFlipProgram programState2 = (PerspectiveFlipProgram) state;
        GLES20.glUseProgram(programState2.programId);
        PerspectiveFlipShader programState3 = (PerspectiveFlipShader) programState2.shader;
        // Every write repeats the cast and bind on the same state, so the order of the four values
        // does not change the result.
        GLES20.glUniform1f(programState3.uniforms.get("unzoom").location, 0.3f);
        PerspectiveFlipProgram programState4 = (PerspectiveFlipProgram) state;
        GLES20.glUseProgram(programState4.programId);
        PerspectiveFlipShader programState5 = (PerspectiveFlipShader) programState4.shader;
        GLES20.glUniform1f(programState5.uniforms.get("reflection").location, 0.4f);
        PerspectiveFlipProgram programState6 = (PerspectiveFlipProgram) state;
        GLES20.glUseProgram(programState6.programId);
        PerspectiveFlipShader programState7 = (PerspectiveFlipShader) programState6.shader;
        GLES20.glUniform1f(programState7.uniforms.get("floating").location, 3.0f);
    }
}
