package launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowApplication;

import stub.backend.Backend;

/**
 * Starts the app as a device would, under Robolectric: the backend stand-in answers from the data
 * folder named on the command line and the app's own host setting (HostManager) points at it; the
 * Application and the launcher activity come from the manifest; each activity that the app starts
 * is started in turn, and the app is opened a second time as a returning user would. Each screen
 * reached is printed with its visible texts, and the last one is drawn to target/start-last-screen.png.
 *
 * Usage: java -cp <test classpath> launcher.Start <data folder>
 */
public class Start {

    static Backend backend;

    public static void main(String[] args) throws Exception {
        run(Run.class, args.length > 0 ? args[0] : null);
    }

    /** Runs the host's start in run with the backend stand-in answering from the data folder. */
    static void run(Class<?> run, String dataFolder) throws Exception {
        backend = Backend.start(dataFolder != null ? new File(dataFolder) : null);
        Result result;
        try {
            result = new JUnitCore().run(run);
        } finally {
            for (Backend.Call call : backend.requests()) {
                System.out.println("backend: " + call);
            }
            backend.shutdown();
        }
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Loads the app's manifest, and sets the host before the Application is created. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected Properties getBuildSystemApiProperties() {
            Properties properties = new Properties();
            Properties base = super.getBuildSystemApiProperties();
            if (base != null) {
                properties.putAll(base);
            }
            properties.setProperty("android_merged_manifest", "001_com/src/main/AndroidManifest.xml");
            return properties;
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Class<?> hostManager = sandbox.getRobolectricClassLoader().loadClass("com.selvotec.libs.http.HostManager");
            hostManager.getMethod("setScheme", String.class).invoke(null, "http");
            hostManager.getMethod("setHost", String.class).invoke(null, backend.host());
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    @RunWith(Runner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        private static final int MAX_SCREENS = 20;

        private ShadowApplication shadowApplication;
        private ActivityController<? extends Activity> current;
        private int screen;

        @Test
        public void start() throws Exception {
            Application application = host();
            // The user opens the app twice: the first start shows the first-run screens, the second
            // what a returning user sees.
            for (int launch = 1; launch <= 2; launch++) {
                System.out.println("launch " + launch);
                launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(application.getPackageName()));
            }
            if (current != null) {
                draw(current.get(), new File("target/start-last-screen.png"));
            }
        }

        /** The host's part before a start: the Application, with the two permissions granted. */
        Application host() {
            Application application = RuntimeEnvironment.getApplication();
            shadowApplication = Shadows.shadowOf(application);
            shadowApplication.grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return application;
        }

        /** Starts the intent's activity, then each activity that it starts in turn. */
        void launch(Intent intent) throws Exception {
            for (int step = 0; intent != null && step < MAX_SCREENS; step++) {
                Class<? extends Activity> target = resolve(intent);
                if (target == null) {
                    System.out.println("no activity for " + intent);
                    return;
                }
                if (current != null) {
                    current.pause().stop();
                    if (current.get().isFinishing()) {
                        current.destroy();
                    }
                }
                current = Robolectric.buildActivity(target, intent).setup();
                settle();
                print(++screen, current.get());
                intent = shadowApplication.getNextStartedActivity();
            }
        }

        /** Runs the main looper until the app's timers and the backend's answers have come in. */
        private static void settle() throws InterruptedException {
            for (int i = 0; i < 10; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(100);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        @SuppressWarnings("unchecked")
        private static Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
            String name;
            if (intent.getComponent() != null) {
                name = intent.getComponent().getClassName();
            } else {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                if (info == null || info.activityInfo == null) {
                    return null;
                }
                name = info.activityInfo.name;
            }
            return (Class<? extends Activity>) Class.forName(name);
        }

        private static void print(int screen, Activity activity) {
            System.out.println("screen " + screen + ": " + activity.getClass().getName()
                    + (activity.getTitle() == null ? "" : " \"" + activity.getTitle() + "\""));
            List<String> texts = new ArrayList<>();
            collectTexts(activity.getWindow().getDecorView(), texts);
            for (String text : texts) {
                System.out.println("    " + text);
            }
        }

        private static void collectTexts(View view, List<String> texts) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.toString().trim().length() > 0) {
                    texts.add(text.toString().trim());
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collectTexts(group.getChildAt(i), texts);
                }
            }
        }

        private static void draw(Activity activity, File file) throws Exception {
            View root = activity.getWindow().getDecorView();
            int width = root.getWidth() > 0 ? root.getWidth() : 480;
            int height = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("last screen drawn to " + file.getPath());
        }
    }
}
