/*
 * Backs the user profile screen. requestUserInfo loads a MineData through the repository, and
 * bindData copies it into observable fields for data binding. clickCommand routes taps on the
 * avatar, nickname, gender and age rows. Avatar, gender and age edits each change the shared
 * mineData and send the whole object back through saveMineData, which rebinds the fields once the
 * server accepts it. The three dialogs are built lazily on first tap and rebuilt whenever the
 * tapping view belongs to a different context. The age picker compares against ageType, which
 * requestUserInfo sets from loaded data, while the gender sheet compares against gender, which
 * starts at 0.
 */
package com.taldabex.mine.viewmodel

import android.app.Activity
import android.content.Context
import android.view.View
import java.lang.ref.WeakReference
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.qd.base.http.entity.ApiResult
import com.taldabex.base.livebus.LiveBus
import com.taldabex.base.viewModel.BaseViewModel
import com.taldabex.commonlib.service.uploadimage.UploadImageService
import com.taldabex.mine.R
import com.taldabex.mine.adapter.MineUserPopAdapter
import com.taldabex.mine.entity.AgeTypes
import com.taldabex.mine.entity.GenderBean
import com.taldabex.mine.entity.MineData
import com.taldabex.qdui.dialog.actionsheet.QDBottomSheet
import app.base.command.BindingCommand
import app.common.util.RouteNavigator
import app.common.util.UiHelper
import app.picture.PictureSelectHelper
import app.mine.repository.MineUserInfoRepository
import app.mine.ui.MineDialogFactory
import app.mine.ui.UserAgeHelper
import app.base.ui.dialog.sheet.BaseSheetBuilder
import com.bigkoo.pickerview.view.OptionsPickerView


class MineUserInfoViewModel : BaseViewModel<MineUserInfoRepository>() {
    var mineData: MineData? = null
    var headPic = ObservableField<String>()
    var name = ObservableField<String>()
    var phone = ObservableField<String>()
    var genderText = ObservableField<String>()
    var ageText = ObservableField<String>()
    var nickname = ObservableField<String>()
    var nameVisibility = ObservableInt(View.GONE)
    private lateinit var albumDialog: QDBottomSheet
    private lateinit var userGenderDialog: QDBottomSheet
    private lateinit var userAgeDialog: OptionsPickerView<AgeTypes>
    /**
     * Current gender code; the gender sheet saves only when the checked entry differs from it.
     */
    private var gender = 0
    /**
     * Holds an index into ageTypes, not the age value itself: requestUserInfo converts
     * mineData.ageType into this index, and the picker uses it as the preselected row.
     */
    private var ageType = 0
    private var ageTypes = ArrayList<AgeTypes>()
    private var genderList = ArrayList<GenderBean>()
    private var genderAdapter: MineUserPopAdapter = MineUserPopAdapter(genderList)
    /**
     * Weak references keyed by dialog name record which context each dialog was built for, without
     * keeping that context from being collected.
     */
    private val dialogContexts = HashMap<String, WeakReference<Context>>()

    /**
     * Returns true when the dialog is unbuilt or was built for another context (identity check),
     * and records the current context in every case. For example, the first tap gives true, a
     * second tap in the same activity gives false, and a tap after the activity is recreated gives
     * true again.
     */
    private fun needsDialog(key: String, built: Boolean, view: View): Boolean {
        val stale = !built || dialogContexts[key]?.get() !== view.context
        dialogContexts[key] = WeakReference(view.context)
        return stale
    }

    init {
        ageTypes = UserAgeHelper.loadAgeTypes()

    }


    private fun initGenderDialog(view: View) {
        userGenderDialog = MineDialogFactory.createGenderSheet(
            view, genderList, gender, genderAdapter,
            object : BaseSheetBuilder.OnSheetClickListener {
                override fun onConfirm() {
                    // Saves only the first checked entry whose gender differs from the current
                    // one, so confirming the unchanged choice sends nothing.
                    for (gb in genderList) {
                        if (gb.check && gb.gender != gender) {
                            genderText.set(gb.genderDes)
                            mineData?.gender = gb.gender
                            mineData?.let { saveMineData(it) }
                            gender = gb.gender
                            break
                        }
                    }
                }

                override fun onCancel() {}
            })
    }

    var clickCommand: BindingCommand<*> = BindingCommand<View> { v -> onClick(v) }

    private fun onClick(view: View) {
        val viewId = view.id
        if (viewId == R.id.mine_user_head_rl) {
            showAlbumDialog(view)
        } else if (viewId == R.id.mine_user_phone) {
            // 手机号点击不处理
        } else if (viewId == R.id.mine_user_nickName) {
            openChangeNickname(view)
        } else if (viewId == R.id.mine_user_gender) {
            showGenderDialog(view)
        } else if (viewId == R.id.mine_user_age) {
            showAgeDialog(view)
        }
    }


    private fun bindData(mineData: MineData?) {
        if (mineData != null) {
            headPic.set(mineData.headPic)
            // An empty name hides the row but leaves the previous value in name.
            if (mineData.name.isNullOrEmpty()) {
                nameVisibility.set(View.GONE)
            } else {
                name.set(mineData.name)
                nameVisibility.set(View.VISIBLE)
            }
            // A null gender is passed as 3 to get its label.
            genderText.set(
                UiHelper.getGenderLabel(
                    mineData.gender ?: 3
                )
            )
            // ageType 0 renders as "00后"; any other value is printed as is, so 90 gives "90后".
            ageText.set((if ((mineData.ageType == 0)) "00" else mineData.ageType.toString()) + "后")
            // An empty or null nickname falls back to the visitor label string.
            nickname.set(if (mineData.nickname.isNullOrEmpty()) getString2(R.string.qd_main_home_visitor) else mineData.nickname)

            phone.set(mineData.phone)
        }
    }

    private fun uploadHeadPic(path: String) {
        // The upload service is looked up by route path and cast; on failure only the error text
        // is shown.
        showLoading()

        // 通过路由获取上传图片服务
        (ARouter.getInstance()
            .build("/uploadImage/uploadImageService")
            .navigation() as UploadImageService).uploadImage(path,
                { picPath ->
                    showContent()
                    mineData?.headPic = picPath
                    mineData?.let { saveMineData(it) }
                    // On success the new URL is stored in mineData, saved, and published on the
                    // "change_info_head" channel for other listeners.
                    LiveBus.getInstance()
                        .getChannel("change_info_head", String::class.java)
                        .setValue(picPath)

                }
            ) { errorMessage ->
                showContent()
                ToastUtils.showShort(errorMessage)
            }
    }

    private fun showAgeDialog(view: View) {
        // Dialogs are built with the view that was clicked and reused while its context stays the
        // same; later clicks only refresh their options and selection.
        if (needsDialog("age", ::userAgeDialog.isInitialized, view)) {
            initAgeDialog(view)
        }
        // Options are reset on every show, and ageType preselects the row last chosen or loaded.
        userAgeDialog.setPicker(ageTypes)
        userAgeDialog.setSelectOptions(ageType)
        userAgeDialog.show()
    }

    private fun showAlbumDialog(view: View) {
        if (needsDialog("album", ::albumDialog.isInitialized, view)) {
            initAlbumDialog(view)
        }
        albumDialog.show()
    }

    private fun showGenderDialog(view: View) {
        if (needsDialog("gender", ::userGenderDialog.isInitialized, view)) {
            initGenderDialog(view)
        }
        userGenderDialog.show()
    }

    private fun openChangeNickname(view: View) {
        RouteNavigator.goToChangeNickName(nickname.get().toString())
    }

    private fun initAgeDialog(view: View) {
        // options1 indexes ageTypes, and the label is updated on every confirm, even when the row
        // is unchanged.
        userAgeDialog = MineDialogFactory
            .createAgeWheelDialog(view) { options1, option2, options3, v ->
                ageText.set(ageTypes[options1].desc)
                // Saves only when the row changed, storing the entry's ageType value in mineData
                // and its index in the field.
                if (options1 != ageType) {
                    mineData?.ageType = ageTypes[options1].ageType
                    ageType = options1
                    mineData?.let { saveMineData(it) }

                }
            }
    }

    private fun initAlbumDialog(view: View) {
        // The listener keeps the clicked view so the picker can start from that view's Activity.
        albumDialog = MineDialogFactory.createPhotoPickerSheet(
            view,
            AvatarPickListener(view, this)
        )
    }


    fun requestUserInfo() {
        showLoading()
        repository.getUserInfo { result ->
            showContent()
            if (result is ApiResult.Success<*>) {
                // Success data is cast straight to MineData, then its age value is mapped to an
                // index into ageTypes for the picker.
                mineData = result.data as MineData
                bindData(mineData)
                val ageType: Int = mineData?.ageType ?: 0
                this.ageType = UserAgeHelper.findAgeTypeIndex(ageType, this.ageTypes)
            } else if (result is ApiResult.Failure) {

            }
            // Matches exactly the Failure case, showing the server's error message.
            if (result !is ApiResult.Success<*> && result is ApiResult.Failure) {
                ToastUtils.showShort(result.errorMsg)
                showContent()
            }
        }
    }

    /**
     * Serves as the photo sheet's item callback: position 0 opens the camera, any other position
     * opens the gallery, each requesting one item.
     */
    class AvatarPickListener(
        private val view: View?,
        private val model: MineUserInfoViewModel
    ) : (QDBottomSheet, View, Int, String) -> Unit {

        private fun onCameraResult(model: MineUserInfoViewModel, resultList: List<LocalMedia?>?) {
            val first = resultList?.get(0)
            // The compressed path is preferred; the avatar preview is set at once, before the
            // upload finishes, and a null path clears the preview without uploading.
            val path =first?.compressPath ?: first?.path
            model.headPic.set(path)
            path?.let {
                model.uploadHeadPic(it)

            }
        }

        private fun onAlbumResult(model: MineUserInfoViewModel, resultList: List<LocalMedia?>?) {
            val first = resultList?.get(0)
            // Same handling as the camera result.
            val path =first?.compressPath ?: first?.path
            model.headPic.set(path)
            path?.let {
                model.uploadHeadPic(it)

            }
        }

        fun onItemClick(dialog: QDBottomSheet, itemView: View, position: Int, tag: String) {
            dialog.dismiss()
            // The view's context is cast to Activity; a null view passes null.
            if (position == 0) {
                PictureSelectHelper.openCamera2(
                    view?.context as Activity?, 1, null
                ) { resultList: List<LocalMedia?>? ->
                    onCameraResult(model, resultList)
                }
            } else {
                PictureSelectHelper
                    .openGallery2(
                        view?.context as Activity?, 1, null
                    ) { resultList: List<LocalMedia?>? -> onAlbumResult(model, resultList) }
            }
        }

        override fun invoke(dialog: QDBottomSheet, itemView: View, position: Int, tag: String) {
            onItemClick(dialog, itemView, position, tag)
        }
    }
    override fun clearRepository() {
        super.clearRepository()
    }

    /**
     * Sends the whole object. Callers have already changed mineData, and only a successful reply
     * rebinds the observable fields from it.
     */
    fun saveMineData(data: MineData){
        repository.changeUserInfo(data){result ->

            if(result is ApiResult.Success<*>){
                bindData(data)
            }else if(result is ApiResult.Failure){

            }
        }
    }
}
