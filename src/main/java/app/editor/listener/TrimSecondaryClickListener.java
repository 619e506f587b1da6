/*
 * Click listener that calls finishTrim on its TrimFragment. TrimPrimaryClickListener does exactly
 * the same.
 */
package app.editor.listener;

import android.view.View;

import com.melbeza.videoEditor.fragments.TrimFragment;

public final class TrimSecondaryClickListener implements View.OnClickListener{

    public final TrimFragment trimFragment;

    public TrimSecondaryClickListener(TrimFragment trimFragment){
        this.trimFragment = trimFragment;
    }

    @Override
    public final void onClick(View view){
        trimFragment.finishTrim();
    }

}
