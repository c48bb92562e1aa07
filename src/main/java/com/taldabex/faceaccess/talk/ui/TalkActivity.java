/*
 * Call screen driven by the talk service. onCreate reads the TalkBundle from the intent, gives the
 * service the local and remote layouts, registers for action results, arms the ring timer and then
 * starts ringing. The buttons call answer, hangup and remoteUnlock. Results return through
 * onAction, which updates the state text, replaces the ring timer with the talk timer after a
 * successful answer, and finishes on hangup. Timer messages and the back key only request a
 * hangup, and onDestroy unregisters, hangs up and releases the timers.
 */
package com.taldabex.faceaccess.talk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taldabex.faceaccess.talk.R;
import com.taldabex.faceaccess.talk.callback.ITalkActionCallback;
import com.taldabex.faceaccess.talk.common.Orientation;
import com.taldabex.faceaccess.talk.common.TalkAction;
import com.taldabex.faceaccess.talk.common.TalkBundle;
import com.taldabex.faceaccess.talk.sdk.TaldeZaManager;

import app.common.time.TalkLog;
import talk.helper.DelayedMessageHelper;
import talk.service.impl.TalkService;

/**
 * Incoming call screen of a door station (QC603), opened by RongTaldeZaService.startTalkPage. It rings (status 6),
 * answers (joins the RTC room, the remote video goes into the remote layout), unlocks the door remotely and hangs up
 * through the TalkService; it closes when the call is hung up, by either side. A call not answered within
 * talkConfig.ringTimeout seconds, or talking longer than talkConfig.talkTimeout seconds, is hung up.
 */
public class TalkActivity extends AppCompatActivity implements ITalkActionCallback, DelayedMessageHelper.MessageCallback {
    private static final String TAG = "TalkActivity";
    /**
     * Intent key of the serialized TalkBundle; both start methods write it and onCreate reads it
     * back.
     */
    private static final String EXTRA_TALK_BUNDLE = "talk_bundle";
    /**
     * Message keys for the delayed helper; only the ring key is ever cancelled by name, after a
     * successful answer.
     */
    private static final String MSG_RING_TIMEOUT = "ring_timeout";
    private static final String MSG_TALK_TIMEOUT = "talk_timeout";

    private TalkBundle mTalkBundle;
    private TalkService mTalkService;
    private DelayedMessageHelper mDelayedMessageHelper;
    private TextView mStateView;
    private View mAnswerView;

    /**
     * Started from an Activity, the screen joins that Activity's task.
     */
    public static void startFromActivity(Activity activity, TalkBundle talkBundle) {
        Intent intent = new Intent(activity, TalkActivity.class);
        intent.putExtra(EXTRA_TALK_BUNDLE, talkBundle);
        activity.startActivity(intent);
    }

    public static void startFromContext(Context context, TalkBundle talkBundle) {
        Intent intent = new Intent(context, TalkActivity.class);
        intent.putExtra(EXTRA_TALK_BUNDLE, talkBundle);
        // A Context that is not an Activity has no task of its own, so a new task is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTalkBundle = (TalkBundle) getIntent().getSerializableExtra(EXTRA_TALK_BUNDLE);
        mTalkService = TaldeZaManager.getInstance().getTalkService();
        // Without a bundle or a service nothing can be shown or hung up, so the screen closes at
        // once; the null checks in onDestroy then skip the service calls and the helper release.
        if (mTalkBundle == null || mTalkService == null) {
            finish();
            return;
        }
        // Any orientation other than LANDSCAPE gives portrait.
        setRequestedOrientation(mTalkBundle.talkConfig.orientation == Orientation.LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_talk);
        ((TextView) findViewById(R.id.tvTalkName)).setText(mTalkBundle.displayName);
        mStateView = findViewById(R.id.tvTalkState);
        mAnswerView = findViewById(R.id.btnTalkAnswer);
        mAnswerView.setOnClickListener(v -> mTalkService.answer(mTalkBundle));
        findViewById(R.id.btnTalkHangup).setOnClickListener(v -> mTalkService.hangup(mTalkBundle));
        findViewById(R.id.btnTalkUnlock).setOnClickListener(v -> mTalkService.remoteUnlock(mTalkBundle));

        // Layouts and the callback are set before ring is called, so results of the ring step can
        // already reach onAction.
        mTalkService.setViewLayout((ViewGroup) findViewById(R.id.flTalkLocal), (ViewGroup) findViewById(R.id.flTalkRemote));
        mTalkService.addTalkActionCallback(this);
        mDelayedMessageHelper = new DelayedMessageHelper(true, this);
        // Seconds become milliseconds; example: ringTimeout 30 fires the message after 30000 ms.
        mDelayedMessageHelper.sendDelayed(MSG_RING_TIMEOUT, mTalkBundle.talkConfig.ringTimeout * 1000);
        mTalkService.ring(mTalkBundle);
    }

    @Override
    public void onAction(final TalkAction action, final boolean result, final String error) {
        TalkLog.debug(TAG, "onAction:" + action + ", result:" + result + ", error:" + error);
        // Views may only change on the UI thread, and not once the screen is finishing.
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            switch (action) {
                case ANSWER:
                    if (result) {
                        // Once answered, the ring limit no longer applies and the talk limit
                        // starts; example: talkTimeout 120 fires after 120000 ms.
                        mDelayedMessageHelper.cancel(MSG_RING_TIMEOUT);
                        mDelayedMessageHelper.sendDelayed(MSG_TALK_TIMEOUT, mTalkBundle.talkConfig.talkTimeout * 1000);
                        mAnswerView.setVisibility(View.GONE);
                        mStateView.setText(R.string.talk_state_talking);
                    } else {
                        // A failed answer keeps the answer button and the ring timer, so the user
                        // can retry and the ring timeout still hangs up.
                        mStateView.setText(R.string.talk_state_answer_failed);
                    }
                    break;
                case REMOTE_UNLOCK:
                    mStateView.setText(result ? R.string.talk_state_unlocked : R.string.talk_state_unlock_failed);
                    break;
                case HANGUP:
                    // finish leads to onDestroy, which calls hangup on the service once more.
                    finish();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * The screen does not close here; it closes when the hangup result reaches onAction.
     */
    @Override
    public void onMessage(String msg) {
        // ring or talk timeout
        mTalkService.hangup(mTalkBundle);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not close the screen directly; it closes when the
        // HANGUP result arrives.
        mTalkService.hangup(mTalkBundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate returned early without a bundle or a service.
        if (mTalkService != null && mTalkBundle != null) {
            // The callback is removed before the hangup below, so that call's result does not
            // reach onAction on a destroyed screen.
            mTalkService.removeTalkActionCallback(this);
            // a screen closed by the system still ends the call, so the talk state returns to IDLE
            mTalkService.hangup(mTalkBundle);
        }
        // Null when onCreate returned before creating the helper.
        if (mDelayedMessageHelper != null) {
            mDelayedMessageHelper.release();
        }
    }
}
