/*
 * Shows a full-screen dialog where the user types text and sets its size, bold and italic style,
 * font and colour before saving it. onCreate reads the update flag and the stored props from the
 * arguments, then creates a TextPresenter that reports back through this fragment's FontPickerView
 * methods. onCreateView must run before onViewCreated because it builds the EditorBinding that
 * every later method reads through views. Font picks come back through onResourceSelected. The
 * font, bold and italic fields are shared state, and applyTypeface turns them into the EditText
 * typeface after each change.
 */
package com.melbeza.videoEditor.fragments.textFragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.melbeza.R;
import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.Font;
import com.wang.avi.AVLoadingIndicatorView;

import app.binding.EditorBinding;
import app.binding.FramePairBinding;
import app.common.list.ResourceAdapter;
import app.common.util.ImageUtils;
import app.core.editor.tools.text.BoldClickListener;
import app.core.editor.tools.text.CancelClickListener;
import app.core.editor.tools.text.CloseClickListener;
import app.core.editor.tools.text.ColorClickListener;
import app.core.editor.tools.text.ConfirmClickListener;
import app.core.editor.tools.text.DoneClickListener;
import app.core.editor.tools.text.FontPickerView;
import app.core.editor.tools.text.HandwritingCategoryClick;
import app.core.editor.tools.text.ItalicClickListener;
import app.core.editor.tools.text.SansSerifCategoryClick;
import app.core.editor.tools.text.SerifCategoryClick;
import app.core.editor.tools.text.TextPresenter;
import app.effects.MediaUtils;

import java.io.File;

public class TextFragment extends DialogFragment implements FontPickerView, ResourceAdapter.ResourceSelectListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Loaded from a string resource in onViewCreated and passed to presenter.save when the text is
     * saved.
     */
    public String defaultText;
    /**
     * Set from the "is_updated" argument in onCreate; when true, onViewCreated fills the editor
     * from drawnViewProps instead of the defaults.
     */
    public boolean isUpdating = false;
    /**
     * Current size in the seek bar's units; it is recomputed from seek bar progress and stays
     * between minSize and maxSize when the user drags the bar.
     */
    public int textSize = 20;
    /**
     * Divides the seek bar range, so it must not be zero: (40 - 10) / 1 gives 30 steps, and each
     * step adds one unit of size.
     */
    public int sizeStep = 1;
    public int maxSize = 40;
    public int minSize = 10;
    /**
     * Read from the "extra_text_obj" argument; it is only used when isUpdating is true.
     */
    public DrawnViewProps drawnViewProps;
    public boolean bold = false;
    public boolean italic = false;
    public int textColor = Color.WHITE;
    /**
     * Null means no custom file, so applyTypeface passes a null typeface and the view falls back
     * to its default family in the chosen style.
     */
    public Font font;
    public TextPresenter presenter;
    public InputMethodManager inputMethodManager;
    public EditorBinding views;
    /**
     * When true, dismissing the dialog records a cancel event for the text tool.
     */
    public boolean saveOnDismiss = true;
    /**
     * Passed as the hide flags of toggleSoftInput; zero requests no special hide behaviour.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_text, container, false);
        // id of the first required view that is missing from the layout
        int missingId;
        // Each lookup first records its id in missingId, so a break out of this block leaves the
        // id of the first view that could not be found.
        lookup:
        {
            missingId = R.id.add_text;
            TextView addText = (TextView) root.findViewById(R.id.add_text);
            if (addText == null) break lookup;
            missingId = R.id.bg;
            View bg = root.findViewById(R.id.bg);
            if (bg == null) break lookup;
            // The same frame fills both slots of the pair binding.
            FrameLayout bgFrame = (FrameLayout) bg;
            FramePairBinding bgBinding = new FramePairBinding(bgFrame, bgFrame);
            missingId = R.id.bold;
            ImageView boldButton = (ImageView) root.findViewById(R.id.bold);
            if (boldButton == null) break lookup;
            missingId = R.id.cat_display;
            TextView catDisplay = (TextView) root.findViewById(R.id.cat_display);
            if (catDisplay == null) break lookup;
            missingId = R.id.cat_hand_writing;
            TextView catHandWriting = (TextView) root.findViewById(R.id.cat_hand_writing);
            if (catHandWriting == null) break lookup;
            missingId = R.id.cat_sans_serif;
            TextView catSansSerif = (TextView) root.findViewById(R.id.cat_sans_serif);
            if (catSansSerif == null) break lookup;
            missingId = R.id.cat_serif;
            TextView catSerif = (TextView) root.findViewById(R.id.cat_serif);
            if (catSerif == null) break lookup;
            missingId = R.id.downloading_overlay;
            RelativeLayout downloadingOverlay = (RelativeLayout) root.findViewById(R.id.downloading_overlay);
            if (downloadingOverlay == null) break lookup;
            missingId = R.id.edit_text;
            EditText editText = (EditText) root.findViewById(R.id.edit_text);
            if (editText == null) break lookup;
            missingId = R.id.fonts_container;
            FrameLayout fontsContainer = (FrameLayout) root.findViewById(R.id.fonts_container);
            if (fontsContainer == null) break lookup;
            missingId = R.id.header;
            RelativeLayout header = (RelativeLayout) root.findViewById(R.id.header);
            if (header == null) break lookup;
            missingId = R.id.italic;
            ImageView italicButton = (ImageView) root.findViewById(R.id.italic);
            if (italicButton == null) break lookup;
            missingId = R.id.list_progress;
            AVLoadingIndicatorView listProgress = (AVLoadingIndicatorView) root.findViewById(R.id.list_progress);
            if (listProgress == null) break lookup;
            missingId = R.id.loading_txt;
            TextView loadingText = (TextView) root.findViewById(R.id.loading_txt);
            if (loadingText == null) break lookup;
            // The inflated root itself must be a RelativeLayout; it is passed to the binding
            // twice, as its root and as a layout slot.
            RelativeLayout rootLayout = (RelativeLayout) root;
            missingId = R.id.recycler_fonts;
            RecyclerView recyclerFonts = (RecyclerView) root.findViewById(R.id.recycler_fonts);
            if (recyclerFonts == null) break lookup;
            missingId = R.id.select_color;
            ImageView selectColor = (ImageView) root.findViewById(R.id.select_color);
            if (selectColor == null) break lookup;
            missingId = R.id.select_font;
            ImageView selectFont = (ImageView) root.findViewById(R.id.select_font);
            if (selectFont == null) break lookup;
            missingId = R.id.select_type;
            ImageView selectType = (ImageView) root.findViewById(R.id.select_type);
            if (selectType == null) break lookup;
            missingId = R.id.size_bar;
            AppCompatSeekBar sizeBar = (AppCompatSeekBar) root.findViewById(R.id.size_bar);
            if (sizeBar == null) break lookup;

            views = new EditorBinding(rootLayout, addText, bgBinding, boldButton, catDisplay,
                    catHandWriting, catSansSerif, catSerif, downloadingOverlay, editText,
                    fontsContainer, header, italicButton, listProgress, loadingText,
                    rootLayout, recyclerFonts, selectColor, selectFont, selectType,
                    sizeBar);
            // Binding runs only after every required view was found, so any annotated views
            // resolve against a complete layout.
            ButterKnife.bind(this, rootLayout);
            return rootLayout;
        }
        // Reached only through a break, so missingId names the missing view, for example the edit
        // text if that was the first one absent.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onStart() {
        super.onStart();
        // safety check
        if (getDialog() != null) {
            // Stretching the window and clearing its background lets the fragment's own layout
            // cover the whole screen.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        MediaUtils.logVideoEditStart(requireContext(), "text");

        // Pan mode shifts the window to keep the focused input visible rather than resizing the
        // layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the keyboard open as soon as the editor appears, and focus then goes to the
        // input.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, DEFAULT_FLAGS);
        views.input.requestFocus();
        defaultText = getActivity().getResources().getString(R.string.handwriting);
        // With the defaults the bar runs from 0 to 30, and progress p means size minSize + p *
        // sizeStep.
        views.seekBar.setMax((maxSize - minSize) / sizeStep);
        views.seekBar.setProgress(textSize - minSize);
        // The size is multiplied by the screen's scaled density; for example 20 at a scaled
        // density of 2 passes 40.
        views.input.setTextSize(textSize * getActivity().getResources().getDisplayMetrics().scaledDensity);

        if (isUpdating) {
            // The cast drops the fraction, so a stored size of 14.7 becomes 14.
            textSize = (int) drawnViewProps.getSize();
            views.title.setText(getResources().getString(R.string.update));
            views.input.setText(drawnViewProps.getText());
            textColor = drawnViewProps.getColor();
            views.input.setTextColor(textColor);
            views.input.setTextSize(drawnViewProps.getSize() * getActivity().getResources().getDisplayMetrics().scaledDensity);
            views.seekBar.setProgress(drawnViewProps.getSizeBarValue());
            font = drawnViewProps.getFont();
            // Each flag is set to the opposite of the stored value so that the toggle call flips
            // it back, which also sets the matching icon and reapplies the typeface; a stored bold
            // of true becomes false, then true again.
            bold = !drawnViewProps.isBold();
            toggleBold();
            italic = !drawnViewProps.isItalic();
            toggleItalic();
        }

        // Set onClick listeners
        views.iconC.setOnClickListener(new CloseClickListener(this));
        // Each listener receives this fragment so that its click can call back into the fragment's
        // public methods.
        views.iconA.setOnClickListener(new BoldClickListener(this));
        views.iconB.setOnClickListener(new ConfirmClickListener(this));
        views.centerLabel.setOnClickListener(new SerifCategoryClick(this));
        views.hint.setOnClickListener(new HandwritingCategoryClick(this));
        views.endLabel.setOnClickListener(new ColorClickListener(this));
        views.startLabel.setOnClickListener(new SansSerifCategoryClick(this));
        views.icon.setOnClickListener(new ItalicClickListener(this));
        views.image.setOnClickListener(new CancelClickListener(this));

        // Set seekBar ChangeListener
        views.seekBar.setOnSeekBarChangeListener(this);

        views.title.setOnClickListener(new DoneClickListener(this));
    }

    /**
     * Paired with hideLoading: this shows the view while a font selection is handled, and
     * applyTypeface hides it again when it finishes.
     */
    @Override
    public void onSelectStart() {
        views.inputLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        views.inputLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFontList(ResourceAdapter resourceAdapter) {
        resourceAdapter.callback = this;
        views.frame.setVisibility(View.VISIBLE);
        views.list.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        views.list.setAdapter(resourceAdapter);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The cancel event is only recorded while saveOnDismiss is true.
        if (saveOnDismiss) {
            MediaUtils.logVideoEditCancel(requireContext(), "text");
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags change the size; for example progress 12 gives 10 + 12 * 1 = 22.
        if (fromUser) {
            textSize = minSize + (progress * sizeStep);
            views.input.setTextSize(textSize * getActivity().getResources().getDisplayMetrics().scaledDensity);
        }
    }

    /**
     * Highlights the save icon, closes the keyboard and clears focus before the presenter saves,
     * with defaultText passed as its argument.
     */
    public void saveText() {
        resetIconTints();
        views.iconB.setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        inputMethodManager.hideSoftInputFromWindow(views.input.getWindowToken(), 0);
        views.input.clearFocus();
        presenter.save(defaultText);
    }

    public void showTextInput() {
        // Clears both icon tints first so that only this icon ends up highlighted, then hides the
        // font panel and reopens the keyboard.
        resetIconTints();
        views.iconC.setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue), PorterDuff.Mode.SRC_IN);
        views.frame.setVisibility(View.GONE);
        views.input.setVisibility(View.VISIBLE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, DEFAULT_FLAGS);
    }

    @Override
    public void onResourceSelected(File file, DynamicResource dynamicResource) {
        if (ImageUtils.isNetworkAvailable(getActivity())) {
            onSelectStart();
            showTextInput();
            Font font = new Font();
            // showTextInput has already hidden the frame; it is hidden again after the font object
            // is created.
            views.frame.setVisibility(View.GONE);
            font.setPath(file.getPath());
            this.font = font;
            // The new font replaces any earlier choice and is combined with the current bold and
            // italic flags.
            applyTypeface();
        }
    }

    /**
     * Flips the flag, shows the active or inactive bold icon and restyles the input; onViewCreated
     * depends on this to restore a saved bold state.
     */
    public final void toggleBold() {
        // toggle bold
        bold = !bold;

        // set button icon
        if (bold) {
            views.icon.setImageResource(R.drawable.ic_bold_active);
        } else {
            views.icon.setImageResource(R.drawable.ic_bold);
        }

        // styles text
        applyTypeface();
    }

    /**
     * Works like toggleBold but for the italic flag and its icon.
     */
    public final void toggleItalic() {
        // toggle italic
        italic = !italic;

        // set button icon
        if (italic) {
            views.image.setImageResource(R.drawable.ic_italic_active);
        } else {
            views.image.setImageResource(R.drawable.ic_italic);
        }

        // styles text
        applyTypeface();
    }


    /**
     * Sets both icons back to white so that a caller can then tint a single one blue.
     */
    public void resetIconTints() {
        views.iconC.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN);
        views.iconB.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN);
    }

    /**
     * Sets all four category labels back to white.
     */
    public void resetTextColors() {
        views.centerLabel.setTextColor(getResources().getColor(R.color.white));
        views.hint.setTextColor(getResources().getColor(R.color.white));
        views.endLabel.setTextColor(getResources().getColor(R.color.white));
        views.startLabel.setTextColor(getResources().getColor(R.color.white));
    }

    public void applyTypeface() {
        // The typeface is loaded from the font file each time this runs; with no font it stays
        // null and only the style is applied.
        Typeface typeface = null;
        if (font != null) {
            typeface = Typeface.createFromFile(font.getPath());
        }
        //bold and italic were checked
        if (bold && italic) {
            views.input.setTypeface(typeface, Typeface.BOLD_ITALIC);
        }

        //only bold was checked
        else if (bold) {
            views.input.setTypeface(typeface, Typeface.BOLD);
        }

        //only italic was checked
        else if (italic) {
            views.input.setTypeface(typeface, Typeface.ITALIC);
        }

        //unchecked bold/italic
        else if (!bold && !italic) {
            views.input.setTypeface(typeface, Typeface.NORMAL);
        }
        // Every restyle ends by hiding the loading view and giving focus back to the input, which
        // closes the sequence started by onSelectStart.
        hideLoading();
        views.input.requestFocus();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Needs a non-null arguments bundle; the props and update flag read here must be in place
     * before onViewCreated uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        isUpdating = args.getBoolean("is_updated", false);
        drawnViewProps = args.getParcelable("extra_text_obj");
        presenter = new TextPresenter<>(getActivity());
        // Setting the listener lets the presenter call showFontList and the other FontPickerView
        // methods on this fragment.
        presenter.listener = this;
    }
}
