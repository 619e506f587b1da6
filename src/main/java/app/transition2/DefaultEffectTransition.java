/*
 * Registers the default-effect transition, which only creates its program and sets no uniform
 * values in this class.
 */
package app.transition2;

import app.program.DefaultEffectProgram;

public class DefaultEffectTransition extends Transition {
    public DefaultEffectTransition() {
        super(DefaultEffectTransition.class.getSimpleName(), 40);
    }

    @Override
    public void createEffect() {
        state = new DefaultEffectProgram();
    }
}
