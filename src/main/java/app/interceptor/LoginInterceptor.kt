/*
 * Blocks a set of member-only pages for users who are not logged in and sends them to the login
 * screen instead. For each navigation ARouter hands the postcard to process, which reads
 * UserSession.isNotLoggedIn: a logged-in user always continues, and a logged-out user continues
 * only when the path is outside the listed routes. Every branch ends the chain with exactly one
 * call to onContinue or onInterrupt.
 */
package app.interceptor

import android.content.Context
import app.common.util.RouteNavigator
import app.session.UserSession
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import route.paths.RoutePaths

/**
 * Priority 10 is lower than the location interceptor's 20, so ARouter runs this check first;
 * ARouter rejects two interceptors with the same priority, so a new interceptor needs its own
 * number.
 */
@Interceptor(name = "login", priority = 10)
class LoginInterceptor : IInterceptor {
    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        // For a logged-out user, each listed path opens the login screen instead, and this
        // navigation is interrupted (ARouter's thread would otherwise wait out its timeout).
        if (UserSession.isNotLoggedIn) {
            val routePath = postcard.path
            // The match is exact string equality against 17 routes; any route not named here, such
            // as the settings page or any login route, continues even while logged out, so a new
            // protected page needs its own branch.
            when (routePath) {
                RoutePaths.MineRoutes.mineUserInfoActivity -> { // 个人中心
                    // Login is opened before the interrupt, so the user lands on it even though
                    // this navigation is dropped.
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    // Returning here keeps control from reaching the onContinue at the end of
                    // process, which would signal the same navigation a second time.
                    return
                }
                RoutePaths.MineRoutes.mineHouseActivity -> {//我的房屋
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.MineRoutes.mineApplyHouseDetailActivity -> {//申请详情
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.MineRoutes.mineParkingActivity -> {//我的车位
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.MineRoutes.minePhoneDetail -> {//绑定手机号信息
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.MineRoutes.mineChangeNickNameActivity -> {// 个人头像昵称
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.MineRoutes.accountSecurityActivity -> {// 账号安全
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.MineRoutes.mineChangePhone -> {// 更换手机号
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.MessageRoutes.informationActivity -> {// 消息中心
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.MessageRoutes.informationDetailsActivity -> {// 消息详情
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.CertificationRoutes.selectNameActivity -> {// 认证
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.CertificationRoutes.addMemberActivity -> {// 添加家人
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.CertificationRoutes.selectRoleActivity -> {// 选择角色
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                // Example: logged out and navigating to /door/OpenDoorActivity, the path matches
                // here, so login opens and the chain stops before the location interceptor makes
                // its permission request.
                RoutePaths.DoorRoutes.openDoorActivity -> {// 开门
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.ScanRoutes.scanActivity -> {// 扫码
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.ScanRoutes.scanResultActivity -> {//扫码结果
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                RoutePaths.ScanRoutes.scanQrCodeActivity -> {// 扫码登录
                    RouteNavigator.goToLoginScreen()
                    callback.onInterrupt(null)
                    return
                }
                else -> {
                    callback.onContinue(postcard)
                }
            }
            // The else branch has already called onContinue, so this return keeps a second
            // onContinue below from running.
            return
        }

        // Reached only by a logged-in user, for whom every path continues.
        callback.onContinue(postcard)
    }

    /**
     * Nothing needs setting up, since the login state is read from UserSession on each call.
     */
    override fun init(context: Context?) {}
}
