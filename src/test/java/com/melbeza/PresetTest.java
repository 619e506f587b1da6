package com.melbeza;

import static org.junit.Assert.*;

import io.realm.Realm;
import com.melbeza.photoEdit.model.CG;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S4: a custom gradient preset saved from JS, then saved again. */
@RunWith(RobolectricTestRunner.class)
public class PresetTest {
    private static final String CG_JSON = "{\"id\":\"g1\",\"name\":\"Dusk\",\"row\":2,\"col\":2,"
            + "\"color_array\":[\"#FF0000\",\"#00FF00\",\"12ab34\",\"#0000FF\"]}";

    @Test
    public void savedOnceThenReportedAsARepeat() throws Exception {
        try (Host host = new Host()) {
            host.call("saveCustomPreset", CG_JSON, "");
            host.call("saveCustomPreset", CG_JSON, "");
            assertEquals(java.util.List.of("CUSTOM_PRESET customPresetSaved", "CUSTOM_PRESET customPresetRepeatSaved"), host.events);
            CG saved = Realm.getDefaultInstance().where(CG.class).equalTo("id", "g1").findFirst();
            assertEquals("-65536,-16711936,-15553740,-16776961", saved.getColorArray());
            assertTrue(saved.getShareable());
        }
    }
}
