/*
 * Configures the squares-step transition with a squaresMin pair of (20, 50) and a step of 50, both
 * set as integers.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.SquaresStepProgram;
import app.shader.SquaresStepShader;

public class SquaresStepTransition extends Transition {
    public SquaresStepTransition() {
        super(SquaresStepTransition.class.getSimpleName(), 43);
    }

    @Override
    public void createEffect() {
        state = new SquaresStepProgram();
    }

    @Override
    public void applyUniforms() {
        SquaresStepProgram programState = (SquaresStepProgram) state;
        GLES20.glUseProgram(programState.programId);
        SquaresStepShader programState1 = (SquaresStepShader) programState.shader;
        programState1.setInt2("squaresMin", 20, 50);
        SquaresStepProgram programState2 = (SquaresStepProgram) state;
        GLES20.glUseProgram(programState2.programId);
        SquaresStepShader programState3 = (SquaresStepShader) programState2.shader;
        // glUniform1i writes an integer, so step must be declared as an int in the shader; a float
        // uniform there would make this write fail with GL_INVALID_OPERATION.
        GLES20.glUniform1i(programState3.uniforms.get("step").location, 50);
    }
}
