package com.selvotec.ptt.me.netcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.android.comm.album.LocalPhotoWallActivity;
import com.selvotec.android.R;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.biz.netconsult.SupplyNetCaseDataActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import launcher.AppTest;
import stub.backend.Backend;

/** Job 31: a consultation's detail page loads the order by its id; a simple consultation by another API; data is added to it. */
public class NetCaseDetailNewActivityTest extends AppTest {

    private static void open(boolean simpleConsult) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetCaseDetailNewActivity.startActivity(host, "66", simpleConsult);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(NetCaseDetailNewActivity.class, next).setup();
        settle();
    }

    @Test
    public void theDetailLoadsTheCaseByItsOrderId() throws Exception {
        open(false);
        assertEquals("66", lastCall("netconsult_netCaseDetail").params.get("orderId"));
        assertNull(lastCall("netconsult_netConsultDetail"));
    }

    @Test
    public void aSimpleConsultationLoadsThroughNetConsultDetail() throws Exception {
        open(true);
        assertEquals("66", lastCall("netconsult_netConsultDetail").params.get("orderId"));
        assertNull(lastCall("netconsult_netCaseDetail"));
    }

    /** The detail's supplement button opens the add-data form, which sends the typed case with the chosen photos. */
    @Test
    public void addedDataGoesToTheCaseWithTheChosenPhotos() throws Exception {
        signIn();
        answer("netconsult_netCaseDetail", "{errorCode:0,msg:'',content:{intentionId:'8801',caseId:'7701',"
                + "btnArray:[{type:'1',title:'补充资料',isShow:'1'},{type:'0',title:'取消订单',isShow:'0'}]}}");
        answer("intention_showIntentionDetail", "{errorCode:0,msg:'',content:{diseaseDesc:'Rash',title:'Skin'}}");
        answer("intention_commitAppendCaseIntention", "{errorCode:0,msg:'',content:{errorCode:'0'}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NetCaseDetailNewActivity.startActivity(host, "66", false);
        Activity detail = open(NetCaseDetailNewActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        detail.findViewById(R.id.btn_supplement).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SupplyNetCaseDataActivity.class.getName(), next.getComponent().getClassName());

        SupplyNetCaseDataActivity form = open(SupplyNetCaseDataActivity.class, next);
        settle();
        ((EditText) form.findViewById(R.id.et_supply_data)).setText("Rash spread to both arms");
        choosePhotos(form, "A31", "A32");
        form.findViewById(R.id.action_bar_right).performClick();
        settle();
        Backend.Call sent = lastCall("intention_commitAppendCaseIntention");
        assertEquals("8801", sent.params.get("intentionId"));
        assertEquals("Rash spread to both arms", sent.params.get("diseaseDesc"));
        assertEquals("A31,A32", sent.params.get("attachmentIds"));
    }

    /** Taps the form's add-photo cell and answers the photo wall with photos already on the server. */
    private static void choosePhotos(Activity form, String... ids) {
        ((GridView) form.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        Intent wall = shadowOf(form).getNextStartedActivity();
        assertEquals(LocalPhotoWallActivity.class.getName(), wall.getComponent().getClassName());
        ArrayList<PhotoEntity> chosen = new ArrayList<>();
        for (String id : ids) {
            PhotoEntity photo = new PhotoEntity();
            photo.server_id = id;
            photo.net_url = "https://img.example/" + id + ".jpg";
            chosen.add(photo);
        }
        shadowOf(form).receiveResult(wall, Activity.RESULT_OK, new Intent()
                .putExtra("flag", wall.getStringExtra("flag")).putExtra("selected_photos", chosen));
    }
}
