package lib.widget.picker.callback;

/** What a value picker reports: cancelled, a value picked, or the value moving. */
public abstract class ValuePickerCallback {
    public abstract void onCancel();

    public abstract void onValueSelected(int value);

    public abstract void onProgress(int progress, boolean finished, boolean fromUser);
}
