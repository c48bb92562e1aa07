/*
 * Singleton facade over a single TalkService chosen at init time. init asks the factory for the
 * service matching the enum, initialises it and registers the HTTP provider. login, logout and
 * setHost then forward to that service, doing nothing if init produced none. handlePushMessage
 * parses a push JSON payload and, when it targets TalkActivity, logs in with the push params.
 */
package com.taldabex.faceaccess.talk.sdk;

import android.app.Application;
import android.content.Context;

import talk.service.TalkClient;
import face.talk.http.HttpProvider;
import app.common.time.TalkLog;
import talk.service.impl.TalkService;
import talk.service.impl.TalkServiceFactory;

import com.taldabex.faceaccess.talk.callback.ILoginCallback;
import com.taldabex.faceaccess.talk.common.Host;
import com.taldabex.faceaccess.talk.common.LoginParam;
import com.taldabex.faceaccess.talk.common.TalkServiceEnum;

import org.json.JSONObject;

public class TaldeZaManager implements TalkClient {

    private final static String TAG = "TaldeZaManager";

    public static TaldeZaManager getInstance() {
        return InstanceHolder.instance;
    }

    private TalkService mTalkService;

    @Override
    public void debugLog(boolean needDebug) {
        TalkLog.setEnabled(needDebug);
    }

    @Override
    public TalkService getTalkService() {
        return mTalkService;
    }

    @Override
    public void handlePushMessage(Context context, String accountId, String pushContent) {
        try {
            // Expects a JSON object holding a skip object whose android string names the target;
            // any parse failure, missing key or wrong type is caught and printed, and the method
            // returns.
            JSONObject jsonObject = (JSONObject) new JSONObject(pushContent).get("skip");
            String end = (String) jsonObject.get("android");
            if (end.contains("TalkActivity")) {
                String params = jsonObject.getString("params");
                // Uses the literal member id PUSH and no callback, so the login result is not
                // reported back.
                LoginParam param = new LoginParam(accountId, "PUSH", params);
                login(param, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Application application, TalkServiceEnum serviceEnum) {
        // init must run before login, logout or setHost can reach a service; a null result leaves
        // those forwarding methods inert.
        mTalkService = TalkServiceFactory.createService(serviceEnum);
        if (mTalkService != null) {
            mTalkService.init(application, serviceEnum);
            HttpProvider.getInstance().register(application);
        } else {
            TalkLog.info(TAG, "init error: TalkServiceEnum is illegal");
        }
    }

    @Override
    public void login(LoginParam param, final ILoginCallback callback) {
        if (mTalkService != null) {
            mTalkService.login(param, callback);
        }
    }

    @Override
    public void logout() {
        if (mTalkService != null) {
            mTalkService.logout();
        }
    }

    @Override
    public void setHost(Host host) {
        // The HTTP provider's host is set even when no service exists yet.
        HttpProvider.getInstance().setHost(host);
        if (mTalkService != null){
            mTalkService.setHost(host);
        }
    }

    private TaldeZaManager(){}

    /**
     * Holder class idiom: the JVM creates instance once, when InstanceHolder is first accessed
     * through getInstance.
     */
    public final static class InstanceHolder {
        public static TaldeZaManager instance = new TaldeZaManager();

        private InstanceHolder() {}
    }

}
