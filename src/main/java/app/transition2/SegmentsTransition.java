/*
 * Creates the segments transition and sets its segment count to 5.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.SegmentsProgram;
import app.shader.SegmentsShader;

public class SegmentsTransition extends Transition {
    public SegmentsTransition() {
        super(SegmentsTransition.class.getSimpleName(), 44);
    }

    @Override
    public void createEffect() {
        state = new SegmentsProgram();
    }

    @Override
    public void applyUniforms() {
        SegmentsProgram programState = (SegmentsProgram) state;
        GLES20.glUseProgram(programState.programId);
        SegmentsShader programState1 = (SegmentsShader) programState.shader;
        // glUniform1i is used here, so the shader's segments uniform must be an integer type; a
        // float uniform would need glUniform1f instead.
        GLES20.glUniform1i(programState1.uniforms.get("segments").location, 5);
    }
}
