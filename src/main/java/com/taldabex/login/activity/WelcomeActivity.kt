/*
 * Entry screen that asks for privacy consent before moving into the app. On creation it styles the
 * status bar, registers itself with ActivityStack, reports an entry event and checks
 * UserSession.isAgreed. Without consent it shows a dialog with highlighted policy text and the two
 * consent callbacks; with consent it goes straight to the start route. Tapping the policy title in
 * that text opens the user agreement, and the activity unregisters itself when destroyed.
 */
package com.taldabex.login.activity

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.taldabex.base.R
import com.taldabex.commonlib.dialog.DialogUtils
import com.taldabex.commonlib.statistics.QDStatistics

import app.activity.ActivityStack
import app.session.UserSession
import app.common.util.RouteNavigator

@Route(path = "/app/WelcomeActivity")
class WelcomeActivity : AppCompatActivity() {

    var appName = "丁享家"
    /**
     * Must appear verbatim in the built text, because the span bounds are found by searching for
     * it.
     */
    var policyTitle = "《丁享家隐私政策》"

    /**
     * 检查隐私协议
     */
    private fun checkPrivacyPolicy() {
        // Stored consent skips the dialog entirely, so the prompt appears only until one of the
        // callbacks has written a value.
        if (!UserSession.isAgreed) {
            // Both callbacks end by navigating to the start route, so either answer leads into the
            // app.
            DialogUtils.showTitleContentDialog(
                this,
                "《${appName}隐私政策提示》",
                buildPrivacyText(),
                PrivacyDeclinedAction,
                PrivacyAgreedAction,
            )
        } else {
            RouteNavigator.gotoStartApp()
        }
    }

    override fun finish() {
        super.finish()
        // Placed right after super.finish() so that it applies to this activity's exit transition.
        overridePendingTransition(-1, -1)
    }

    /**
     * 构建可点击高亮的隐私政策文案
     */
    fun buildPrivacyText(): SpannableString {
        // trimIndent strips the shared leading indentation and the blank first and last lines of
        // the raw string.
        val text = """
            亲爱的用户，感谢您使用${appName}App!
            为了向您提供优质的服务体验，我们将会使用您的个人信息，并按照法律法规要求，采取严格的安全保护措施，保护您的个人隐私。在此，我们郑重提示您:请您在使用本产品和服务前，仔细阅读并同意完整版$policyTitle，特别是其中加粗条款，以便了解我们收集、使用、共享、存储个人信息的情况，以及相应的安全保护措施。
            在您同意隐私政策后:
            1.为实现向您提供我们产品及/或服务的基本功能，您需要授权我们收集、使用您的必要个人信息。个人信息包括姓名、个人手机号、短信、通讯录、房屋地址、房屋身份、昵称、头像、性别、年龄、微信号、车位地址、车牌号、报事报修详情、缴费详情、人脸、设备名称、设备型号、系统版本、设备mac地址、设备标识符（如IMEI、androidID、IDFA、IDFV、OPENUDID、UDID、GUID、OAID、SSID、SIM卡IMSI、ICCID、信息、BSSID）等内容，目的用于系统软件的【注册登录、认证房屋、信息维护、工单处理、缴费查询、访客邀请、门禁开门、在线客服、联系物业】等基本功能；
            2.为实现向您提供我们产品及/或服务的附加功能，您可选择授权我们收集、使用您的非必要个人信息。如您拒绝提供，您将无法正常使用相关附加功能或无法达到我们拟达到的功能效果，但并不会影响您正常使用我们产品及/或服务的基本功能。这些附加功能包括：【基于系统权限的服务】
            3.我们将根据隐私政策的约定，在实现我们的产品与/或服务功能所必要的范围内，对所收集的个人信息进行使用。
            4.为实现向您提供我们的产品及/或服务，您的个人信息可能与第三方进行共享，我们将严格按照个人信息保护相关法律法规的要求、遵循隐私权政策的约定，单独征求您的授权同意。
            5.我们非常重视您的个人信息安全，将根据数据安全相关法律法规要求并参照行业最佳实践，采取一切合理可行的数据安全措施，保护您的个人信息。
            您点击“同意”即表示您已充分阅读并理解《丁享家隐私政策》，并表明您同意我们依此处理您的个人信息，您将开始使用我们的产品和服务。您点击“不同意”，您将进入浏览模式，我们将为您提供不注册不影响使用的仅浏览等有限的业务功能。
        """.trimIndent()

        val privacyText = SpannableString(text)

        // Only the first match is styled; the closing sentence repeats the title literally, and
        // that repeat stays plain.
        val start = text.indexOf(policyTitle)
        // The default title is 9 characters, so end = start + 9.
        val end = text.indexOf(policyTitle) + policyTitle.length

        // ✅ 橙色高亮
        privacyText.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF8A19")),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // ✅ 点击事件
        privacyText.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    RouteNavigator.openUserAgreement(this@WelcomeActivity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    // super applies the default link styling; the colour and underline are then
                    // overridden to match the foreground span.
                    super.updateDrawState(ds)
                    ds.color = Color.parseColor("#FF8A19")
                    ds.isUnderlineText = false
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return privacyText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            statusBarColor(R.color.qdui_config_color_transparent)
            init()
        }
        // Registration happens before the dialog is shown, and it is undone in onDestroy.
        ActivityStack.push(this)
        // onCreate runs again when the activity is recreated, so the check and the event report
        // repeat each time.
        checkPrivacyPolicy()
        QDStatistics.reportEvents("enter_dxj_app", null)
    }

    override fun onDestroy() {
        // Removes this instance from the stack before the base teardown runs.
        ActivityStack.remove2(this)
        super.onDestroy()
    }
}
