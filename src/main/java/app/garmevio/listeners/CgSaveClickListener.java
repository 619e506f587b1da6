/*
 * Saves a new CG name from the fragment's text field on click. It first runs
 * CgNameQueryTransaction on the default Realm. If any record already has that name, it shows a
 * custom toast with the repeated-name message and keeps the dialog open. Otherwise it hides the
 * keyboard, dismisses the dialog and passes the name and checked flag to saveListener.
 */
package app.garmevio.listeners;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melbeza.R;
import com.melbeza.photoEdit.ui.garmeVio.AddCGFragment;

import io.realm.Realm;

public final class CgSaveClickListener implements View.OnClickListener {
    public final AddCGFragment fragment;
    public CgSaveClickListener(AddCGFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AddCGFragment f = fragment;
        String name = f.textEdit.getText().toString();
        Realm r = Realm.getDefaultInstance();
        boolean repeated;
        try {
            r.executeTransaction(new CgNameQueryTransaction(f, name));
            // The size is read inside the try, before the Realm closes, because results from a
            // closed Realm instance cannot be accessed.
            repeated = f.cgList.size() > 0;
        } finally {
            r.close();
        }
        if (repeated) {
            String message = f.getResources().getString(R.string.repeated_name);
            Toast toast = new Toast(f.requireContext());
            toast.setDuration(Toast.LENGTH_SHORT);
            View view = ((LayoutInflater) f.requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_toast, null);
            ((TextView) view.findViewById(R.id.txtMessage)).setText(message);
            toast.setView(view);
            toast.show();
        } else {
            f.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            f.dismiss();
            // An empty name passes the duplicate check and still dismisses the dialog, but never
            // reaches saveListener, which may also be null.
            if (!TextUtils.isEmpty(name) && f.saveListener != null)
                f.saveListener.onSave(name, f.checked);
        }
    }
}
