/*
 * Builds the directional transition, whose only setting is a direction vector of (0, 1), written
 * after the program is bound.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.DirectionalProgram;
import app.shader.DirectionalShader;

public class DirectionalTransition extends Transition {

    public DirectionalTransition() {
        super(DirectionalTransition.class.getSimpleName(), 19);
    }

    @Override
    public void createEffect() {
        state = new DirectionalProgram();
    }

    @Override
    public void applyUniforms() {
        DirectionalProgram programState = (DirectionalProgram) state;
        // Binding first matters because uniform writes apply to the program currently in use.
        GLES20.glUseProgram(programState.programId);
        DirectionalShader programState1 = (DirectionalShader) programState.shader;
        programState1.setFloat2("direction", 0, 1.0f);
    }
}
