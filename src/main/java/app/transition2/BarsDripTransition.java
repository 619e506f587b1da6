/*
 * Configures the bars-drip transition with fixed shader parameters. createEffect must run first:
 * applyUniforms casts the state it stores and reads that state's program id and shader, and with
 * state still null the first field access throws.
 */
package app.transition2;

import android.opengl.GLES20;

import app.program.BarsDripProgram;
import app.shader.BarsDripShader;

public class BarsDripTransition extends Transition {
    public BarsDripTransition() {
        super(BarsDripTransition.class.getSimpleName(), 22);
    }

    @Override
    public void createEffect() {
        state = new BarsDripProgram();
    }

    @Override
    public void applyUniforms() {
        BarsDripProgram programState = (BarsDripProgram) state;
        GLES20.glUseProgram(programState.programId);
        BarsDripShader programState2 = (BarsDripShader) programState.shader;
        // "bars" is set with glUniform1i, an integer call, so the shader's uniform must be an int;
        // a type mismatch makes OpenGL ES reject the write with GL_INVALID_OPERATION.
        GLES20.glUniform1i(programState2.uniforms.get("bars").location, 30);
        BarsDripProgram programState3 = (BarsDripProgram) state;
        GLES20.glUseProgram(programState3.programId);
        BarsDripShader programState4 = (BarsDripShader) programState3.shader;
        // The remaining four values go through glUniform1f and land on the same program, which is
        // bound again before each one.
        GLES20.glUniform1f(programState4.uniforms.get("amplitude").location, 2.0f);
        BarsDripProgram programState5 = (BarsDripProgram) state;
        GLES20.glUseProgram(programState5.programId);
        BarsDripShader programState6 = (BarsDripShader) programState5.shader;
        GLES20.glUniform1f(programState6.uniforms.get("noise").location, 0.1f);
        BarsDripProgram programState7 = (BarsDripProgram) state;
        GLES20.glUseProgram(programState7.programId);
        BarsDripShader programState8 = (BarsDripShader) programState7.shader;
        GLES20.glUniform1f(programState8.uniforms.get("frequency").location, 0.5f);
        BarsDripProgram programState9 = (BarsDripProgram) state;
        GLES20.glUseProgram(programState9.programId);
        BarsDripShader programState10 = (BarsDripShader) programState9.shader;
        GLES20.glUniform1f(programState10.uniforms.get("dripScale").location, 0.5f);
    }
}
