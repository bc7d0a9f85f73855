package com.selvotec.reservation.vip.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.selvotec.reservation.R;

import org.junit.Test;

import launcher.AppTest;
import launcher.PluginStart;

/**
 * Commenting: "rate your visit" on a finished order of the ORDER_LIST launch opens the comment
 * form of its doctor; a too short comment is refused, a comment with its stars is sent and goes on to
 * the share page with the answer's tips.
 */
public class CommentActivityTest extends AppTest {

    @Test
    public void aCommentIsSentAndOffersTheShare() throws Exception {
        signIn();
        answer("vipdiagnosis_vipOrderList", OrderListActivityTest.ORDERS);
        answer("vipdiagnosis_commentIntro", "{errorCode:0,msg:'',content:{doctorName:'Dr Lu Fang',hospital:'Huashan Hospital',"
                + "department:'Neurology',tipInfo:'Earn 10 beans'}}");
        answer("vipdiagnosis_submitComment", "{errorCode:0,msg:'',content:{orderId:'V61',tipInfo:'Thanks for your comment',"
                + "shareTipInfo:'Share for 5 beans',shareInfo:{title:'My visit',desc:'Dr Lu Fang',url:'http://share.example/V61',icon:''}}}");
        Intent launch = PluginStart.intent("ORDER_LIST");
        OrderListActivity orders = (OrderListActivity) open(PluginStart.screen(launch), launch);
        settle();
        ListView list = ((OrderListFragment) orders.getSupportFragmentManager().findFragmentById(R.id.vip_order_list_fragment)).getListView();
        // The rows as the list lays them out on the screen (a tap on a row view of no window leaves
        // ButterKnife's taps off).
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), "Rate your visit")) {
                tap(list.getChildAt(i).findViewById(R.id.tv_order_status));
            }
        }

        CommentActivity form = open(CommentActivity.class, shadowOf(orders).getNextStartedActivity());
        settle();
        assertEquals("V61", lastCall("vipdiagnosis_commentIntro").params.get("orderId"));
        assertTrue(shows(form, "Huashan Hospital"));
        EditText comment = (EditText) form.findViewById(R.id.edit_evaluation);
        comment.setText("Good");
        tap(form.findViewById(R.id.commit));
        settle();
        assertNull(lastCall("vipdiagnosis_submitComment"));

        ((RatingBar) form.findViewById(R.id.rating_star)).setRating(4);
        comment.setText("Careful and patient doctor");
        tap(form.findViewById(R.id.commit));
        settle();
        assertEquals("4", lastCall("vipdiagnosis_submitComment").params.get("commentScore"));
        assertEquals("Careful and patient doctor", lastCall("vipdiagnosis_submitComment").params.get("content"));
        Intent share = shadowOf(form).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareActivity shareScreen = open(ShareActivity.class, share);
        assertTrue(shows(shareScreen, "Share for 5 beans"));
    }
}
