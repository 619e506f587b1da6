/*
 * Configures the size-smooth transition with a 10 by 10 integer size and a smoothness of 0.5, both
 * written once the program is bound.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.SizeSmoothProgram;
import app.shader.SizeSmoothShader;

public class SizeSmoothTransition extends Transition {
    public SizeSmoothTransition() {
        super(SizeSmoothTransition.class.getSimpleName(), 47);
    }

    @Override
    public void createEffect() {
        state = new SizeSmoothProgram();
    }

    @Override
    public void applyUniforms() {
        SizeSmoothProgram sizeSmoothProgram = (SizeSmoothProgram) state;
        GLES20.glUseProgram(sizeSmoothProgram.programId);
        SizeSmoothShader state1 = (SizeSmoothShader) sizeSmoothProgram.shader;
        // The size is passed as two ints through setInt2, whereas the smoothness below is a float
        // written by location.
        state1.setInt2("size", 10, 10);
        SizeSmoothProgram sizeSmoothProgram2 = (SizeSmoothProgram) state;
        GLES20.glUseProgram(sizeSmoothProgram2.programId);
        SizeSmoothShader state2 = (SizeSmoothShader) sizeSmoothProgram2.shader;
        GLES20.glUniform1f(state2.uniforms.get("smoothness").location, 0.5f);
    }
}
