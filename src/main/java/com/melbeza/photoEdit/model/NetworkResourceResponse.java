/*
 * A Gson envelope like the list form, but with a single DynamicResourceResponse under the result
 * key. Here success is a String, so callers must compare text rather than test a boolean.
 */
package com.melbeza.photoEdit.model;

import com.google.gson.annotations.SerializedName;

public class NetworkResourceResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private DynamicResourceResponse resourceResponse;
    @SerializedName("success")
    private String success;

    public String getMessage() {
        return message;
    }

    public DynamicResourceResponse getResourceResponse() {
        return resourceResponse;
    }

    public String getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResourceResponse(DynamicResourceResponse resourceResponse) {
        this.resourceResponse = resourceResponse;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

}
