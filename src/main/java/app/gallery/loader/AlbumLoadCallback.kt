package app.gallery.loader

/**
 * Kept by the photos fragment while its albums load: the load that the fragment started.
 */
class AlbumLoadCallback(val action: FragmentInitAction)
