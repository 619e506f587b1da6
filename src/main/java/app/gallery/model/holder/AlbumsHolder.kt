/*
 * Carries a reassignable reference to a photos presenter and nothing else.
 */
package app.gallery.model.holder

import app.gallery.presenter.PhotosPresenter

class AlbumsHolder(var photosPresenter: PhotosPresenter) {
}
