/*
 * Links a videos fragment to a replaceable holder that references this presenter.
 */
package app.gallery.presenter

import app.gallery.model.holder.VideosHolder
import com.picker.gallery.view.VideosFragment

class VideosPresenter(var fragment: VideosFragment) {

    var videosHolder = VideosHolder(this)
}
