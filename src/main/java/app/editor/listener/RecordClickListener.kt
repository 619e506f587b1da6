/*
 * Toggles audio recording from a button in RecordingAudioFragment. Without both the microphone and
 * storage permissions, a tap only requests the missing ones. With them, a tap either stops a
 * running recording through the fragment or starts a new one. Starting switches the screen into
 * its recording state, then builds a MediaRecorder on the fragment's recorder holder. On API 29
 * and later it writes to a MediaStore entry; before that it writes to a file under external
 * storage. The holder's linked and startOffset fields are set to true and the current time only
 * once the recorder has started.
 */
package app.editor.listener

import android.Manifest
import android.content.ContentValues
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsTracker
import com.melbeza.videoEditor.Player
import com.melbeza.videoEditor.fragments.RecordingAudioFragment
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class RecordClickListener(

    private val fragment: RecordingAudioFragment

) : View.OnClickListener {

    override fun onClick(v: View) {

        val picker = fragment.recorder

        val context = fragment.requireActivity()

        // Both permissions must be granted to record. If either one is missing, the click goes to
        // the request branch.
        val permitted = ContextCompat.checkSelfPermission(
            context,

            Manifest.permission
                .RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED

                && ContextCompat.checkSelfPermission(
            context,

            Manifest.permission
                .WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        if (!permitted) {

            val permissions = ArrayList<String>()

            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.RECORD_AUDIO

                ) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.RECORD_AUDIO)

            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE

                ) != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)

            // Only the missing permissions are requested, with picker.maxTracks as the request
            // code. This click records nothing, so the user taps again after granting.
            if (permissions.isNotEmpty()) {

                ActivityCompat.requestPermissions(

                    context,
                    permissions.toTypedArray(),
                    picker.maxTracks
                )
            }
        } else {

            // A second tap while recording stops it through the fragment.
            if (fragment.isRecording) {

                fragment.stopRecording()

            } else {

                // The flags and UI change before the recorder is built, so the screen shows
                // recording even if the device has no microphone or the recorder fails below.
                fragment.recordingStopped = false

                fragment.isRecording = true

                val binding = fragment.binding

                binding.title.isEnabled = false

                binding.progress.visibility = View.VISIBLE

                // RecordingAudioUiRunnable runs on the UI thread half a second after the tap.
                binding.title.postDelayed(

                    RecordingAudioUiRunnable(fragment),
                    500
                )

                // Resetting the base to now makes the timer count from zero.
                binding.timer.base = SystemClock.elapsedRealtime()

                binding.timer.start()

                // Without a microphone, no recorder is made and picker.linked is set false below.
                // The start event is still posted.
                if (
                    context.packageManager
                        .hasSystemFeature(
                            PackageManager.FEATURE_MICROPHONE
                        )
                ) {

                    // MediaRecorder needs this order: audio source, then output format, then
                    // output file and encoder, then prepare and start. Changing the order makes
                    // the calls throw IllegalStateException.
                    picker.recorder = MediaRecorder()

                    picker.recorder?.setAudioSource(
                        MediaRecorder.AudioSource.MIC
                    )

                    picker.recorder?.setOutputFormat(
                        MediaRecorder.OutputFormat.MPEG_4
                    )

                    val recorder = picker.recorder

                    // The recorder opens the output descriptor in prepare, so it is closed after.
                    var outputDescriptor: ParcelFileDescriptor? = null

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        // API 29+: the output file is created through MediaStore
                        if (recorder != null) {

                            // The name is built by passing "REC", a
                            // month-day-year-hour-minute-second timestamp and ".m4a" to
                            // AnalyticsTracker.buildFileName. Two taps in the same second
                            // therefore produce the same timestamp.
                            val outputName =
                                AnalyticsTracker.buildFileName(
                                    "REC", SimpleDateFormat(
                                        "MMddyyyyHHmmss"
                                    ).format(Date()), ".m4a"
                                )

                            val outputDir =
                                AnalyticsTracker.joinPath(
                                    StringBuilder().append(Environment.DIRECTORY_MUSIC),
                                    File.separator,
                                    "sample-audio"
                                )

                            // Describes the new MediaStore audio row: DATE_ADDED in seconds,
                            // DATE_TAKEN in milliseconds, and RELATIVE_PATH pointing to a
                            // sample-audio folder in the shared music directory.
                            val newDetails = ContentValues()

                            newDetails.put(
                                MediaStore.Audio.Media.TITLE,
                                outputName
                            )

                            newDetails.put(
                                MediaStore.Audio.Media.DISPLAY_NAME,
                                outputName
                            )

                            newDetails.put(
                                MediaStore.Audio.Media.MIME_TYPE,
                                "audio/mpeg"
                            )

                            newDetails.put(
                                MediaStore.Audio.Media.DATE_ADDED,
                                System.currentTimeMillis() / 1000
                            )

                            newDetails.put(
                                MediaStore.Audio.Media.DATE_TAKEN,
                                System.currentTimeMillis()
                            )

                            newDetails.put(
                                MediaStore.Audio.Media.RELATIVE_PATH,
                                outputDir
                            )

                            // The inserted row's Uri is kept on picker.selectedUri, and a
                            // descriptor for it is opened in write mode for the recorder.
                            picker.selectedUri =
                                context.contentResolver.insert(
                                    MediaStore.Audio.Media.getContentUri(
                                        "external"
                                    ), newDetails
                                )

                            val descriptor = context.contentResolver.openFileDescriptor(
                                picker.selectedUri!!,
                                "w"
                            )

                            // On this branch lastName gets the descriptor's string form, while the
                            // older branch stores the file path.
                            picker.lastName =
                                descriptor.toString()

                            if (descriptor == null) {
                                throw NullPointerException()
                            }

                            recorder.setOutputFile(descriptor.fileDescriptor)

                            // Only set on this branch. On older versions it stays null and the
                            // finally block closes nothing.
                            outputDescriptor = descriptor

                        }

                    } else {

                        // Older versions: write straight to external storage
                        if (recorder != null) {

                            val outputName =
                                AnalyticsTracker.buildFileName(
                                    "REC",
                                    SimpleDateFormat("MMddyyyyHHmmss").format(Date()),
                                    ".m4a"
                                )

                            // Older versions write to a sample-audio folder at the root of
                            // external storage, which is created on first use.
                            val outputDir = File(
                                Environment.getExternalStorageDirectory(),
                                "sample-audio"
                            )

                            if (!outputDir.exists()) {

                                outputDir.mkdirs()
                            }

                            // The full path joins the folder's absolute path, the platform
                            // separator and the built name. It is also kept in picker.lastName.
                            val outputPath = AnalyticsTracker.joinPath(
                                StringBuilder().append(outputDir.absolutePath),
                                File.separator,
                                outputName
                            )

                            picker.lastName = outputPath

                            recorder.setOutputFile(outputPath)
                        }
                    }

                    // The encoder is set after the output file on both branches, and must be set
                    // before prepare.
                    recorder?.setAudioEncoder(
                        MediaRecorder.AudioEncoder.AAC
                    )

                    try {
                        recorder?.prepare()

                        recorder?.start()

                        // linked becomes true only after start returns without throwing.
                        picker.linked = true

                        // startOffset stores Player.getCurrentTime() at the moment recording
                        // began.
                        picker.startOffset = Player.getCurrentTime()
                    } catch (e: Exception) {
                        // A recorder that can't prepare or start (microphone busy, output not
                        // writable) is released and the screen put back, after the recording UI
                        // posted above; no recording is kept.
                        binding.title.postDelayed({
                            fragment.stopRecording()
                            fragment.recordingStopped = false
                        }, 500)
                    } finally {
                        // The descriptor is closed whether prepare succeeded or threw.
                        outputDescriptor?.close()
                    }

                } else {

                    picker.linked = false

                }

                // "recording_start" is handed to AnalyticsTracker after every start attempt,
                // including ones caught above and devices without a microphone.
                AnalyticsTracker.postEvent(
                    "recording_start",
                    EventBus.getDefault()
                )

            }
        }
    }
}
