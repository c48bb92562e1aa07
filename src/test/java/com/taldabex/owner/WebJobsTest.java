package com.taldabex.owner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import app.constant.H5Urls;
import app.share.model.WeChatApi;
import app.webview.WebNavigator;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.taldabex.commonlib.api.Common;
import com.taldabex.commonlib.webview.QdWebViewActivity;
import com.taldabex.owner.wxapi.WXPayEntryActivity;
import com.taldabex.sample.x5webview.view.X5WebView;
import com.taldabex.qdui.widget.sharepopup.QDCustomGridView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web container: a page opened by WebNavigator, the yy:// JS bridge as the page drives it through the
 * web view client, the WeChat pay answer, and a picked image's upload to the storage stand-in. TBS has no core here:
 * the system web view runs.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppRobot.resetRouter();
        MainJobsTest.resetAppStatics();   // earlier tests' pages still observe the LiveBus picture/pay channels
        home = Robolectric.buildActivity(Activity.class).setup().get();   // the screen the link is on
    }

    /** A house page (as the house detail opens it) goes through the app's H5 entry with token and community. */
    @Test
    public void h5PageLoadsWithTokenAndCommunity() throws Exception {
        String page = String.format(H5Urls.INSTANCE.getRepairRecordUrl(), "c-9");
        WebNavigator.INSTANCE.openWebView(home, page, "tk-1", "c-9");
        QdWebViewActivity web = AppRobot.open(shadowOf(home).getNextStartedActivity());

        Uri loaded = Uri.parse(shadowOf(inner(web)).getLastLoadedUrl());
        assertEquals(Common.INSTANCE.getMHost().getQdH5Host() + "/qdp2-taurus-h5/empty",
                loaded.buildUpon().clearQuery().build().toString());
        assertEquals("tk-1", loaded.getQueryParameter("auth"));
        assertEquals("c-9", loaded.getQueryParameter("communityId"));
        String target = new String(Base64.getDecoder().decode(loaded.getQueryParameter("url")), StandardCharsets.UTF_8);
        assertEquals(page + "&auth=tk-1&communityId=c-9", target);
    }

    /** The page asks for the app's info and opens an app screen by qdyz:// link; both reach their handlers. */
    @Test
    public void bridgeCallsAnswerThePage() throws Exception {
        QdWebViewActivity web = openPage("http://plain.example/page");

        page(web, "{\"handlerName\":\"jsAppInfo\",\"data\":\"\",\"callbackId\":\"cb_1\"}");
        String answer = shadowOf(inner(web)).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:WebViewJavascriptBridge._handleMessageFromNative("));
        assertTrue(answer, answer.contains("\"responseId\":\"cb_1\""));
        assertTrue(answer, answer.contains(RuntimeEnvironment.getApplication().getPackageName()));

        page(web, "{\"handlerName\":\"jsCallNewPage\",\"data\":\"{\\\"url\\\":\\\"qdyz://app/mine/MineSetting\\\"}\"}");
        Intent next = AppRobot.nextStarted(web);
        assertNotNull(next);
        assertEquals("com.taldabex.mine.activity.MineSettingAct", next.getComponent().getClassName());
    }

    /** The page starts a WeChat pay; WeChat's answer to WXPayEntryActivity goes back to the page's callback. */
    @Test
    public void wechatPayResultReachesThePage() throws Exception {
        QdWebViewActivity web = openPage("http://plain.example/pay");
        String appId = WeChatApi.INSTANCE.getAppId();
        page(web, "{\"handlerName\":\"jsWXPay\",\"callbackId\":\"cb_pay\",\"data\":\"{\\\"appid\\\":\\\"" + appId
                + "\\\",\\\"noncestr\\\":\\\"n\\\",\\\"package\\\":\\\"Sign=WXPay\\\",\\\"partnerid\\\":\\\"p\\\","
                + "\\\"prepayid\\\":\\\"pp\\\",\\\"sign\\\":\\\"s\\\",\\\"timestamp\\\":\\\"1\\\"}\"}");

        PayResp resp = new PayResp();      // what WeChat sends back to <applicationId>.wxapi.WXPayEntryActivity
        resp.errCode = 0;
        resp.prepayId = "pp";
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=" + appId;
        int sdk = 0x28000000;
        Intent wx = new Intent(home, WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdk, "com.tencent.mm"));
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        AppRobot.await(() -> String.valueOf(shadowOf(inner(web)).getLastLoadedUrl()).contains("cb_pay"));

        String answer = shadowOf(inner(web)).getLastLoadedUrl();
        assertTrue(answer, answer.contains("\"responseId\":\"cb_pay\""));
        assertTrue(answer, answer.contains("\\\\\"code\\\\\":0"));
    }

    /**
     * The page shares: its menu offers WeChat chat and Moments; cancel sends nothing, Moments sends WeChat the text for the
     * timeline; a mini program goes to a chat as that mini program, with the page's user name, path and type.
     */
    @Test
    public void shareMenuSendsToTheChosenTarget() throws Exception {
        installWeChat();
        QdWebViewActivity web = openPage("http://plain.example/share");
        String share = "{\"handlerName\":\"jsShare\",\"data\":\"{"
                + "\\\"type\\\":\\\"text\\\",\\\"title\\\":\\\"停水\\\",\\\"desc\\\":\\\"明日停水\\\",\\\"skipUrl\\\":\\\"http://plain.example/share\\\",\\\"platform\\\":\\\"wx\\\",\\\"direct\\\":\\\"0\\\"}\"}";
        page(web, share);
        MineAccountTest.clickInDialog("取消");
        assertNull(shadowOf(web).peekNextStartedActivity());

        page(web, share);
        QDCustomGridView menu = AppRobot.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), QDCustomGridView.class);
        assertEquals(List.of("微信好友", "朋友圈"), List.of(menu.getItemAtPosition(0), menu.getItemAtPosition(1)));
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        Intent toWeChat = AppRobot.nextStarted(web);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        SendMessageToWX.Req sent = new SendMessageToWX.Req(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertEquals("明日停水", ((WXTextObject) sent.message.mediaObject).text);

        page(web, "{\"handlerName\":\"jsShare\",\"data\":\"{\\\"type\\\":\\\"wxMini\\\",\\\"title\\\":\\\"缴费\\\",\\\"desc\\\":\\\"物业费\\\","
                + "\\\"miniUsername\\\":\\\"gh_1\\\",\\\"miniPath\\\":\\\"pages/pay\\\",\\\"miniType\\\":\\\"2\\\",\\\"miniWebpageUrl\\\":\\\"http://plain.example/pay\\\","
                + "\\\"skipUrl\\\":\\\"http://plain.example/pay\\\",\\\"platform\\\":\\\"wx\\\",\\\"direct\\\":\\\"0\\\"}\"}");
        menu = AppRobot.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), QDCustomGridView.class);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        WXMiniProgramObject mini = (WXMiniProgramObject) new SendMessageToWX.Req(AppRobot.nextStarted(web).getExtras()).message.mediaObject;
        // the SDK sends the user name and page path in its own form: gh_1@app, pages/pay.html
        assertEquals(List.of("gh_1@app", "pages/pay.html", 2), List.of(mini.userName, mini.path, mini.miniprogramType));
    }

    /** WeChat on the phone: its package, signed with the certificate that the WeChat SDK checks (written in the SDK). */
    private static void installWeChat() throws Exception {
        byte[] sdk = IWXAPI.class.getResourceAsStream("WXApiImplComm.class").readAllBytes();
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(sdk, StandardCharsets.ISO_8859_1));
        assertTrue(cert.find());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature(cert.group())};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /**
     * The page picks a picture for upload (jsShowPhoto, type url): the picker's answer goes through the upload provider
     * to the storage stand-in (STS credentials from OssConfig.TOKEN_URL, then the OSS PUT) and the page gets its URL.
     */
    @Test
    public void pickedImageUploadAnswersThePageWithItsUrl() throws Exception {
        QdWebViewActivity web = openPage("http://plain.example/upload");
        page(web, "{\"handlerName\":\"jsShowPhoto\",\"callbackId\":\"cb_img\",\"data\":\"{\\\"maxNum\\\":1,\\\"type\\\":\\\"url\\\"}\"}");
        assertEquals(PictureSelectorActivity.class.getName(), AppRobot.nextStarted(web).getComponent().getClassName());

        File image = new File(web.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia picked = new LocalMedia();
        picked.setPath(image.getAbsolutePath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(picked));   // the picker's answer to the person's pick
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));                 // the handler passes it on after 20 ms
        assertTrue(AppRobot.await(() -> String.valueOf(shadowOf(inner(web)).getLastLoadedUrl()).contains("cb_img")));

        String answer = shadowOf(inner(web)).getLastLoadedUrl();
        Matcher url = Pattern.compile("https://image-bucket\\.example/(image/business/[^\\\\\"]+)").matcher(answer);
        assertTrue(answer, url.find());
        assertArrayEquals(Files.readAllBytes(image.toPath()), TestOwnerApplication.backend.state.objects.get("image-bucket/" + url.group(1)));
    }

    private QdWebViewActivity openPage(String url) throws Exception {
        WebNavigator.INSTANCE.openUrl(home, url, false);
        QdWebViewActivity web = AppRobot.open(shadowOf(home).getNextStartedActivity());
        assertEquals(url, shadowOf(inner(web)).getLastLoadedUrl());
        ShadowWebView sw = shadowOf(inner(web));
        sw.getWebViewClient().onPageFinished(inner(web), url);     // the page finished: the bridge is installed
        AppRobot.await(() -> true);
        return web;
    }

    /** The page's bridge hands its queue to the app as the web view would: by navigating to yy://return/_fetchQueue/. */
    private static void page(QdWebViewActivity web, String message) throws Exception {
        WebView view = inner(web);
        String url = "yy://return/_fetchQueue/" + URLEncoder.encode("[" + message + "]", "UTF-8");
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url));
        AppRobot.await(() -> true);
    }

    private static WebView inner(QdWebViewActivity web) {
        X5WebView x5 = web.findViewById(com.taldabex.commonlib.R.id.x5_web_view);
        return (WebView) x5.getView();
    }
}
