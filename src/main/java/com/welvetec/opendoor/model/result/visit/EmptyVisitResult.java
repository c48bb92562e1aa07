/*
 * Status-only reply, the same shape as EmptyResult and EmptyPasswordResult.
 */
package com.welvetec.opendoor.model.result.visit;

import com.welvetec.opendoor.model.response.BaseResponse;

public class EmptyVisitResult extends BaseResponse {
    public EmptyVisitResult(){
        super();
    }
}
