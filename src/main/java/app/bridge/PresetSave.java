/*
 * Realm write transaction that stores a custom preset and reports to JavaScript through
 * CUSTOM_PRESET device events. A new id is saved with its colors turned into comma-joined ARGB
 * ints, a timestamp in seconds and the shareable flag, while a repeated id either only signals a
 * repeat or has its presetId updated. Any supplied JSON is then parsed into a Photo and handed to
 * the module's LoadBitmapTask.
 */
package app.bridge;

import android.graphics.Color;
import android.util.Log;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.melbeza.photoEdit.model.CG;
import com.melbeza.photoEdit.model.Photo;
import com.melbeza.reactlibrary.RNEditorModule;

import com.google.gson.GsonBuilder;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Objects;

public final class PresetSave implements Realm.Transaction {
    public final RNEditorModule module;
    public final CG preset;
    public final String presetJson;

    @Override
    public final void execute(Realm realm) {
        RNEditorModule editorModule = this.module;
        CG currentPreset = this.preset;
        String currentJson = this.presetJson;
        Objects.requireNonNull(editorModule);
        String id = currentPreset.getId();
        RealmResults<CG> existing = realm.where(CG.class).equalTo("id", id, Case.SENSITIVE).findAll();
        // Order matters: an existing id with empty JSON only notifies, a new id is inserted, and
        // an existing id with JSON reaches the last branch, which updates presetId only when
        // exactly one match exists.
        if (existing.size() > 0 && currentJson.length() == 0) {
            editorModule.getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("CUSTOM_PRESET", "customPresetRepeatSaved");
        } else if (existing.size() == 0) {
            String colors = "";
            for (int index = 0; index < currentPreset.getColorList().size(); index++) {
                try {
                    // parseColor yields the packed ARGB int, so "#FF0000" appends "-65536,".
                    colors = colors + Color.parseColor((String) currentPreset.getColorList().get(index)) + ",";
                    Log.i("cgObjectCount  : ", "" + index);
                } catch (Exception e) {
                    // Fall back to the last six hex digits, fully opaque
                    String colorStr = (String) currentPreset.getColorList().get(index);
                    // Example: "0x80AABBCC" fails to parse and is rebuilt as "#FFAABBCC".
                    String tail = colorStr.substring(colorStr.length() - 2, colorStr.length());
                    String middle = colorStr.substring(colorStr.length() - 4, colorStr.length() - 2);
                    colors = colors + Color.parseColor("#FF" + colorStr.substring(colorStr.length() - 6, colorStr.length() - 4) + middle + tail) + ",";
                }
            }
            currentPreset.setColorArray(colors.substring(0, colors.length() - 1));
            // The date is kept in seconds, which an int holds.
            currentPreset.setDate((int) (System.currentTimeMillis() / 1000));
            currentPreset.setShareable(true);
            // The stored object is a managed copy, so later changes to currentPreset are not
            // persisted.
            realm.copyToRealm(currentPreset);
            editorModule.getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("CUSTOM_PRESET", "customPresetSaved");
        } else if (existing.size() == 1) {
            ((CG) existing.get(0)).setPresetId(currentPreset.getPresetId());
        }
        Photo photo;
        // Runs after every branch, so JSON starts a bitmap load for new and repeated presets
        // alike.
        if (currentJson.length() > 0) {
            photo = (Photo) new GsonBuilder().create().fromJson(currentJson, Photo.class);
            editorModule.new LoadBitmapTask(photo, currentPreset.getPresetId()).execute(new String[0]);
        }
    }
    public PresetSave(RNEditorModule module, CG preset, String presetJson) {
        this.module = module;
        this.preset = preset;
        this.presetJson = presetJson;
    }
}
