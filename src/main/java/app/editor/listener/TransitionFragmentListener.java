/*
 * Holds a TransitionFragment as a TransitionAdapter.TransitionListener. The class adds no methods,
 * so it relies on what the interface provides.
 */
package app.editor.listener;

import com.melbeza.videoEditor.fragments.TransitionFragment;
import app.editor.adapters.TransitionAdapter;

public final class TransitionFragmentListener implements TransitionAdapter.TransitionListener{

    public final TransitionFragment transitionFragment;

    public TransitionFragmentListener(TransitionFragment transitionFragment){
        this.transitionFragment = transitionFragment;
    }

}
