// Stand-in for the colour-picker popup fork (top.defaults.colorpicker, not served here): a dialog
// with a row of swatches (the initial colour, the saved colours and eight basic ones), an optional
// indicator and hex value of the chosen swatch, and cancel/ok (an empty title leaves the button its
// word); ok hands the chosen colour to the observer, with the builder's alpha when alpha is enabled.
// It has no colour wheel or sliders, so enableBrightness and onlyUpdateOnTouchEventUp change nothing.
package top.defaults.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builder records the options and build wraps it; each show call builds the swatch row, indicator,
 * hex text and buttons afresh and opens a new Dialog. choose sets chosenColor, which the ok button
 * reads. show calls choose once with the initial colour so the indicator and hex text start
 * filled. dismiss and isShowing act only on the dialog from the latest show.
 */
public class ColorPickerPopup {
    private static final int[] BASIC_COLORS = {Color.BLACK, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE,
            Color.YELLOW, Color.CYAN, Color.MAGENTA};

    private final Builder builder;
    private Dialog dialog;
    private int chosenColor;

    private ColorPickerPopup(Builder builder) {
        this.builder = builder;
    }

    /**
     * parent is never read here, whereas the library shows its popup window over that view.
     */
    public void show(View parent, final ColorPickerObserver observer) {
        Context context = builder.context;
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        chosenColor = builder.initialColor;

        final View indicator = new View(context);
        final TextView value = new TextView(context);
        indicator.setVisibility(builder.showIndicator ? View.VISIBLE : View.GONE);
        value.setVisibility(builder.showValue ? View.VISIBLE : View.GONE);

        List<Integer> colors = new ArrayList<>();
        colors.add(builder.initialColor);
        colors.addAll(builder.savedColors);
        for (int color : BASIC_COLORS) {
            colors.add(color);
        }
        LinearLayout swatches = new LinearLayout(context);
        for (final int color : colors) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> choose(color, indicator, value));
            swatches.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        HorizontalScrollView row = new HorizontalScrollView(context);
        row.addView(swatches);

        TextView cancel = new TextView(context);
        cancel.setText(builder.cancelTitle.isEmpty() ? "Cancel" : builder.cancelTitle);
        cancel.setPadding(size / 2, size / 4, size / 2, size / 4);
        cancel.setOnClickListener(v -> dismiss());
        TextView ok = new TextView(context);
        ok.setText(builder.okTitle.isEmpty() ? "OK" : builder.okTitle);
        ok.setPadding(size / 2, size / 4, size / 2, size / 4);
        ok.setOnClickListener(v -> {
            dismiss();
            if (observer != null) {
                observer.onColorPicked(builder.enableAlpha
                        ? Color.argb(Math.round(builder.alpha * 255), Color.red(chosenColor), Color.green(chosenColor), Color.blue(chosenColor))
                        : chosenColor);
            }
        });
        LinearLayout bottom = new LinearLayout(context);
        bottom.addView(indicator, new LinearLayout.LayoutParams(size, size));
        bottom.addView(value, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(cancel);
        bottom.addView(ok);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.LTGRAY);   // a white swatch shows on it; its words are black whatever the theme
        for (TextView t : new TextView[] {value, cancel, ok}) {
            t.setTextColor(Color.BLACK);
        }
        layout.addView(row);
        layout.addView(bottom);
        choose(chosenColor, indicator, value);

        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.show();
    }

    private void choose(int color, View indicator, TextView value) {
        chosenColor = color;
        indicator.setBackgroundColor(color);
        value.setText(String.format(Locale.US, "0x%08X", color));
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public abstract static class ColorPickerObserver {
        public abstract void onColorPicked(int color);
    }

    public static class Builder {
        private final Context context;
        private int initialColor = Color.MAGENTA;
        private boolean enableAlpha = false;
        private float alpha = 1f;
        private String okTitle = "OK";
        private String cancelTitle = "Cancel";
        private boolean showIndicator = true;
        private boolean showValue = true;
        private List<Integer> savedColors = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder initialColor(int color) {
            initialColor = color;
            return this;
        }

        public Builder enableBrightness(boolean enable) {
            return this;
        }

        public Builder enableAlpha(boolean enable) {
            enableAlpha = enable;
            return this;
        }

        public Builder onlyUpdateOnTouchEventUp(boolean only) {
            return this;
        }

        public Builder alpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder okTitle(String title) {
            okTitle = title;
            return this;
        }

        public Builder cancelTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder showIndicator(boolean show) {
            showIndicator = show;
            return this;
        }

        public Builder showValue(boolean show) {
            showValue = show;
            return this;
        }

        public Builder savedColors(List<Integer> colors) {
            savedColors = colors;
            return this;
        }

        public ColorPickerPopup build() {
            return new ColorPickerPopup(this);
        }
    }
}
