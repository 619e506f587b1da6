/*
 * Stores a downloaded resource list in a table chosen by a numeric type string, then tells a
 * listener. When a list is present, type "1" to "5" maps to a table name, the list is saved and
 * onResourcesLoaded is called with null. A missing list or a network failure calls onError
 * instead.
 */
package app.api

import app.data.ResourceRepository
import com.melbeza.photoEdit.model.DynamicResource
import com.melbeza.photoEdit.model.NetworkResourceResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SaveResourcesCallback(
    private val type: String,
    private val listener: ResourceCallback
) : Callback<NetworkResourceResponse> {
    override fun onResponse(
        call: Call<NetworkResourceResponse>,
        response: Response<NetworkResourceResponse>
    ) {
        // A missing body or list, as on an unsuccessful response, is reported through onError.
        val list = response.body()?.resourceResponse?.resourceList
        if (list == null) {
            listener.onError()
            return
        }
        val temp = list as ArrayList<DynamicResource>
        // An empty list returns without calling the listener at all. A type outside "1" to "5"
        // saves nothing but still reports onResourcesLoaded.
        if (temp.size > 0) {
            if (type == "1") {
                ResourceRepository.saveResources("STICKERS", temp)
            } else if (type == "2") {
                ResourceRepository.saveResources("FRAME", temp)
            }else if(type == "3"){
                ResourceRepository.saveResources("Overlay",temp)
            } else if (type == "4") {

                ResourceRepository.saveResources("POSTER", temp)
            } else if (type == "5") {
                ResourceRepository.saveResources("FONTS", temp)
            }
            listener.onResourcesLoaded(null)
        }

    }

    override fun onFailure(call: Call<NetworkResourceResponse>, t: Throwable) {
        listener.onError()
    }
}
