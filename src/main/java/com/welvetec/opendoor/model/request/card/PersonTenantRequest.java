/*
 * Pairs a person id with a tenant id for Gson; its fields and constructor order match
 * PersonRequest in the parent package.
 */
package com.welvetec.opendoor.model.request.card;

import com.google.gson.annotations.SerializedName;

public class PersonTenantRequest {
    @SerializedName("personId")
    public String personId;

    @SerializedName("tenantId")
    public String tenantId;

    public PersonTenantRequest(String personId, String tenantId) {
        this.personId = personId;
        this.tenantId = tenantId;
    }
}
