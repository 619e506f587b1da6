/*
 * Manages the audio tracks attached to the player. It opens a system picker for audio, resolves
 * the returned Uri to a file path and registers that path with Player. Each AudioTrack is kept in
 * a map keyed by slot. Callers use getInstance, call pickAudio, and pass the chosen Uri to
 * loadAudio, which appends a slot (position -1) or replaces one and reports through listener.
 * setMuted walks every stored track to silence it or restore its own volume.
 */
package app.common.util

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.database.Cursor
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.widget.Toast
import app.editor.models.AudioTrack
import com.melbeza.R
import com.melbeza.videoEditor.Player

class AudioPicker private constructor() {

    interface AudioSelectionListener {
        fun onAudioChanged(position: Int, audioTrack: AudioTrack?, isReplace: Boolean)
    }

    /**
     * Keys are nextTrackId for appended tracks or the given position on replace. currentTrack
     * reads the slot at selectedIndex, so null means that slot is empty.
     */
    @JvmField val tracks = HashMap<Int?, AudioTrack?>()
    @JvmField var recorder: MediaRecorder? = null
    @JvmField var linked = false
    @JvmField var nextTrackId = 0
    val maxTracks = 1

    @JvmField var selectedIndex = 0
    @JvmField var selectedUri: Uri? = null
    @JvmField var lastName = ""
    @JvmField var listener: AudioSelectionListener? = null

    /**
     * This is the offset passed to Player.addAudio for the next track. pickAudio resets it to 0.0,
     * and loadAudio rounds it with Math.rint first, so 2.5 becomes 2.0.
     */
    var startOffset = 0.0

    @JvmField var replaceMode = false
    val currentTrack: AudioTrack?
        get() = tracks[selectedIndex]

    /**
     * Muting sends 0 to the player but leaves each track.volume untouched, which lets unmuting
     * restore every track's own level.
     */
    fun setMuted(muted: Boolean) {
        for ((_, track) in tracks) {
            if (muted) {
                Player.updateAudioVolume(track!!.audioId, 0)
            } else {
                Player.updateAudioVolume(track!!.audioId, track.volume)
            }
        }
    }

    /**
     * This only records replace and clears startOffset before starting the chooser. The chosen Uri
     * comes back to the activity's result callback under request code code.
     */
    fun pickAudio(
        activity: Activity, code: Int,
        replace: Boolean
    ) {
        replaceMode = replace
        startOffset = 0.0
        val intent = Intent().apply {
            action = Intent.ACTION_GET_CONTENT
            type = "audio/*"
        }
        activity.startActivityForResult(
            Intent.createChooser(
                intent,
                "select Audio"
            ), code
        )
    }

    /**
     * Resolves a path for uri, checks that it plays by creating a MediaPlayer, then reads a name
     * and duration and registers the file with Player. Any failure up to and including addAudio
     * shows msg_invalid_audio and returns before tracks, nextTrackId or replaceMode change.
     */
    fun loadAudio(
        activity: Activity,
        uri: Uri,
        linked: Boolean, position: Int
    ) {
        val sdk = Build.VERSION.SDK_INT
        // A downloads document that cannot be resolved falls through to the generic content handling
        val path: String? = run resolve@{
            // Ids look like "primary:Music/a.mp3": the part before ':' picks the volume and the
            // rest becomes "/Music/a.mp3". A primary volume uses the external storage root;
            // otherwise the SECONDARY_STORAGE and then EXTERNAL_STORAGE prefixes are tried.
            if ("com.android.externalstorage.documents" == uri.authority) {
                val split =
                    DocumentsContract.getDocumentId(uri).split(":".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                val type = split[0]
                val audiolPath = "/" + split[1]
                val storagePath = if ("primary".equals(type, ignoreCase = true) &&
                    ImageUtils.exists(Environment.getExternalStorageDirectory().toString() + audiolPath)
                ) {
                    Environment.getExternalStorageDirectory()
                        .toString() + audiolPath
                } else {
                    val secondaryPath = System.getenv("SECONDARY_STORAGE") + audiolPath
                    if (ImageUtils.exists(secondaryPath)) {
                        secondaryPath
                    } else {
                        val externalPath = System.getenv("EXTERNAL_STORAGE") + audiolPath
                        ImageUtils.exists(externalPath)
                        externalPath
                    }
                }
                return@resolve if (storagePath === "") null else storagePath
            }
            // The provider's display name is first assumed to sit in the public Download folder.
            // Because the built string is never empty, this returns whenever the query yields a
            // row.
            if ("com.android.providers.downloads.documents" == uri.authority) {
                if (sdk >= Build.VERSION_CODES.M) {
                    var cursor: Cursor? = null
                    var filePath: String? = null
                    try {
                        cursor = activity.contentResolver
                            .query(
                                uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME),
                                null, null, null
                            )
                        if (cursor != null && cursor.moveToFirst()) {
                            val fileName = cursor.getString(0)
                            filePath =
                                Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName
                            if (!TextUtils.isEmpty(filePath)) {
                                return@resolve filePath
                            }
                        }
                    } finally {
                        cursor?.close()
                    }
                    // Without a name row, a "raw:" id is already a path. Otherwise the id is
                    // looked up as a numeric download id, and a non-numeric id falls back to the
                    // Uri path with its raw prefixes stripped.
                    val id = DocumentsContract.getDocumentId(uri)
                    if (!TextUtils.isEmpty(id)) {
                        if (id.startsWith("raw:")) {
                            return@resolve id.replaceFirst("raw:", "")
                        }
                        val contentUriPrefixesToTry = arrayOf(
                            "content://downloads/public_downloads",
                            "content://downloads/my_downloads"
                        )
                        return@resolve try {
                            val contentUri = ContentUris.withAppendedId(
                                Uri.parse(contentUriPrefixesToTry[0]), java.lang.Long.valueOf(id)
                            )
                            ImageUtils.getDataColumn(activity, contentUri, null, null)
                        } catch (e: NumberFormatException) {
                            uri.path!!.replaceFirst("^/document/raw:".toRegex(), "")
                                .replaceFirst("^raw:".toRegex(), "")
                        }
                    }
                } else {
                    // Below Android 6.0 there is no name lookup. A non-numeric id leaves
                    // contentUri null and falls through to the generic scheme handling.
                    val id =  DocumentsContract.getDocumentId(uri)
                    if (id.startsWith("raw:")) {
                        return@resolve id.replaceFirst("raw:", "")
                    }
                    var contentUri: Uri? = null
                    try {
                        contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            java.lang.Long.valueOf(id)
                        )
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                    if (contentUri != null) {
                        return@resolve ImageUtils.getDataColumn(activity, contentUri, null, null)
                    }
                }
            }
            // Ids look like "audio:42": the prefix picks the MediaStore collection and the number
            // is matched against _id. Any other prefix passes a null collection Uri.
            if ("com.android.providers.media.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val ssplit = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = ssplit[0]
                val contentUri: Uri? = when (type) {
                    "image" -> {
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }

                    "video" -> {
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }

                    "audio" -> {
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }

                    else -> null
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(ssplit[1])
                return@resolve ImageUtils.getDataColumn(activity, contentUri, selection, selectionArgs)
            }
            if (ImageUtils.isGoogleDriveUri(uri) ||
                "com.microsoft.skydrive.content.StorageAccessProvider" == uri.authority ||
                "com.box.android.documents" == uri.authority ||
                "com.whatsapp.provider.media" == uri.authority
            ) {
                return@resolve ImageUtils.getDriveFilePath(uri, activity)
            }
            // For the remaining content Uris, Photos Uris give their last path segment. On Android
            // 10 and later getDriveFilePath is used instead of the data column lookup.
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                when {
                    "com.google.android.apps.photos.content" == uri.authority -> {
                        uri.lastPathSegment
                    }

                    ImageUtils.isGoogleDriveUri(uri) ||
                            "com.microsoft.skydrive.content.StorageAccessProvider" == uri.authority ||
                            "com.box.android.documents" == uri.authority ||
                            "com.whatsapp.provider.media" == uri.authority -> {
                        ImageUtils.getDriveFilePath(uri, activity)
                    }

                    else -> {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            ImageUtils.getDriveFilePath(uri, activity)
                        } else {
                            ImageUtils.getDataColumn(activity, uri, null, null)
                        }
                    }
                }
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                uri.path
            } else {
                null
            }
        }
        if (path == null) {
            Toast.makeText(
                activity, R.string.msg_invalid_audio,
                Toast.LENGTH_SHORT
            ).show()
            return
        }

        // MediaPlayer.create returns null when the content cannot be prepared. That rejects
        // non-audio picks, and the duration it reports is in milliseconds.
        val mp = MediaPlayer.create(activity, uri)
        if (mp == null) {
            Toast.makeText(
                activity, R.string.msg_invalid_audio,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        var name: String? = null

        // The provider's display name is preferred. Without one, the last path segment is used, so
        // "/storage/Music/song.mp3" gives "song.mp3".
        if (uri.scheme == "content") {
            val cursor = activity.contentResolver.query(uri, null, null, null, null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            } finally {
                cursor?.close()
            }
        }
        if (name == null) {
            name = uri.path
            val cut = name!!.lastIndexOf('/')
            if (cut != -1) {
                name = name.substring(cut + 1)
            }
        }

        var dur = mp.duration
        mp.release()


        val startOffset = Math.rint(this.startOffset)
        var trackId: Int
        try {
            // The current track count is passed as the new index. The returned id is later used
            // for volume changes and deletion.
            trackId = Player.addAudio(path, tracks.size, startOffset)
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                R.string.msg_invalid_audio,
                Toast.LENGTH_SHORT
            )
                .show()
            return
        }
        val track = AudioTrack(path, name, dur, trackId, uri)
        track.linked = linked
        track.startTime = startOffset.toInt()
        // The end is clipped to the timeline, with dur converted from milliseconds. A 90000 ms
        // clip starting at 5 against a total of 60 gives min(60, 95) = 60, so playDuration is 55.
        val end = Math
            .min(Player.getTotalDuration().toDouble(), (dur / 1000.0f + track.startTime).toDouble())
        track.endTime = Math.ceil(end).toInt()
        track.trimStart = 0
        track.playDuration = track.endTime - track.startTime

        // A position of -1 appends under nextTrackId. Any other position must already hold a
        // track, whose player audio is deleted before the slot is overwritten and isReplace is
        // reported as true.
        if (position == -1) {
            tracks[nextTrackId] = track
            listener?.onAudioChanged(nextTrackId, track, false)
            nextTrackId++
        } else {
            val existing = tracks[position]
            Player.deleteAudio(existing!!.audioId)
            tracks[position] = track
            listener?.onAudioChanged(position, track, true)
        }
        replaceMode = false
    }

    companion object {
        @Volatile
        @JvmField var instance: AudioPicker? = null

        /**
         * Java sees this as getInstance(). Instance is re-read inside the lock, so concurrent
         * first calls end up sharing one AudioPicker.
         */
        @JvmStatic @get:JvmName("getInstance") val instance1: AudioPicker?
            get() {
                // Double-checked locking
                var result = instance
                if (result == null) {
                    synchronized(this) {
                        result = instance
                        if (result == null) {
                            instance = AudioPicker()
                            result = instance
                        }
                    }
                }
                return result
            }
    }

}
