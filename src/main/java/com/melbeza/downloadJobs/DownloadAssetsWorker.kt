/*
 * Refreshes downloadable assets when the "time" stamp in the "melbeza" shared preferences is
 * missing or more than fifteen whole days old. In that case doWork posts a high-priority
 * notification and runs AssetTransaction on the default Realm. It then enqueues five asynchronous
 * ResourceApi requests, one per type code "1" to "5". Each response callback saves its list under
 * a matching category through ResourceRepository, stamps the current time and cancels the
 * notification. doWork returns right after enqueueing, so the callbacks run after the worker has
 * reported its result.
 */
package com.melbeza.downloadJobs

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.api.ResourceApi
import app.data.realm.AssetTransaction
import com.melbeza.R
import com.melbeza.photoEdit.model.DynamicResource
import com.melbeza.photoEdit.model.NetworkResourceResponse
import io.realm.Realm
import androidx.work.Data
import app.data.ResourceRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownloadAssetsWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {


    /**
     * Reassigned on each loop pass; every callback gets its own Call as a parameter rather than
     * reading this field.
     */
    lateinit var call : Call<NetworkResourceResponse>
    private val service = ResourceRepository.getRetrofit().create(ResourceApi::class.java)
    private val prefsName = "melbeza"

    override fun doWork(): Result {

        val prefs = applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // The default of -1 means no download has been stamped yet, and the check below treats
        // that as due.
        val timeOfDownload = prefs.getLong("time", -1)
        val timeDifference = System.currentTimeMillis()-timeOfDownload
        // Integer division truncates to whole days, so 15.9 elapsed days give 15, which does not
        // pass days>15.
        val days = timeDifference/(1000*60*60*24)

        if(timeOfDownload<0 || days>15) {


            val context=  applicationContext
            // Create a Notification channel
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = "Download Assets"
                val descriptionText = "downloading assets"
                val importance = NotificationManager.IMPORTANCE_HIGH
                val mChannel = NotificationChannel("DOWNLOAD_ASSETS", name, importance).apply {
                    description = descriptionText
                }
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.createNotificationChannel(mChannel)
            }

            var builder = NotificationCompat.Builder(context, "DOWNLOAD_ASSETS")
            builder.setSmallIcon(R.drawable.ic_notification_icon)
            builder.setContentTitle("Fetching Assets")
            builder.setContentText("Download started... ")
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)


            val vibratePattern =  LongArray(0)
            builder.setVibrate(vibratePattern)
            with(NotificationManagerCompat.from(context)) {
                // Id 110 is the one each response callback cancels, so the first callback that
                // reaches the cancel removes this notification.
                notify(110, builder.build())
            }

            // AssetTransaction runs, and this Realm closes, before any request is sent.
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction(AssetTransaction)
            realm.close()


            /** One request per asset type; "call" is a retrofit.Call<> object.
            This network call is an enqueue call, so the function will never wait for server response
            as it runs on a different thread
             */
            for (i in 1..5) {
                when (i) {
                    1 -> call = service.getResourcesByType("1", "2000", "1")
                    2 -> call = service.getResourcesByType("1", "2000", "2")
                    3 -> call = service.getResourcesByType("1", "2000", "3")
                    4 -> call = service.getResourcesByType("1", "2000", "4")
                    5 -> call = service.getResourcesByType("1", "2000", "5")
                }
                // Captured by the callback below to choose which category the response is saved
                // under.
                val b = i

                call.enqueue(object : Callback<NetworkResourceResponse> {


                    override fun onResponse(
                        call: Call<NetworkResourceResponse>,
                        response: Response<NetworkResourceResponse>
                    ) {
                        // A null body or list returns early, which skips both the timestamp and
                        // the notification cancel for this response.
                        val resource = (response.body()?.resourceResponse?.resourceList ?: return) as ArrayList<DynamicResource>


                        // An empty list saves nothing but still goes on to stamp the time.
                        if (resource.size > 0) {

                            // Type codes map to categories as 1 STICKERS, 2 FRAME, 3 Overlay, 4
                            // POSTER and 5 FONTS.
                            when (b) {
                                1 -> {
                                    ResourceRepository.saveResources("STICKERS",resource)
                                }
                                2 -> {
                                    ResourceRepository.saveResources("FRAME",resource)

                                }
                                3 -> {
                                   ResourceRepository.saveResources("Overlay",resource)
                                }
                                4 -> {
                                    ResourceRepository.saveResources("POSTER",resource)
                                }
                                5 -> {
                                    ResourceRepository.saveResources("FONTS",resource)
                                }
                            }
                        }


                        /**
                         * marking the time of the download and cancelling the notification
                         */
                        val editor = prefs.edit()
                        // Every response with a list overwrites the stamp, so the last one to
                        // arrive sets it, and one such response puts off the next download for
                        // over fifteen days.
                        editor.putLong("time", System.currentTimeMillis())
                        editor.apply()
                        editor.commit()


                        val notificationManager =
                            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        notificationManager.cancel(110)
                    }

                    // A failure leaves the stamp unchanged, so a later run fetches again unless
                    // another response stamped it.
                    override fun onFailure(call: Call<NetworkResourceResponse>, t: Throwable) {

                        Data.EMPTY


                    }

                })
            }
        }
        // The result is reported as soon as the requests are enqueued, whatever their outcome.
        return try {


            Result.success()
        } catch (throwable: Throwable) {


            Result.failure()
        }

    }

}
