/*
 * Exercises the scanning screens under Robolectric without a camera. A QR code is drawn with
 * zxing's QRCodeWriter, turned into a grey-level frame and decoded by zxing-lite's
 * MultiFormatAnalyzer, and the resulting Result goes straight to the screen's
 * onScanResultCallback. The tests then check what the screen did: the value on the LiveBus scan
 * channel, whether it is finishing, and which activity it started. Other tests drive the scan
 * route through RouteNavigator and ARouter, logged out and then logged in, and check the routed
 * result screen.
 */
package com.taldabex.scanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.common.util.RouteNavigator;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.taldabex.base.livebus.LiveBus;
import com.taldabex.commonlib.webview.QdWebViewActivity;
import com.taldabex.login.activity.LoginActivity;
import com.taldabex.owner.AppRobot;
import com.taldabex.owner.CoreNetworkTest;
import com.taldabex.scanning.activity.ScanActivity;
import com.taldabex.scanning.activity.ScanQrCodeActivity;
import com.taldabex.scanning.activity.ScanResultActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import route.paths.RoutePaths;

/** Scanning: there is no camera here, so a QR image is decoded by zxing-lite's own analyzer and handed to the screen's callback. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    /**
     * Runs before each test so that routes from an earlier test do not carry over.
     */
    @Before
    public void setUp() throws Exception {
        // Route lookups depend on this reset, so it must stay before any navigation in the tests.
        AppRobot.resetRouter();
    }

    /**
     * Returns the Result the analyzer reads from a QR image of text, or whatever the analyzer
     * gives when it cannot read one.
     */
    private static Result decode(String text) throws Exception {
        // At 300 by 300 the frame has room for the QR modules and their quiet zone, so the
        // analyzer can find the code.
        int n = 300;
        // m.get takes the column first and the row second, so the loop below passes c before r.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, n, n);
        byte[] y = new byte[n * n];
        // Builds a row-major luminance plane: dark modules become 0 and light ones 255, so pixel
        // (row 2, column 5) lands at index 2*300+5 = 605.
        for (int r = 0; r < n; r++) for (int c = 0; c < n; c++) y[r * n + c] = (byte) (m.get(c, r) ? 0 : 255);
        // The frame is analyzed over the whole n by n area, starting at 0, 0, with only the QR
        // hints set.
        return new MultiFormatAnalyzer(new DecodeConfig().setHints(DecodeFormatManager.QR_CODE_HINTS)).analyze(y, n, n, 0, 0, n, n);
    }

    @Test
    public void scannedTextGoesBackToTheCaller() throws Exception {
        ScanQrCodeActivity scan = Robolectric.buildActivity(ScanQrCodeActivity.class).setup().get();
        Result result = decode("https://h5.example/repair?id=7");
        assertNotNull(result);
        // For plain link text the callback is expected to return false.
        assertFalse(scan.onScanResultCallback(result));
        // The decoded text reaches the caller through the "key_scan_result" LiveBus channel.
        assertEquals("https://h5.example/repair?id=7", LiveBus.getInstance().getChannel("key_scan_result", String.class).getValue());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void loginCodeOpensLogin() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // A code starting with SCAN_LOGIN: makes the callback return true and leads on to the
        // login screen.
        assertTrue(scan.onScanResultCallback(decode("SCAN_LOGIN:abc")));
        assertTrue(scan.isFinishing());
        assertNotNull(AppRobot.started(scan, LoginActivity.class));
    }

    /** Logged out, home's scan (a /scan/* route) goes to login first; logged in, the scan screen opens. */
    @Test
    public void scanWhenLoggedOutGoesToLogin() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The first call is made while no one is logged in.
        RouteNavigator.INSTANCE.scanQrCode(host);
        assertNotNull("login not opened", AppRobot.started(host, LoginActivity.class));

        CoreNetworkTest.login("13800000001"); // seed member with a house: a guest (no name) is sent to the visitor page instead
        RouteNavigator.INSTANCE.scanQrCode(host);
        assertNotNull("scan not opened", AppRobot.started(host, ScanQrCodeActivity.class));
    }

    /** The routed result screen shows the code's status (not recognised); for a link, continue opens it as a web page. */
    @Test
    public void routedResultShowsStatusAndContinueOpensLink() throws Exception {
        CoreNetworkTest.login("13800000001");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The result screen is reached by its route path, with status 2 and a link as the code.
        ARouter.getInstance().build(RoutePaths.ScanRoutes.scanResultActivity).withInt("codeStatus", 2).withString("code", "http://x.example/a").navigation(host);
        ScanResultActivity result = AppRobot.open(AppRobot.started(host, ScanResultActivity.class));
        // Runs the main looper's posted work so the screen has settled before its views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Flushes data binding so the layout visibilities reflect the status before they are
        // asserted.
        result.binding.executePendingBindings();
        assertEquals(View.VISIBLE, result.binding.authorityLayout.getVisibility());
        assertEquals(View.GONE, result.binding.unrecognizedLayout.getVisibility());
        assertEquals(result.getString(R.string.qd_scanning_tv_fail), ((TextView) result.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.VISIBLE, result.binding.continueButton.getVisibility());

        // With a link as the code, continue starts the web container with that link as its url
        // extra.
        result.binding.continueButton.performClick();
        Intent web = AppRobot.nextStarted(result);
        assertEquals(QdWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://x.example/a", web.getStringExtra("url"));
    }

}
