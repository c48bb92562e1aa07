/*
 * Carries a tenant id and a project id for Gson serialization.
 */
package com.welvetec.opendoor.model.request;

import com.google.gson.annotations.SerializedName;

public class ProjectRequest {
    @SerializedName("tenantId")
    public String tenantId;

    @SerializedName("projectId")
    public String projectId;

    /**
     * Takes the project id first and the tenant id second, the reverse of the field order, so a
     * swapped call still compiles.
     */
    public ProjectRequest(String projectId, String tenantId) {
        this.projectId = projectId;
        this.tenantId = tenantId;
    }
}
