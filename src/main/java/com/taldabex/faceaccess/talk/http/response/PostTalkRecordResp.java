/*
 * Response type for a call record upload that adds nothing to Data.
 */
package com.taldabex.faceaccess.talk.http.response;

import com.welvetec.library.http.common.Data;

public class PostTalkRecordResp extends Data {
}
