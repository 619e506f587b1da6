package app.transition2;

import static org.junit.Assert.*;

import app.effects.MediaUtils;
import app.shader.BaseShader;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 65 transitions as the slideshow makes them: by type code, built only on the GL thread. */
@RunWith(RobolectricTestRunner.class)
public class TransitionsTest {

    @Test
    public void createEffectGivesEachTypeCodeItsOwnTransitionNotYetBuilt() {
        Set<Class<?>> kinds = new HashSet<>();
        for (int type = 0; type <= 64; type++) {
            Transition transition = MediaUtils.createEffect(type);
            assertEquals(type, transition.type);
            assertEquals(transition.getClass().getSimpleName(), transition.name);
            assertTrue(transition.getClass().getSimpleName(), kinds.add(transition.getClass()));
            assertNotNull(transition.state.shader);
            assertTrue(transition.state.blend.contains("vec4 blend(vec2 p)"));
            // Compiled and linked by the renderer on the engine's GL thread, never here.
            assertEquals(0, transition.state.program);
        }
        assertNull(MediaUtils.createEffect(65));
        assertNull(MediaUtils.createEffect(-1));
    }

    @Test
    public void uniformsAnswerEveryNameAndEachOneATransitionSetsIsDeclaredByItsShader() {
        for (int type = 0; type <= 64; type++) {
            Transition transition = MediaUtils.createEffect(type);
            BaseShader shader = transition.state.shader;
            assertEquals(-1, shader.uniforms.get("nothing").location);
            // Before a link every name answers (location -1, which GL ignores).
            transition.applyUniforms();
            assertEquals(0, transition.state.program);
            // After one, the names met are kept: each must be a uniform of the shader.
            shader.onLinked(1);
            transition.applyUniforms();
            for (String name : shader.uniforms.keySet()) {
                assertTrue(transition.name + ": " + name,
                        Pattern.compile("uniform\\s+\\w+\\s+" + name + "\\s*;").matcher(transition.state.blend).find());
            }
            shader.onLinked(0);
        }
    }
}
