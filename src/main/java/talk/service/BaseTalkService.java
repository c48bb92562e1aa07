package talk.service;

import android.app.Application;

import com.taldabex.faceaccess.talk.callback.ILoginCallback;
import com.taldabex.faceaccess.talk.common.Host;
import com.taldabex.faceaccess.talk.common.LoginParam;
import com.taldabex.faceaccess.talk.common.TalkServiceEnum;

/**
 * TalkClient、TalkService 公共接口定义
 */
public interface BaseTalkService {
    /**
     * 初始化talk服务
     *
     * @param app 应用实例
     * @param serviceEnum 枚举定义的talk服务提供商类型
     *
     */
    void init(Application app, TalkServiceEnum serviceEnum);

    /**
     * 登录指定服务
     * @param param 应用要使用指定talk服务的登录请求参数
     * @param callback 登录结果回调
     */
    void login(LoginParam param, ILoginCallback callback);


    /**
     * 登出
     */
    void logout();

    /**
     * 设置talk环境域名
     * @param host
     */
    void setHost(Host host);
}
