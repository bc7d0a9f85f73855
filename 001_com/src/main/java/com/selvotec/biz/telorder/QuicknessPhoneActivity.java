/*
 * Hosts a phone-order form whose data lives in a QuicknessPhoneFragment, found by id in the
 * layout, and in the shared TelConsultationDto singleton. init registers with EventBus and looks
 * both up, and onDestroy unregisters, so onEvent(LoginEvent) only fires between them. A back press
 * asks before discarding entered content, and every discard clears the shared DTO before
 * finishing. onActivityResult routes child-screen results by request code: photo picks are
 * reposted as PhotoCallBack events, disease names and a chosen patient go to the fragment, and a
 * created order opens its detail page.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.photoRes.UploadImageFragment;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.entity.QuicknessPhoneParam;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuicknessPhoneActivity extends AbsBaseActivity implements UploadImageFragment.IFragmentShowData {

    /**
     * Intent extra keys. Each start overload sets at most one of them, and the request code 11
     * branch checks source before param.
     */
    static final String INTENT_SOURCE = "source";
    static final String INTENT_PARAM = "param";

    /**
     * Obtained from TelConsultationDto.getInstance() rather than created here; cleared on both
     * back-key exit paths that discard the edit.
     */
    private TelConsultationDto telConsultationDto;
    /**
     * Null until init runs. onKeyDown, onEvent and onActivityResult dereference it without a
     * check, so they rely on init having found the fragment.
     */
    private QuicknessPhoneFragment quicknessPhoneFragment;
    public final static String FROM_HOME = "home";
    /**
     * Extra key for the PatientInfoEntity returned under request code 10.
     */
    public static final String DATA_KEY = "newPatient";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_quickness_phone;
    }

    @Override
    protected void init() {
        // Pairs with the unregister in onDestroy; while registered, this activity receives
        // LoginEvent through onEvent.
        EventBus.getDefault().register(this);
        telConsultationDto = TelConsultationDto.getInstance();
        // The fragment is declared in the layout, so it is looked up by id instead of being added
        // by a transaction.
        quicknessPhoneFragment = (QuicknessPhoneFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_quickness_phone_info);
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, QuicknessPhoneActivity.class);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, QuicknessPhoneParam param) {
        Intent intent = new Intent(activity, QuicknessPhoneActivity.class);
        intent.putExtra(INTENT_PARAM, param);
        activity.startActivity(intent);
    }

    /**
     * 带来源标识启动快速电话预约
     *
     * @param activity
     * @param source
     */
    public static void startActivity(Activity activity, String source) {
        Intent intent = new Intent(activity, QuicknessPhoneActivity.class);
        intent.putExtra(INTENT_SOURCE, source);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume and pause calls to UmengUtil are paired across the two lifecycle methods.
        UmengUtil.umengOnActivityResume(this, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, null);
    }

    // 点击edittext以外的区域自动隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture. The
        // event always reaches super, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    UtilLog.v("dispatchTouchEvent： hide soft key");
                    InputMethodManager soft = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    soft.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        boolean ret = false;
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // Fills l with the view's top-left x and y in window coordinates.
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if ((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom)) {
                ret = false;
            } else {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public int getType() {
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {

        // An empty list is turned into null, so callers see null rather than an empty list when
        // the DTO holds no images.
        ArrayList<BaseEntity> images = telConsultationDto.getImgByDto();

        return images.isEmpty() ? null : images;
    }


    public InputEntity initInputData() {
        return new InputEntity();
    }

    public String getInputHit() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment reports whether anything has been entered. If so, the confirm dialog
            // decides; otherwise the DTO is cleared and the screen closes at once.
            if (quicknessPhoneFragment.getIsHasContent()) {
                showDialog();
            } else {
                telConsultationDto.clear();
                finish();
            }
            return true;
        }
        // The back key is consumed above; other keys are handled by the base class.
        return super.onKeyDown(keyCode, event);
    }

    public void onEvent(LoginEvent loginEvent) {
        // Only flags the fragment; any follow-up after login is left to the fragment.
        quicknessPhoneFragment.setIsLoginGoto(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch also requires non-null data, so cancelled results with no intent are
        // ignored.
        if (requestCode == 289 &&
                data != null) {
            // Request code 289 reads "photos" and "pageSource", while 17 and 4 read
            // "selected_photos" and "flag". All three repost the list with its flag as a
            // PhotoCallBack.
            ArrayList<PhotoEntity> imagePathList = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
            String flag = data.getStringExtra("pageSource");
            EventBus.getDefault().post(new PhotoCallBack(imagePathList, flag));
        } else if (requestCode == 17 && data != null) {
            String flag = data.getStringExtra("flag");
            ArrayList<PhotoEntity> imagePathList = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");

            EventBus.getDefault().post(new PhotoCallBack(imagePathList, flag));
        } else if (requestCode == 9 && data != null) {
            quicknessPhoneFragment.addDisaseStrs(data.getStringArrayListExtra("diseaseNameList"));
        } else if (requestCode == 10 && data != null) {
            PatientInfoEntity entity = data.getParcelableExtra(DATA_KEY);
            // The patient's hasHistoryDisease is forced to "0" before it is handed to the
            // fragment.
            entity.hasHistoryDisease = "0";
            quicknessPhoneFragment.setSelectPatientEntity(entity);
        } else if (requestCode == 4 && data != null) {
            String flag = data.getStringExtra("flag");
            ArrayList<PhotoEntity> imagePathList = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(imagePathList, flag));
        } else if (requestCode == 257 && data != null) {

            // The new order id comes back under "STRING_RESULT". Its detail page is opened first,
            // then the fragment closes this screen.
            String orderId = data.getStringExtra("STRING_RESULT");
            TelOrderDetailNewActivity.startActivity(this, orderId, "");
            quicknessPhoneFragment.finishActivity();
        } else if (requestCode == 11 && data != null) {
            // Only a true doFinish triggers the relaunch. The next screen receives the same source
            // or param this activity was started with, or neither.
            if (data.getBooleanExtra("doFinish", false)) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_SOURCE))) {
                    QuicknessPhoneIndexTwoActivity.startActivity(this, getIntent().getStringExtra(INTENT_SOURCE));
                } else if (getIntent().getSerializableExtra(INTENT_PARAM) != null) {
                    QuicknessPhoneIndexTwoActivity.startActivity(this, (QuicknessPhoneParam) getIntent().getSerializableExtra(INTENT_PARAM));
                } else {
                    QuicknessPhoneIndexTwoActivity.startActivity(this);
                }
                finish();
            }
        }
    }

    public void showDialog() {
        // Touching outside cannot dismiss the dialog. The negative button discards by clearing the
        // DTO and finishing, and the positive button adds no action of its own.
        new GeneralDialog(this).builder().setTitle("温馨提示").setMsg("是否放弃当前编辑的内容")
                .setCancelableOnTouchOutside(false).
                setNegativeButton("放弃编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // The view and a class and method descriptor are passed to
                        // MobileDispatcher.monitorListener before the click's own work runs.
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/QuicknessPhoneActivity$2", "onClick", "onClick(Landroid/view/View;)V");
                        telConsultationDto.clear();
                        finish();
                    }
                }).setPositiveButton("继续编辑", new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                List<Object> list = new ArrayList<>();
                list.add(arg0);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/QuicknessPhoneActivity$1", "onClick", "onClick(Landroid/view/View;)V");
            }
        }).show();
    }

    public void showOutOfServiceTimeDialog() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscription made in init.
        EventBus.getDefault().unregister(this);
    }
}
