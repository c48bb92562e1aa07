/*
 * Declares the door-cloud operations a client offers. Each method takes one request object plus a
 * ResultCallback typed to that operation's result, and returns nothing, so outcomes reach the
 * caller only through onSuccess or onFailure. Request and result types are paired one-to-one per
 * operation, and implementations use the result class to decide how the response data is parsed.
 * Several operations pair with a placeholder result type such as EmptyResult, EmptyPasswordResult
 * or EmptyVisitResult rather than data the caller reads.
 */
package com.welvetec.opendoor.api;

import com.welvetec.opendoor.model.request.ProjectRequest;
import com.welvetec.opendoor.model.request.PersonRequest;
import com.welvetec.opendoor.model.request.PassRecordListRequest;
import com.welvetec.opendoor.model.request.card.PasswordAddRequest;
import com.welvetec.opendoor.model.request.card.PersonTenantRequest;
import com.welvetec.opendoor.model.request.card.CardListSyncRequest;
import com.welvetec.opendoor.model.request.pass.TimeLimitedAuthRequest;
import com.welvetec.opendoor.model.request.pass.DevicePassRequest;
import com.welvetec.opendoor.model.result.ProjectTypeResult;
import com.welvetec.opendoor.model.result.CardListResult;
import com.welvetec.opendoor.model.result.EmptyResult;
import com.welvetec.opendoor.model.result.password.PasswordResult;
import com.welvetec.opendoor.model.result.password.BlackWhiteListResult;
import com.welvetec.opendoor.model.result.password.EmptyPasswordResult;
import com.welvetec.opendoor.model.result.visit.VisitResult;
import com.welvetec.opendoor.model.result.visit.EmptyVisitResult;

public interface ApiService2 {

    void getProjectType(ProjectRequest request,
                        ResultCallback<ProjectTypeResult> callback);

    void getOpenDoorList(PersonRequest request,
                         ResultCallback<CardListResult> callback);

    /**
     * The parameter is named requestList but is a single PassRecordListRequest object, which the
     * implementation serializes as one JSON body.
     */
    void uploadUserPassLogs(PassRecordListRequest requestList,
                            ResultCallback<EmptyResult> callback);

    void getVisitorPassword(PasswordAddRequest request,
                            ResultCallback<PasswordResult> callback);

    void getWhiteBlackCardList(PersonTenantRequest request,
                               ResultCallback<BlackWhiteListResult> callback);

    /**
     * Success is delivered as EmptyPasswordResult, the same placeholder family used by the
     * password results, not as CardListResult.
     */
    void uploadRfCardStates(CardListSyncRequest request,
                            ResultCallback<EmptyPasswordResult> callback);

    void getVisitorLinkUrl(TimeLimitedAuthRequest request,
                           ResultCallback<VisitResult> callback);

    /**
     * Success is delivered as EmptyVisitResult, so callers mostly learn whether the call succeeded
     * and get no door data back.
     */
    void openDoor(DevicePassRequest request,
                  ResultCallback<EmptyVisitResult> callback);
}
