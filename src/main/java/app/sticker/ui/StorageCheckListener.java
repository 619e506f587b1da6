/*
 * Click handler on an export option's checkbox that checks free external storage before that
 * option's export starts. Free space is converted to whole megabytes. If free space minus a 15 MB
 * margin is below the expected size, the handler shows a message and unchecks the box. Otherwise
 * it hides the options panel and runs a new ExportTask for the chosen ClipParams, and when storage
 * is not mounted the click does nothing.
 */
package app.sticker.ui;

import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.CheckBox;

import com.melbeza.R;

import app.common.util.ImageUtils;
import app.editor.ClipParams;

import java.io.File;
import java.util.Objects;

public final class StorageCheckListener implements View.OnClickListener {
    public final VideoExporter exporter;
    public final float expectedSizeMb;
    public final CheckBox checkBox;
    public final ClipParams clipParams;

    public StorageCheckListener(VideoExporter exporter, float f, CheckBox checkBox, ClipParams clipParams) {
        this.exporter = exporter;
        this.expectedSizeMb = f;
        this.checkBox = checkBox;
        this.clipParams = clipParams;
    }

    @Override
    public final void onClick(View view) {
        VideoExporter exporter = this.exporter;
        float f = this.expectedSizeMb;
        CheckBox checkBox = this.checkBox;
        ClipParams clipParams = this.clipParams;
        Objects.requireNonNull(exporter);
        if (Environment.getExternalStorageState().equals("mounted")) {
            String externalStorageState;
            if (Environment.getExternalStorageState().equals("mounted")) {
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                // Block size times available blocks gives bytes, and the integer division floors
                // to MB. Example: 512000 blocks of 4096 bytes give 2000.
                StatFs statFs = new StatFs(externalStorageDirectory.getPath());
                // free space in MB
                externalStorageState = "" + ((statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong()) / 1048576);
            } else {
                externalStorageState = "Error accessing storage";
            }
            // keep a 15 MB margin on top of the expected file size
            if (Float.parseFloat(externalStorageState) - 15.0f < f) {
                // Example: 100 MB free and 90 MB expected fail, because 100 - 15 = 85 < 90.
                ImageUtils.showMessage(exporter.activity, exporter.activity.getResources().getString(R.string.no_enough_space));
                checkBox.setChecked(false);
                return;
            }
            exporter.settingContainers.get(0).setVisibility(View.GONE);
            // ExportTask is an inner class, so it is created through the exporter, and the
            // reference is kept on the exporter.
            exporter.exportTask = exporter.new ExportTask(clipParams);
            exporter.exportTask.execute(new Integer[0]);
        }
    }
}
