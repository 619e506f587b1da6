/*
 * Gesture callbacks for the thumbnail strip; only a single tap does work, reporting the list's
 * current group and its transition to the presenter's view. onDown, onScroll and onFling return
 * true without acting, and press callbacks do nothing.
 */
package app.slideshow;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.melbeza.slideShow.HorizontalThumbnailListView;

public class ThumbnailGestureListener implements GestureDetector.OnGestureListener {

    public final HorizontalThumbnailListView listView;

    public ThumbnailGestureListener(HorizontalThumbnailListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Nothing happens unless the list has a group listener set.
        HorizontalThumbnailListView.GroupListener igListener = this.listView.imageGroupListener;
        if (igListener != null) {
            // Used only for the log; the tap acts on the list's current group, not on the touched
            // position.
            int index = this.listView.imageGroupList.indexOf(this.listView.curImageGroup);
            // The cast needs the listener to be a SlideshowPresenter.ImageGroupListener; any other
            // type throws ClassCastException.
            SlideshowPresenter.ImageGroupListener listener = (SlideshowPresenter.ImageGroupListener) igListener;
            Log.d("VideoGenerateActivity", "onImageGroupClicked, index: " + index);
            // A group without a transition sends an empty background path.
            if (listener.presenter.thumbnailList.getCurImageGroup().transition != null) {
                ((SlideshowView) listener.presenter.listener).setBackgroundPath(listener.presenter.thumbnailList.getCurImageGroup().transition);
            } else {
                ((SlideshowView) listener.presenter.listener).setBackgroundPath("");
            }
            ((SlideshowView) listener.presenter.listener).onImageGroupSelected();
        }


        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return true;
    }
}
