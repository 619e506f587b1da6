/*
 * Sets up the rotate-scale transition. The program created in createEffect is bound and given a
 * center at (0.5, 0.5), one rotation, a scale of 8 and a four-component backColor.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.RotateScaleProgram;
import app.shader.RotateScaleShader;

public class RotateScaleTransition extends Transition {
    public RotateScaleTransition() {
        super(RotateScaleTransition.class.getSimpleName(), 49);
    }

    @Override
    public void createEffect() {
        state = new RotateScaleProgram();
    }

    @Override
    public void applyUniforms() {
        RotateScaleProgram zProgram = (RotateScaleProgram) state;
        GLES20.glUseProgram(zProgram.programId);
        RotateScaleShader state1 = (RotateScaleShader) zProgram.shader;
        // Vector values go through the shader's setFloat2 and setFloat4 helpers, while scalars are
        // written to raw locations with glUniform1f.
        state1.setFloat2("center", 0.5f, 0.5f);
        RotateScaleProgram zProgram2 = (RotateScaleProgram) state;
        GLES20.glUseProgram(zProgram2.programId);
        RotateScaleShader state2 = (RotateScaleShader) zProgram2.shader;
        // rotations is passed as the float 1f, so the shader's uniform must be a float even though
        // the value is whole.
        GLES20.glUniform1f(state2.uniforms.get("rotations").location, 1f);
        RotateScaleProgram zProgram3 = (RotateScaleProgram) state;
        GLES20.glUseProgram(zProgram3.programId);
        RotateScaleShader state3 = (RotateScaleShader) zProgram3.shader;
        GLES20.glUniform1f(state3.uniforms.get("scale").location, 8f);
        RotateScaleProgram zProgram4 = (RotateScaleProgram) state;
        GLES20.glUseProgram(zProgram4.programId);
        RotateScaleShader state4 = (RotateScaleShader) zProgram4.shader;
        state4.setFloat4("backColor", 0.15f, 0.15f, 0.15f, 1.0f);
    }
}
