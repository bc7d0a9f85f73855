/*
 * Scans a drug box barcode, looks the code up on the server and opens a drug detail page, offering
 * a photo upload when nothing is found. onCreate checks permissions and wires the preview surface.
 * surfaceCreated asks for camera permission, and initCamera then opens the camera and creates the
 * CaptureActivityHandler. handleDecode takes each decoded result and sends it through
 * getDrugInFoByQr. Failure paths restart decoding through the shared handler field, which onPause
 * quits and clears. The enter type chosen by the static starters picks the photo upload target and
 * is passed on to the detail page.
 */
package com.selvotec.ptt.qrscan.codescan;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.album.LocalPhotoWallActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.OnDialogClickListener;
import com.android.comm.utils.permissions.OnPermissionListener;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.qrscan.zxing.camera.CameraManager;
import com.selvotec.ptt.qrscan.zxing.decoding.CaptureActivityHandler;
import com.selvotec.ptt.qrscan.zxing.decoding.InactivityTimer;
import com.selvotec.ptt.qrscan.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 描述：二维码扫描药品页面
 */
public class ScanDrugQrActivity extends ProfileLogicActivity implements SurfaceHolder.Callback {
    public static final int ENTER_TYPE_MEDICINECHEST = 241;//从药箱进入
    public static final int ENTER_TYPE_PRESCRIPTION = 242;//从开方进入
    /**
     * Created only once the camera opens and nulled in onPause, so the restart calls below check
     * it for null first.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private InactivityTimer inactivityTimer;
    private boolean hasSurface;
    /**
     * decodeFormats and characterSet are set to null in initCameraSurfaceView and passed to the
     * handler unchanged.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private static final long VIBRATE_DURATION = 200L;
    @InjectView(R.id.action_bar_right)
    TextView rightButton;//右侧按钮
    @InjectView(R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_left)
    ImageView back;//返回
    @InjectView(R.id.scan_progress)
    LinearLayout scanWaitDialog;
    public static final int REQUEST_CODE_PHOTO = 0x0011;
    private int mMaxSelectedCount = 9;
    private int enterType; //进入的类型
    private String patientId;

    /**
     * Both starters put the same two extras and differ only in the enterType value. They use
     * startActivity, so no result returns to the caller.
     */
    public static void startActivityFromMedicinChest(Activity mContext, String patientId) {
        Intent intent = new Intent(mContext, ScanDrugQrActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("enterType", ENTER_TYPE_MEDICINECHEST);
        mContext.startActivity(intent);
    }

    public static void startActivityFromPrescrition(Activity mContext, String patientId) {
        Intent intent = new Intent(mContext, ScanDrugQrActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("enterType", ENTER_TYPE_PRESCRIPTION);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ptt_qrscan_main_view);
        // With permissions missing, the page finishes before injection, so no views, timer or
        // camera are set up.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
        } else {
            // Must run before title and rightButton are used, since the injector fills those
            // fields.
            ButterKnife.inject(this);
            title.setText("扫描药盒条形码");
            rightButton.setVisibility(View.INVISIBLE);
            patientId = getIntent().getStringExtra("patientId");
            // When the extra is missing the value is 0, which matches neither enter type.
            enterType = getIntent().getIntExtra("enterType", 0);
            // CameraManager is set up before the surface callback is registered, so initCamera can
            // rely on CameraManager.get().
            CameraManager.init(getApplication());
            viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
            hasSurface = false;
            inactivityTimer = new InactivityTimer(this);
            setOnclick();
            initCameraSurfaceView();
        }
    }

    private void setOnclick() {
        /**
         * 左侧返回按钮
         */
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the clicked view and the listener's class and method signature to
                // MobileDispatcher before the page closes.
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/ScanDrugQrActivity$1", "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }
        });

    }

    private void initCameraSurfaceView() {
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // The camera opens only from surfaceCreated, so the preview waits for the surface to
        // exist.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        decodeFormats = null;
        characterSet = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Quits the decode handler before the camera driver closes. It is cleared so that
        // initCamera builds a fresh one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // not created when the activity finished early for missing permissions
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        super.onDestroy();
    }

    public void handleDecode(Result result, Bitmap barcode) {
        // Each decode resets the inactivity timer and vibrates for 200 ms before the lookup.
        inactivityTimer.onActivity();
        playVibrate();
        final String drugCode = result.getText();
        // When offline, the code is dropped and scanning restarts at once. When online, the
        // progress view stays shown until a server callback hides it.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            if (handler != null) {
                handler.restartPreviewAndDecode();
            }
        } else {
            scanWaitDialog.setVisibility(View.VISIBLE);
            getDrugInFoByQr(drugCode);
        }
    }

    private void getDrugInFoByQr(final String drugCode) {
        HttpClient mClient = getHttpClient();
        // The scanned code goes as a secure parameter, and commit is called only after the
        // callback is set.
        mClient.setServiceName("medicinediary_getMedicineByDrugCode");
        mClient.setSecureParam("drugCode", drugCode);
        mClient.setCallBack(new HttpClient.RequestCallBack() {
            @Override
            public void onActionCallBack(String actionName, int errorCode, String msg) {

            }

            @Override
            public void onErrorCallBack(String actionName, int errorCode, String msg) {
                // An error hides the progress view, shows the server message and restarts
                // scanning.
                scanWaitDialog.setVisibility(View.GONE);
                ToastUtil.longShow(msg);
                if (handler != null) {
                    handler.restartPreviewAndDecode();
                }
            }

            @Override
            public void onEntityListCallback(String actionName, int errorCode, String errMsg, List<Map<String, Object>> entitys, PageEntity page) {
                // A list reply only hides the progress view; scanning does not restart here.
                scanWaitDialog.setVisibility(View.GONE);
            }

            @Override
            public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity) {
                scanWaitDialog.setVisibility(View.GONE);
                Map<String, String> drugInfo = null;
                // A null entity, or a drugInfo value that is not a Map, throws inside the try.
                // drugInfo then stays null, which leads to the fail dialog.
                try {
                    drugInfo = (Map<String, String>) entity.get("drugInfo");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (drugInfo == null || drugInfo.size() == 0) {
                    showFailDialog();
                } else {
                    // All six keys must be present, since each value is read with
                    // get(...).toString(). The detail page also receives REQUESTCODE, enterType,
                    // patientId and the scanned code.
                    String url = drugInfo.get("url").toString();
                    String patientCnt = drugInfo.get("patientCnt").toString();
                    String name = drugInfo.get("name").toString();
                    String spec = drugInfo.get("spec").toString();
                    String factoryName = drugInfo.get("factoryName").toString();
                    String drugId = drugInfo.get("id").toString();
                    QrDrugsDetailsActivity.startActivityForResult(ScanDrugQrActivity.this, url, patientCnt, name, spec, factoryName, drugId, REQUESTCODE, enterType, patientId, drugCode);
                }
            }
        });
        commit(mClient);
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // An IOException or RuntimeException ends in a toast with no handler created, so
            // nothing decodes until initCamera runs again.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            ToastUtil.longShow("相机打开失败，请稍后重试");
            return;
        }
        // An existing handler is reused; a new one is made only when none exists, such as after
        // onPause cleared it.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // Camera permission is requested on every surface creation. Only a grant opens the camera;
        // a denial does nothing here.
        PermissionUtil.getInstance().requestCamera(this, new OnPermissionListener() {
            @Override
            public void onGranted() {
                initCamera(holder);
            }

            @Override
            public void onDenied() {
            }
        });
        // Either choice in the permission dialog closes this page.
        PermissionUtil.getInstance().setDialogDismissListener(new OnDialogClickListener() {
            @Override
            public void onGoSettings() {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * getHandler may return null before the camera opens or after onPause.
     */
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    private void playVibrate() {

        ((Vibrator) getSystemService(Service.VIBRATOR_SERVICE)).vibrate(VIBRATE_DURATION);
    }

    //接收返回页面的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 241, the ENTER_TYPE_MEDICINECHEST value, closes this page. Any other
        // result code leaves it open, whatever the request code.
        switch (resultCode) {
            case ENTER_TYPE_MEDICINECHEST: {
                finish();
                break;
            }
            default:
                break;
        }

    }

    public static final int REQUESTCODE = 243;  //跳转到药品详情页面的request码


    private void showFailDialog() {
        // Outside touches cannot dismiss the dialog. Cancel resumes scanning, while the photo
        // choice opens the photo wall and finishes this page.
        GeneralDialog dialog = new GeneralDialog(this).builder().setTitle("扫描失败了，请试试拍照上传吧").setCancelableOnTouchOutside(false).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/ScanDrugQrActivity$6", "onClick", "onClick(Landroid/view/View;)V");
                if (handler != null) {
                    handler.restartPreviewAndDecode();
                }
            }
        }).setPositiveButton("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/ScanDrugQrActivity$5", "onClick", "onClick(Landroid/view/View;)V");
                // The tag passed to the photo wall follows the enter type. With any other
                // enterType, such as the default 0, no photo page opens, yet the page still
                // finishes.
                if (enterType == ENTER_TYPE_MEDICINECHEST) {
                    LocalPhotoWallActivity.startActivityForResult(ScanDrugQrActivity.this, 0, mMaxSelectedCount, REQUEST_CODE_PHOTO, "MedicineChest");
                }

                if (enterType == ENTER_TYPE_PRESCRIPTION) {
                    LocalPhotoWallActivity.startActivityForResult(ScanDrugQrActivity.this, 0, mMaxSelectedCount, REQUEST_CODE_PHOTO, "WritePrescription");
                }
                finish();
            }
        });
        dialog.show();
    }
}
