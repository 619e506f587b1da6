/*
 * Configures the directional-smooth transition. createEffect stores the program, and applyUniforms
 * binds it and writes a (1, -1) direction followed by a smoothness of 0.5.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.DirectionalSmoothProgram;
import app.shader.DirectionalSmoothShader;

public class DirectionalSmoothTransition extends Transition {
    public DirectionalSmoothTransition() {
        super(DirectionalSmoothTransition.class.getSimpleName(), 21);
    }

    @Override
    public void createEffect() {
        state = new DirectionalSmoothProgram();
    }

    @Override
    public void applyUniforms() {
        DirectionalSmoothProgram programState = (DirectionalSmoothProgram) state;
        GLES20.glUseProgram(programState.programId);
        DirectionalSmoothShader programState1 = (DirectionalSmoothShader) programState.shader;
        // The vector goes through the shader's setFloat2 helper, while the scalar below needs the
        // raw location from the uniforms map.
        programState1.setFloat2("direction", 1, -1);
        DirectionalSmoothProgram programState2 = (DirectionalSmoothProgram) state;
        GLES20.glUseProgram(programState2.programId);
        DirectionalSmoothShader programState3 = (DirectionalSmoothShader) programState2.shader;
        // Both writes target the same program, which is bound again here.
        GLES20.glUniform1f(programState3.uniforms.get("smoothness").location, 0.5f);
    }
}
