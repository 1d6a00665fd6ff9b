package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The start: runs the app with Robolectric as its host. It launches the launcher activity through its
 * MAIN/LAUNCHER intent, then for -Dseconds runs the main looper and does the system's part with what the
 * app asks for: it creates and starts the services the app starts, binds the ones it binds (Robolectric's
 * real bound services, sharing the host's instances) and brings up the activities it starts.
 * At the end it prints the visible texts of the top screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-mdpi")
public class AppHost {
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    public final Map<ComponentName, Service> services = new HashMap<>();
    private int startId;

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
            writePng(top.getWindow().getDecorView(), "target/screen.png");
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

    /** One turn of the host: the main looper runs, then what the app asked of the system is done. */
    public void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
        ShadowApplication system = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = system.getNextStartedService()) != null) {
            if (!isBindIntent(intent)) {
                startService(intent);
            }
        }
        while ((intent = system.getNextStoppedService()) != null) {
            Service service = services.remove(intent.getComponent());
            if (service != null) {
                service.onDestroy();
            }
        }
        while ((intent = system.getNextStartedActivity()) != null) {
            startActivity(intent);
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing()) {
                activities.remove(controller);
                controller.pause().stop().destroy();
            }
        }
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
        Activity current = top();
        if (current != null) {
            activities.get(activities.size() - 1).pause();
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        activities.add(Robolectric.buildActivity(type, intent.setComponent(component)).setup());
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
            service = boundService(component, null);
            if (service == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(component.getClassName());
                service = Robolectric.buildService(type, intent).create().get();
                boundService(component, service);
            }
            services.put(component, service);
        }
        service.onStartCommand(intent, 0, ++startId);
        return service;
    }

    /** Robolectric lists bindService intents with the started ones: a bind alone starts nothing. */
    private static boolean isBindIntent(Intent intent) throws Exception {
        Object bound = field(ShadowInstrumentation.class, "realBoundServices").get(Shadow.extract(ShadowInstrumentation.getInstrumentation()));
        Class<?> recordType = Class.forName("org.robolectric.shadows.RealBoundServices$ServiceRecord");
        for (Object record : ((Map<?, ?>) field(bound.getClass(), "records").get(bound)).values()) {
            for (Object key : ((Map<?, ?>) field(recordType, "binders").get(record)).keySet()) {
                if (key.equals(new Intent.FilterComparison(intent))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Shares one instance between the host's started services and Robolectric's real bound services. */
    private static Service boundService(ComponentName component, Service service) throws Exception {
        Object shadow = Shadow.extract(ShadowInstrumentation.getInstrumentation());
        Field real = ShadowInstrumentation.class.getDeclaredField("realBoundServices");
        real.setAccessible(true);
        Object bound = real.get(shadow);
        Field recordsField = bound.getClass().getDeclaredField("records");
        recordsField.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<ComponentName, Object> records = (Map<ComponentName, Object>) recordsField.get(bound);
        Object record = records.get(component);
        Class<?> recordType = Class.forName("org.robolectric.shadows.RealBoundServices$ServiceRecord");
        Field serviceField = recordType.getDeclaredField("service");
        serviceField.setAccessible(true);
        if (service == null) {
            return record == null ? null : (Service) serviceField.get(record);
        }
        if (record == null) {
            Constructor<?> make = recordType.getDeclaredConstructor(ComponentName.class);
            make.setAccessible(true);
            record = make.newInstance(component);
            serviceField.set(record, service);
            records.put(component, record);
        }
        return service;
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

    public static void writePng(View view, String path) throws Exception {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote " + path + " (" + width + "x" + height + ")");
    }
}
