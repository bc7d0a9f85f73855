package launcher;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Runs a test on the app as the program itself joins it: the Application and the activities come
 * from the app's manifest, and before the Application is created the backend stand-in is started
 * on loopback with an empty data folder of its own and the app's host setting (HostManager) points
 * at it. The test finds both in {@link AppTest#backend} and {@link AppTest#data}; a reply is given
 * by writing {@code <api name>.json} into that folder.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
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
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        // A device creates the Application once per process; here each test creates it again in the
        // same class loader, so the app-wide EventBus starts empty as it would in a new process.
        Field bus = loader.loadClass("de.greenrobot.event.EventBus").getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // So does the helper policy that HelperFactory creates for the Application (its request queue,
        // activity stack and context belong to the process's one Application).
        Field policy = loader.loadClass("com.selvotec.android.base.async.HelperFactory").getDeclaredField("mDoctorPolicy");
        policy.setAccessible(true);
        policy.set(null, null);
        // So do the reservation plug-in's user, which it reads from the host's preferences on first use,
        // and the VIP screens' preferences, which hold the process's first Application's files.
        for (String[] single : new String[][] {{"com.selvotec.base.entity.User", "user"},
                {"com.selvotec.biz.vip.utils.SharedPreferencesHelper", "instance"}}) {
            Field field = loader.loadClass(single[0]).getDeclaredField(single[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // ButterKnife turns taps off until the tapped view's next frame; a test that ends first leaves them off.
        Field taps = loader.loadClass("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        taps.setAccessible(true);
        taps.set(null, true);
        File data = Files.createTempDirectory("backend").toFile();
        Object backend = loader.loadClass("stub.backend.Backend").getMethod("start", File.class).invoke(null, data);
        Class<?> test = loader.loadClass(AppTest.class.getName());
        test.getField("backend").set(null, backend);
        test.getField("data").set(null, data);
        Class<?> hostManager = loader.loadClass("com.selvotec.libs.http.HostManager");
        hostManager.getMethod("setScheme", String.class).invoke(null, "http");
        hostManager.getMethod("setHost", String.class).invoke(null, backend.getClass().getMethod("host").invoke(backend));
        // The base-URL fields of the older request stack were read from HostManager when their class
        // was loaded, by an earlier test maybe: they follow this test's stand-in too.
        Class<?> constans = loader.loadClass("com.selvotec.android.base.api.Constans");
        constans.getField("BASE_URL").set(null, hostManager.getMethod("patientApi").invoke(null));
        constans.getField("Old_BASE_URL").set(null, hostManager.getMethod("mobileApi").invoke(null));
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }
}
