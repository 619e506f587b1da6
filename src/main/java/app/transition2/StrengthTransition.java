/*
 * Builds the strength transition and sets its strength uniform to 0.4 on the bound program.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.StrengthProgram;
import app.shader.StrengthShader;

public class StrengthTransition extends Transition {
    public StrengthTransition() {
        super(StrengthTransition.class.getSimpleName(), 17);
    }

    @Override
    public void createEffect() {
        state = new StrengthProgram();
    }

    @Override
    public void applyUniforms() {
        StrengthProgram programState = (StrengthProgram) state;
        // Binding first is needed because glUniform writes apply only to the program currently in
        // use.
        GLES20.glUseProgram(programState.programId);
        StrengthShader programState1 = (StrengthShader) programState.shader;
        GLES20.glUniform1f(programState1.uniforms.get("strength").location, 0.4f);
    }
}
