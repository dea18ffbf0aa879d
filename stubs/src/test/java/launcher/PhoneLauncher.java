/*
 * Stand-in for the phone: boots the real App under Robolectric (this machine's Android host),
 * starts the launcher activity of the manifest, or the activity that -Dlaunch.uri (a
 * pixcakemobile:// link) or -Dlaunch.component (a class name) opens, lets the main looper run,
 * then prints the texts visible on screen and writes a PNG screenshot to -Dlaunch.png.
 * It replaces none of the app's own start code. Run it as the README says.
 * Before the first screen it gives the app what a phone gives every app ({@link #phone()}): the
 * manifest's content providers, a validated Wi-Fi network, free storage, the device's ANDROID_ID,
 * a status bar, the app's bound service, native graphics set up on the main thread, the runtime
 * permissions a user allowed and the phone's gallery.
 */
package launcher;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.pelvofen.pixcake.service.TaskService;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhoneLauncher {

    private static String prop(String name) {
        String v = System.getProperty(name);
        return v == null || v.isEmpty() || v.startsWith("${") ? null : v;
    }

    private static Application phoneOf;

    /**
     * What a phone has when its user starts the app (once per application):
     * - the content providers of the (merged) manifest, created with their ProviderInfo in the
     *   order the phone creates them (highest initOrder first); Robolectric creates none (they
     *   come after App.onCreate here, which Robolectric has run by then; a phone runs them before);
     * - a validated Wi-Fi network with internet as the active network;
     * - free space in the app's data, files, cache and external files folders (Robolectric reports 0);
     * - the device's ANDROID_ID (64 bits in hex, as a phone sets at its first boot; Robolectric has none);
     * - a status bar, whose height the windows get as their top inset (Robolectric's default display
     *   has none, so a page that keeps clear of it by its insets lay under it);
     * - the export's TaskService for the export page's bindService (a phone creates it at the bind;
     *   Robolectric hands a bound connection only a binder registered beforehand);
     * - native graphics (GraphicsMode NATIVE, as the launcher runs) set up on the main thread: a
     *   first native graphics call on a worker thread aborts this JVM ("JniConstants: Class not
     *   found: java/nio/FloatBuffer"); the tests' legacy graphics have no native side;
     * - the permissions the manifest asks for, granted (the phone grants the normal ones at install,
     *   the user allowed the runtime ones);
     * - its gallery on the shared storage ({@link PhoneGallery}), holding the photos a test or
     *   driver adds.
     */
    @SuppressWarnings("unchecked")
    public static void phone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (phoneOf == app) return;
        phoneOf = app;
        if (ShadowView.useRealGraphics()) nativeGraphicsOnMainThread();
        for (File dir : new File[]{Environment.getDataDirectory(), app.getFilesDir(), app.getCacheDir(), app.getExternalFilesDir(null)}) {
            if (dir != null) ShadowStatFs.registerStats(dir, 4_000_000, 2_500_000, 2_500_000);
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a81d2e4b607");
        // Robolectric's system UI is package-private: its standard status bar is set by reflection
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.callStaticMethod(systemUi, "systemUiForDefaultDisplay"), "setStatusBarBehavior",
                ReflectionHelpers.ClassParameter.from(Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"),
                        ReflectionHelpers.getStaticField(systemUi, "STANDARD_STATUS_BAR")));
        Service task = Robolectric.buildService(TaskService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TaskService.class), task.onBind(null));
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        PhoneGallery.install();
        List<ProviderInfo> providers = new ArrayList<>(info.providers != null ? Arrays.asList(info.providers) : List.of());
        providers.sort(Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo p : providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(p.name)).create(p);
        }
    }

    /** The first native graphics calls, made on the calling (main) thread; see {@link #phone()}. */
    public static void nativeGraphicsOnMainThread() {
        Bitmap argb = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        argb.copyPixelsToBuffer(ByteBuffer.allocate(8 * 8 * 4));
        Bitmap rgb = Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565);
        rgb.copyPixelsToBuffer(ShortBuffer.allocate(8 * 8));
        new Canvas(argb).drawText("x", 1, 1, new Paint());
    }

    @Test
    public void launch() throws Exception {
        phone();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        String uri = prop("launch.uri");
        String component = prop("launch.component");
        if (uri != null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.getPackageName());
        } else if (component != null) {
            intent = new Intent().setComponent(new ComponentName(context, component));
        } else {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        }
        if (intent.getComponent() == null) {
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("no activity answers " + intent);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        long millis = Long.parseLong(prop("launch.millis") != null ? prop("launch.millis") : "3000");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // an activity the first one started comes to the front, as on a phone
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            activity = Robolectric.buildActivity(nextCls, next).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            next = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Activity: " + activity.getClass().getName());
        // every window on screen, bottom first: the activity's, then the dialogs above it. The
        // window manager keeps them in the order they were added (a dialog shown while the activity
        // starts comes before the activity's own window), so they are stacked by window type, as
        // the phone does.
        List<View> windows = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        if (!windows.contains(root)) windows.add(0, root);
        windows.sort(Comparator.comparingInt(PhoneLauncher::layer));
        List<String> texts = new ArrayList<>();
        for (View window : windows) collect(window, texts);
        for (String t : texts) System.out.println("Text: " + t);
        String png = prop("launch.png");
        if (png != null) {
            int w = root.getWidth() > 0 ? root.getWidth() : 1080;
            int h = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View window : windows) {
                WindowManager.LayoutParams lp = window.getLayoutParams() instanceof WindowManager.LayoutParams
                        ? (WindowManager.LayoutParams) window.getLayoutParams() : null;
                // a dialog dims what is below it
                if (lp != null && (lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Math.round(lp.dimAmount * 255) << 24);
                }
                // placed on the screen by its gravity, as the window manager places it
                Rect frame = new Rect();
                Gravity.apply(lp != null ? lp.gravity : Gravity.CENTER, window.getWidth(), window.getHeight(),
                        new Rect(0, 0, w, h), lp != null ? lp.x : 0, lp != null ? lp.y : 0, frame);
                int save = canvas.save();
                canvas.translate(frame.left, frame.top);
                window.draw(canvas);
                canvas.restoreToCount(save);
            }
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        }
    }

    /** Where a window stacks: its window type (the activity's is the lowest, dialogs above it). */
    private static int layer(View window) {
        return window.getLayoutParams() instanceof WindowManager.LayoutParams
                ? ((WindowManager.LayoutParams) window.getLayoutParams()).type
                : WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) texts.add(t.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
