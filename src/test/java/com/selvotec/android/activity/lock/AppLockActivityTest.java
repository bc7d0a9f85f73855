package com.selvotec.android.activity.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.entity.ResponseContent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** The lock screen checks the signed-in user's password with the server before it lets the user in. */
public class AppLockActivityTest extends AppTest {

    private AppLockActivity unlock(String password) throws Exception {
        signIn();
        AppLockActivity lock = open(AppLockActivity.class, new Intent(RuntimeEnvironment.getApplication(), AppLockActivity.class));
        ((EditText) lock.findViewById(R.id.et_lock_pwd)).setText(password);
        tap(lock.findViewById(R.id.btn_confirm));
        settle();
        return lock;
    }

    /** The password goes in the request's sealed parameters, as the login screen sends it, not in its address. */
    @Test
    public void thePasswordIsNotSentInTheAddress() throws Exception {
        unlock("secret12");
        assertNull(lastCall("authUser").params.get("password"));
        assertNotNull(lastCall("authUser").params.get("_s"));
    }

    /** Without a network the request fails; the loading cover goes away, so the user can try again. */
    @Test
    public void aFailedCheckEndsTheLoading() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        AppLockActivity lock = unlock("secret13");
        assertEquals(View.GONE, lock.findViewById(R.id.layout_progress).getVisibility());
    }

    /** A reply that is no JSON keeps the lock and tells the user the service failed. */
    @Test
    public void aGarbledReplyKeepsTheLockAndSaysTheServiceFailed() throws Exception {
        answer("authUser", "<html>502 Bad Gateway</html>");
        AppLockActivity lock = unlock("secret16");
        assertEquals(ResponseContent.ERROR_SERVICE_MSG, ((TextView) lock.findViewById(R.id.tv_screen_tip)).getText().toString());
        assertFalse(lock.isFinishing());
    }

    /** The server's code decides: a wrong password (122) asks for its dialog and keeps the lock; the right one (0) lets the user in. */
    @Test
    public void theServersCodeDecides() throws Exception {
        answer("authUser", "{\"errorCode\":122,\"msg\":\"wrong\",\"content\":{}}");
        AppLockActivity lock = unlock("secret14");
        assertEquals(Integer.valueOf(ProfileActivity.DIALOG_STYLE_HORIZONTAL_CONFIRM_AND_CANCLE), shadowOf(lock).getLastShownDialogId());
        assertFalse(lock.isFinishing());
        answer("authUser", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"userId\":1001}}");
        ((EditText) lock.findViewById(R.id.et_lock_pwd)).setText("secret15");
        tap(lock.findViewById(R.id.btn_confirm));
        settle();
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
    }
}
