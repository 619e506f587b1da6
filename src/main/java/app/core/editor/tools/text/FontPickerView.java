package app.core.editor.tools.text;

import app.common.list.ResourceAdapter;

/** The text dialog as the font list's view: its downloading overlay and its font grid. */
public interface FontPickerView {
    void onSelectStart();

    void hideLoading();

    void showFontList(ResourceAdapter resourceAdapter);
}
