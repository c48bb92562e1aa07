package com.taldabex.owner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;
import f.t.n.fragments.FragmentHolder;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the tests do as a person would: start screens the app starts, wait for the app, take screenshots. */
public final class AppRobot {
    private AppRobot() {}

    /** ARouter's state is static and outlives Robolectric's Application: start it again on this test's one. */
    public static void resetRouter() throws InterruptedException {
        FragmentHolder.INSTANCE.clear(); // the main screen's tab fragments are kept process-wide, past a test's Application
        ThreadPoolExecutor pool = DefaultPoolExecutor.getInstance();
        // Waits at most 5 s (500 × 10 ms) for ARouter's pool to drain so destroy does not cut off
        // a navigation in flight; on timeout it goes on anyway.
        for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) Thread.sleep(10);
        // Destroy first so init binds to this test's Application rather than an earlier one's.
        ARouter.getInstance().destroy();
        // ARouter's debug mode has to be set before init to take effect.
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
        // work an earlier test left running (a refresh that meets this test's empty session and logs out) may still start a screen: let it, and drop it
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes each intent it returns, so this empty loop drops
            // every start queued so far.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
            // 50 rounds of 10 ms give leftover work about half a second.
            Thread.sleep(10);
        }
    }

    /** The next activity the app starts (ARouter posts the start from its pool), from that activity or (from null too) the application, or null after 5 s. */
    public static Intent nextStarted(Activity from) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Starts recorded on the given activity are checked before the application's.
            Intent it = from == null ? null : shadowOf(from).getNextStartedActivity();
            if (it == null) it = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (it != null) return it;
            Thread.sleep(10);
        }
        return null;
    }

    /** The first screen of that type the app starts next, skipping others (dialog screens, permission asks), or null. */
    public static Intent started(Activity from, Class<?> screen) throws InterruptedException {
        // nextStarted consumes each intent, so skipped screens are gone for later calls; ends at
        // the first 5 s with no start.
        for (Intent it = nextStarted(from); it != null; it = nextStarted(from)) {
            if (it.getComponent() != null && screen.getName().equals(it.getComponent().getClassName())) return it;
        }
        return null;
    }

    /** Starts the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; an implicit intent fails here.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the service the app starts next, as the system would: one that the manifest declares. */
    public static Service runStartedService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!await(() -> shadowOf(app).peekNextStartedService() != null)) throw new AssertionError("no service started");
        Intent intent = shadowOf(app).getNextStartedService();
        // Resolving against the manifest makes an undeclared service fail instead of being built
        // anyway.
        ResolveInfo declared = app.getPackageManager().resolveService(intent, 0);
        if (declared == null) throw new AssertionError("not in the manifest: " + intent);
        Class<? extends Service> type = Class.forName(declared.serviceInfo.name).asSubclass(Service.class);
        // Start flags 0, startId 1, as a first start by the system.
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** Runs the main looper until the condition holds (the app's background work answers on it), at most 10 s. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of 10 ms make the 10 s limit.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** The first view of that type under root, depth first, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Writes what the screen shows, the activity and a dialog over it, to target/screenshots/name.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out: a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            // Alpha 0x66 is about 40% black (102/255), dimming the activity under the dialog.
            canvas.drawARGB(0x66, 0, 0, 0);
            canvas.save();
            // Centres the dialog: a 1080 px screen and an 880 px dialog give an offset of 100.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screenshots/" + name + ".png");
        // The path is relative to the working directory; mkdirs' result is not checked, so a
        // failure shows up when the file is opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
