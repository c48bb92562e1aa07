/*
 * Reply type with no fields beyond the inherited status, so Gson ignores any other keys.
 */
package com.welvetec.opendoor.model.result;

import com.welvetec.opendoor.model.response.BaseResponse;

public class EmptyResult extends BaseResponse {
    public EmptyResult(){
        super();
    }
}
