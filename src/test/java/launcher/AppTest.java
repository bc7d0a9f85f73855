package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import com.android.comm.album.LocalPhotoWallActivity;
import com.selvotec.android.R;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;

import stub.backend.Backend;

/** Base of the tests that run the app as a whole (see {@link AppRunner}). */
@RunWith(AppRunner.class)
public abstract class AppTest {

    /** The backend stand-in of the running test; set by the runner. */
    public static Backend backend;
    /** Its data folder: {@code <api name>.json} there is the answer to that API. */
    public static File data;

    /** Grants what the app asks for at its start: its activities check it again and finish without it. */
    @Before
    public void grantTheStartPermissions() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Signs a patient in, as the login screen leaves the user; the test's end signs out. */
    protected static void signIn() {
        User.newInstance().setUserId(1001);
        User.newInstance().setUserName("patient1001");
    }

    /** The backend answers api with json from now on. */
    protected static void answer(String api, String json) throws IOException {
        Files.write(new File(data, api + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Runs the main looper until the app's timers and the backend's answers have come in: at least ten
     * rounds, and on until no new request has reached the backend and no call is being answered for four
     * rounds (answers come in on other threads, in real time; OkHttp names a thread after the call it runs).
     */
    protected static void settle() throws InterruptedException {
        int seen = -1;
        for (int round = 0, quiet = 0; round < 60 && (round < 10 || quiet < 4); round++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(50);
            int now = backend.requests().size();
            quiet = now == seen && !callsRunning() ? quiet + 1 : 0;
            seen = now;
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean callsRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens an activity as a device does: its launch, up to its first frame, is one step of the main
     * thread, so the answers to what it asks for meanwhile are handled after it (Robolectric's setup()
     * runs the looper between the steps, and the stand-in answers at once).
     */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        backend.hold(true);
        try {
            return Robolectric.buildActivity(type, intent).setup().get();
        } finally {
            backend.hold(false);
        }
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

    /**
     * Whether a shown text of the activity, or of a row its lists' adapters make, contains text. A laid-out view
     * counts only when it has room (a user sees nothing in a view of no width or height); rows that an adapter
     * makes are not laid out and are judged by their list.
     */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    protected static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.isLaidOut() && !hasRoom(view)) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (shows(list.getAdapter().getView(i, null, list), text)) {
                    return true;
                }
            }
        }
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                if (shows(holder.itemView, text)) {
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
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

    /** Me ▸ 登录, signed out, opens the login screen. */
    protected static LoginActivity openTheLoginScreen() throws InterruptedException {
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        tap(home.findViewById(R.id.home_button_5));
        settle();
        shadowOf(home).clearNextStartedActivities();
        tap(home.findViewById(R.id.tv_login));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return open(LoginActivity.class, next);
    }

    /** Opens Home, goes to the Me tab and taps its first tool; returns the start that the tool asks for. */
    protected static Intent tapTheFirstMeTool() throws InterruptedException {
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        tap(home.findViewById(R.id.home_button_5));
        settle();
        shadowOf(home).clearNextStartedActivities();
        RecyclerView tools = (RecyclerView) home.findViewById(R.id.rv_tool_service);
        assertTrue("the tools have no room", hasRoom(tools));
        RecyclerView.ViewHolder tool = tools.getAdapter().createViewHolder(tools, tools.getAdapter().getItemViewType(0));
        tools.getAdapter().bindViewHolder(tool, 0);
        tool.itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** The shown ListView under view whose rows show that text (a page can hold several lists), or null. */
    protected static ListView listShowing(View view, String text) {
        if (view instanceof ListView && view.isShown() && shows(view, text)) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listShowing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row (or grid cell) of rows, as laid out on the screen, that shows text (null when none does). */
    protected static View laidOutRowShowing(AbsListView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps each row of rows that shows text, as a user taps a row of a list. */
    protected static void tapRowShowing(ListView rows, String text) {
        for (int i = 0; i < rows.getCount(); i++) {
            if (shows(rows.getAdapter().getView(i, null, rows), text)) {
                rows.performItemClick(null, i, 0);
            }
        }
    }

    /** Taps the "+" cell that ends the photo grid (gridView1) under view, which opens the photo wall. */
    protected static void tapThePhotoPlus(View view) {
        GridView photos = (GridView) view.findViewById(R.id.gridView1);
        assertTrue("the photo grid has no room", photos != null && hasRoom(photos));
        tap(photos.getChildAt(photos.getChildCount() - 1));
    }

    /** Answers the photo wall that page has just opened with these photos, already on the server (or local files). */
    protected static void answerThePhotoWall(Activity page, String... ids) {
        Intent wall = shadowOf(page).getNextStartedActivity();
        assertEquals(LocalPhotoWallActivity.class.getName(), wall.getComponent().getClassName());
        ArrayList<PhotoEntity> chosen = new ArrayList<>();
        for (String id : ids) {
            PhotoEntity photo = new PhotoEntity();
            if (new File(id).isFile()) {
                photo.url = id;
            } else {
                photo.server_id = id;
                photo.net_url = "https://img.example/" + id + ".jpg";
            }
            chosen.add(photo);
        }
        shadowOf(page).receiveResult(wall, Activity.RESULT_OK, new Intent()
                .putExtra("flag", wall.getStringExtra("flag")).putExtra("selected_photos", chosen));
    }

    /** Whether the view has room on the screen: a width and a height above 0. */
    protected static boolean hasRoom(View view) {
        return view.getWidth() > 0 && view.getHeight() > 0;
    }

    /**
     * Taps view as a finger does: it fails on a view that is not shown or has no room, which no one can see. A laid-out
     * row of a list that takes no tap of its own is tapped as its list's item.
     */
    protected static boolean tap(View view) {
        assertTrue("no view to tap", view != null);
        assertTrue("tapped a view that is not shown: " + view, view.isShown());
        assertTrue("tapped a view without room: " + view, hasRoom(view));
        if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            return list.performItemClick(view, position, list.getItemIdAtPosition(position));
        }
        return view.performClick();
    }

    /** Puts a finger on view: a touch down and up at its centre, sent to its window where the finger lands. */
    protected static void touch(View view) {
        touch(view, 0.5f);
    }

    /** Puts a finger on view at that share of its width from its left edge, half way down (a star of a rating bar). */
    protected static void touch(View view, float across) {
        assertTrue("touched a view that is not shown or has no room: " + view, view != null && view.isShown() && hasRoom(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * across, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger drags the list up (or down) most of its height; after each step the window draws, which tells the scroll to the tree's listeners. */
    protected static void drag(ListView list, boolean up) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, top = at[1] + 80, foot = at[1] + list.getHeight() - 20;
        float from = up ? foot : top, to = up ? top : foot;
        View window = list.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 15; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 15, 0));
            shadowOf(Looper.getMainLooper()).idle();
            ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, x, to, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a finger on the choice of the drop-down grid just shown (a form's PullDownPop) that reads choice. */
    protected static void touchTheDropDownChoice(String choice) {
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View cell = laidOutRowShowing((GridView) pop.findViewById(R.id.gv_pop), choice);
        assertTrue("the drop-down shows no " + choice, cell != null);
        touch(cell);
    }

    /**
     * Taps the first text under view that reads text and has room (or its row, where the text takes no tap); rows
     * that an adapter makes are not laid out and take the tap as their list's.
     */
    protected static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && (!view.isLaidOut() || hasRoom(view))) {
            return view.performClick() || ((View) view.getParent()).performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @After
    public void signOut() {
        User.newInstance().logoutUser();
        User.newInstance().setUserId(0);
    }

    @After
    public void stopBackend() throws IOException {
        backend.shutdown();
    }
}
