package com.selvotec.ptt.qrscan.codescan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.android.comm.album.LocalPhotoWallActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.selvotec.android.R;
import com.selvotec.ptt.qrscan.zxing.camera.CameraManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import launcher.AppTest;

/**
 * A drug box's code scanned with the camera opens the drug the server names for it; its
 * medicine typed in by hand goes into the patient's medicine chest.
 */
public class ManualInputMedicineActivityTest extends AppTest {

    private ManualInputMedicineActivity submit(String typed) throws Exception {
        answer("medicinediary_addTempMedicine", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"isSuccess\":\"1\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManualInputMedicineActivity.class)
                .putExtra("patientId", "p8").putExtra("enterType", ManualInputMedicineActivity.ENTER_TYPE_MEDICINECHEST);
        ManualInputMedicineActivity input = open(ManualInputMedicineActivity.class, intent);
        ((EditText) input.findViewById(R.id.et_supply_data)).setText(typed);
        tap(input.findViewById(R.id.action_bar_right));
        settle();
        return input;
    }

    @Test
    public void typedMedicineIsAddedToTheChest() throws Exception {
        ManualInputMedicineActivity input = submit(" 阿司匹林肠溶片 100mg ");
        assertEquals("p8", lastCall("medicinediary_addTempMedicine").params.get("patientId"));
        assertEquals("阿司匹林肠溶片 100mg", lastCall("medicinediary_addTempMedicine").params.get("content"));
        assertTrue(input.isFinishing());
    }

    @Test
    public void nothingTypedIsNotSent() throws Exception {
        ManualInputMedicineActivity input = submit("  ");
        assertNull(lastCall("medicinediary_addTempMedicine"));
        assertFalse(input.isFinishing());
    }

    /**
     * Opens the scan from the medicine chest's start, lets the device create the preview surface,
     * and shows the camera one preview frame (NV21, 640x480) holding code as a Code 128 bar code.
     */
    private ScanDrugQrActivity scan(String code) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity chest = Robolectric.buildActivity(Activity.class).setup().get();
        ScanDrugQrActivity.startActivityFromMedicinChest(chest, "P21");
        ScanDrugQrActivity scan = open(ScanDrugQrActivity.class, shadowOf(chest).getNextStartedActivity());
        SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        BitMatrix bars = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 600, 200);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 0xff);
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) {
                    frame[(140 + y) * 640 + 20 + x] = 0;
                }
            }
        }
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        shadowOf(camera).invokePreviewCallback(frame);
        settle();
        return scan;
    }

    @Test
    public void aScannedDrugBoxCodeOpensTheDrugOfTheAnswer() throws Exception {
        answer("medicinediary_getMedicineByDrugCode", "{errorCode:0,msg:'',content:{drugInfo:{url:'',patientCnt:'12',"
                + "name:'Nifedipine CR',spec:'30mg x 7',factoryName:'Bayer',id:'D7'}}}");
        ScanDrugQrActivity scan = scan("81234567890123456789");

        assertNotNull(lastCall("medicinediary_getMedicineByDrugCode"));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(QrDrugsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("81234567890123456789", next.getStringExtra("drugCode"));
        assertEquals("D7", next.getStringExtra("drugId"));
        assertEquals("P21", next.getStringExtra("patientId"));
        QrDrugsDetailsActivity details = open(QrDrugsDetailsActivity.class, next);
        assertTrue(shows(details, "Nifedipine CR"));
        assertTrue(shows(details, "规格: 30mg x 7"));
    }

    @Test
    public void aCodeTheServerDoesNotKnowOffersThePhoto() throws Exception {
        answer("medicinediary_getMedicineByDrugCode", "{errorCode:0,msg:'',content:{drugInfo:{}}}");
        ScanDrugQrActivity scan = scan("89999999999999999999");

        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(LocalPhotoWallActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MedicineChest", next.getStringExtra("flag"));
        assertTrue(scan.isFinishing());
    }
}
