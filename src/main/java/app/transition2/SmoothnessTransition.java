/*
 * Builds the smoothness transition, whose single setting is a smoothness of 1.0.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.SmoothnessProgram;
import app.shader.SmoothnessShader;

public class SmoothnessTransition extends Transition {
    public SmoothnessTransition() {
        super(SmoothnessTransition.class.getSimpleName(), 46);
    }

    @Override
    public void createEffect() {
        state = new SmoothnessProgram();
    }

    @Override
    public void applyUniforms() {
        SmoothnessProgram smoothnessProgram = (SmoothnessProgram) state;
        // The program must be current before glUniform1f, and applyUniforms must follow
        // createEffect, since state is cast and dereferenced here.
        GLES20.glUseProgram(smoothnessProgram.programId);
        SmoothnessShader state1 = (SmoothnessShader) smoothnessProgram.shader;
        GLES20.glUniform1f(state1.uniforms.get("smoothness").location, 1.0f);
    }
}
