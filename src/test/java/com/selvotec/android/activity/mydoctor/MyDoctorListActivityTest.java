package com.selvotec.android.activity.mydoctor;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.comm.utils.ImageUtils;
import com.selvotec.android.R;
import com.selvotec.android.utils.Md5;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import launcher.AppTest;

/** The contacted doctors' page lists the cases of the first patient, each with its doctor and photo. */
public class MyDoctorListActivityTest extends AppTest {

    /** A photo that is not in memory yet loads in the background and then shows on its doctor's row. */
    @Test
    public void aDoctorsPhotoShowsOnItsRowOnceLoaded() throws Exception {
        signIn();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String url = "https://img.example/doctor-d33.png";
        File stored = new File(ImageUtils.getDirctoryByName(ImageUtils.DEFAULT_DIRECTORY), Md5.getMD5Str(url) + ".png");
        Files.write(stored.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        answer("proposal_getServicePatientListByUserId", "{errorCode:0,msg:'',content:[{id:'P1',name:'Li Hua'},{id:'P2',name:'Li Ming'}]}");
        answer("proposal_getServiceListByPatientId", "{errorCode:0,msg:'',content:["
                + "{id:'C1',type:'case',doctorId:'D33',title:'Knee pain',isDoctorLastReply:'0',doctorName:'Dr. Wang',grade:'Chief',"
                + "educateGrade:'Professor',hospitalName:'City Hospital',hospitalFacultyName:'Orthopedics',lastOnlineTime:'2026-12-01',"
                + "allowReplyCnt:'2',headImgUrl:'" + url + "'},"
                + "{id:'C2',type:'case',doctorId:'D34',title:'Cough',isDoctorLastReply:'1',doctorName:'Dr. Zhao',grade:'Attending',"
                + "hospitalName:'City Hospital',hospitalFacultyName:'Respiratory',lastOnlineTime:'2026-12-02',allowReplyCnt:'0'}]}");
        MyDoctorListActivity page = open(MyDoctorListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDoctorListActivity.class));
        settle();

        View row = laidOutRowShowing((ListView) page.findViewById(R.id.listView), "Dr. Wang");
        assertTrue("no row shows the doctor", row != null);
        assertTrue(((ImageView) row.findViewById(R.id.doctor_image)).getDrawable() instanceof BitmapDrawable);
    }
}
