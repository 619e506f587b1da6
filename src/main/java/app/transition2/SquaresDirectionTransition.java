/*
 * Configures the squares-direction transition with a squares value of (10, 10), a direction of (1,
 * -0.5) and a smoothness of 1.6. Each value is written after binding the program that createEffect
 * stored in state.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.SquaresDirectionProgram;
import app.shader.SquaresDirectionShader;

public class SquaresDirectionTransition extends Transition {
    public SquaresDirectionTransition() {
        super(SquaresDirectionTransition.class.getSimpleName(), 51);
    }

    @Override
    public void createEffect() {
        state = new SquaresDirectionProgram();
    }

    @Override
    public void applyUniforms() {
        SquaresDirectionProgram squaresProgram = (SquaresDirectionProgram) state;
        GLES20.glUseProgram(squaresProgram.programId);
        SquaresDirectionShader state1 = (SquaresDirectionShader) squaresProgram.shader;
        // The two squares counts are integers passed through setInt2, while direction is a float
        // pair passed through setFloat2.
        state1.setInt2("squares", 10, 10);
        SquaresDirectionProgram squaresProgram2 = (SquaresDirectionProgram) state;
        GLES20.glUseProgram(squaresProgram2.programId);
        SquaresDirectionShader state2 = (SquaresDirectionShader) squaresProgram2.shader;
        state2.setFloat2("direction", 1, -0.5f);
        SquaresDirectionProgram squaresProgram3 = (SquaresDirectionProgram) state;
        GLES20.glUseProgram(squaresProgram3.programId);
        SquaresDirectionShader state3 = (SquaresDirectionShader) squaresProgram3.shader;
        // Binding again before this write keeps the float going to the same program as the vectors
        // above.
        GLES20.glUniform1f(state3.uniforms.get("smoothness").location, 1.6f);
    }
}
