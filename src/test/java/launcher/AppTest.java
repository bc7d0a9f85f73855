package launcher;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Shadows;

import stub.backend.Backend;

/** Base of the tests that run the app as a whole (see {@link AppRunner}). */
@RunWith(AppRunner.class)
public abstract class AppTest {

    /** The backend stand-in of the running test; set by the runner. */
    public static Backend backend;
    /** Its data folder: {@code <api name>.json} there is the answer to that API. */
    public static File data;

    /** The backend answers api with json from now on. */
    protected static void answer(String api, String json) throws IOException {
        Files.write(new File(data, api + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until the app's timers and the backend's answers have come in. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last request of that API name that the app sent, or null. */
    protected static Backend.Call lastCall(String api) {
        Backend.Call found = null;
        for (Backend.Call call : backend.requests()) {
            if (call.name.equals(api)) {
                found = call;
            }
        }
        return found;
    }

    @After
    public void stopBackend() throws IOException {
        backend.shutdown();
    }
}
