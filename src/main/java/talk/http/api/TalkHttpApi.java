/*
 * Retrofit service for the talk module: each method POSTs its request object as the body and
 * returns an RxJava Observable of the server's Result wrapper.
 */
package talk.http.api;

import com.taldabex.faceaccess.talk.http.request.GetRongCloudTokenResq;
import com.taldabex.faceaccess.talk.http.request.PostTalkRecordResq;
import com.taldabex.faceaccess.talk.http.response.GetRongCloudTokenResp;
import com.taldabex.faceaccess.talk.http.response.PostTalkRecordResp;
import com.welvetec.library.http.common.Result;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * talk库http接口定义
 */
public interface TalkHttpApi {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @POST("/qdh-cloud-api/api/json/hkSentryApi/appCallPoint")
    Observable<Result<PostTalkRecordResp>> postTalkRecord(@Body PostTalkRecordResq req);

    /**
     * With no leading slash, this path is resolved relative to the base URL's path.
     */
    @POST("v1/api/sdk/rongcloud/getTokenUCache")
    Observable<Result<GetRongCloudTokenResp>> getRongCloudToken(@Body GetRongCloudTokenResq req);

}
