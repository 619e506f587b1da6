/*
 * Touch listener that, on any touch event, asks the presenter's sticker manager to highlight the
 * id "-1". It returns false so the event still reaches other handlers.
 */
package app.animation.ui;

import android.view.MotionEvent;
import android.view.View;

import com.melbeza.animation.AnimationActivity;

import app.sticker.ui.StickerManager;

public final class TouchClearListener implements View.OnTouchListener
{

	public final AnimationActivity activity;

	public TouchClearListener(AnimationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent)
	{
		StickerManager stickerManager = activity.presenter.previewHelper;
		// When previewHelper has not been set yet, the touch simply passes through.
		if (stickerManager != null) {
			stickerManager.highlightSticker("-1");
		}

		return false;
	}
}
