/*
 * Holds a person id and a tenant id, which Gson writes as "personId" and "tenantId"; the
 * constructor takes them in that same order.
 */
package com.welvetec.opendoor.model.request;

import com.google.gson.annotations.SerializedName;

public class PersonRequest {
    @SerializedName("personId")
    public String personId;

    @SerializedName("tenantId")
    public String tenantId;

    public PersonRequest(String personId, String tenantId) {
        this.personId = personId;
        this.tenantId = tenantId;
    }
}
