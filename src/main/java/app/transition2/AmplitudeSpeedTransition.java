/*
 * Builds the amplitude-speed transition. createEffect stores a new AmplitudeSpeedProgram in the
 * inherited state field, and applyUniforms later reads that same object to push two fixed float
 * uniforms.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.AmplitudeSpeedProgram;
import app.shader.AmplitudeSpeedShader;

public class AmplitudeSpeedTransition extends Transition {
    public AmplitudeSpeedTransition() {
        super(AmplitudeSpeedTransition.class.getSimpleName(), 48);
    }

    @Override
    public void createEffect() {
        state = new AmplitudeSpeedProgram();
    }

    @Override
    public void applyUniforms() {
        AmplitudeSpeedProgram yProgram = (AmplitudeSpeedProgram) state;
        // glUniform writes go to the program currently in use, so the program is made current
        // before each location is set.
        GLES20.glUseProgram(yProgram.programId);
        AmplitudeSpeedShader state1 = (AmplitudeSpeedShader) yProgram.shader;
        GLES20.glUniform1f(state1.uniforms.get("amplitude").location, 100f);
        AmplitudeSpeedProgram yProgram2 = (AmplitudeSpeedProgram) state;
        GLES20.glUseProgram(yProgram2.programId);
        AmplitudeSpeedShader state2 = (AmplitudeSpeedShader) yProgram2.shader;
        GLES20.glUniform1f(state2.uniforms.get("speed").location, 50f);
    }
}
