package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;

import com.selvotec.android.entity.User;
import org.robolectric.RuntimeEnvironment;

/** An {@link AppTest} whose screens open: the app's screens finish at once without these two permissions. */
public abstract class ScreenTest extends AppTest {

    @Before
    public void grantTheNecessaryPermissions() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Signs a patient in, as the login screen leaves the user; the test's end signs out. */
    protected static void signIn() {
        User.newInstance().setUserId(1001);
        User.newInstance().setUserName("patient1001");
    }

    @After
    public void signOut() {
        User.newInstance().logoutUser();
        User.newInstance().setUserId(0);
    }

    /** Whether a shown text view of the activity reads text. */
    protected static boolean shows(Activity activity, String text) {
        return holds(activity.getWindow().getDecorView(), text);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view of that type under root, or null. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
