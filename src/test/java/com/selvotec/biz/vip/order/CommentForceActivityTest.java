package com.selvotec.biz.vip.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.reservation.vip.order.entity.CommentInfoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/**
 * The forced comment on a VIP order (its own start; nothing in the program opens it): shows the
 * order's doctor, sends the stars and text, and goes on to the share page of the answer.
 */
public class CommentForceActivityTest extends AppTest {

    @Test
    public void theCommentIsSentAndTheSharePageFollows() throws Exception {
        answer("vipdiagnosis_submitComment", "{errorCode:0,msg:'',content:{orderId:'V88',tipInfo:'Thanks',"
                + "shareTipInfo:'Tell a friend',shareInfo:{title:'Dr Wen',desc:'A kind doctor',url:'https://m.example/d/5',icon:''}}}");
        CommentInfoEntity info = new Gson().fromJson("{orderId:'V88',content:{doctorName:'Dr Wen',hospital:'Union Hospital',"
                + "department:'Cardiology',tipInfo:'Comment to earn 5 beans',icon:''}}", CommentInfoEntity.class);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CommentForceActivity.startActivity(home, info);
        // the system hands the extras on to the new screen as a parcel
        Parcel parcel = Parcel.obtain();
        shadowOf(home).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        CommentForceActivity page = open(CommentForceActivity.class, Intent.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        assertTrue(shows(page, "Dr Wen"));
        assertTrue(shows(page, "Comment to earn 5 beans"));

        ((RatingBar) page.findViewById(R.id.rating_star)).setRating(4);
        ((EditText) page.findViewById(R.id.edit_evaluation)).setText("Clear advice, kind words");
        tap(page.findViewById(R.id.commit));
        settle();

        assertEquals("V88", lastCall("vipdiagnosis_submitComment").params.get("orderId"));
        assertEquals("4", lastCall("vipdiagnosis_submitComment").params.get("commentScore"));
        assertEquals("Clear advice, kind words", lastCall("vipdiagnosis_submitComment").params.get("content"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.example/d/5", next.getStringExtra(ShareActivity.INTENT_SHAREINFO_URL));
    }
}
