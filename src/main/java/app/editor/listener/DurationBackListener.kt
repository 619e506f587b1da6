/*
 * Back button for the duration screen: it turns off the fragment's analytics flag, logs a
 * cancelled "duration" edit, and hands a "BACK" tag with the default EventBus to AnalyticsTracker.
 */
package app.editor.listener

import android.view.View
import app.analytics.AnalyticsTracker
import app.effects.MediaUtils
import com.melbeza.videoEditor.fragments.DurationFragment
import org.greenrobot.eventbus.EventBus

class DurationBackListener(

    private val fragment: DurationFragment

) : View.OnClickListener {

    override fun onClick(v: View) {

        fragment.analyticsEnabled = false

        MediaUtils.logVideoEditCancel(
            fragment.requireContext(),
            "duration"
        )

        AnalyticsTracker.postEvent("BACK", EventBus.getDefault())

    }

}
