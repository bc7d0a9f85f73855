package com.selvotec.biz.privatehospital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.comm.album.LocalPhotoWallActivity;
import com.selvotec.android.R;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.entity.User;
import com.selvotec.libs.router.Router;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 24: the route "registered/goOrderDetail" opens a famous-doctor visit order and loads it by its id; the visit is rated. */
public class FamousDoctorOrderDetialActivityTest extends AppTest {

    @Test
    public void theRouteOpensTheOrderAndLoadsItForTheUser() throws Exception {
        User.newInstance().setUserId(1234);
        User.newInstance().setUserName("patient");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        Router.go(host, null, "hdf://registered/goOrderDetail?orderId=811", -1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FamousDoctorOrderDetialActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(FamousDoctorOrderDetialActivity.class, next).setup();
        settle();

        assertEquals("811", lastCall("registration_getOrderDetail").params.get("registrOrderId"));
        assertEquals("1234", lastCall("registration_getOrderDetail").params.get("userId"));
    }

    /** The order's "add a review" step sends the body status, the words and the chosen photos of the receipts. */
    @Test
    public void anAddedReviewGoesWithTheChosenPhotos() throws Exception {
        signIn();
        answer("registration_getOrderDetail", "{errorCode:0,msg:'',content:{statusFlow:[{currentStatus:'1',title:'Visited'},"
                + "{currentStatus:'2',title:'Reviewed',btnInfo:[{btnType:'pursuitComment',btnTitle:'追加点评',btnStatus:'1'}]}]}}");
        answer("registration_getAdditionalEvaluation", "{errorCode:0,msg:'',content:{evaluationAlert:'How are you now?',"
                + "bodyStatusList:[{evaluationName:'Better',evaluationType:'2',ifSelected:'1'},{evaluationName:'Same',evaluationType:'1',ifSelected:'0'}]}}");
        answer("registration_commitAdditionalEvaluation", "{errorCode:0,msg:'Thanks',content:{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://registered/goOrderDetail?orderId=811", -1);
        Activity order = open(FamousDoctorOrderDetialActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        tapText(order.getWindow().getDecorView(), "追加点评");
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(AdditionalEvaluatActivity.class.getName(), next.getComponent().getClassName());

        Activity form = open(AdditionalEvaluatActivity.class, next);
        settle();
        assertEquals("811", lastCall("registration_getAdditionalEvaluation").params.get("orderId"));
        ((EditText) form.findViewById(R.id.edit_evaluation)).setText("The knee no longer hurts on the stairs");
        ((GridView) form.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        Intent wall = shadowOf(form).getNextStartedActivity();
        assertEquals(LocalPhotoWallActivity.class.getName(), wall.getComponent().getClassName());
        ArrayList<PhotoEntity> chosen = new ArrayList<>();
        for (String id : new String[] {"A24", "A25"}) {
            PhotoEntity photo = new PhotoEntity();
            photo.server_id = id;
            photo.net_url = "https://img.example/" + id + ".jpg";
            chosen.add(photo);
        }
        shadowOf(form).receiveResult(wall, Activity.RESULT_OK, new Intent()
                .putExtra("flag", wall.getStringExtra("flag")).putExtra("selected_photos", chosen));
        form.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("2", lastCall("registration_commitAdditionalEvaluation").params.get("bodyStatus"));
        assertEquals("The knee no longer hurts on the stairs", lastCall("registration_commitAdditionalEvaluation").params.get("evaluationContent"));
        assertEquals("A24,A25", lastCall("registration_commitAdditionalEvaluation").params.get("attachmentIds"));
    }

    private static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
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
}
