package talk.http.api;

import com.taldabex.faceaccess.talk.http.request.GetRongCloudTokenResq;
import com.taldabex.faceaccess.talk.http.request.PostTalkRecordResq;
import com.taldabex.faceaccess.talk.http.response.GetRongCloudTokenResp;
import com.taldabex.faceaccess.talk.http.response.PostTalkRecordResp;
import com.welvetec.library.http.common.Result;

import l.a0.o;
import l.d_2;

/**
 * talk库http接口定义
 */
public interface TalkHttpApi {
    /**
     * The leading slash makes this path absolute from the host root, while getRongCloudToken is
     * relative to the base URL's path.
     */
    @o("/qdh-cloud-api/api/json/hkSentryApi/appCallPoint")
    d_2<Result<PostTalkRecordResp>> postTalkRecord(@l.a0.a_2 PostTalkRecordResq req);

    @o("v1/api/sdk/rongcloud/getTokenUCache")
    d_2<Result<GetRongCloudTokenResp>> getRongCloudToken(@l.a0.a_2 GetRongCloudTokenResq req);

}
