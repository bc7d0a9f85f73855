package com.selvotec.android.activity.bookingorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import launcher.AppTest;

/** The page after a call-back booking (its own start; nothing in the program opens it) shares the booking link. */
public class BookingCallBackShareActivityTest extends AppTest {

    @Test
    public void sharingHandsTheBookingLinkToThePickedClient() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        BookingCallBackShareActivity page = open(BookingCallBackShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookingCallBackShareActivity.class));

        tap(page.findViewById(R.id.tv_share_to_others));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(page.getString(R.string.share_title), sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(page.getString(R.string.share_content)));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("share4booking?from=wapbottom"));
    }
}
