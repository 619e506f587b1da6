/*
 * Declares the Retrofit endpoints for resource lists and tags. Each method returns a Call that the
 * caller must enqueue or execute. Page, limit and type are always sent as strings, as in the "1",
 * "7", "2" that ResourceLoader passes.
 */
package app.api;

import com.melbeza.photoEdit.model.NetworkAllResourcesResponce;
import com.melbeza.photoEdit.model.NetworkResourceResponse;
import com.melbeza.photoEdit.model.TagResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ResourceApi {

    @GET("api/v2/resources")
    Call<NetworkAllResourcesResponce> getAllResources(@Query("page") String page,
                                                   @Query("limit") String limit,
                                                   @Query("type") String type);
    /**
     * Uses the same path as getAllResources but adds a category filter and parses the body as a
     * NetworkResourceResponse.
     */
    @GET("api/v2/resources")
    Call<NetworkResourceResponse> getResources(@Query("page") String page,
                                           @Query("limit") String limit,
                                           @Query("type") String type,
                                           @Query("category") String category);
    @GET("api/v2/tags/resources")
    Call<TagResponse> getTags();

    /**
     * Uses the /all path with page, limit and type but no category.
     */
    @GET("api/v2/resources/all")
    Call<NetworkResourceResponse> getResourcesByType(@Query("page") String page,
                                                @Query("limit") String limit,
                                                @Query("type") String type);

}
