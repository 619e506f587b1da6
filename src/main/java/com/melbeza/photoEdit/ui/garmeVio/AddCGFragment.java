/*
 * Shows a full-screen dialog where the user types a name, with a counter of remaining letters, a
 * two-state check box, a warning panel and a colour preview. Typing updates the counter and hides
 * the warning. The touch, learn-more, OK, close and done actions go to separate listener classes
 * that receive this fragment and use its public fields. Views are looked up in onViewCreated, so
 * those fields stay null until it has run.
 */
package com.melbeza.photoEdit.ui.garmeVio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.melbeza.R;
import com.melbeza.photoEdit.model.CG;

import app.garmevio.listeners.CgCloseKeyboardListener;
import app.garmevio.listeners.CgHideViewListener;
import app.garmevio.listeners.CgSaveClickListener;
import app.garmevio.listeners.CgToggleVisibilityListener;
import app.garmevio.listeners.CgTouchHideListener;

import java.util.List;

/**
 * Dialog for naming and saving a custom gradient. It shows a preview grid of the gradient's
 * colours, built from the row, col and ARRAY values of its arguments.
 */
public class AddCGFragment extends DialogFragment {

    /**
     * The class's simple name, available as a tag for showing the dialog.
     */
    public static final String TAG = AddCGFragment.class.getSimpleName();
    public EditText textEdit;
    public ImageView doneButton;
    public ImageView checkBox;
    public TextView lettersCount;
    public View warnLayout;
    public TextView learnMore;
    public ImageView closeButton;
    public InputMethodManager inputMethodManager;
    public LinearLayout customContainer;
    /**
     * Check box state, flipped on each tap together with its drawable; it starts unchecked.
     */
    public boolean checked = false;
    public OnSaveListener saveListener;
    public List<CG> cgList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_cg, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 is MATCH_PARENT, so the window fills the screen in both directions, and colour 0
            // gives it a fully transparent background.
            dialog.getWindow().setLayout(-1, -1);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.textEdit = (EditText) view.findViewById(R.id.add_text_edit_text);
        this.customContainer = (LinearLayout) view.findViewById(R.id.custom_container);
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.doneButton = (ImageView) view.findViewById(R.id.done);
        this.closeButton = (ImageView) view.findViewById(R.id.close);
        this.checkBox = (ImageView) view.findViewById(R.id.imgCheckBox);
        this.lettersCount = (TextView) view.findViewById(R.id.txtLetters);
        this.learnMore = (TextView) view.findViewById(R.id.txtLeanMore);
        this.warnLayout = view.findViewById(R.id.layoutWarn);

        this.textEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Any edit hides the warning panel before the text changes.
                warnLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of 10 letters are left. For example, 3 typed gives "7/10"; at 10
                // or more the counter is replaced by the maximum-length message.
                int limit = 10;
                if (s.length() < limit) {
                    lettersCount.setText(limit - s.length() + "/" + limit);
                } else if (s.length() >= limit) {
                    lettersCount.setText(getResources().getString(R.string.max_10_char));
                }
            }
        });

        this.textEdit.setOnTouchListener(new CgTouchHideListener(this));

        this.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checked) {
                    checkBox.setImageResource(R.drawable.check_box_on);
                    checked = true;
                } else if (checked) {
                    checkBox.setImageResource(R.drawable.check_box_off);
                    checked = false;
                }
            }
        });

        this.learnMore.setOnClickListener(new CgToggleVisibilityListener(this));

        this.warnLayout.findViewById(R.id.txtOK).setOnClickListener(new CgHideViewListener(this));

        // Forces the soft keyboard open and focuses the name field as soon as the view exists.
        this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        this.textEdit.requestFocus();

        this.closeButton.setOnClickListener(new CgCloseKeyboardListener(this));

        this.doneButton.setOnClickListener(new CgSaveClickListener(this));

        // A missing row or col key reads as 0, which builds an empty preview. ARRAY must hold at
        // least row times col colours, or the loop below throws ArrayIndexOutOfBoundsException.
        int rows = getArguments().getInt("row");
        int cols = getArguments().getInt("col");
        int[] colors = getArguments().getIntArray("ARRAY");

        // Clearing first keeps a repeated call from adding a second grid.
        customContainer.removeAllViews();

        LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The weight sum equals the row count and each row below has weight 1, so the rows share
        // the height equally.
        customContainer.setWeightSum(rows);
        customContainer.setLayoutParams(containerLayoutParams);

        // Shared by every row: full width and zero height with weight 1, so each row's height
        // comes from its weight alone.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;

        // Index into colors, advanced row by row. With 2 rows and 3 columns, row 0 uses
        // colors[0..2] and row 1 uses colors[3..5].
        int count = 0;
        for (int i = 0; i < rows; i++) {
            LinearLayout linearLayout = new LinearLayout(requireContext());
            linearLayout.setWeightSum(cols);
            linearLayout.setLayoutParams(layoutParams);

            for (int j = 0; j < cols; j++) {
                int color = colors[count];
                LinearLayout linearLayout1 = new LinearLayout(requireContext());
                // Zero width with weight 1, against a row weight sum of cols, splits each row into
                // equal cells.
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams1.weight = 1;
                linearLayout1.setLayoutParams(layoutParams1);
                linearLayout1.setBackgroundColor(color);
                linearLayout.addView(linearLayout1);
                count++;
            }
            customContainer.addView(linearLayout);
        }
    }

    /**
     * Two-argument callback taking a name and a boolean; the saveListener field holds one
     * instance.
     */
    public interface OnSaveListener {
        void onSave(String name, boolean tag);
    }

}
