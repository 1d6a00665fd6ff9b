package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The start: runs the app with Robolectric as its host. It launches the launcher activity through its
 * MAIN/LAUNCHER intent, then for -Dseconds runs the main looper in real time and does the system's part with
 * what the app asks for: it creates, starts and stops the services the app starts and stops, binds the ones it
 * binds (Robolectric's real bound services, sharing the host's instances) and brings up, resumes, pauses and
 * stops the activities as the system does; frames run as the clock reaches them. At the end it prints the visible
 * texts of the top screen and writes what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class AppHost {
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public final Map<ComponentName, Service> services = new HashMap<>();
    private int startId;
    private long last = System.nanoTime();
    /** Stands for the start in a started service's record: as on the system, unbinding alone does not destroy it. */
    private final ServiceConnection started = new ServiceConnection() {
        @Override public void onServiceConnected(ComponentName name, IBinder binder) {}
        @Override public void onServiceDisconnected(ComponentName name) {}
    };

    {
        // Frames run when the clock reaches them, as on a device: unpaused, Robolectric's Choreographer moves the clock for
        // each frame, so a view that keeps drawing would make the app's time race past the real time.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void run() throws Exception {
        launch();
        long end = System.currentTimeMillis() + 1000 * Long.getLong("seconds", 10);
        while (System.currentTimeMillis() < end) {
            step();
        }
        Activity top = top();
        System.out.println("== screen: " + (top == null ? "none" : top.getClass().getName()));
        if (top != null) {
            printTexts(top.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                printTexts(dialog.getWindow().getDecorView());
            }
            writePng("target/screen.png");
        }
    }

    /** Launches the launcher activity through its MAIN/LAUNCHER intent, as the system does at start. */
    public Activity launch() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("emulated-0");
        for (int uid : new int[] {android.os.Process.myUid(), android.os.Binder.getCallingUid(), app.getApplicationInfo().uid}) {
            shadowOf(app.getPackageManager()).setPackagesForUid(uid, app.getPackageName());
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        startActivity(launch);
        return top();
    }

    /** One turn of the host (at least 50 ms): the main looper runs for the time that really passed, then what the app asked of the system is done. */
    public void step() throws Exception {
        Thread.sleep(Math.max(0, 50 - (System.nanoTime() - last) / 1_000_000));
        long now = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last));
        last = now;
        ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = system.getNextStartedService()) != null) {
            if (!isBindIntent(intent)) {
                startService(intent);
            }
        }
        while ((intent = system.getNextStoppedService()) != null) {
            stopService(intent.getComponent());
        }
        while ((intent = system.getNextStartedActivity()) != null) {
            startActivity(intent);
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing()) {
                activities.remove(controller);
                if (resumed(controller)) {
                    controller.pause();
                }
                settle();
                controller.stop().destroy();
            }
        }
    }

    /** Steps the host until the condition holds (at most 10 s of the app's time, which steps move as the real time passes). */
    public boolean await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = android.os.SystemClock.uptimeMillis() + 10000;
        while (!condition.call()) {
            if (android.os.SystemClock.uptimeMillis() > end) return false;
            step();
        }
        return true;
    }

    /** As the system does: the top activity is resumed, one showing through a translucent window above it paused, the rest stopped. */
    private void settle() throws Exception {
        boolean visible = true;
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = activities.get(i);
            if (i == activities.size() - 1 && !resumed(controller)) {
                controller.resume();
            } else if (i < activities.size() - 1 && resumed(controller)) {
                controller.pause();
            }
            if (!visible) {
                controller.stop();
            }
            visible &= translucent(controller.get());
        }
    }

    private static boolean resumed(ActivityController<? extends Activity> controller) throws Exception {
        return field(Activity.class, "mResumed").getBoolean(controller.get());
    }

    /** The system lets the activities beneath show through a window whose theme is windowIsTranslucent. */
    private static boolean translucent(Activity activity) {
        return activity.obtainStyledAttributes(new int[] {android.R.attr.windowIsTranslucent}).getBoolean(0, false);
    }

    public Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    public void startActivity(Intent intent) throws Exception {
        ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        if (component == null) {
            System.out.println("host: no activity for " + intent);
            return;
        }
        for (ActivityController<? extends Activity> controller : activities) {
            Activity activity = controller.get();
            boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || activity.getPackageManager().getActivityInfo(component, 0).launchMode != 0;
            if (activity.getComponentName().equals(component) && singleTop) {
                // as the system does, a resumed activity is paused for its new intent and resumed after
                boolean resumed = controller == activities.get(activities.size() - 1);
                if (resumed) {
                    controller.pause();
                }
                controller.newIntent(intent);
                if (resumed) {
                    controller.resume();
                }
                return;
            }
        }
        if (top() != null && resumed(activities.get(activities.size() - 1))) {
            activities.get(activities.size() - 1).pause();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        activities.add(Robolectric.buildActivity(type, intent.setComponent(component)).setup());
        // its first frame, at the next vsync: the window is laid out and attached
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        settle();
    }

    public Service startService(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            if (info == null) {
                System.out.println("host: no service for " + intent);
                return null;
            }
            component = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        Service service = services.get(component);
        if (service == null) {
            Object record = record(component);
            service = (Service) field(record.getClass(), "service").get(record);
            if (service == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                service = Robolectric.buildService(type, intent).create().get();
                field(record.getClass(), "service").set(record, service);
            }
            connections(record).add(started);
            services.put(component, service);
        }
        service.onStartCommand(intent, 0, ++startId);
        return service;
    }

    /** As the system does, a stopped service is destroyed once no connection binds it; a later start creates a new one. */
    private void stopService(ComponentName component) throws Exception {
        if (services.remove(component) != null) {
            Object record = record(component);
            connections(record).remove(started);
            if (connections(record).isEmpty()) {
                records().remove(component);
                ((Service) field(record.getClass(), "service").get(record)).onDestroy();
            }
        }
    }

    /** Robolectric lists bindService intents with the started ones: a bind alone starts nothing. */
    private static boolean isBindIntent(Intent intent) throws Exception {
        for (Object record : records().values()) {
            if (((Map<?, ?>) field(record.getClass(), "binders").get(record)).containsKey(new Intent.FilterComparison(intent))) {
                return true;
            }
        }
        return false;
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Robolectric's real bound services by component: the host's started services share their records. */
    @SuppressWarnings("unchecked")
    private static Map<ComponentName, Object> records() throws Exception {
        Object bound = field(ShadowInstrumentation.class, "realBoundServices").get(Shadow.extract(ShadowInstrumentation.getInstrumentation()));
        return (Map<ComponentName, Object>) field(bound.getClass(), "records").get(bound);
    }

    private static Object record(ComponentName component) throws Exception {
        Object record = records().get(component);
        if (record == null) {
            Constructor<?> make = Class.forName("org.robolectric.shadows.RealBoundServices$ServiceRecord").getDeclaredConstructor(ComponentName.class);
            make.setAccessible(true);
            record = make.newInstance(component);
            records().put(component, record);
        }
        return record;
    }

    @SuppressWarnings("unchecked")
    private static Set<ServiceConnection> connections(Object record) throws Exception {
        return (Set<ServiceConnection>) field(record.getClass(), "connections").get(record);
    }

    public static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /** Draws what the screen shows: the top window over those that show through translucent ones, and a dialog on top. */
    public void writePng(String path) throws Exception {
        int first = activities.size() - 1;
        while (first > 0 && translucent(activities.get(first).get())) {
            first--;
        }
        View screen = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = first; i < activities.size(); i++) {
            activities.get(i).get().getWindow().getDecorView().draw(canvas);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // placed and dimmed behind as the window manager does with the dialog window's attributes
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            View view = dialog.getWindow().getDecorView();
            Rect frame = new Rect();
            Gravity.apply(attrs.gravity, view.getWidth(), view.getHeight(), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), attrs.x, attrs.y, frame);
            if ((attrs.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor((int) (attrs.dimAmount * 255) << 24);
            }
            canvas.translate(frame.left, frame.top);
            view.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote " + path + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
