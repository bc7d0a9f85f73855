/*
 * Shows one patient's medicine record for one day, lets the user edit it and posts it back. init
 * reads patient id, name and date from the activity's intent, builds an expandable list and starts
 * a load request; onSuccess fills four parallel per-medicine lists and the condition, abnormal and
 * reason controls. The inner adapter shows each medicine as a group with one child row of four
 * status buttons that write into the status list. Medicines added through upload screens are
 * inserted at the front and counted so the rest still match loaded record ids when
 * addMedicineDiary builds and sends one TreatDiary.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.a_patient.view.SimpleDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.posttreatment.mymedicinesbox.AddMedicineDiaryCallBack;
import com.selvotec.android.posttreatment.mymedicinesbox.ChangeAttentionNewView;
import com.selvotec.android.posttreatment.searchdrug.AddDrugDialog;
import com.selvotec.android.posttreatment.treatdiary.AddMedicineDiaryAPIRequest;
import com.selvotec.android.posttreatment.treatdiary.GetMedicineJournalDetailAPIRequest;
import com.selvotec.android.posttreatment.treatdiary.IsSubmitSuccess;
import com.selvotec.android.posttreatment.treatdiary.TreatDiary;
import com.selvotec.android.posttreatment.treatdiary.TreatDiaryJournalEntity;
import com.selvotec.android.posttreatment.uploadmedicine.UploadManuallyActivity;
import com.selvotec.android.posttreatment.uploadmedicine.UploadMedicineboxActivity;
import com.selvotec.android.posttreatment.uploadmedicine.UploadPrescriptionActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Serves as the click listener for the add-medicine and condition-title views (dispatched in
 * onClick) and as the abnormal toggle's listener through setAttention, which the toggle receives
 * in initViews.
 */
public class RecordingMainFragment extends AbsBaseFragment implements android.view.View.OnClickListener, ChangeAttentionNewView.ChangeAttentionListener {

    /**
     * These three fields are filled by ButterKnife.inject in init, so they must keep package
     * access and are null before init runs.
     */
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView tvTitleRight;
    @InjectView(R.id.btn_title_left)
    TextView titleLeftView;

    /**
     * The list shows one group per medicine; its layout height is set by hand from measured rows
     * rather than left to the layout.
     */
    private ExpandableListView expandableListView = null;
    private ExpandableListAdapter adapter = null;

    private final String TAG = "RecordingMainFragment:moses:";

    /**
     * group_txt_list, group_medicine_id_list, group_status_list and group_stop_reason are
     * parallel: index i in each describes the same medicine, so every insert and append touches
     * all four in the same position.
     */
    private List<String> group_txt_list = null;
    private List<String> group_medicine_id_list = null;
    private List<Integer> group_status_list = null;
    /**
     * Unlike the other three parallel lists this one is created at declaration, because
     * initGroupTextList does not recreate it.
     */
    private List<String> group_stop_reason = new ArrayList<String>();
    /**
     * Filled only by initItemList; the adapter does not read these two lists.
     */
    private List<List<String>> item_txt_list = null;
    private List<List<Integer>> item_img_list = null;
    /**
     * list_item_height is the measured height of one row and list_whole_height the height of the
     * list with no child row open, both set by setListViewHeight.
     */
    private int list_item_height = 0;
    private int list_whole_height = 0;
    /**
     * Position of the group counted as open by updateListHeight, or -1 when none is.
     */
    private int list_cur_expand = -1;

    /**
     * Request codes passed to the upload screens and matched again in onActivityResult; each one
     * picks how the returned medicine is handled.
     */
    private final static int REQUEST_CODE_EXCEPT_SELECT = 256;
    private final static int REQUEST_CODE_UPLOAD_LOAD_ADD_MEDICINE = 257;
    private final static int REQUEST_CODE_UPLOAD_LOAD_YAO_HE = 258;
    private final static int REQUEST_CODE_UPLOAD_LOAD_YAO_FANG = 259;

    /**
     * The "all used normally" text and its icon do the same thing when tapped;
     * mBtnAllUsedNormalStatus records which icon is shown.
     */
    TextView mBtnAllUsedNormal = null;
    ImageView mBtnImgAllUsedNormal = null;
    boolean mBtnAllUsedNormalStatus = false;

    // ----------用药列表为空时的提示文字、图片及用药后感觉区域------//
    TextView mTxtNoMedicineInList = null;
    ImageView mImgNoMedicineInList = null;
    LinearLayout mLyFeelingAfterUsingMedicine = null;

    /**
     * Read from the activity's intent extras in getIntentInfo; strDate is a number of seconds as a
     * string and is sent back unchanged as the diary's doTime.
     */
    private String strPatientId = null;
    private String strPatientName = null;
    private String strDate = null;

    private TextView mDataTime = null;
    private TextView mPatientName = null;

    // --------------病情状态3个checkbox -----------------------//
    private StateTextView mIllChangeBetter = null;
    private StateTextView mIllChangeNoChange = null;
    private StateTextView mIllChangeWorse = null;

    // ----------------------异常开关-----------------------//
    private MyChangeAttentionNewView mTogBtn = null;

    // ----------------------异常原因10个checkbox -----------------------//
    private StateTextView mExceptReason1 = null;
    private StateTextView mExceptReason2 = null;
    private StateTextView mExceptReason3 = null;
    private StateTextView mExceptReason4 = null;
    private StateTextView mExceptReason5 = null;
    private StateTextView mExceptReason6 = null;
    private StateTextView mExceptReason7 = null;
    private StateTextView mExceptReason8 = null;
    private StateTextView mExceptReason9 = null;
    private StateTextView mExceptReason10 = null;

    private EditText mExceptOtherCase = null;    // 其他不适情况
    private TextView mExceptMedicineText = null; // 异常药物

    /**
     * Id of the medicine marked as abnormal; set to "" when the user types a free-text medicine
     * that has no id.
     */
    private String mAbnormalMedicineId = "";  // 接入异常药物ID

    /**
     * Cleared when the loaded record reports isCanModify "0"; it then hides add-medicine and
     * blocks the adjust and stop buttons.
     */
    private boolean bCanModify = true;
    private boolean isAbnormal = false;
    String strExceptMedicineText = "";

    /**
     * Sticky flag: once any edit sets it true nothing in this class sets it back, and
     * isHaveChanged reads it.
     */
    private boolean mIsHaveChanged = false; // 数据是否改变过

    protected int getContentLayout() {
        return R.layout.ptt_activity_recording_main;
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    /**
     * Enables the commit button with its active colour for true and disables it with a grey colour
     * for false; onSuccess calls it with true once data has loaded.
     */
    private void OnDataChanged(boolean bIsChanged) { // 数据改变响应函数
        if (bIsChanged) {
            tvTitleRight.setEnabled(true);
            tvTitleRight.setTextColor(getResources().getColor(R.color.light_blue4b));

        } else {
            tvTitleRight.setEnabled(false);
            tvTitleRight.setTextColor(getResources().getColor(R.color.white_gray));
        }


    }


    /**
     * Looks views up in the whole activity window rather than in this fragment's content view, so
     * every findViewById in this class depends on the fragment's layout already being attached.
     */
    public View findViewById(int id) {
        return getActivity().findViewById(id);
    }

    /**
     * Missing extras leave the three fields null; a null strDate skips the date label in initData
     * and is passed on as is to the requests.
     */
    private void getIntentInfo() {
        Bundle bundle = getActivity().getIntent().getExtras();
        if (null != bundle) {
            strPatientId = bundle.getString("patientId");
            strPatientName = bundle.getString("patientName");
            strDate = bundle.getString("date");
            UtilLog.v(TAG, "moses: RecordingMainFragment:getIntentInfo：strPatientId=" + strPatientId +
                    ", patientName=" + strPatientName + ", date=" + strDate);
        }
    }

    /**
     * ButterKnife.inject must run first because initTitle uses the injected title views, and
     * getIntentInfo must run before initData because the load request and the date label use its
     * values.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        UtilLog.v(TAG, "moses: RecordingMainFragment:init");
        getIntentInfo();
        initData(savedInstanceState,contentView);
    }

    /**
     * Opens the abnormal-medicine picker only when at least one candidate medicine was loaded or
     * added by hand, and marks the form changed as soon as it opens.
     */
    private View.OnClickListener mExceptMedicineClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mDialogMedicineName.size() > 0) {
                mIsHaveChanged = true;
                showExceptMedicineList();
            } else
                ToastUtil.shortShow("没有可选择的药物");
        }

    };


    /**
     * initGroupTextList has to run before the adapter is created, because the adapter reads the
     * group lists for its counts and views.
     */
    private void initData(Bundle savedInstanceState, View contentView) {
        UtilLog.v(TAG, "moses: RecordingMainFragment:initData");

        initGroupTextList();

        adapter = new ExpandableListAdapter(getActivity(),this);
        try {
            expandableListView = (ExpandableListView) findViewById(R.id.list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        expandableListView.setAdapter(adapter);
        expandableListView.setGroupIndicator(null);
        expandableListView.setDivider(new ColorDrawable(getResources().getColor(R.color.ptt_item_line_color)));
        expandableListView.setDividerHeight(2);

        // OPTIONAL LISTENERS
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // list_cur_expand is set before collapsing the others, so their collapse callbacks
                // no longer match it and do not shrink the list back.
                list_cur_expand = groupPosition;
                updateListHeight(true);
                for (int i = 0; i < group_txt_list.size(); ++i) {
                    if (groupPosition != i) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });
        // Only collapsing the group recorded as open shrinks the list; collapses of other groups
        // leave the height alone.
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
                if (list_cur_expand == groupPosition) {
                    updateListHeight(false);
                    list_cur_expand = -1;
                }
            }
        });
        // Both listeners return false, leaving clicks to the list's own handling.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {


            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return false;
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                return false;
            }
        });
        UtilLog.v(TAG, "moses: RecordingMainActivity:onCreate setListViewHeight");
        // Called while the lists are still empty, so setListViewHeight returns early here; heights
        // are measured once medicines arrive.
        setListViewHeight(expandableListView);


        // initViews must come before listItemChangedProcess, which sets the visibility of views it
        // assigns.
        initViews();    // 初始化视图
        initTitle();
        listItemChangedProcess();

        // The date is seconds, multiplied by 1000 into milliseconds: "1500000000" becomes
        // 1500000000000 ms and is shown as month and day; a non-numeric string makes
        // Long.parseLong throw.
        if (null != strDate) {
            Date date = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
            date.setTime(Long.parseLong(strDate) * 1000);
            String str = sdf.format(date);
            mDataTime.setText(str);
        }

        mPatientName.setText(strPatientName);

        // Starts the network load last, after every view the result handler touches has been
        // assigned.
        getMedicineJournal(); // 获取日记信息

        UtilLog.v(TAG, "moses: RecordingMainActivity:onCreate end");
    }

    /**
     * peekDecorView returns null when the window has no decor view yet, in which case there is no
     * keyboard to hide.
     */
    public void hiddenKeyBoard() { // 隐藏键盘函数

        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Assigns the condition, abnormal, reason and list-state views and wires their listeners; it
     * starts with the abnormal section and the condition section hidden.
     */
    protected void initViews() { // 初始化各控件的监听函数, 写日记初始化
        showExceptContent(false);

        mDataTime = (TextView) findViewById(R.id.time_txt_1);
        mPatientName = (TextView) findViewById(R.id.name_txt_1);

        // --------------------病情状态----------------------------//

        mIllChangeBetter = (StateTextView) findViewById(R.id.ill_change_txt_3);
        mIllChangeNoChange = (StateTextView) findViewById(R.id.ill_change_txt_2);
        mIllChangeWorse = (StateTextView) findViewById(R.id.ill_change_txt_1);

        // Only worse and no change get a custom highlight background here; the better view keeps
        // its default.
        mIllChangeWorse.setHightLightBackground(R.drawable.ptt_list_state_textview_style_round_corners_forget);
        mIllChangeNoChange.setHightLightBackground(R.drawable.textview_style_round_corners_blue);

        // ----------------------异常开关-----------------------//
        mTogBtn = (MyChangeAttentionNewView) findViewById(R.id.ill_except_title_toggle_btn);
        // Registers this fragment so toggle changes arrive in setAttention.
        mTogBtn.setChangeAttention(this);

        // -------------------------异常原因--------------------------------//

        mExceptReason1 = (StateTextView) findViewById(R.id.ill_except_txt_1);
        mExceptReason2 = (StateTextView) findViewById(R.id.ill_except_txt_2);
        mExceptReason3 = (StateTextView) findViewById(R.id.ill_except_txt_3);
        mExceptReason4 = (StateTextView) findViewById(R.id.ill_except_txt_4);
        mExceptReason5 = (StateTextView) findViewById(R.id.ill_except_txt_5);
        mExceptReason6 = (StateTextView) findViewById(R.id.ill_except_txt_6);
        mExceptReason7 = (StateTextView) findViewById(R.id.ill_except_txt_7);
        mExceptReason8 = (StateTextView) findViewById(R.id.ill_except_txt_8);

        mExceptReason9 = (StateTextView) findViewById(R.id.ill_except_txt_9);
        mExceptReason10 = (StateTextView) findViewById(R.id.ill_except_txt_10);

        mExceptOtherCase = (EditText) findViewById(R.id.edit_other_case); // 异常其他原因输入框
        // While a finger is down in the other-case box the parent is asked not to intercept
        // touches, so dragging scrolls the text rather than the outer container; ACTION_UP gives
        // interception back, and returning false lets the EditText still handle the event.
        mExceptOtherCase.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.edit_other_case) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }

        });

        mExceptMedicineText = (TextView) findViewById(R.id.text_except_medicine);
        mExceptMedicineText.setOnClickListener(mExceptMedicineClickListener);

        mBtnAllUsedNormal = (TextView) findViewById(R.id.btn_all_used_normal);
        // Sets every medicine's status to 1 (normal), redraws the list and switches the icon; with
        // an empty list it does nothing, not even marking the form changed.
        mBtnAllUsedNormal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int nSize = group_status_list.size();
                if (nSize > 0) { // 列表有内容时, 把列表中每个状态改为正常服用
                    for (int i = 0; i < nSize; ++i) {
                        group_status_list.set(i, 1/* 用药状态值：正常=1 */);
                    }
                    if (nSize > 0) {
                        adapter.notifyDataSetChanged();
                    }
                    ChangeStatusForBtnAllUsedNormal(true);
                }

            }
        });

        // Same action as the text button above, so tapping either the text or the icon marks all
        // medicines normal.
        mBtnImgAllUsedNormal = (ImageView) findViewById(R.id.btn_all_used_normal_img);
        mBtnImgAllUsedNormal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int nSize = group_status_list.size();
                if (nSize > 0) { // 列表有内容时, 把列表中每个状态改为正常服用
                    for (int i = 0; i < nSize; ++i) {
                        group_status_list.set(i, 1/* 用药状态值：正常=1 */);
                    }
                    if (nSize > 0) {
                        adapter.notifyDataSetChanged();
                    }
                    ChangeStatusForBtnAllUsedNormal(true);
                }

            }
        });

        mTxtNoMedicineInList = (TextView) findViewById(R.id.txt_no_medicine_in_list);
        mImgNoMedicineInList = (ImageView) findViewById(R.id.img_no_medicine_in_list);
        mLyFeelingAfterUsingMedicine = (LinearLayout) findViewById(R.id.ly_feeling_after_using_medicine);

        // The condition section starts hidden; onSuccess toggles it open after the first load.
        showIllChange(false);

    }
    //--------------更改全部正常服用按钮的图标--------------------------------------

    private void ChangeStatusForBtnAllUsedNormal(boolean bStatus) {
        // Always marks the form changed, but swaps the icon only when the state actually differs;
        // the all-normal buttons pass true and the forget, adjust and stop buttons pass false,
        // while picking normal leaves the icon alone.
        mIsHaveChanged = true;
        if (mBtnAllUsedNormalStatus != bStatus) {
            mBtnAllUsedNormalStatus = bStatus;
            if (mBtnAllUsedNormalStatus) {
                mBtnImgAllUsedNormal.setImageResource(R.drawable.ptt_medicine_used_all);
                mBtnAllUsedNormalStatus = true;
            } else {
                mBtnImgAllUsedNormal.setImageResource(R.drawable.ptt_medicine_used_def);
            }
        }
    }

    /**
     * Each group has exactly one child row, so opening a group adds one row height: with
     * list_whole_height 364 and list_item_height 120 the list becomes 484, and collapsing returns
     * it to 364.
     */
    private void updateListHeight(boolean is_expand) {
        ViewGroup.LayoutParams params = expandableListView.getLayoutParams();
        if (is_expand) {
            params.height = list_whole_height + list_item_height;
        } else {
            params.height = list_whole_height;
        }
        expandableListView.setLayoutParams(params);
        expandableListView.requestLayout();
    }

    /**
     * These three helpers loop up to getCount(), the list view's row count, not the group count.
     */
    private void expandAllItems() {
        // Iterate over the number of groups and expand them all
        int nGroupCount = expandableListView.getCount();
        for (int i = 0; i < nGroupCount; i++)
            expandableListView.expandGroup(i);
    }

    private void collapseAllItems() {
        // Iterate over the number of groups and collapse them all
        int nGroupCount = expandableListView.getCount();
        for (int i = 0; i < nGroupCount; i++)
            expandableListView.collapseGroup(i);
    }

    private void collapseGroupsExceptCurrent(int nGroupPosition) {
        int nGroupCount = expandableListView.getCount();
        for (int i = 0; i < nGroupCount; i++) {
            if (i != nGroupPosition) {
                expandableListView.collapseGroup(i);
            }
        }
    }

    /**
     * Measures only the first row and multiplies by the row count, then adds dividers between
     * rows: 3 rows of 120 with the divider height 2 set in initData give 2 * 2 + 360 = 364.
     */
    private void setListViewHeight(ExpandableListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            UtilLog.v(TAG, "moses: RecordingMainActivity:setListViewHeight listAdapter == null");
            return;
        }
        // An empty list keeps its previous height and the stored heights stay unchanged.
        if (listAdapter.isEmpty()) {
            return;
        }
        int totalHeight = 0;
        // The adapter here is the list's flat adapter, so an open group's child row is counted as
        // a row too.
        int count = listAdapter.getCount();
        View listItem = listAdapter.getView(0, null, listView);
        listItem.measure(0, 0);
        list_item_height = listItem.getMeasuredHeight();
        totalHeight = list_item_height * count;

        list_whole_height = totalHeight;

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = listView.getDividerHeight() * (listAdapter.getCount() - 1) + totalHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();

        // Stores the height including dividers, overwriting the dividerless total set a few lines
        // up; updateListHeight builds on this value.
        list_whole_height = params.height;
    }

    /**
     * Submits only when isHaveChanged reports an edit; otherwise a toast says there is nothing to
     * submit.
     */
    @OnClick(R.id.btn_title_right)
    public void onRightClick(View view) {
        if (isHaveChanged()) {

            addMedicineDiary();

        } else {
            ToastUtil.shortShow("没有什么可提交的了");
        }

    }

    private void initTitle() {
        tvTitle.setText(getResources().getString(R.string.write_diary));
        tvTitleRight.setText(getResources().getString(R.string.commit));
    }

    /**
     * With unsaved edits, back asks for confirmation through onBackPressed; without them the
     * activity closes straight away.
     */
    @OnClick(R.id.btn_title_left)
    public void onBackClick(View view) {
        if (isHaveChanged()) {

            onBackPressed();

        } else {
            getActivity().finish();
        }
    }

    /**
     * Kept in a field so the dialog's left-button callback can dismiss the instance it belongs to.
     */
    BaseDialog isOutDialog = null;

    /**
     * 显示dialog对话框
     */
    public void onBackPressed() {

        // The left button only closes the dialog and keeps the user on the form; the right button
        // closes the activity and drops the edits.
        isOutDialog = SimpleDialog.showDialog(getActivity(), "是否放弃已记录的信息？", "取消", "确定",
                new SimpleDialog.IOnYanDialogCilck() {

                    @Override
                    public void onLeft() {
                        isOutDialog.dismiss();
                    }

                    @Override
                    public void onRight() {
                        getActivity().finish();

                    }
                });

    }

    /**
     * With at least one medicine the empty-state text and image are hidden and the all-normal
     * buttons and the feeling section shown; with none it is the reverse.
     */
    private void listItemChangedProcess() {
        if (!group_status_list.isEmpty()) {
            mTxtNoMedicineInList.setVisibility(View.GONE);
            mImgNoMedicineInList.setVisibility(View.GONE);
            mBtnImgAllUsedNormal.setVisibility(View.VISIBLE);
            mBtnAllUsedNormal.setVisibility(View.VISIBLE);
            mLyFeelingAfterUsingMedicine.setVisibility(View.VISIBLE);
        } else {
            mTxtNoMedicineInList.setVisibility(View.VISIBLE);
            mImgNoMedicineInList.setVisibility(View.VISIBLE);
            mBtnImgAllUsedNormal.setVisibility(View.GONE);
            mBtnAllUsedNormal.setVisibility(View.GONE);
            mLyFeelingAfterUsingMedicine.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the abnormal section's visibility; a layout without that view makes it a no-op.
     */
    private void showOrHiddenExceptContent() { // 显示或隐藏异常内容
        View view = findViewById(R.id.ly_ill_except_content);
        if (null != view) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike showOrHiddenExceptContent this sets an explicit state, so repeated calls with the
     * same flag give the same result.
     */
    private void showExceptContent(boolean bShow) { // 显示或隐藏异常内容
        View view = findViewById(R.id.ly_ill_except_content);
        if (null != view) {
            if (!bShow) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Toggles the condition section and sets the title arrow to match: up when it opens, down when
     * it closes.
     */
    private void showOrHiddenIllChange() { // 显示或隐藏病情变化内容
        View view = findViewById(R.id.ly_ill_change);
        View iv = findViewById(R.id.ill_change_title_img);
        if (null != view) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
                if (null != iv)
                    iv.setBackgroundResource(R.drawable.ptt_down);
            } else {
                view.setVisibility(View.VISIBLE);
                if (null != iv)
                    iv.setBackgroundResource(R.drawable.ptt_up);
            }
        }
    }

    /**
     * Sets the condition section and its arrow to an explicit state instead of flipping them.
     */
    private void showIllChange(boolean bShow) { // 显示或隐藏病情变化内容
        View view = findViewById(R.id.ly_ill_change);
        View iv = findViewById(R.id.ill_change_title_img);
        if (null != view) {
            if (!bShow) {
                view.setVisibility(View.GONE);
                if (null != iv)
                    iv.setBackgroundResource(R.drawable.ptt_down);
            } else {
                view.setVisibility(View.VISIBLE);
                if (null != iv)
                    iv.setBackgroundResource(R.drawable.ptt_up);
            }
        }
    }

    //------------点击3个病情按钮的响应函数----------------------------------

    @OnClick(R.id.ill_change_txt_1)
    public void OnIllChangeClick1(View v) {
        // All three condition clicks share one handler so the exclusive-choice logic lives in
        // OnIllChangeClick.
        OnIllChangeClick(v);
    }

    @OnClick(R.id.ill_change_txt_2)
    public void OnIllChangeClick2(View v) {
        OnIllChangeClick(v);
    }

    @OnClick(R.id.ill_change_txt_3)
    public void OnIllChangeClick3(View v) {
        OnIllChangeClick(v);

    }

    /**
     * Makes the three condition views act like radio buttons: if the tapped view reports itself
     * checked, the other two are unchecked; if it reports unchecked, nothing else changes, so no
     * option may be chosen.
     */
    public void OnIllChangeClick(View v) { // 点击3个病情按钮的响应函数
        mIsHaveChanged = true;
        UtilLog.v(TAG, "moses: OnIllChangeClick:id=" + v.getId());
        StateTextView tv1 = (StateTextView) findViewById(R.id.ill_change_txt_1);
        StateTextView tv2 = (StateTextView) findViewById(R.id.ill_change_txt_2);
        StateTextView tv3 = (StateTextView) findViewById(R.id.ill_change_txt_3);
        StateTextView cur = (StateTextView) v;

        if (cur.getCheckedStatus()) {
            if (cur != tv1)
                tv1.setCheckedStatus(false);
            if (cur != tv2)
                tv2.setCheckedStatus(false);
            if (cur != tv3)
                tv3.setCheckedStatus(false);
        }
    }

    /**
     * Built once on first use and reused on every later call, so its listeners and layout are set
     * up only once.
     */
    BaseDialog dialog = null;

    /**
     * The four dialog buttons share clickDialogAddMedicineListener, which opens the matching
     * upload screen and dismisses the dialog.
     */
    public void showDialogAddMedicine() { // 显示添加选择对话框
        if (dialog == null) {

            dialog = new BaseDialog(R.style.dialog_down);
            View view = View.inflate(getActivity(), R.layout.a_view_add_medicines_dialog, null);

            TextView tv1 = (TextView) view.findViewById(R.id.btn_add_prescription); // 从处方
            TextView tv2 = (TextView) view.findViewById(R.id.btn_add_box); // 药盒
            TextView tv3 = (TextView) view.findViewById(R.id.btn_add_hand); // 手动添加
            TextView tv4 = (TextView) view.findViewById(R.id.btn_add_cancel); // 取消

            // 上传处方单
            tv1.setOnClickListener(clickDialogAddMedicineListener);
            // 上传药盒
            tv2.setOnClickListener(clickDialogAddMedicineListener);
            // 手动添加
            tv3.setOnClickListener(clickDialogAddMedicineListener);
            // 取消
            tv4.setOnClickListener(clickDialogAddMedicineListener);

            dialog.setContentView(view);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }

        dialog.showAllFill();
    }

    /**
     * Inserts one medicine at the front of all four parallel lists with status 0 and an empty stop
     * reason, counts it as new, redraws and resizes the list and posts an AddMedicineDiaryCallBack
     * event.
     */
    private void AddMedicineToList(String strId, String strMedicine) {
        // A null or empty id is stored as "0".
        if (null == strId || strId.equals("")) {
            strId = "0";
        }
        // A null medicine name adds nothing and posts no event.
        if (null != strMedicine) {
            UtilLog.i(TAG, "moses: AddMedicineToList:strId=" + strId + ",strMedicine=" + strMedicine);
            this.group_txt_list.add(0, strMedicine);
            this.group_status_list.add(0, 0);    // 初始没有勾选
            this.group_medicine_id_list.add(0, strId);
            this.group_stop_reason.add(0, "");

            // New medicines always sit at indices 0 to mNewRecordId - 1, which
            // prepareNetMedicineRecord uses to tell them apart from loaded records.
            ++mNewRecordId;

            expandListAddedOrDeleted();

            AddMedicineDiaryCallBack callBack = new AddMedicineDiaryCallBack(1);
            EventBus.getDefault().post(callBack);
        }
    }

    /**
     * Handles the add-medicine area, which is refused when the record cannot be modified, and the
     * condition title, which opens or closes its section.
     */
    @Override
    public void onClick(View v) {
        UtilLog.v(TAG, "moses: onClick:id=" + v.getId());

        switch (v.getId()) {

            case R.id.ly_add_medicine:

                if (bCanModify) {
                    showDialogAddMedicine();
                } else {
                    ToastUtil.shortShow("不允许添加药物");
                }
                break;
            case R.id.ill_change_title_txt:
                UtilLog.i(TAG, "moses: onClick:R.id.ill_change_title_txt:");
                showOrHiddenIllChange();
                break;

            default:
                break;
        }

    }

    /**
     * Redraws the rows, remeasures the list height and updates the empty-state views, in that
     * order so the height matches the new row count.
     */
    private void expandListAddedOrDeleted() {
        adapter.notifyDataSetChanged();
        setListViewHeight(expandableListView);
        listItemChangedProcess();
    }

    /**
     * Creates the three group lists and both picker lists; group_stop_reason is not recreated
     * here.
     */
    private void initGroupTextList() {
        group_txt_list = new ArrayList<String>();
        group_medicine_id_list = new ArrayList<String>();
        group_status_list = new ArrayList<Integer>();
        mDialogMedicineName = new ArrayList<String>();
        mDialogMedicineId = new ArrayList<String>();
    }

    /**
     * Adds the same four-label list object three times, and the same image list three times, so
     * the three entries share one list each.
     */
    private void initItemList() {
        ArrayList<String> tmp_txt_list = new ArrayList<String>();

        tmp_txt_list.add("正常服用");
        tmp_txt_list.add("忘记服用");
        tmp_txt_list.add("调整剂量");
        tmp_txt_list.add("停止服用");

        this.item_txt_list = new ArrayList<List<String>>();
        this.item_txt_list.add(tmp_txt_list);
        this.item_txt_list.add(tmp_txt_list);
        this.item_txt_list.add(tmp_txt_list);

        List<Integer> tmp_list = new ArrayList<Integer>();
        tmp_list.add(R.drawable.icon_home_arrow_left);
        tmp_list.add(R.drawable.icon_home_arrow_left);
        tmp_list.add(R.drawable.icon_home_arrow_left);

        this.item_img_list = new ArrayList<List<Integer>>();
        this.item_img_list.add(tmp_list);
        this.item_img_list.add(tmp_list);
        this.item_img_list.add(tmp_list);
    }

    /**
     * Called by the toggle and by onSuccess; mToggleButtonClickNum starts at 1, so the first call
     * is absorbed without marking a change and every later call marks the form changed.
     */
    @Override
    public void setAttention(boolean isFoucus) {
        // 第一次调用来自数据加载，不算作修改
        if (mToggleButtonClickNum == 1) {
            --mToggleButtonClickNum;
        } else {
            mIsHaveChanged = true;
        }
        // Records the state, pushes it back to the toggle view and shows or hides the reason area
        // to match.
        isAbnormal = isFoucus;
        mTogBtn.setAttention(isFoucus);
        showExceptContent(isFoucus);
    }


    /**
     * Handles results from the abnormal-medicine selector and from the three upload screens.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UtilLog.i(TAG, "moses: RecordingMainActivity:onActivityResult:requestCode=0x" + Integer.toHexString(requestCode) + ",resultCode:0x" + Integer.toHexString
                (resultCode));

        // Any result with no Intent is ignored, whatever its code.
        if (null == data) {
            return;
        }
        switch (requestCode) {
            // Accepts result codes 0 and 1 and reads the picked row from the "position" extra; -1
            // or a missing extra changes nothing.
            case REQUEST_CODE_EXCEPT_SELECT:
                if (resultCode == 0 || resultCode == 1) {
                    Bundle bundle = data.getExtras();
                    int nPos = -1;
                    if (null != bundle) {
                        nPos = bundle.getInt("position", -1);
                    }

                    if (nPos >= 0) {
                        UtilLog.v(TAG, "moses: RecordingMainActivity:onActivityResult:selected:" + group_txt_list.get(nPos));
                        EditText et = (EditText) findViewById(R.id.edit_except_medicine);
                        if (null != et) {
                            et.setText(group_txt_list.get(nPos));
                        }
                        // The position indexes the group lists, so the id comes from the same
                        // medicine whose name was written into the text box.
                        mAbnormalMedicineId = group_medicine_id_list.get(nPos);
                    }
                }
                break;
            // Medicines added by hand also become candidates in the abnormal-medicine picker,
            // placed at the front; their id and name go into the picker lists before
            // AddMedicineToList checks them.
            case REQUEST_CODE_UPLOAD_LOAD_ADD_MEDICINE: { // 手动添加
                mIsHaveChanged = true;
                String strId = data.getStringExtra("fingdrug_result_drugid");
                String strName = data.getStringExtra("fingdrug_result_medicinename");

                // 添加手动添加的药物到可选药物列表上
                mDialogMedicineId.add(0, strId);
                mDialogMedicineName.add(0, strName);

                AddMedicineToList(strId, strName);
            }
            break;

            // Box and prescription results only go into the medicine list, not into the
            // abnormal-medicine picker.
            case REQUEST_CODE_UPLOAD_LOAD_YAO_HE: { // 从药盒添加
                mIsHaveChanged = true;
                String strId = data.getStringExtra("fingdrug_result_drugid");
                String strName = data.getStringExtra("fingdrug_result_medicinename");
                AddMedicineToList(strId, strName);
                break;
            }

            case REQUEST_CODE_UPLOAD_LOAD_YAO_FANG: { // 从处方添加药物
                mIsHaveChanged = true;
                String strId = data.getStringExtra("fingdrug_result_drugid");
                String strName = data.getStringExtra("fingdrug_result_medicinename");
                AddMedicineToList(strId, strName);
                break;
            }

            default:
                break;
        }
    }

    //-----------------------------------------------------------
    private int getIllChangeInfo() {

        // Returns 3 when the worse view is checked, 2 for no change, 1 for better and 0 for none,
        // checking worse first.
        StateTextView tv1 = (StateTextView) findViewById(R.id.ill_change_txt_1);
        StateTextView tv2 = (StateTextView) findViewById(R.id.ill_change_txt_2);
        StateTextView tv3 = (StateTextView) findViewById(R.id.ill_change_txt_3);

        int status = 0;
        if (tv1.getCheckedStatus()) {
            status = 3;
        } else if (tv2.getCheckedStatus()) {
            status = 2;
        } else if (tv3.getCheckedStatus()) {
            status = 1;
        }
        return status;

    }

    /**
     * Checks exactly the view matching the ILL_CHANGE_ code and unchecks the others; any other
     * value leaves all three as they are.
     */
    private void setIllChangeInfo(int nStatus) {
        StateTextView tv1 = (StateTextView) findViewById(R.id.ill_change_txt_1);
        StateTextView tv2 = (StateTextView) findViewById(R.id.ill_change_txt_2);
        StateTextView tv3 = (StateTextView) findViewById(R.id.ill_change_txt_3);

        switch (nStatus) {
            case ILL_CHANGE_NOT_SET:
                tv1.setCheckedStatus(false);
                tv2.setCheckedStatus(false);
                tv3.setCheckedStatus(false);
                break;
            case ILL_CHANGE_FEEL_BETTER:
                tv1.setCheckedStatus(false);
                tv2.setCheckedStatus(false);
                tv3.setCheckedStatus(true);
                break;

            case ILL_CHANGE_NO_CHANGE:
                tv1.setCheckedStatus(false);
                tv2.setCheckedStatus(true);
                tv3.setCheckedStatus(false);
                break;

            case ILL_CHANGE_FEEL_WORSE:
                tv1.setCheckedStatus(true);
                tv2.setCheckedStatus(false);
                tv3.setCheckedStatus(false);
                break;

            default:
                break;
        }
    }

    /**
     * Each upload screen gets its own request code plus the patient id and date, and the dialog is
     * dismissed in every case.
     */
    private View.OnClickListener clickDialogAddMedicineListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_add_prescription:
                    UploadPrescriptionActivity.startActivity(getActivity(), REQUEST_CODE_UPLOAD_LOAD_YAO_FANG, strPatientId, strDate);
                    dialog.dismiss();
                    break;
                case R.id.btn_add_box:
                    UploadMedicineboxActivity.startActivity(getActivity(), REQUEST_CODE_UPLOAD_LOAD_YAO_HE, strPatientId, strDate);
                    dialog.dismiss();
                    break;
                case R.id.btn_add_hand:

                    UploadManuallyActivity.startActivity(getActivity(),
                            REQUEST_CODE_UPLOAD_LOAD_ADD_MEDICINE, strPatientId, strDate);
                    dialog.dismiss();
                    break;
                case R.id.btn_add_cancel:
                    dialog.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    private void getRecordingIllChangeContent() {

    }

    /**
     * The same numbering that getIllChangeInfo returns and setIllChangeInfo takes: 1 better, 2 no
     * change, 3 worse, 0 unset.
     */
    private static final int ILL_CHANGE_NOT_SET = 0;
    private static final int ILL_CHANGE_FEEL_BETTER = 1;
    private static final int ILL_CHANGE_NO_CHANGE = 2;
    private static final int ILL_CHANGE_FEEL_WORSE = 3;

    /**
     * Status codes stored in group_status_list; useMedicineStatusToInt and
     * useMedicineStatusTString translate them to NORMAL, FORGET, MODIFY and STOP.
     */
    private static final int LIST_STATUS_NOT_SET = 0;
    private static final int LIST_STATUS_NORMAL = 1;
    private static final int LIST_STATUS_FORGET = 2;
    private static final int LIST_STATUS_ADJUST = 3;
    private static final int LIST_STATUS_STOP = 4;

    /**
     * Passed to the dialogs as their id, which the dialogs hand back in their callbacks.
     */
    private static final int DIALOG_APP_ADD_MEDICINE = 512;
    private static final int DIALOG_APP_SHOW_STOP_REASON = 513;
    private static final int DIALOG_APP_SHOW_EXCEPT_MEDICINE_LIST = 514;


    /**
     * The dialog's callback writes the chosen reason's text into group_stop_reason at the position
     * it was given, which is the row just set to stop.
     */
    private void showStopMedicineReason(final int nPos) {

        RecordingDialogStopMedicineReason dialog = new RecordingDialogStopMedicineReason(
                getActivity(), DIALOG_APP_SHOW_STOP_REASON, nPos,
                new RecordingDialogStopMedicineReason.OnCustomDialogListener() {
                    @Override
                    public void back(int id, int nFunc, int position) {
                        UtilLog.v(TAG, "RecordingMainActivity:RecordingDialogStopMedicineReason:back:id=" + id + ",nFunc:" + nFunc);
                        RecordingMainFragment.this.group_stop_reason.set(position, RecordingDialogStopMedicineReason.nFuncToString(nFunc));
                    }
                });
        dialog.show();

    }

    //出现异常情况处的点击响应事件
    private void showExceptMedicineList() {

        // Candidates are copied into a new list so the extra entry appended below does not change
        // mDialogMedicineName.
        final List<String> selectItems = new ArrayList<String>();
        for (int i = 0; i < mDialogMedicineName.size(); i++) {
            selectItems.add(mDialogMedicineName.get(i));
        }
        // This last entry is not a medicine; picking it opens a free-text dialog instead.
        selectItems.add("+ 填写其他药物");

        RecordingDialogSelectExceptMedicine dialog = new RecordingDialogSelectExceptMedicine(getActivity(), DIALOG_APP_SHOW_EXCEPT_MEDICINE_LIST, selectItems, new RecordingDialogSelectExceptMedicine
                .OnCustomDialogListener() {
            @Override
            public void back(int id, int nFunc, int position) {
                UtilLog.v(TAG, "RecordingMainActivity:showExceptMedicineList:back:id=" + id + ",nFunc:" + nFunc);

                // The last position is the free-text entry: a non-empty typed name replaces the
                // abnormal-medicine text and clears its id, while an empty name only shows a
                // toast.
                if (position == selectItems.size() - 1) {

                    // 添加其他药物

                    AddDrugDialog.showDialog(getActivity(), new AddDrugDialog.IAddMedicinesClick() { // show 添加药物弹框

                        @Override
                        public void onCancle() {
                            AddDrugDialog.dismiss();
                        }

                        @Override
                        public void onAdd(String str) {
                            if (!str.equals("")) {
                                mExceptMedicineText.setText(str);
                                mAbnormalMedicineId = "";
                                AddDrugDialog.dismiss();
                            } else {
                                ToastUtil.shortShow("输入框不能为空");
                            }

                        }

                        @Override
                        public void onEdit(String str) {
                            if (str.equals("")) {
                            }
                        }

                    }, "");

                } else {

                    // Any other position indexes the candidate lists directly, because selectItems
                    // copies them in the same order; an out-of-range position is only logged.
                    if (mDialogMedicineName.size() > position) {
                        mExceptMedicineText.setText(mDialogMedicineName.get(position));
                        mAbnormalMedicineId = mDialogMedicineId.get(position);
                    } else
                        UtilLog.e(TAG, "RecordingMainActivity:showExceptMedicineList:back:id=" + id + ",position:" + position);
                }
            }
        });
        dialog.show();


    }


    // =====================================================================
    private List<String> mDialogMedicineName = null; // 可选药物列表
    /**
     * Parallel candidate lists for the abnormal-medicine picker: index i in each is one medicine,
     * filled from loaded records of type "FORMAL" and from medicines added by hand.
     */
    private List<String> mDialogMedicineId = null; // 可选药物ID列表


    /**
     * The loaded records, kept so prepareNetMedicineRecord can reuse their record ids on submit.
     */
    List<TreatDiaryJournalEntity.MedicineRecord> mMedicineRecordList = null;
    private String mMedicineJournalId = "";
    /**
     * Count of medicines added at the front since loading; 0 means every row came from the loaded
     * record.
     */
    private int mNewRecordId = 0; // 默认无新记录

    /**
     * Shows the loading state and queues a request that receives this fragment together with the
     * patient id and date.
     */
    public void getMedicineJournal() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        GetMedicineJournalDetailAPIRequest request = new GetMedicineJournalDetailAPIRequest(this, strPatientId, strDate);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    /**
     * A null result only logs; otherwise the candidate list, medicine rows, journal id, abnormal
     * state, modify permission, reasons, other text, condition and abnormal medicine are all
     * filled from the entity.
     */
    public void onSuccess(TreatDiaryJournalEntity findDoctorEntity) {
        if (null == findDoctorEntity) {
            UtilLog.e(TAG, "onSuccess: findDoctorEntity==null");

        } else {
            UtilLog.v(TAG, findDoctorEntity.toString());

            // Only records of type "FORMAL" become candidates for the abnormal-medicine picker,
            // while every record goes into the medicine list below.
            if (null != findDoctorEntity.content.medicinediary) {
            for (TreatDiaryJournalEntity.MedicineRecord medicineRecord : findDoctorEntity.content.medicinediary) {
                if (medicineRecord.patientMedicineType.equals("FORMAL")) {
                    mDialogMedicineName.add(medicineRecord.patientMedicineName);
                    mDialogMedicineId.add(medicineRecord.patientMedicineId);
                }
            }

            }

            // The commit button is enabled once data has arrived, though onRightClick still
            // submits only when isHaveChanged is true.
            OnDataChanged(true);


            processNetMedicineRecord(findDoctorEntity.content.medicinediary);
            mMedicineJournalId = findDoctorEntity.content.medicineJournalId;

            // On the first load this call uses up the counter in setAttention, so restoring the
            // loaded state does not count as a user edit.
            if (null != findDoctorEntity.content.isAbnormal && findDoctorEntity.content.isAbnormal.equals("YES")) {
                setAttention(true);
            } else {
                setAttention(false);
            }

            // Only the value "0" turns modification off; null or any other value leaves bCanModify
            // as it was.
            if (null != findDoctorEntity.content.isCanModify && findDoctorEntity.content.isCanModify.equals("0")) { // 0 不能修改
                bCanModify = false;
            }

            // Each reason is matched by substring in the stored description, so one description
            // can check several labels; a value joined by commas in addMedicineDiary checks each
            // of its words.
            if (null != findDoctorEntity.content.description) {
            if (findDoctorEntity.content.description.contains("拉肚子")) {
                mExceptReason1.setCheckedStatus(true);
            }
            if (findDoctorEntity.content.description.contains("腹痛")) {
                mExceptReason2.setCheckedStatus(true);
            }
            if (findDoctorEntity.content.description.contains("恶心呕吐")) {
                mExceptReason3.setCheckedStatus(true);
            }
            if (findDoctorEntity.content.description.contains("红肿")) {
                mExceptReason4.setCheckedStatus(true);
            }
            if (findDoctorEntity.content.description.contains("发烧")) {
                mExceptReason5.setCheckedStatus(true);
            }
            if (findDoctorEntity.content.description.contains("疼痛")) {
                mExceptReason6.setCheckedStatus(true);
            }
            if (findDoctorEntity.content.description.contains("瞌睡")) {
                mExceptReason7.setCheckedStatus(true);
            }
            if (findDoctorEntity.content.description.contains("全身乏力")) {
                mExceptReason8.setCheckedStatus(true);
            }
            if (findDoctorEntity.content.description.contains("出血")) {
                mExceptReason9.setCheckedStatus(true);
            }
            if (findDoctorEntity.content.description.contains("头痛")) {
                mExceptReason10.setCheckedStatus(true);
            }
            }

            // mOtherCase keeps the loaded text so isHaveChanged can tell whether the user edited
            // it.
            if (null != findDoctorEntity.content.otherAbnormal) {
                mExceptOtherCase.setText(findDoctorEntity.content.otherAbnormal);
                mOtherCase = findDoctorEntity.content.otherAbnormal;
            }

            // WORSE is tested before BETTER and NOTCHANGE, so at most one view is checked from the
            // stored value.
            if (null != findDoctorEntity.content.conditionChange) {
                if (findDoctorEntity.content.conditionChange.contains("WORSE")) {
                    mIllChangeWorse.setCheckedStatus(true);
                } else if (findDoctorEntity.content.conditionChange.contains("BETTER")) {
                    mIllChangeBetter.setCheckedStatus(true);
                } else if (findDoctorEntity.content.conditionChange.contains("NOTCHANGE")) {
                    mIllChangeNoChange.setCheckedStatus(true);
                }
            }

            if (!bCanModify) {
                findViewById(R.id.ly_add_medicine).setVisibility(View.GONE);
            }

            // initViews left the condition section hidden, so this toggle opens it after the first
            // load.
            showOrHiddenIllChange();

            // Opening the first medicine triggers the group-expand listener, which grows the list
            // by one row.
            if (!group_txt_list.isEmpty()) {
                expandableListView.expandGroup(0);
            }

            // A medicine typed as free text has no id, so only a non-null stored id replaces the
            // current one.
            if (null != findDoctorEntity.content.abnormalMedicineId) { // 当异常药物为有id直接用id，其他药物根本就没id
                mAbnormalMedicineId = findDoctorEntity.content.abnormalMedicineId;
            }

            if (null != findDoctorEntity.content.drugName) {
                mExceptMedicineText.setText(findDoctorEntity.content.drugName); // 异常药物名
            }

        }

    }

    /**
     * Switches the fragment to its error state before the shared error handling.
     */
    public void onError(int errorCode, String msg) {
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        defaultErrorHandle(errorCode, msg);
    }

    /**
     * Reloads only when a network connection is reported; otherwise shows a toast and leaves the
     * screen as it is.
     */
    @Override
    protected void onRefresh() {
        if (NetWorkUtils.isNetworkConnected()) {
            getMedicineJournal();
        } else {
            ToastUtil.shortShow("您的互联网好像没有连接，请连接之后再试");
        }
    }

    /**
     * Maps NORMAL to 1, FORGET to 2, MODIFY to 3 and STOP to 4; null, empty and unknown strings
     * give 0, and unknown ones are logged.
     */
    private Integer useMedicineStatusToInt(String str) {
        if (null == str || str.equals("")) {
            return 0;
        }
        Integer ret = 0;
        if (str.equals("NORMAL")) {
            ret = 1;
        } else if (str.equals("STOP")) {
            ret = 4;
        } else if (str.equals("FORGET")) {
            ret = 2;
        } else if (str.equals("MODIFY")) {
            ret = 3;
        } else {
            ret = 0;
            UtilLog.e(TAG, "useMedicineStatusToInt: unKnown reason:" + str);
        }
        return ret;

    }

    /**
     * Inverse of useMedicineStatusToInt: 1 to 4 map back to their strings and 0 or any other value
     * gives "".
     */
    private String useMedicineStatusTString(Integer sta) {
        String ret = "";

        switch (sta) {

            case 1:
                ret = "NORMAL";
                break;
            case 2:
                ret = "FORGET";
                break;
            case 3:
                ret = "MODIFY";
                break;
            case 4:
                ret = "STOP";
                break;
            default:
                break;
        }

        return ret;

    }

    /**
     * A null or empty list returns before anything changes, leaving mMedicineRecordList as it was.
     */
    private void processNetMedicineRecord(List<TreatDiaryJournalEntity.MedicineRecord> medicinediary) {

        if (null == medicinediary || medicinediary.isEmpty()) {
            return;
        }
        mMedicineRecordList = medicinediary;

        // Open groups are collapsed first so the list height is recomputed from a state with no
        // child rows.
        collapseAllItems(); // 添加之前把已展开的先收起来
        for (int i = 0; i < medicinediary.size(); ++i) {
            TreatDiaryJournalEntity.MedicineRecord rec = medicinediary.get(i);
            this.group_txt_list.add(rec.patientMedicineName);
            this.group_medicine_id_list.add(rec.patientMedicineId);
            // A missing reason is replaced with a fixed text in the record itself as well as in
            // group_stop_reason.
            if (null == rec.reason) {
                rec.reason = "没原因";
            }
            this.group_stop_reason.add(rec.reason);
            // Loaded rows are appended in server order, after any medicines already added at the
            // front.
            this.group_status_list.add(useMedicineStatusToInt(rec.result));
        }
        expandListAddedOrDeleted();

    }

    /**
     * Needs a network connection; without one it shows a toast and builds nothing.
     */
    public void addMedicineDiary() {

        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow("网络不给力");
            return;
        }
        TreatDiary treatDiary = new TreatDiary();
        treatDiary.patientId = strPatientId;
        treatDiary.medicineJournalId = mMedicineJournalId;
        treatDiary.conditionChange = "";
        // If several condition views were checked, better wins over no change and no change over
        // worse; with none checked the field stays "".
        if (mIllChangeBetter.getCheckedStatus()) {
            treatDiary.conditionChange = "BETTER";
        } else if (mIllChangeNoChange.getCheckedStatus()) {
            treatDiary.conditionChange = "NOTCHANGE";
        } else if (mIllChangeWorse.getCheckedStatus()) {
            treatDiary.conditionChange = "WORSE";
        }
        treatDiary.isAbnormal = "NO";

        if (isAbnormal) {
            treatDiary.isAbnormal = "YES";
        }

        // Labels are appended in reason order 1 to 10, joined by commas: with reasons 2 and 5
        // checked the description is label 2, a comma, then label 5.
        treatDiary.description = "";

        if (mExceptReason1.getCheckedStatus()) {

            if (StringUtils.isBlank(treatDiary.description)) {
                treatDiary.description += "拉肚子";
            } else {
                treatDiary.description += ",拉肚子";
            }
        }

        if (mExceptReason2.getCheckedStatus()) {
            if (StringUtils.isBlank(treatDiary.description)) {
                treatDiary.description += "腹痛";
            } else {
                treatDiary.description += ",腹痛";
            }
        }

        if (mExceptReason3.getCheckedStatus()) {
            if (StringUtils.isBlank(treatDiary.description)) {
                treatDiary.description += "恶心呕吐";
            } else {
                treatDiary.description += ",恶心呕吐";
            }
        }

        if (mExceptReason4.getCheckedStatus()) {
            if (StringUtils.isBlank(treatDiary.description)) {
                treatDiary.description += "红肿";
            } else {
                treatDiary.description += ",红肿";
            }
        }

        if (mExceptReason5.getCheckedStatus()) {
            if (StringUtils.isBlank(treatDiary.description)) {
                treatDiary.description += "发烧";
            } else {
                treatDiary.description += ",发烧";
            }
        }

        if (mExceptReason6.getCheckedStatus()) {
            if (StringUtils.isBlank(treatDiary.description)) {
                treatDiary.description += "疼痛";
            } else {
                treatDiary.description += ",疼痛";
            }
        }

        if (mExceptReason7.getCheckedStatus()) {
            if (StringUtils.isBlank(treatDiary.description)) {
                treatDiary.description += "瞌睡";
            } else {
                treatDiary.description += ",瞌睡";
            }
        }

        if (mExceptReason8.getCheckedStatus()) {
            if (StringUtils.isBlank(treatDiary.description)) {
                treatDiary.description += "全身乏力";
            } else {
                treatDiary.description += ",全身乏力";
            }
        }

        if (mExceptReason9.getCheckedStatus()) {
            if (StringUtils.isBlank(treatDiary.description)) {
                treatDiary.description += "出血";
            } else {
                treatDiary.description += ",出血";
            }
        }

        if (mExceptReason10.getCheckedStatus()) {
            if (StringUtils.isBlank(treatDiary.description)) {
                treatDiary.description += "头痛";
            } else {
                treatDiary.description += ",头痛";
            }
        }

        String desc = treatDiary.description.trim();

        // A trailing comma is removed from the trimmed text; otherwise description keeps the
        // untrimmed string.
        if (desc.length() > 0 && desc.lastIndexOf(",") == desc.length() - 1) { // , 是最后的字符则去掉
            treatDiary.description = desc.substring(0, desc.length() - 1);
        }

        // The other-case text and abnormal-medicine name are sent exactly as shown, untrimmed.
        treatDiary.otherAbnormal = mExceptOtherCase.getText().toString();
        treatDiary.drugName = mExceptMedicineText.getText().toString();
        treatDiary.abnormalMedicineId = "";

        if (null != mAbnormalMedicineId) {
            treatDiary.abnormalMedicineId = mAbnormalMedicineId;
        }
        treatDiary.doTime = strDate;

        treatDiary.medicineDiary = new ArrayList<TreatDiary.MedicineRecord>();

        // Fills the medicine records from the parallel lists before the request is queued.
        prepareNetMedicineRecord(treatDiary.medicineDiary);

        // The request receives this fragment and the finished diary; the screen stays in its
        // loading state until a result arrives.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        UtilLog.v(TAG, treatDiary.toString());

        AddMedicineDiaryAPIRequest request = new AddMedicineDiaryAPIRequest(this, treatDiary);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);

    }

    /**
     * On success posts an AddMedicineDiaryCallBack event and closes the activity; a null result is
     * only logged.
     */
    public void onCommitDataSuccess(IsSubmitSuccess findDoctorEntity) {
        if (null == findDoctorEntity) {
            UtilLog.e(TAG, "onSuccess: findDoctorEntity==null");

        } else {
            AddMedicineDiaryCallBack callBack = new AddMedicineDiaryCallBack(1);
            EventBus.getDefault().post(callBack);

            getActivity().finish();

        }

    }

    /**
     * Restores the normal state so the form can be edited and sent again, then shows the returned
     * message.
     */
    public void onCommitDataError(int errorCode, String msg) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        ToastUtil.shortShow(msg);
    }

    /**
     * Builds one record per row of the parallel lists; with no rows nothing is added.
     */
    private void prepareNetMedicineRecord(List<TreatDiary.MedicineRecord> medicineDiary) {

        if (null == medicineDiary || group_txt_list.isEmpty()) {
            return;
        }
        // If ids and names are out of step, the mismatch is logged and no records are added.
        if (group_medicine_id_list.size() != group_txt_list.size()) {
            UtilLog.e(TAG, "prepareNetMedicineRecord: Maybe Something error happened");
        } else {

            if (null != mMedicineRecordList && !mMedicineRecordList.isEmpty()) {
                int nNum = mMedicineRecordList.size();
            } // 记录存在个数

            for (int i = 0; i < group_txt_list.size(); ++i) {
                TreatDiary.MedicineRecord medicineRecord = new TreatDiary.MedicineRecord();

                // Rows before mNewRecordId were added in this session and get record id "0"; later
                // rows map back to loaded records by shifting the index: with 2 new rows and 3
                // loaded, rows 2 to 4 take the ids of loaded records 0 to 2.
                if (i < mNewRecordId) {
                    medicineRecord.recordId = "0"; // 部分记录为新加入添加药物的记录，recordId 为0
                } else {
                    medicineRecord.recordId = mMedicineRecordList.get(i - mNewRecordId).recordId;
                }
                medicineRecord.patientMedicineId = group_medicine_id_list.get(i);
                medicineRecord.patientMedicineName = group_txt_list.get(i);
                medicineRecord.result = useMedicineStatusTString(group_status_list.get(i));
                medicineRecord.reason = group_stop_reason.get(i);
                // A stopped medicine with a blank reason is sent with "NOREASON" instead.
                if (group_status_list.get(i) == 4 && medicineRecord.reason.trim().equals("")) {
                    medicineRecord.reason = "NOREASON";
                }
                medicineDiary.add(medicineRecord);
            }

        }

    }

    /**
     * Holds the other-case text as loaded; it stays "" when the record had none.
     */
    private String mOtherCase = ""; // 记录刚进来的其他异常情况文字描述
    /**
     * Starts at 1 so the first setAttention call, made while loading, is not counted as a user
     * change.
     */
    private int mToggleButtonClickNum = 1;

    /**
     * Adds two checks to the sticky flag: any reason label clicked, or the trimmed other-case text
     * differing from the loaded text; once true it stays true.
     */
    public boolean isHaveChanged() {
        if (stateTextIsHaveClick()) {
            mIsHaveChanged = true;
        }

        if (!mOtherCase.equals(mExceptOtherCase.getText().toString().trim())) {
            mIsHaveChanged = true;
        }

        return mIsHaveChanged;
    }

    /**
     * True when any of the ten reason labels reports that it was clicked.
     */
    private boolean stateTextIsHaveClick() {
        boolean bRet = false;
        if (mExceptReason1.isHaveClick() || mExceptReason2.isHaveClick() || mExceptReason3.isHaveClick() || mExceptReason4.isHaveClick()


                || mExceptReason5.isHaveClick() || mExceptReason6.isHaveClick() || mExceptReason7.isHaveClick() || mExceptReason8.isHaveClick()

                || mExceptReason9.isHaveClick() || mExceptReason10.isHaveClick()) {

            bRet = true;
        }
        return bRet;
    }


    /**
     * Caches the three views of a group row in its tag so reused rows skip repeated lookups.
     */
    class GroupHolder {
        public TextView txt;
        public ImageView img;
        public TextView status;
    }

    /**
     * Caches the four status buttons of a child row; nPos is the group the row currently shows and
     * is updated on every bind.
     */
    class ItemHolder {
        public ListStateTextView txt1;
        public ListStateTextView txt2;
        public ListStateTextView txt3;
        public ListStateTextView txt4;
        public ImageButton btn;
        public ViewGroup parent;
        public int nPos;

    }

    /**
     * Reads the fragment's parallel lists directly, so after changing them callers must call
     * notifyDataSetChanged for the rows to redraw.
     */
    class ExpandableListAdapter extends BaseExpandableListAdapter {

        private Context mContext = null;
        private RecordingMainFragment mRecordingMainFragment;


        public ExpandableListAdapter(Context context, RecordingMainFragment context1) {
            mRecordingMainFragment = context1;
            mContext = context;
        }

        @Override
        public int getGroupCount() {
            // One group per entry in group_txt_list.
            return group_txt_list.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return group_txt_list.get(groupPosition);
        }

        public LayoutInflater getLayoutInflater() {
            return RecordingMainFragment.this.getActivity().getLayoutInflater();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Every group has exactly one child, the row of four status buttons.
            return 1;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return "child clicked?";
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Ids are the positions themselves.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        /**
         * Shows the status label for a group row: code 0 hides it with INVISIBLE, keeping its
         * space, while codes 1 to 4 set their own text and colour.
         */
        private void setGroupViewStatusTxt(TextView tv, int nPos) {
            Integer status = group_status_list.get(nPos);
            if (status.intValue() == LIST_STATUS_NOT_SET) {
                tv.setVisibility(View.INVISIBLE);
            } else {
                tv.setVisibility(View.VISIBLE);
                if (status.intValue() == LIST_STATUS_NORMAL) {
                    tv.setText("正常");
                    tv.setTextColor(getResources().getColor(R.color.ptt_list_btn_bg_normal));

                } else if (status.intValue() == LIST_STATUS_ADJUST) {
                    tv.setText("调整");
                    tv.setTextColor(getResources().getColor(R.color.ppt_btn_txt_adjust));
                } else if (status.intValue() == LIST_STATUS_FORGET) {
                    tv.setText("忘记");
                    tv.setTextColor(getResources().getColor(R.color.ppt_btn_txt_forget));
                } else if (status.intValue() == LIST_STATUS_STOP) {
                    tv.setText("停止");
                    tv.setTextColor(getResources().getColor(R.color.ppt_btn_txt_stop));
                }
            }
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            UtilLog.i(TAG, "moses: RecordingMainActivity:getGroupView groupPosition=" + groupPosition + ",isExpanded:" + isExpanded);

            GroupHolder groupHolder = null;

            // A new row is inflated only when no reusable view is given; otherwise the holder is
            // taken from its tag.
            if (null == convertView) {
                getLayoutInflater();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ptt_recording_main_groupview, null);
                groupHolder = new GroupHolder();

                groupHolder.txt = (TextView) convertView.findViewById(R.id.txt);
                groupHolder.img = (ImageView) convertView.findViewById(R.id.img);
                groupHolder.status = (TextView) convertView.findViewById(R.id.txt_status);

                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }

            setGroupViewStatusTxt(groupHolder.status, groupPosition);
            groupHolder.txt.setText(group_txt_list.get(groupPosition));

            if (isExpanded) {
                groupHolder.img.setBackgroundResource(R.drawable.ptt_up);
            } else {
                groupHolder.img.setBackgroundResource(R.drawable.ptt_down);
            }


            // A fresh listener is set on each bind so the captured groupPosition matches the row's
            // current group; it toggles the group and then remeasures, replacing the height set by
            // the expand and collapse listeners.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (expandableListView.isGroupExpanded(groupPosition)) {
                        expandableListView.collapseGroup(groupPosition);
                    } else {
                        expandableListView.expandGroup(groupPosition);
                    }
                    setListViewHeight(expandableListView);

                }
            });

            return convertView;
        }

        /**
         * v is one of the four buttons, whose tag is its ItemHolder; the other three are unchecked
         * and v itself is left unchanged.
         */
        private void setChildBtnStatus(View v) {
            ItemHolder itemHolder = (ItemHolder) v.getTag();
            if (v != itemHolder.txt1) {
                itemHolder.txt1.setCheckedStatus(false);
            }

            if (v != itemHolder.txt2) {
                itemHolder.txt2.setCheckedStatus(false);
            }

            if (v != itemHolder.txt3) {
                itemHolder.txt3.setCheckedStatus(false);
            }

            if (v != itemHolder.txt4) {
                itemHolder.txt4.setCheckedStatus(false);
            }
        }

        /**
         * Checks the button matching the status: normal is txt1, forget txt2, adjust txt3, stop
         * txt4, and code 0 clears all four.
         */
        private void setGroupViewStatusTxt(ItemHolder itemHolder, int nPos) {
            Integer status = group_status_list.get(nPos);
            if (status.intValue() == LIST_STATUS_NOT_SET) {
                itemHolder.txt1.setCheckedStatus(false);
                itemHolder.txt2.setCheckedStatus(false);
                itemHolder.txt3.setCheckedStatus(false);
                itemHolder.txt4.setCheckedStatus(false);
            } else if (status.intValue() == LIST_STATUS_NORMAL) {
                itemHolder.txt1.setCheckedStatus(true);
                itemHolder.txt2.setCheckedStatus(false);
                itemHolder.txt3.setCheckedStatus(false);
                itemHolder.txt4.setCheckedStatus(false);
            } else if (status.intValue() == LIST_STATUS_ADJUST) {
                itemHolder.txt1.setCheckedStatus(false);
                itemHolder.txt2.setCheckedStatus(false);
                itemHolder.txt3.setCheckedStatus(true);
                itemHolder.txt4.setCheckedStatus(false);
            } else if (status.intValue() == LIST_STATUS_FORGET) {
                itemHolder.txt1.setCheckedStatus(false);
                itemHolder.txt2.setCheckedStatus(true);
                itemHolder.txt3.setCheckedStatus(false);
                itemHolder.txt4.setCheckedStatus(false);
            } else if (status.intValue() == LIST_STATUS_STOP) {
                itemHolder.txt1.setCheckedStatus(false);
                itemHolder.txt2.setCheckedStatus(false);
                itemHolder.txt3.setCheckedStatus(false);
                itemHolder.txt4.setCheckedStatus(true);
            }
        }

        /**
         * Click listeners are attached only when a row is inflated; they read nPos from the tag at
         * click time, so a row reused for another group updates the right entry.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ItemHolder itemHolder = null;
            if (null == convertView) {
                getLayoutInflater();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.ptt_recording_main_itemview, null);
                itemHolder = new ItemHolder();
                itemHolder.txt1 = (ListStateTextView) convertView.findViewById(R.id.item_txt_1);
                itemHolder.txt2 = (ListStateTextView) convertView.findViewById(R.id.item_txt_2);
                itemHolder.txt3 = (ListStateTextView) convertView.findViewById(R.id.item_txt_3);
                itemHolder.txt4 = (ListStateTextView) convertView.findViewById(R.id.item_txt_4);

                // Adjust and stop are disabled by the bCanModify value at the time the row is
                // inflated.
                itemHolder.txt3.setDisable(!bCanModify);
                itemHolder.txt4.setDisable(!bCanModify);

                convertView.setTag(itemHolder);

                itemHolder.txt1.setHightLightBackground(R.drawable.ptt_list_state_textview_style_round_corners_normal);
                itemHolder.txt2.setHightLightBackground(R.drawable.ptt_list_state_textview_style_round_corners_forget);

                // Set here for the first bind and set again below for every later bind of a reused
                // row.
                itemHolder.nPos = groupPosition;

                itemHolder.txt1.setTag(itemHolder);
                itemHolder.txt2.setTag(itemHolder);
                itemHolder.txt3.setTag(itemHolder);
                itemHolder.txt4.setTag(itemHolder);

                // Normal sets code 1 and redraws; unlike the other three buttons it does not touch
                // the all-normal icon.
                itemHolder.txt1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mRecordingMainFragment.mIsHaveChanged = true;
                        setChildBtnStatus(v);
                        ItemHolder itemHolder = (ItemHolder) v.getTag();
                        int nPos = itemHolder.nPos;
                        group_status_list.set(nPos, 1);
                        notifyDataSetChanged();
                    }
                });

                // Forget sets code 2, redraws and switches the all-normal icon off.
                itemHolder.txt2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mRecordingMainFragment.mIsHaveChanged = true;
                        setChildBtnStatus(v);
                        ItemHolder itemHolder = (ItemHolder) v.getTag();
                        int nPos = itemHolder.nPos;
                        group_status_list.set(nPos, 2);
                        notifyDataSetChanged();
                        ChangeStatusForBtnAllUsedNormal(false);
                    }
                });

                // Adjust is refused with a toast when the record cannot be modified; otherwise it
                // sets code 3.
                itemHolder.txt3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!bCanModify) {
                            ToastUtil.shortShow("补充日记不能调整剂量");
                        } else {
                            mRecordingMainFragment.mIsHaveChanged = true;
                            setChildBtnStatus(v);
                            ItemHolder itemHolder = (ItemHolder) v.getTag();
                            int nPos = itemHolder.nPos;
                            group_status_list.set(nPos, 3);
                            notifyDataSetChanged();
                            ChangeStatusForBtnAllUsedNormal(false);
                        }
                    }
                });

                // Stop sets code 4 and then opens the reason dialog for the same row, whose
                // callback fills group_stop_reason at that position.
                itemHolder.txt4.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (!bCanModify) {
                            ToastUtil.shortShow("补充日记不能停止用药");
                        } else {
                            mRecordingMainFragment.mIsHaveChanged = true;
                            setChildBtnStatus(v);
                            ItemHolder itemHolder = (ItemHolder) v.getTag();
                            int nPos = itemHolder.nPos;
                            group_status_list.set(nPos, 4);
                            notifyDataSetChanged();
                            showStopMedicineReason(nPos);
                            ChangeStatusForBtnAllUsedNormal(false);
                        }
                    }
                });

            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }

            // Bound on every call, whether the row was just inflated or reused, before the buttons
            // are set from the current status.
            itemHolder.nPos = groupPosition;
            itemHolder.parent = parent;

            setGroupViewStatusTxt(itemHolder, groupPosition);

            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }


    }


}
