package app.slideshow.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.melbeza.R;

/**
 * Shows how far the export has got, as a percentage in percentText.
 */
public class ProgressDialog extends Dialog {

    public TextView percentText;

    public ProgressDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_export_progress);
        percentText = findViewById(R.id.percent_text);
    }
}
