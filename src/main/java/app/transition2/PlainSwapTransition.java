/*
 * Registers the plain-swap transition, which only creates its program and sets no uniforms in this
 * class.
 */
package app.transition2;

import app.program.PlainSwapProgram;

public class PlainSwapTransition extends Transition {
    public PlainSwapTransition() {
        super(PlainSwapTransition.class.getSimpleName(), 24);
    }

    @Override
    public void createEffect() {
        state = new PlainSwapProgram();
    }
}
