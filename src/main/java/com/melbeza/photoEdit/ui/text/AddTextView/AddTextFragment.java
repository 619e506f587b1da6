/*
 * Shows a full-screen dialog for typing a text and switching bold and italic on and off. show
 * packs the starting text, flags and size into the arguments, and onViewCreated reads them back:
 * it fills the EditText, tints the two buttons, sets the typeface, attaches the click listeners
 * and focuses the input with the keyboard. The isBold and isItalic fields are the shared style
 * state. updateBoldButton and updateItalicButton each retint one button and rebuild the typeface
 * from both flags, so whatever flips a flag must then call the matching update.
 * setInputVisible(false, ...) closes the dialog.
 */
package com.melbeza.photoEdit.ui.text.AddTextView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.melbeza.R;

import app.text.listeners.ConfirmTextListener;
import app.text.listeners.ToggleAltOptionListener;
import app.text.listeners.ToggleOptionListener;

/**
 * Full-screen text entry with bold and italic toggles. Done hands the text, the two flags and the
 * text size to listener.
 */
public class AddTextFragment extends DialogFragment {
    /**
     * getSimpleName gives "AddTextFragment", the tag show registers the dialog under, so
     * findFragmentByTag("AddTextFragment") finds it again.
     */
    public static final String TAG = AddTextFragment.class.getSimpleName();
    /** The text size handed on with the confirmed text. */
    public static final int DEFAULT_FONT = 20;

    public interface OnTextDoneListener {
        void onTextDone(String text, boolean bold, boolean italic, int textSize);
    }

    /**
     * A public field the caller sets after show; nothing in this class assigns it.
     */
    public OnTextDoneListener listener;
    public InputMethodManager inputManager;
    public EditText textInput;
    public ImageView boldButton;
    public ImageView italicButton;
    /**
     * Read together by applyStyle, so the typeface always reflects both flags and never just the
     * last one changed.
     */
    public boolean isBold;
    public boolean isItalic;

    /** Opens the dialog with text, its bold and italic flags and its size. */
    public static AddTextFragment show(AppCompatActivity activity, String text, boolean bold, boolean italic, int size) {
        // onViewCreated reads these same four keys back, so a key renamed on one side must be
        // renamed on the other.
        Bundle args = new Bundle();
        args.putString("text", text);
        args.putBoolean("bold", bold);
        args.putBoolean("italic", italic);
        args.putInt("size", size);
        AddTextFragment fragment = new AddTextFragment();
        fragment.setArguments(args);
        // DialogFragment.show commits its transaction asynchronously, so the returned fragment has
        // no view fields until onViewCreated has run.
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_text, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This runs in onStart because the dialog's window exists by then. MATCH_PARENT in
            // both directions makes the dialog full screen, and the transparent drawable removes
            // the default dialog background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        inputManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        textInput = view.findViewById(R.id.add_text_edit_text);
        boldButton = view.findViewById(R.id.bold);
        italicButton = view.findViewById(R.id.italic);
        textInput.setText(args.getString("text"));
        // TextView.setTextSize(float) reads the number as scaled pixels (sp), so a size of 20
        // means 20sp.
        textInput.setTextSize(args.getInt("size"));
        isBold = args.getBoolean("bold");
        isItalic = args.getBoolean("italic");
        // Each update also calls applyStyle, so the typeface is set twice here, both times from
        // the same restored flags.
        updateBoldButton();
        updateItalicButton();
        boldButton.setOnClickListener(new ToggleOptionListener(this));
        italicButton.setOnClickListener(new ToggleAltOptionListener(this));
        view.findViewById(R.id.done).setOnClickListener(new ConfirmTextListener(this));
        setInputVisible(true, true);
    }

    /** Shows the input (and the keyboard when asked), or closes the dialog. */
    public void setInputVisible(boolean visible, boolean showKeyboard) {
        // When visible is false, the dialog is dismissed and showKeyboard is ignored.
        if (!visible) {
            dismiss();
            return;
        }
        textInput.requestFocus();
        if (showKeyboard) {
            inputManager.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void updateBoldButton() {
        tint(boldButton, isBold);
        applyStyle();
    }

    public void updateItalicButton() {
        tint(italicButton, isItalic);
        applyStyle();
    }

    private void tint(ImageView button, boolean on) {
        button.setColorFilter(ContextCompat.getColor(requireContext(), on ? R.color.blue : R.color.white), PorterDuff.Mode.SRC_IN);
    }

    private void applyStyle() {
        // Combines the two flags, for example bold true and italic false gives Typeface.BOLD, and
        // both false gives NORMAL.
        int style = isBold && isItalic ? Typeface.BOLD_ITALIC : isBold ? Typeface.BOLD : isItalic ? Typeface.ITALIC : Typeface.NORMAL;
        // A null family with a style makes the TextView use the default typeface in that style.
        textInput.setTypeface(null, style);
    }
}
