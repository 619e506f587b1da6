package app.bridge;

import android.graphics.Color;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.melbeza.photoEdit.model.CG;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.reactlibrary.RNEditorModule;

import com.google.gson.GsonBuilder;

import io.realm.RealmFieldType;
import io.realm.internal.OsResults;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.util.Arrays;
import java.util.Objects;

import app.model.realm.e0;
import app.model.realm.f;
import app.model.realm.i0;
import app.model.realm.j0;
import app.model.realm.u_2;
import app.model.realm.x_2;
import p.d.z0.t.c;

/**
 * Runs inside a realm transaction: saves a custom preset unless one with the same id exists, then
 * applies it to a photo when JSON is supplied.
 */
public final class PresetSave implements x_2.a {
    public final RNEditorModule module;
    public final CG preset;
    public final String presetJson;

    @Override
    public final void a(x_2 realm) {
        RNEditorModule editorModule = this.module;
        CG currentPreset = this.preset;
        String currentJson = this.presetJson;
        Objects.requireNonNull(editorModule);
        realm.b();
        DescriptorOrdering ordering = new DescriptorOrdering();
        i0 table;
        TableQuery query;
        if (!e0.class.isAssignableFrom(CG.class)) {
            table = null;
            query = null;
        } else {
            table = realm.n.b(CG.class);
            query = table.c_3.t();
        }
        String id = currentPreset.getId();
        f sensitivity = f.SENSITIVE;
        realm.b();
        c idColumn = table.a("id", RealmFieldType.STRING);
        idColumn.b();
        long[] columnKeys = idColumn.f;
        long[] keysCopy = Arrays.copyOf(columnKeys, columnKeys.length);
        idColumn.b();
        long[] hashIndices = idColumn.g;
        // Exact, case-sensitive match of the id column against the preset's id; the column key
        // arrays are passed as copies.
        query.a(keysCopy, Arrays.copyOf(hashIndices, hashIndices.length), id, sensitivity);
        realm.b();
        OsSharedRealm sharedRealm = realm.h;
        int modCount = OsResults.m;
        query.c();
        long nativeCreateResults = OsResults.nativeCreateResults(sharedRealm.getNativePtr(), query.b, ordering.a);
        OsResults results = new OsResults(sharedRealm, query.a, nativeCreateResults);
        u_2 existing = new j0<>(realm, results, CG.class);
        existing.a.b();
        existing.h.e();
        // A match with no JSON only tells JS it is a repeat save and writes nothing.
        if (existing.size() > 0 && currentJson.length() == 0) {
            editorModule.getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("CUSTOM_PRESET", "customPresetRepeatSaved");
        } else if (existing.size() == 0) {
            String colors = "";
            // Colors are joined as signed ARGB ints with a comma after each, e.g. "#FF0000" gives
            // "-65536,".
            for (int index = 0; index < currentPreset.getColorList().size(); index++) {
                try {
                    colors = colors + Color.parseColor((String) currentPreset.getColorList().get(index)) + ",";
                    Log.i("cgObjectCount  : ", "" + index);
                } catch (Exception e) {
                    // Fall back to the last six hex digits, fully opaque
                    String colorStr = (String) currentPreset.getColorList().get(index);
                    // Fallback rebuilds "#FF" plus the last six characters, so the entry needs at
                    // least six; "ab12CD34" becomes "#FF12CD34".
                    String tail = colorStr.substring(colorStr.length() - 2, colorStr.length());
                    String middle = colorStr.substring(colorStr.length() - 4, colorStr.length() - 2);
                    colors = colors + Color.parseColor("#FF" + colorStr.substring(colorStr.length() - 6, colorStr.length() - 4) + middle + tail) + ",";
                }
            }
            // Drops the trailing comma; assumes at least one color was appended.
            currentPreset.setColorArray(colors.substring(0, colors.length() - 1));
            // The int cast keeps only the low 32 bits of the millisecond clock.
            currentPreset.setDate((int) System.currentTimeMillis());
            currentPreset.setShareable(true);
            realm.l(currentPreset);
            editorModule.getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("CUSTOM_PRESET", "customPresetSaved");
        } else if (existing.size() == 1) {
            ((CG) existing.get(0)).setPresetId(currentPreset.getPresetId());
        }
        Photo photo;
        // Runs whichever branch above was taken, as long as JSON is non-empty.
        if (currentJson.length() > 0) {
            photo = (Photo) new GsonBuilder().create().fromJson(currentJson, Photo.class);
            editorModule.new ApplyPresetTask(photo, currentPreset.getPresetId()).execute(new String[0]);
        }
    }
    public PresetSave(RNEditorModule module, CG preset, String presetJson) {
        this.module = module;
        this.preset = preset;
        this.presetJson = presetJson;
    }
}
