package com.selvotec.ptt.me.netcase;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.SuggestionActivity;
import com.selvotec.ptt.flow.utils.UrgeReplyUtil;

/**
 * Detail of one online consultation: an intention (enter type 241) or a proposal (242), whose id
 * is the item id; NetCaseDetailListFragment loads and shows it. Below it: the way into the
 * conversation with the doctor (when the list said so), urging the doctor to reply, and advice
 * to the site.
 */
public class NetCaseDetailActivity extends AbsBaseActivity implements View.OnClickListener {

    private static final int ENTER_TYPE_INTENTION = 241;
    private static final String EXTRA_ENTER_TYPE = "enterType";
    private static final String EXTRA_ITEM_ID = "itemId";
    private static final String EXTRA_CASE_ID = "caseId";
    private static final String EXTRA_DOCTOR_ID = "doctorId";
    private static final String EXTRA_PATIENT_ID = "patientId";
    private static final String EXTRA_IS_SHOW_COMMUNICATION = "isShowCommunication";
    private static final String EXTRA_IS_SHOW_APPEND = "isShowAppend";
    private static final String EXTRA_IS_SHOW_PROMOTION_ICON = "isShowPromotionIcon";
    private static final String EXTRA_SPACE_ID = "spaceId";
    private static final String EXTRA_STATUS = "status";

    private int enterType;
    private String itemId;
    private String caseId;
    private String doctorId;
    private String patientId;
    private String isShowAppend;
    private String spaceId;
    private String detailDoctorId = "";
    private View llBottom;
    private View btnGotoFlow;
    private ImageView ivCuihuifu;
    private ImageView suggestionBox;
    private View tvTelActivity;

    public static void startNetCaseDetailActivityForResult(Activity activity, int enterType, String itemId, int requestCode) {
        Intent intent = new Intent(activity, NetCaseDetailActivity.class);
        intent.putExtra(EXTRA_ENTER_TYPE, enterType);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The list row knows the case, doctor and patient, and whether the conversation ("1") and
     * supplying data ("1") are open for it.
     */
    public static void startNetCaseDetailActivityForResult(Activity activity, int enterType, String itemId, int requestCode,
                                                           String caseId, String doctorId, String patientId,
                                                           String isShowCommunication, String isShowAppend,
                                                           String isShowPromotionIcon, String spaceId, String status) {
        Intent intent = new Intent(activity, NetCaseDetailActivity.class);
        intent.putExtra(EXTRA_ENTER_TYPE, enterType);
        intent.putExtra(EXTRA_ITEM_ID, itemId);
        intent.putExtra(EXTRA_CASE_ID, caseId);
        intent.putExtra(EXTRA_DOCTOR_ID, doctorId);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        intent.putExtra(EXTRA_IS_SHOW_COMMUNICATION, isShowCommunication);
        intent.putExtra(EXTRA_IS_SHOW_APPEND, isShowAppend);
        intent.putExtra(EXTRA_IS_SHOW_PROMOTION_ICON, isShowPromotionIcon);
        intent.putExtra(EXTRA_SPACE_ID, spaceId);
        intent.putExtra(EXTRA_STATUS, status);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_netcase_detail;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        enterType = intent.getIntExtra(EXTRA_ENTER_TYPE, ENTER_TYPE_INTENTION);
        itemId = intent.getStringExtra(EXTRA_ITEM_ID);
        caseId = intent.getStringExtra(EXTRA_CASE_ID);
        doctorId = intent.getStringExtra(EXTRA_DOCTOR_ID);
        patientId = intent.getStringExtra(EXTRA_PATIENT_ID);
        isShowAppend = intent.getStringExtra(EXTRA_IS_SHOW_APPEND);
        spaceId = intent.getStringExtra(EXTRA_SPACE_ID);
        llBottom = findViewById(R.id.ll_bottom);
        btnGotoFlow = findViewById(R.id.btn_goto_flow);
        ivCuihuifu = (ImageView) findViewById(R.id.iv_cuihuifu);
        suggestionBox = (ImageView) findViewById(R.id.suggestion_box);
        tvTelActivity = findViewById(R.id.tv_tel_activity);
        boolean canCommunicate = "1".equals(intent.getStringExtra(EXTRA_IS_SHOW_COMMUNICATION)) && !TextUtils.isEmpty(caseId);
        btnGotoFlow.setVisibility(canCommunicate ? View.VISIBLE : View.GONE);
        tvTelActivity.setVisibility("1".equals(intent.getStringExtra(EXTRA_IS_SHOW_PROMOTION_ICON)) ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(this);
        btnGotoFlow.setOnClickListener(this);
        ivCuihuifu.setOnClickListener(this);
        suggestionBox.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_goto_flow:
                Intent intent = new Intent(this, FlowDetailActivity.class);
                intent.putExtra("doctorId", TextUtils.isEmpty(doctorId) ? detailDoctorId : doctorId);
                intent.putExtra("patientId", patientId);
                intent.putExtra("caseId", caseId);
                intent.putExtra("caseType", "flow");
                startActivity(intent);
                break;
            case R.id.iv_cuihuifu:
                new UrgeReplyUtil(this, itemId, getSourceType(), spaceId, patientId).RequestUrgeContent();
                break;
            case R.id.suggestion_box:
                SuggestionActivity.startActivity(this, "doctor", detailDoctorId, itemId, getSourceType());
                break;
            default:
                break;
        }
    }

    private String getSourceType() {
        return enterType == ENTER_TYPE_INTENTION ? "intention" : "proposal";
    }

    public int getEnterType() {
        return enterType;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * "1" when the patient may still supply data to the consultation.
     */
    public String getIsShowSupplyDataBtn() {
        return isShowAppend;
    }

    public void setDetailDoctorId(String detailDoctorId) {
        this.detailDoctorId = detailDoctorId;
    }

    /**
     * The buttons below the detail are hidden while the detail failed to load (status FRAGMENT_STATUS_ERROR).
     */
    public void setNetCaseDetailFragmentStatus(int status) {
        llBottom.setVisibility(status == AbsBaseFragment.FRAGMENT_STATUS_ERROR ? View.GONE : View.VISIBLE);
    }

    public void setShowCuihuifuView(int visibility) {
        ivCuihuifu.setVisibility(visibility);
    }

    public void setSuggestionView(int drawableId) {
        suggestionBox.setImageResource(drawableId);
    }

    public void setTelActivityBtnVisibility(int visibility) {
        tvTelActivity.setVisibility(visibility);
    }
}
