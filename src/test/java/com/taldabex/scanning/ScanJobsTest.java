package com.taldabex.scanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.taldabex.base.livebus.LiveBus;
import com.taldabex.login.activity.LoginActivity;
import com.taldabex.owner.AppRobot;
import com.taldabex.scanning.activity.ScanActivity;
import com.taldabex.scanning.activity.ScanQrCodeActivity;
import com.taldabex.scanning.activity.ScanResultActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scanning: there is no camera here, so a QR image is decoded by zxing-lite's own analyzer and handed to the screen's callback. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    @Before
    public void setUp() throws Exception {
        AppRobot.resetRouter();
    }

    private static Result decode(String text) throws Exception {
        int n = 300;
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, n, n);
        byte[] y = new byte[n * n];
        for (int r = 0; r < n; r++) for (int c = 0; c < n; c++) y[r * n + c] = (byte) (m.get(c, r) ? 0 : 255);
        return new MultiFormatAnalyzer(new DecodeConfig().setHints(DecodeFormatManager.QR_CODE_HINTS)).analyze(y, n, n, 0, 0, n, n);
    }

    @Test
    public void scannedTextGoesBackToTheCaller() throws Exception {
        ScanQrCodeActivity scan = Robolectric.buildActivity(ScanQrCodeActivity.class).setup().get();
        Result result = decode("https://h5.example/repair?id=7");
        assertNotNull(result);
        assertFalse(scan.onScanResultCallback(result));
        assertEquals("https://h5.example/repair?id=7", LiveBus.getInstance().getChannel("key_scan_result", String.class).getValue());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void loginCodeOpensLogin() throws Exception {
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertTrue(scan.onScanResultCallback(decode("SCAN_LOGIN:abc")));
        assertTrue(scan.isFinishing());
        boolean login = false;
        for (Intent it = AppRobot.nextStarted(scan); it != null && !login; it = AppRobot.nextStarted(scan)) {
            login = LoginActivity.class.getName().equals(it.getComponent().getClassName());
        }
        assertTrue(login);
    }

    @Test
    public void unrecognisedCodeShowsItsResult() throws Exception {
        Intent i = new Intent().putExtra("codeStatus", 2).putExtra("code", "http://x.example");
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        result.binding.executePendingBindings();
        assertEquals(View.VISIBLE, result.binding.authorityLayout.getVisibility());
        assertEquals(View.GONE, result.binding.unrecognizedLayout.getVisibility());
        assertEquals(View.VISIBLE, result.binding.continueButton.getVisibility());
    }
}
