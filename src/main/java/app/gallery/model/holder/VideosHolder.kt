/*
 * Pairs a videos presenter with mutable selected and total counts, both starting at zero.
 */
package app.gallery.model.holder

import app.gallery.presenter.VideosPresenter

class VideosHolder(var videosPresenter: VideosPresenter) {
    var selectedCount = 0
    var totalCount = 0
}
