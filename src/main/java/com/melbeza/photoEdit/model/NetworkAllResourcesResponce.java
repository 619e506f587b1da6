/*
 * A Gson envelope whose result key holds a list of DynamicResourceResponse objects, next to a
 * message and a success flag. success is a boxed Boolean, so it is null when the key is absent,
 * and unboxing it in a condition would then throw.
 */
package com.melbeza.photoEdit.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetworkAllResourcesResponce {
    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private List<DynamicResourceResponse> resultList = null;

    @SerializedName("success")
    private Boolean success;

    public String getMessage() {
        return message;
    }

    public List<DynamicResourceResponse> getResult() {
        return resultList;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<DynamicResourceResponse> resultList) {
        this.resultList = resultList;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
