package launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.google.gson.Gson;
import com.selvotec.android.entity.User;
import com.selvotec.android.plugin_controller.plugin.ReservationPlugin;
import com.selvotec.biz.vip.order.entity.CommentSubmitEntity;
import com.selvotec.reservation.vip.doctor.DoctorDetailActivity;
import com.selvotec.reservation.vip.doctor.SelectHospitalActivity;
import com.selvotec.reservation.vip.order.DiseaseDetailActivity;
import com.selvotec.reservation.vip.order.OrderListActivity;
import com.selvotec.reservation.vip.order.ShareActivity;

/**
 * Starts the reservation plug-in (002's com.selvotec.reservation) as its host, the plug-in manager, does:
 * the launch named on the command line is built by its compat class of ReservationPlugin, with the
 * extras that class puts, and goes to the plug-in's screen for its action (the launcher screen for the
 * package-only launch); the rest is launcher.Start's: the manifest's Application, the backend stand-in
 * answering from the data folder, each screen that follows printed with its texts.
 *
 * Usage: java -cp <test classpath> launcher.PluginStart <data folder> [launch [values...]], launch one of
 * SELECT_HOSPITAL (the default), ORDER_LIST, DOCTOR_DETAIL spaceId from, DISEASE_DETAIL orderId doctor from,
 * ORDER_COMMET_SHARE comment-answer-json.
 */
public class PluginStart {

    /** The plug-in's screen for each action its compat classes start, and its launcher screen. */
    static final Map<String, Class<? extends Activity>> SCREENS = new HashMap<>();

    static {
        SCREENS.put(Intent.ACTION_MAIN, SelectHospitalActivity.class);
        SCREENS.put("selvotec.intent.action.ORDER_LIST", OrderListActivity.class);
        SCREENS.put("selvotec.intent.action.DOCTOR_DETAIL", DoctorDetailActivity.class);
        SCREENS.put("selvotec.intent.action.DISEASE_DETAIL", DiseaseDetailActivity.class);
        SCREENS.put("selvotec.intent.action.ORDER_COMMET_SHARE", ShareActivity.class);
    }

    public static void main(String[] args) throws Exception {
        StringBuilder launch = new StringBuilder();
        for (int i = 1; i < args.length; i++) {
            launch.append(i > 1 ? "\n" : "").append(args[i]);
        }
        System.setProperty("plugin.launch", launch.toString());
        Start.run(Run.class, args.length > 0 ? args[0] : null);
    }

    /** The intent that the launch's compat class starts, sent to the plug-in's screen for it. */
    public static Intent intent(String launch, String... values) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Object compat;
        switch (launch) {
            case "ORDER_LIST":
                compat = new ReservationPlugin.OrderListActivityCompat(host);
                break;
            case "DOCTOR_DETAIL":
                compat = new ReservationPlugin.DoctorDetailActivityCompat(host, values[0], values[1]);
                break;
            case "DISEASE_DETAIL":
                compat = new ReservationPlugin.DiseaseDetailActivityCompat(host, values[0], values[1], values[2]);
                break;
            case "ORDER_COMMET_SHARE":
                compat = new ReservationPlugin.ShareActivityCompat(host, new Gson().fromJson(values[0], CommentSubmitEntity.class));
                break;
            default:
                compat = new ReservationPlugin.SelectHospitalActivityCompat(host);
        }
        Field field = compat.getClass().getSuperclass().getDeclaredField("mIntent");
        field.setAccessible(true);
        Intent intent = (Intent) field.get(compat);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(ReservationPlugin.PACKAGE_NAME);
        }
        return new Intent(intent).setClass(host, SCREENS.get(intent.getAction()));
    }

    /** The screen that the intent goes to. */
    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> screen(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /**
     * The host's signed-in user as the plug-in reads it: the host keeps it in its "config" preferences
     * ("_s"), where the plug-in's User looks on its first use.
     */
    public static void signIn() {
        User user = User.newInstance();
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString("_s", "{\"userId\":" + user.getUserId() + ",\"userName\":\"" + user.getUserName() + "\"}").commit();
    }

    @RunWith(Start.Runner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run extends Start.Run {

        @Override
        @Test
        public void start() throws Exception {
            host();
            String[] launch = System.getProperty("plugin.launch", "").split("\n", -1);
            String[] values = new String[launch.length - 1];
            System.arraycopy(launch, 1, values, 0, values.length);
            launch(intent(launch[0], values));
        }
    }
}
