/*
 * Response data carrying a token string, read through getToken; there is no setter.
 */
package com.taldabex.faceaccess.talk.http.response;

import com.welvetec.library.http.common.Data;

public class GetRongCloudTokenResp extends Data {

    private String token;

    public String getToken() {
        return token;
    }
}
