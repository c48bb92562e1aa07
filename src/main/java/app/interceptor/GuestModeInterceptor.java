/*
 * Routing interceptor that, while the user session reports an incomplete profile, lets only an
 * allowed set of route paths through and sends every other navigation to the visitor route. Paths
 * containing "/certification" or "/login" anywhere pass by substring match, while each other
 * allowed path must match exactly. When the profile is complete, every navigation continues
 * unchanged. The priority value 8 sets this interceptor's place in the router's interceptor order.
 */
package app.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import app.common.util.RouteNavigator;
import app.session.UserSession;

@Interceptor(name = "游客模式拦截器", priority = 8)
public class GuestModeInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (UserSession.INSTANCE.isProfileIncomplete()) {
            // Substring checks come first, so "/x/login/y" passes, while "/mine/MineSetting/extra"
            // is blocked because the remaining entries use equals.
            if (postcard.getPath().contains("/certification")
                    || postcard.getPath().contains("/login")
                    || postcard.getPath().equals("/main/MainActivity")
                    || postcard.getPath().equals("/app/WelcomeActivity")
                    || postcard.getPath().equals("/mine/MineHouseActivity")
                    || postcard.getPath().equals("/mine/MineParkingActivity")
                    || postcard.getPath().equals("/mine/MineSetting")
                    || postcard.getPath().equals("/mine/MineUserInfoActivity")
                    || postcard.getPath().equals("/mine/MinePhoneDetail")
                    || postcard.getPath().equals("/mine/MineChangePhone")
                    || postcard.getPath().equals("/mine/MineChangeNickNameActivity")
                    || postcard.getPath().equals("/mine/MineGetCodeActivity")
                    || postcard.getPath().equals("/mine/MineApplyHouseDetailActivity")
                    || postcard.getPath().equals("/message/InformationActivity")
                    || postcard.getPath().equals("/message/InformationDetailsActivity")
                    || postcard.getPath().equals("/mine/MineCustomerGuideAct")
                    || postcard.getPath().equals("/main/AppActivity")
                    || postcard.getPath().equals("/mine/AccountSecurityActivity")
                    || postcard.getPath().equals("/mine/AccountLogoutActivity")
                    || postcard.getPath().equals("/mine/LogoutReasonActivity")) {
                // Allowed paths continue down the chain with the same postcard.
                callback.onContinue(postcard);
            } else {
                // Blocked path: this navigation is interrupted and the visitor route is opened instead.
                RouteNavigator.INSTANCE.routeByFromType("from_type_visitor");
                // The redirect is started before the interrupt, and onInterrupt ends the original
                // navigation without passing on a cause.
                callback.onInterrupt(null);
            }
        } else {
            // A complete profile bypasses the path check for every route.
            callback.onContinue(postcard);
        }

    }

    /**
     * No setup is needed, so init does nothing.
     */
    @Override
    public void init(Context context) {

    }
}
