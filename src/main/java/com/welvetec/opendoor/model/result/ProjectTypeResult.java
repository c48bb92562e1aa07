/*
 * Adds one project-type string, which Gson reads from "projectType" into a private field that only
 * its getter exposes.
 */
package com.welvetec.opendoor.model.result;

import com.google.gson.annotations.SerializedName;
import com.welvetec.opendoor.model.response.BaseResponse;

public class ProjectTypeResult extends BaseResponse {
    @SerializedName("projectType")
    private String projectType;

    public String getProjectType() {
        return projectType;
    }
}
