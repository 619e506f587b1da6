/*
 * A Gson target for one batch of resources, holding an id, a total count and two separate resource
 * lists read from the keys resources and data. The constructor fills only the data list and the
 * count, leaving id and resources null.
 */
package com.melbeza.photoEdit.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicResourceResponse {
    @SerializedName("_id")
    private String id;

    /**
     * Read by getResources; it is independent of resourceList, and either list is null when its
     * key is missing from the JSON.
     */
    @SerializedName("resources")
    private List<DynamicResource> resources = null;

    @SerializedName("data")
    private List<DynamicResource> resourceList;

    @SerializedName("totalCount")
    private int totalCount;

    public DynamicResourceResponse(List<DynamicResource> resourceList,
                                   int totalCount) {
        this.resourceList = resourceList;
        this.totalCount = totalCount;
    }

    public String getId() {
        return id;
    }

    public List<DynamicResource> getResourceList() {
        return resourceList;
    }

    public List<DynamicResource> getResources() {
        return resources;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResourceList(List<DynamicResource> resourceList) {
        this.resourceList = resourceList;
    }

    public void setResources(List<DynamicResource> resources) {
        this.resources = resources;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


}
