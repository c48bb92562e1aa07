/*
 * Lets an activity pick images from the camera or the gallery and returns them through
 * PictureResultCallback with compression on. showPickerSheet builds a bottom sheet; a tap goes to
 * onSheetItemSelected, which closes the sheet and dispatches by item position to openCamera2 or
 * openGallery2. Both of those can also be called directly, skipping the sheet. The caller's
 * maximum count and already-selected list are passed straight into each selector run.
 * openWhiteGallery is a private variant with a white theme and more preview and crop settings.
 */
package app.picture

import android.app.Activity
import android.content.pm.ActivityInfo
import base.picture.ImageLoader
import base.picture.ResultCallback
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.taldabex.commonlib.R
import com.taldabex.qdui.dialog.actionsheet.QDBottomSheet

object PictureSelectHelper {

    /**
     * 第一步选择弹窗
     *
     * @param context          上下文
     * @param maxSelectNum     最多可选数量
     * @param selectedList     已经选中的图片
     * @param callBackListener 回调
     */
    fun showPickerSheet(
        context: Activity,
        maxSelectNum: Int,
        selectedList: List<LocalMedia>?,
        callBackListener: ResultCallback
    ) {
        // The casts restore the QDBottomSheet.Builder type after setCancelText and
        // setBackgroundColorRes, so that sheet-specific setters such as setCornerRadius can still
        // be chained. Items are added in a fixed order, camera first and gallery second, and
        // onSheetItemSelected relies on that order.
        val builder = QDBottomSheet.Builder(context)
            .setGravityCenter(true)
            .setAddCancelBtn(true)
            .setCancelText("取消") as QDBottomSheet.Builder
        (builder.setBackgroundColorRes(R.color.qd_mine_c_F5F5F5) as QDBottomSheet.Builder)
            .setCornerRadius(20)
            .setItemBackgroundColorRes(R.color.qd_mine_c_F5F5F5)
            .setOnSheetItemClickListener { dialog, _, position, _ ->
                onSheetItemSelected(context, maxSelectNum, selectedList, callBackListener, dialog, position)
            }
            .addItem("拍照")
            .addItem("本地相册")
            .build()
            .show()
    }

    /**
     * 弹窗项点击事件
     */
    private fun onSheetItemSelected(
        activity: Activity,
        maxSelectNum: Int,
        selectedList: List<LocalMedia>?,
        callBackListener: ResultCallback,
        dialog: QDBottomSheet,
        position: Int
    ) {
        // The sheet is closed before either selector starts, in both branches.
        dialog.dismiss()
        // Position follows addItem order: 0 is the camera item, and any other position, normally
        // 1, opens the gallery.
        if (position == 0) {
            openCamera2(activity, maxSelectNum, selectedList, callBackListener)
        } else {
            openGallery2(activity, maxSelectNum, selectedList, callBackListener)
        }
    }

    /**
     * 打开相册
     *
     * @param activity         上下文
     * @param maxSelectNum     最大可选择数量
     * @param selectionData    已经选中的图片
     * @param callBackListener 选择结果回调
     */
    fun openGallery2(
        activity: Activity?,
        maxSelectNum: Int,
        selectionData: List<LocalMedia>?,
        callBackListener: ResultCallback
    ) {
        // Gallery run: images only, multiple selection capped at maxSelectNum, a 4-column grid,
        // portrait lock, no camera tile, no cropping and gifs hidden. Compression is on with a 100
        // KB floor. A 2 MB photo therefore comes back with path pointing to its compressed copy,
        // while an 80 KB photo keeps its original path.
        PictureSelector.create(activity) // 主体
            .openGallery(PictureMimeType.ofImage()) // 图片
            .loadImageEngine(ImageLoader.getEngine())
            .theme(R.style.picture_default_style) // 主题样式(不设置为默认样式)
            .isWeChatStyle(false) // 仿微信
            .isUseCustomCamera(false) // 自定义拍照
            .maxSelectNum(maxSelectNum) // 最大选择数量
            .imageSpanCount(4) // 每行显示个数
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 屏幕方向
            .isOriginalImageControl(false) //  true为原图功能有效，false时的原图打钩为失效
            .selectionMode(PictureConfig.MULTIPLE) // 多选
            .isSingleDirectReturn(true) // 是否单张模式并直接返回
            .isCamera(false)
            .isZoomAnim(true)
            .enableCrop(false)
            .compress(true) // 是否压缩
            .synOrAsy(true) // 开启同步或异步压缩【默认同步 true】
            .withAspectRatio(1, 1) // 裁剪比例
            .isGif(false)//是否显示gif图片【默认false】
            .selectionData(selectionData)
            .cutOutQuality(90) // 裁剪输出质量 默认90
            .minimumCompressSize(100) //  小于100kb不压缩
            .forResult(PictureResultCallback(callBackListener))
    }

    /**
     * 打开相机
     *
     * @param activity         上下文
     * @param maxSelectNum     最大可选择数量
     * @param selectionData    已经选中的图片
     * @param callBackListener 选择结果回调
     */
    fun openCamera2(
        activity: Activity?,
        maxSelectNum: Int,
        selectionData: List<LocalMedia>?,
        callBackListener: ResultCallback
    ) {
        // Camera run: it sets no image engine or theme, but it uses the same count, compression,
        // 100 KB floor and PictureResultCallback as the gallery, so callers get paths handled the
        // same way.
        PictureSelector.create(activity)
            .openCamera(PictureMimeType.ofImage())
            .maxSelectNum(maxSelectNum) // 最大选择数量
            .compress(true) // 是否压缩
            .synOrAsy(true) // 开启同步或异步压缩【默认同步 true】
            .selectionData(selectionData)
            .cutOutQuality(90) // 裁剪输出质量 默认90
            .minimumCompressSize(100) //  小于100kb不压缩
            .forResult(PictureResultCallback(callBackListener))
    }

    /**
     * 打开相册（白色主题）
     *
     * @param activity         上下文
     * @param maxSelectNum     最大可选择数量
     * @param selectionData    已经选中的图片
     * @param callBackListener 选择结果回调
     */
    private fun openWhiteGallery(
        activity: Activity,
        maxSelectNum: Int,
        selectionData: List<LocalMedia?>?,
        callBackListener: ResultCallback
    ) {
        // Differs from openGallery2 in several ways: a white theme, at least one selection
        // required, a camera button in the grid, gifs shown, and previews enabled. It passes
        // preselected items through selectionMedia rather than selectionData, and it accepts a
        // list with nullable entries.
        PictureSelector.create(activity) // 主体
            .openGallery(PictureMimeType.ofImage()) // 图片
            .loadImageEngine(ImageLoader.getEngine())
            .theme(R.style.qd_picture_picture_white_style) // 主题样式(不设置为默认样式)
            .isWeChatStyle(false) // 仿微信
            .isUseCustomCamera(false) // 自定义拍照
            .setLanguage(0) // 简体中文
            .isWithVideoImage(false) // 可同时选图和视频
            .maxSelectNum(maxSelectNum) // 最大选择数量
            .minSelectNum(1) // 最小选择数量
            .maxVideoSelectNum(1) // 视频最多可选择数
            .imageSpanCount(4) // 每行显示个数
            .isReturnEmpty(false) // 未选择时，是否直接点击按钮返回
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) // 屏幕方向
            .isOriginalImageControl(false) //  true为原图功能有效，false时的原图打钩为失效
            .selectionMode(PictureConfig.MULTIPLE) // 单选或多选
            .isSingleDirectReturn(true) // 是否单张模式并直接返回
            .previewImage(true) // 是否可预览图片
            .previewVideo(true) // 是否可预览视频
            .enablePreviewAudio(true) // 是否可播放音频
            .isCamera(true) // 是否显示拍照按钮
            .isZoomAnim(true)
            .enableCrop(false) // 是否裁剪
            .compress(true) // 是否压缩
            .synOrAsy(true) // 开启同步或异步压缩【默认同步 true】
            .withAspectRatio(1, 1) // 裁剪比例
            .hideBottomControls(true) // 是否隐藏裁剪底部控制栏
            .isGif(true) // 是否显示gif图片
            .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
            .circleDimmedLayer(false) // 是否圆形裁剪
            .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
            .showCropGrid(true) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
            .openClickSound(false) // 是否开启点击声音
            .selectionMedia(selectionData) // 是否传入已选图片
            .cutOutQuality(90) // 裁剪输出质量 默认90
            .minimumCompressSize(100) //  小于100kb不压缩
            .forResult(PictureResultCallback(callBackListener)) // 结果回调
    }
}
