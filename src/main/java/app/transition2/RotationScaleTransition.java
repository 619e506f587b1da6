/*
 * Configures the rotation-scale transition with a rotation of 6.0 and a scale of 1.2, both written
 * after the program stored by createEffect is bound.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.RotationScaleProgram;
import app.shader.RotationScaleShader;

public class RotationScaleTransition extends Transition {
    public RotationScaleTransition() {
        super(RotationScaleTransition.class.getSimpleName(), 25);
    }

    @Override
    public void createEffect() {
        state = new RotationScaleProgram();
    }

    @Override
    public void applyUniforms() {
        RotationScaleProgram rotationScaleProgram = (RotationScaleProgram) state;
        GLES20.glUseProgram(rotationScaleProgram.programId);
        RotationScaleShader program1 = (RotationScaleShader) rotationScaleProgram.shader;
        // Both values use glUniform1f, so each matching shader uniform must be a float; an int
        // uniform would reject the write with GL_INVALID_OPERATION.
        GLES20.glUniform1f(program1.uniforms.get("rotation").location, 6.0f);

        RotationScaleProgram rotationScaleProgram2 = (RotationScaleProgram) state;
        GLES20.glUseProgram(rotationScaleProgram2.programId);
        RotationScaleShader program2 = (RotationScaleShader) rotationScaleProgram2.shader;
        GLES20.glUniform1f(program2.uniforms.get("scale").location, 1.2f);
    }
}
