/*
 * Keeps a MainMenuFragment as a BottomBarAdapter item listener. The class body declares nothing
 * beyond that field and its constructor.
 */
package app.editor.listener;

import app.editor.adapters.BottomBarAdapter;
import com.melbeza.videoEditor.fragments.MainMenuFragment;

public final class MainMenuPresenterHolder implements BottomBarAdapter.BottomBarItemListener {
    public final MainMenuFragment fragment;

    public MainMenuPresenterHolder(MainMenuFragment mainMenuFragment) {
        this.fragment = mainMenuFragment;
    }
}
