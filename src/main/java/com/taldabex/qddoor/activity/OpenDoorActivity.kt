/*
 * Shows the result of a door-open request and closes itself. initView starts the progress
 * animation, and initData loads a success sound and an error sound, then asks the view model to
 * show the opening state and open the door. Observers on doorState and successAnimVisible update
 * the view. Status 1 completes the progress, plays the success sound and closes after 2 seconds.
 * Status 2 completes it, plays the error sound and shows a tip. Status 0 restarts the progress,
 * and any other value only completes it. The close button and the automatic close both release the
 * sound pool and finish.
 */
package com.taldabex.qddoor.activity

import android.media.SoundPool
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.taldabex.base.activity.BaseActivity
import com.taldabex.owner.BR
import com.taldabex.qddoor.R
import com.taldabex.qddoor.databinding.QdDoorAcOpenDoorBinding
import com.taldabex.qddoor.viewmodel.OpenDoorViewModel

/**
 *  开门结果页, 开门成功后2秒自动关闭
 */
@Route(path = "/door/OpenDoorActivity")
class OpenDoorActivity : BaseActivity<QdDoorAcOpenDoorBinding, OpenDoorViewModel>() {

    /**
     * Allows at most two sounds to play at once; once released in releaseAndFinish, the pool
     * cannot be reused.
     */
    private val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(2).build()
    /**
     * Keys are door statuses (1 success, 2 error); values are the ids returned by SoundPool.load.
     * Both entries must exist before status 1 or 2 arrives, or the !! lookups throw.
     */
    private val soundIds: MutableMap<Int, Int> = mutableMapOf()

    override fun getContentLayoutId(): Int {
        return R.layout.qd_door_ac_open_door
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * 关闭
     */
    private fun onCloseClick(view: View) {
        releaseAndFinish()
    }

    /**
     * 开门状态
     */
    private fun onOpenStatusChanged(status: Int?) {
        when (status) {
            0 -> {
                binding.loadingView.startProgress()
            }

            1 -> {
                binding.loadingView.complete()
                // Plays once (loop 0) at full volume on both channels with priority 0 and normal
                // rate.
                soundPool.play(soundIds[1]!!, 1F, 1F, 0, 0, 1F)
                // Posted on closeView, so the finish runs 2000 ms later on the UI thread.
                binding.closeView.postDelayed({ onAutoClose() }, 2000)
            }

            2 -> {
                binding.loadingView.complete()
                soundPool.play(soundIds[2]!!, 1F, 1F, 0, 0, 1F)
                // On failure the screen stays open until the user taps close.
                viewModel.tipVisible.set(true)
            }

            else -> {
                binding.loadingView.complete()
            }
        }
    }

    /**
     * 自动关闭
     */
    private fun onAutoClose() {
        releaseAndFinish()
    }

    /**
     * 播放开门成功动画
     */
    private fun showSuccessGif(showing: Boolean) {
        if (showing) {
            // Skipping the memory cache makes Glide decode a fresh drawable for each request
            // instead of reusing an in-memory copy.
            Glide.with(this).asGif()
                .skipMemoryCache(true)
                .load(R.raw.qd_door_open_success_gif)
                .listener(object : RequestListener<GifDrawable>{
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
                        if (e != null){
                            e.printStackTrace()
                        }
                        // Returning true marks the failure as handled, so Glide does not pass it
                        // on to the target.
                        return true
                    }

                    override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // Loop count 1 plays the animation once; returning false lets Glide put
                        // the drawable into successGifView.
                        resource.setLoopCount(1)
                        return false
                    }

                }).into(binding.successGifView)

        }
    }

    override fun initListeners() {
        binding.closeView.setOnClickListener { view -> onCloseClick(view) }
        viewModel.doorState.observe(this, Observer { status -> onOpenStatusChanged(status) })
        // A null value counts as false, and false leaves the view unchanged.
        viewModel.successAnimVisible.observe(this, Observer { showing -> showSuccessGif(showing == true) })
    }

    override fun initData() {
        soundIds[1] = soundPool.load(this, R.raw.success, 1)
        soundIds[2] = soundPool.load(this, R.raw.error, 1)

        viewModel.showOpening()
        viewModel.openDoor()
    }

    override fun initView() {
        hideToolbar()
        binding.loadingView.startProgress()
    }

    private fun releaseAndFinish() {
        soundPool.release()
        finish()
    }
}
