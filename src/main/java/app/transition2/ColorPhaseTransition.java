/*
 * Sets up the color-phase transition: the program created in createEffect is bound, then given a
 * zero color vector and a phase value of 0.4.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.ColorPhaseProgram;
import app.shader.ColorPhaseShader;

public class ColorPhaseTransition extends Transition {

    public ColorPhaseTransition() {
        super(ColorPhaseTransition.class.getSimpleName(), 27);
    }

    @Override
    public void createEffect() {
        state = new ColorPhaseProgram();
    }

    @Override
    public void applyUniforms() {
        ColorPhaseProgram colorPhaseProgram = (ColorPhaseProgram) state;
        GLES20.glUseProgram(colorPhaseProgram.programId);
        ColorPhaseShader state1 = (ColorPhaseShader) colorPhaseProgram.shader;
        // The three-component color goes through the shader's setFloat3 helper after the program
        // is bound, while the scalar phase below is written directly by location.
        state1.setFloat3("color", 0, 0, 0);

        ColorPhaseProgram colorPhaseProgram2 = (ColorPhaseProgram) state;
        GLES20.glUseProgram(colorPhaseProgram2.programId);
        ColorPhaseShader state2 = (ColorPhaseShader) colorPhaseProgram2.shader;
        GLES20.glUniform1f(state2.uniforms.get("colorPhase").location, 0.4f);
    }
}
