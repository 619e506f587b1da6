/*
 * Configures the reflection-depth transition with a reflection of 0.4, a perspective of 0.4 and a
 * depth of 3.0. applyUniforms needs createEffect to have run first, because it casts state and
 * reads its program id.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.ReflectionDepthProgram;
import app.shader.ReflectionDepthShader;

public class ReflectionDepthTransition extends Transition {
    public ReflectionDepthTransition() {
        super(ReflectionDepthTransition.class.getSimpleName(), 23);
    }

    @Override
    public void createEffect() {
        state = new ReflectionDepthProgram();
    }

    @Override
    public void applyUniforms() {
        ReflectionDepthProgram programState = (ReflectionDepthProgram) state;
        // The program is bound before writing because glUniform calls target the program in use.
        GLES20.glUseProgram(programState.programId);
        ReflectionDepthShader programState2 = (ReflectionDepthShader) programState.shader;
        GLES20.glUniform1f(programState2.uniforms.get("reflection").location, 0.4f);

        ReflectionDepthProgram programState3 = (ReflectionDepthProgram) state;
        GLES20.glUseProgram(programState3.programId);
        ReflectionDepthShader programState4 = (ReflectionDepthShader) programState3.shader;
        // Each uniform is found by name in the shader's uniforms map, so renaming one in the
        // shader also means changing the string here.
        GLES20.glUniform1f(programState4.uniforms.get("perspective").location, 0.4f);

        ReflectionDepthProgram programState5 = (ReflectionDepthProgram) state;
        GLES20.glUseProgram(programState5.programId);
        ReflectionDepthShader programState6 = (ReflectionDepthShader) programState5.shader;
        GLES20.glUniform1f(programState6.uniforms.get("depth").location, 3.0f);
    }
}
