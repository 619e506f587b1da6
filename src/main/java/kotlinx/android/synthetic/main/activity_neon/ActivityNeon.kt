// Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
// not run by this build) generates for res/layout/activity_neon.xml: each id of the layout as a
// property of the Activity, found with findViewById.
package kotlinx.android.synthetic.main.activity_neon

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.RecyclerView
import com.melbeza.R
import com.melbeza.photoEdit.ui.customViews.ColorSeekBar
import com.melbeza.photoEdit.ui.glRender.ParameterOverlayView
import com.wang.avi.AVLoadingIndicatorView

val Activity.header: FrameLayout get() = findViewById(R.id.header)
val Activity.photo: ParameterOverlayView get() = findViewById(R.id.photo)
val Activity.loader: AVLoadingIndicatorView get() = findViewById(R.id.loader)
val Activity.list: RecyclerView get() = findViewById(R.id.list)
val Activity.color_bar: ColorSeekBar get() = findViewById(R.id.color_bar)
val Activity.intensity_text: TextView get() = findViewById(R.id.intensity_text)
val Activity.intensity_bar: AppCompatSeekBar get() = findViewById(R.id.intensity_bar)
val Activity.reset: ImageView get() = findViewById(R.id.reset)
