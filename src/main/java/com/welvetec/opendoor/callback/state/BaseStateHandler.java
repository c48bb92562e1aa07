/*
 * Base state observer that times an open-door attempt with StatisticsManager. startStatistic opens
 * a session and keeps its id. statistic records each step against that id, and finishStatistic
 * closes the session. startStatistic must therefore run before the other two, or they use a null
 * session id.
 */
package com.welvetec.opendoor.callback.state;

import app.door.stats.StatisticsManager;
import com.welvetec.opendoor.core.observer.StateObserver;

public abstract class BaseStateHandler implements StateObserver {

    private static final String TAG = "OpendoorStateHandler";

    private String statisticMeshId;

    public void finishStatistic(String communityCode, Long estateId, String deviceId, int stepCode, int errCode, String passMethod) {
        StatisticsManager.getInstance().finishSession(statisticMeshId, communityCode, estateId, deviceId, stepCode, errCode, passMethod);
    }

    public void startStatistic() {
        statisticMeshId = StatisticsManager.getInstance().createSession();
    }

    public void statistic(StatisticsManager.CostStep step) {
        StatisticsManager.getInstance().startStep(statisticMeshId, step);
    }
}
