/*
 * Configures the wave-distortion transition with four float uniforms: a at 4.0, b at 1.0,
 * amplitude at 120.0 and smoothness at 0.1.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.WaveDistortionProgram;
import app.shader.WaveDistortionShader;

public class WaveDistortionTransition extends Transition {
    public WaveDistortionTransition() {
        super(WaveDistortionTransition.class.getSimpleName(), 14);
    }

    @Override
    public void createEffect() {
        state = new WaveDistortionProgram();
    }

    @Override
    public void applyUniforms() {
        WaveDistortionProgram programState = (WaveDistortionProgram) state;
        // No glUseProgram call is made in this method, so these writes go to whichever program is
        // current when applyUniforms runs; if no program is current, OpenGL ES raises
        // GL_INVALID_OPERATION.
        GLES20.glUniform1f(((WaveDistortionShader) programState.shader).uniforms.get("a").location, 4.0f);
        WaveDistortionProgram programState1 = (WaveDistortionProgram) state;
        GLES20.glUniform1f(((WaveDistortionShader) programState1.shader).uniforms.get("b").location, 1.0f);
        WaveDistortionProgram programState2 = (WaveDistortionProgram) state;
        GLES20.glUniform1f(((WaveDistortionShader) programState2.shader).uniforms.get("amplitude").location, 120.0f);
        WaveDistortionProgram programState3 = (WaveDistortionProgram) state;
        GLES20.glUniform1f(((WaveDistortionShader) programState3.shader).uniforms.get("smoothness").location, 0.1f);
    }
}
