/*
 * Registers the plain transition by creating its program; no uniform values are set here.
 */
package app.transition2;

import app.program.PlainProgram;

public class PlainTransition extends Transition {
    public PlainTransition() {
        super(PlainTransition.class.getSimpleName(), 16);
    }

    @Override
    public void createEffect() {
        state = new PlainProgram();
    }
}
