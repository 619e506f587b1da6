/*
 * Sets up the dots transition with a dot count of 20 and a center at (0, 0). Both are written to
 * the program that createEffect stores in state.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.DotsProgram;
import app.shader.DotsShader;

public class DotsTransition extends Transition {
    public DotsTransition() {
        super(DotsTransition.class.getSimpleName(), 45);
    }

    @Override
    public void createEffect() {
        state = new DotsProgram();
    }

    @Override
    public void applyUniforms() {
        DotsProgram programState = (DotsProgram) state;
        GLES20.glUseProgram(programState.programId);
        DotsShader programState1 = (DotsShader) programState.shader;
        // The count is passed through glUniform1f, so the shader must declare it as a float
        // uniform even though the value is whole.
        GLES20.glUniform1f(programState1.uniforms.get("dots").location, 20.0f);
        DotsProgram programState2 = (DotsProgram) state;
        GLES20.glUseProgram(programState2.programId);
        DotsShader programState3 = (DotsShader) programState2.shader;
        programState3.setFloat2("center", 0, 0);
    }
}
