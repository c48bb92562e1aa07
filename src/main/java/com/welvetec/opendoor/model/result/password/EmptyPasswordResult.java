/*
 * Status-only reply type: it adds nothing to BaseResponse, so Gson reads only "result" or "flag".
 */
package com.welvetec.opendoor.model.result.password;

import com.welvetec.opendoor.model.response.BaseResponse;

public class EmptyPasswordResult extends BaseResponse {
    public EmptyPasswordResult() {
        super();
    }
}
