/*
 * Creates the zoom-quick transition and sets a single zoom_quickness value of 0.8.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.ZoomQuickProgram;
import app.shader.ZoomQuickShader;

public class ZoomQuickTransition extends Transition {
    public ZoomQuickTransition() {
        super(ZoomQuickTransition.class.getSimpleName(), 50);
    }

    @Override
    public void createEffect() {
        state = new ZoomQuickProgram();
    }

    @Override
    public void applyUniforms() {
        ZoomQuickProgram program = (ZoomQuickProgram) state;
        GLES20.glUseProgram(program.programId);

        ZoomQuickShader program1 = (ZoomQuickShader) program.shader;
        // This key uses an underscore, unlike the camelCase names elsewhere, and must match the
        // shader's uniform name exactly for the lookup to find it.
        GLES20.glUniform1f(program1.uniforms.get("zoom_quickness").location, 0.8f);
    }
}
