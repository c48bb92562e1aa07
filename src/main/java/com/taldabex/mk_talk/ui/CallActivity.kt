/*
 * Hosts a full-screen call screen. The companion's startCallIn packs a channel type and two
 * optional target strings into an Intent and launches the activity. onCreate reads them back, and
 * only for the CLOUD channel builds a CallInFragment from whichever target is present. Any other
 * case finishes the activity at once. The back key is swallowed, so the screen cannot be left that
 * way.
 */
package com.taldabex.mk_talk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.taldabex.mk_talk.R
import com.taldabex.qtalk.mix.call.enitity.ChannelType
import com.blankj.utilcode.util.LogUtils

class CallActivity : AppCompatActivity() {
    companion object {
        private const val TAG = "CallActivity"
        private const val CONTENT_FRAG_TAG = "call_content_frag"

        private const val EXTRA_CALL_CHANNEL = "call_channel"
        private const val EXTRA_TARGET_LOCATION = "target_location"

        private const val EXTRA_PUSH_TARGET_LOCATION = "push_target_location"

        /**
         * 启动CallActivity
         */
        fun startCallIn(
            context: Context, type: ChannelType,
            targetLocation: String?, pushTargetLocation: String? = null
        ) {
            LogUtils.d(TAG, "startCallIn($type, $targetLocation)")
            val intent = Intent(context, CallActivity::class.java)
            // The channel travels as its int value, and onCreate maps it back with
            // ChannelType.valueOf.
            intent.putExtra(EXTRA_CALL_CHANNEL, type.value)
            intent.putExtra(EXTRA_TARGET_LOCATION, targetLocation)
            intent.putExtra(EXTRA_PUSH_TARGET_LOCATION, pushTargetLocation)
            // NEW_TASK lets callers pass a non-activity Context, such as an application or service
            // context, without startActivity failing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun logMessage(msg: String) {
            LogUtils.d("devUser", "CallActivity---$msg")
        }
    }

    private fun applyFullscreen() {
        hideSystemUi()
    }

    fun hideSystemUi() {
        // Set the FULLSCREEN flag.
        window.attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        // The flag is applied to both the window attributes and the decor view; it hides the
        // status bar but not the navigation bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
    }


    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call)
        LogUtils.d(TAG, "onCreate")
        applyFullscreen()
        var frag: Fragment? = null
        val intent = intent
        if (intent != null) {
            // Without extras there is no channel or target to read, so the activity closes before
            // choosing a fragment.
            if (intent.extras == null) {
                finish()
                return
            }
            val target = intent.extras?.getString(EXTRA_TARGET_LOCATION, null)
            val pushTarget = intent.extras?.getString(EXTRA_PUSH_TARGET_LOCATION, null)
            // Only the CLOUD channel produces a fragment; every other channel leaves frag null,
            // and the activity finishes further down.
            if (ChannelType.valueOf(intent.extras?.getInt(EXTRA_CALL_CHANNEL) ?: -1) == ChannelType.CLOUD) {
                // 点击云对讲消息栏进来
                // target为空，使用pushTarget，再setTargetLocation
                // target不为空，直接使用
                val callInFragment=CallInFragment()
                // A null or empty target falls back to the push target with the extra true flag;
                // for example, target "" and pushTarget "A" give setTarget("A", true).
                if (target.isNullOrEmpty()) {
                    callInFragment.setTarget(pushTarget,true)
                } else {
                    callInFragment.setTarget(target)
                }
                frag=callInFragment
            }
        }
        if (frag != null) {
            logMessage("show call frag--$frag")
            // replace removes whatever fragment is already in the container, so the new call
            // fragment is the only one shown there.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, frag, CONTENT_FRAG_TAG)
                .commit()
        } else {
            LogUtils.d(TAG, "finish")
            finish()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.d(TAG, "onKeyDown:KeyEvent.KEYCODE_BACK")
            // Returning true consumes the back press, so the call screen cannot be dismissed with
            // the back key; other keys get default handling.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
