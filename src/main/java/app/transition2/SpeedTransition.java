/*
 * Creates the speed transition and sets its speed uniform to 2.0.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.SpeedProgram;
import app.shader.SpeedShader;

public class SpeedTransition extends Transition {
    public SpeedTransition() {
        super(SpeedTransition.class.getSimpleName(), 42);
    }

    @Override
    public void createEffect() {
        state = new SpeedProgram();
    }

    @Override
    public void applyUniforms() {
        SpeedProgram programState = (SpeedProgram) state;
        GLES20.glUseProgram(programState.programId);
        SpeedShader programState1 = (SpeedShader) programState.shader;
        // The location comes from the shader's uniforms map by name, so the key must match the
        // uniform name the shader registers.
        GLES20.glUniform1f(programState1.uniforms.get("speed").location, 2.0f);
    }
}
