/*
 * Creates the directional-slide program and gives it a fixed slide direction of (-1, 1).
 */
package app.transition2;

import app.program.DirectionalSlideProgram;
import app.shader.DirectionalSlideShader;

public class DirectionalSlideTransition extends Transition {
    public DirectionalSlideTransition() {
        super(DirectionalSlideTransition.class.getSimpleName(), 20);
    }

    @Override
    public void createEffect() {
        state = new DirectionalSlideProgram();
    }

    @Override
    public void applyUniforms() {
        DirectionalSlideProgram programState = (DirectionalSlideProgram) state;
        DirectionalSlideShader programState1 = (DirectionalSlideShader) programState.shader;
        // This is the only applyUniforms with a setFloat2 call that makes no glUseProgram call
        // before it.
        programState1.setFloat2("direction", -1, 1);
    }

}
