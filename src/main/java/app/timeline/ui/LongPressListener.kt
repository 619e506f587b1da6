package app.timeline.ui

import android.view.GestureDetector

/** The timeline's gesture listener; taps and scrolls are handled by TrackViewSlider itself. */
class LongPressListener : GestureDetector.SimpleOnGestureListener()
