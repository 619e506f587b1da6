/*
 * Sends one asynchronous resource request through a shared Retrofit service and passes the outcome
 * to a ResourceCallback. The companion keeps the service and the most recent call in pendingCall.
 * onResponse hands over the parsed resourceResponse, or calls onError when there is none.
 * Transport failures also reach onError.
 */
package app.api

import android.util.Log
import app.data.ResourceRepository
import com.melbeza.photoEdit.model.NetworkResourceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResourceFetcher {
    companion object {
        @JvmField val service = ResourceRepository.getRetrofit().create(
            ResourceApi::class.java
        )
        @JvmField var pendingCall: Call<NetworkResourceResponse>? = null
        @JvmStatic fun fetchResources(
            page: String,
            limit: String,
            type: String?,
            category: String,
            callback: ResourceCallback
        ) {
            Log.d("this",""+page+"-"+limit+"-"+type+"-"+category)
            // This replaces the earlier call reference without cancelling that call, so
            // pendingCall only ever points at the latest request.
            pendingCall = service.getResources(page, limit, type, category)
            pendingCall?.enqueue(object : Callback<NetworkResourceResponse> {

                override fun onResponse(
                    call: Call<NetworkResourceResponse>,
                    response: Response<NetworkResourceResponse>
                ) {
                    val temp = response.body()?.resourceResponse?.totalCount
                    Log.d("this",""+temp.toString())
                    // A missing body, for example on a non-2xx response, reaches onError.
                    val resourceResponse = response.body()?.resourceResponse
                    if (resourceResponse == null) callback.onError() else callback.onResourcesLoaded(resourceResponse)

                }

                override fun onFailure(call: Call<NetworkResourceResponse>, t: Throwable) {
                    callback.onError()
                }
            })
        }
    }
}
