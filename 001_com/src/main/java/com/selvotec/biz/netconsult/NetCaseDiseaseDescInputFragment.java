/*
 * Collects the free-text disease description and optional check-report photos for a net
 * consultation, and writes them into the host activity's mSubmitData before moving on. When its
 * view is created, it sets up the editor, loads the patient's earlier descriptions through a
 * request whose reply lands in onReceived, and attaches a child photo-selector fragment. A
 * next-step click first syncs the selected photos into mSubmitData.checkReportPhotos through
 * saveDatas, then advances only if the trimmed text has at least 20 characters. Picking an earlier
 * description opens a history activity, and onActivityResult appends its result to the editor.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.frameworks.statuspage.StatusPageManager;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.entity.DiseaseDescEntity;
import com.selvotec.biz.netconsult.entity.DiseaseDescListEntity;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.biz.vip.member.VipWebViewActivity;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class NetCaseDiseaseDescInputFragment extends NNCBaseFragment implements RequestCallback, View.OnClickListener {

    @InjectView(R.id.edit_disease_desc)
    EditTextPlus edtDiseaseDesc;
    @InjectView(R.id.btn_add_from_history)
    View btnAddFromHistory;
    @InjectView(R.id.btn_next_step)
    View btnNextStep;
    @InjectView(R.id.tv_show_ct_notice)
    TextView tv_show_ct_notice;
    @InjectView(R.id.tv_show_history)
    TextView tv_show_history;
    /**
     * Holds the history entries from the last successful request; it stays null until then and is
     * sent as it is to the history activity.
     */
    private ArrayList<DiseaseDescEntity> diseaseDescList;
    private static final int REQUEST_CODE_ADD_HISTORY = 101;
    /**
     * Shared by the editor's minimum alert length and by isInputOk, so both use the same
     * 20-character floor.
     */
    private static final int MIN_EDIT_LENGTH = 20;
    private View contentView;
    private GeneralDialog generalDialog;
    /**
     * Child fragment that owns photo selection; it is found by the tag photoSelectorFragment or
     * created once, then reused.
     */
    private PhotoSelectorFragment photoSelectorFragment;
    /**
     * Number of photos this fragment last appended to the end of mSubmitData.checkReportPhotos;
     * saveDatas removes that many before it appends the new selection.
     */
    private int mPhotoListSize = 0;

    @Override
    public void onPause() {
        super.onPause();
        // Clears the loading status, so it does not outlive the page while a history request is
        // still pending.
        hidenLoading();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 这里这样写的原因是只需要加载一次fragmentView
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_netcase_disease_desc_input, null);
            ButterKnife.inject(this, contentView);
            handleScrollViewNestedEditText(contentView);
        }
        // init runs on every view creation, even when the cached view is reused, so listeners are
        // attached again and the history request is sent again each time.
        init(savedInstanceState, contentView);
        return contentView;
    }

    /**
     * 嵌套处理EditText的滚动事件
     */
    private void handleScrollViewNestedEditText(View view) {
        // Only a NestedScrollView root gets the listener; with any other root type, scrolling does
        // not hide the keyboard.
        if (view instanceof NestedScrollView) {
            final NestedScrollView sv = (NestedScrollView) view;
            sv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    // Passes the view, the event and this listener's class and method-signature
                    // strings to MobileDispatcher.monitorListener before any handling; each click
                    // handler below opens the same way.
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NetCaseDiseaseDescInputFragment$1",
                            "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {//当ScrollView滚动时隐藏键盘
                        KeyboardUtils.hideSoftInput(mActivity);
                    }
                    // Returning false leaves the touch unconsumed, so the scroll view still
                    // scrolls as usual.
                    return false;
                }
            });
        }
    }

    /**
     * 显示加载框
     */
    private void showLoading() {
        mActivity.setStatus(2);
    }

    /**
     * 隐藏加载框
     */
    private void hidenLoading() {
        mActivity.setStatus(3);
    }

    /**
     * Gives the editor voice input, alert bounds of 20 to 2000 characters and two minimum lines,
     * and routes all four clickable views to onClick. It then starts the history request and sets
     * up the photo selector. Runs on each onCreateView.
     */
    protected void init(Bundle savedInstanceState, View contentView) {
        edtDiseaseDesc.initVoiceInput(mActivity);
        edtDiseaseDesc.setMinAlertLength(MIN_EDIT_LENGTH);
        edtDiseaseDesc.setMaxAlertLength(2000);
        edtDiseaseDesc.setMinLines(2);
        btnAddFromHistory.setOnClickListener(this);
        btnNextStep.setOnClickListener(this);
        tv_show_ct_notice.setOnClickListener(this);
        tv_show_history.setOnClickListener(this);
        getDescHistoryRequest();
        initSelectPhotoFragment();
    }

    /**
     * Reuses a child fragment already registered under the tag photoSelectorFragment, or creates
     * one. It adds the fragment to fl_choose_photo only when no fragment carries that tag. The
     * item listener is set again on every call.
     */
    private void initSelectPhotoFragment() {
        if (photoSelectorFragment == null) {
            photoSelectorFragment = (PhotoSelectorFragment) getChildFragmentManager().findFragmentByTag("photoSelectorFragment");
        }
        if (photoSelectorFragment == null) {
            photoSelectorFragment = new PhotoSelectorFragment();
        }
        if (getChildFragmentManager().findFragmentByTag("photoSelectorFragment") == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_choose_photo, photoSelectorFragment, "photoSelectorFragment").commit();
        }
        photoSelectorFragment.setOnItemLickListener(new PhotoSelectorFragment.OnItemLickListener() {
            @Override
            public boolean onClick(List<BaseEntity> datas,
                                   int modelSize) {//modelSize表示当前选中了多少张图片
                boolean dealFlag = false;
                // Nine or more chosen photos block the click. For example, modelSize 9 shows the
                // dialog and returns true, so the click counts as handled, while 8 returns false.
                if (modelSize >= 9) {
                    // The dialog is built on first need and reused afterwards; its button only
                    // dismisses it.
                    if (generalDialog == null) {
                        generalDialog = new GeneralDialog(getActivity()).builder()
                                .setMsg("当前最多可添加9张新照片。如您需上传更多，可在提交订单后补充资料")
                                .setNegativeButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/biz/netconsult/NetCaseDiseaseDescInputFragment$2$1", "onClick",
                                                "onClick(Landroid/view/View;)V");
                                        generalDialog.dissmiss();
                                    }
                                });
                    }
                    generalDialog.show();
                    dealFlag = true;
                }
                return dealFlag;
            }
        });
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NetCaseDiseaseDescInputFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.btn_add_from_history:
                gotoDiseaseDescHistory();
                UmengUtil.umengClick(mActivity, "description_history");
                break;
            case R.id.btn_next_step:
                // Photos are synced when some are checked now, or when an earlier sync appended
                // some (mPhotoListSize > 0), so clearing the selection still removes the old ones.
                // This runs even when the text check below fails.
                if ((photoSelectorFragment.getCheckedPhotos() != null && !photoSelectorFragment.getCheckedPhotos().isEmpty())
                        || mPhotoListSize > 0) {
                    saveDatas();
                }
                // Only a valid description is stored, trimmed, before nextStep; the click event
                // name is passed to UmengUtil either way.
                if (isInputOk()) {
                    mActivity.mSubmitData.diseaseDesc = edtDiseaseDesc.getText().toString().trim();
                    nextStep();
                }
                UmengUtil.umengClick(mActivity, "description");
                break;
            case R.id.tv_show_ct_notice:
                // Opens the guide page in a VipWebViewActivity titled with the operation_guide
                // string.
                VipWebViewActivity.startActivity(getActivity(), getActivity().getString(R.string.operation_guide), "https://m.clinic.example/touch/tel/expertseerayguide?type=2");
                break;
            case R.id.tv_show_history:
                photoSelectorFragment.showHistoryPhotos();
                break;
            default:
                break;
        }
    }

    /**
     * Replaces this fragment's earlier entries at the tail of checkReportPhotos with the current
     * selection. Example: a first sync with 3 checked removes nothing, appends 3 and sets
     * mPhotoListSize to 3. A later sync with 2 checked removes the last 3, appends 2 and sets it
     * to 2. This is correct only while those entries are still the last ones in the list.
     */
    private void saveDatas() {
        UtilLog.e("size before" + mPhotoListSize + "checkReportPhotos size  = " + mActivity.mSubmitData.checkReportPhotos.size());
        for (int i = 0; i < mPhotoListSize; i++) {
            // The size check stops removal once the list is empty, in case it holds fewer entries
            // than mPhotoListSize.
            if (mActivity.mSubmitData.checkReportPhotos.size() >= 1)
                mActivity.mSubmitData.checkReportPhotos.remove(mActivity.mSubmitData.checkReportPhotos.size() - 1);
        }
        UtilLog.e("size after" + mPhotoListSize + "checkReportPhotos size  = " + mActivity.mSubmitData.checkReportPhotos.size());
        if (photoSelectorFragment.getCheckedPhotos() != null) {
            mActivity.mSubmitData.checkReportPhotos.addAll(photoSelectorFragment.getCheckedPhotos());
            mPhotoListSize = photoSelectorFragment.getCheckedPhotos().size();
        } else {
            mPhotoListSize = 0;
        }
        // haveCheckReport reflects the whole list, so entries not added here also make it true.
        mActivity.mSubmitData.haveCheckReport = !mActivity.mSubmitData.checkReportPhotos.isEmpty();
    }

    /**
     * 统计输入状态
     *
     * @return true-输入合法
     */
    private boolean isInputOk() {
        boolean result = true;
        Editable editable = edtDiseaseDesc.getText();
        // Measures the trimmed text, so surrounding spaces do not count: 19 letters padded with
        // spaces still fall short of the 20 minimum and show a toast.
        if (editable.toString().trim().length() < MIN_EDIT_LENGTH) {
            ToastUtil.shortShow("少于20字医生不容易注意到呢~");
            result = false;
        }
        return result;
    }

    private void gotoDiseaseDescHistory() {
        // Sends the current history list under the key historyList; it may still be null if the
        // request has not succeeded. The choice comes back through onActivityResult with
        // REQUEST_CODE_ADD_HISTORY.
        final Intent intent = new Intent(mActivity, DiseaseDescHistoryActivity.class);
        intent.putExtra("historyList", diseaseDescList);
        startActivityForResult(intent, REQUEST_CODE_ADD_HISTORY);
    }

    private void getDescHistoryRequest() {
        // Shows the loader, then asks for this patient's earlier descriptions by
        // mSubmitData.patientId, with DiseaseDescListEntity declared as the response class; the
        // reply arrives in this fragment's onReceived.
        showLoading();
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.callback(this).api("netcase_getPatientDiseaseDescByPatientId").clazz(DiseaseDescListEntity.class);
        builder.put("patientId", mActivity.mSubmitData.patientId);
        builder.request();
    }

    @Override
    public void onReceived(long callbackId, BaseRequest request, ResponseEntity responseEntity) {
        // Only a non-null response with errorCode 0 counts as success. Anything else goes to
        // onRequestFailed, which always returns false, so StatusPageManager also gets the error.
        if (responseEntity != null && responseEntity.errorCode == 0) {
            onRequestSuccess(callbackId, request, responseEntity);
        } else {
            boolean dealw = onRequestFailed(callbackId, request, responseEntity);
            if (!dealw)
                StatusPageManager.getInstance().onError(mActivity, callbackId, request, responseEntity);
        }
    }

    private void onRequestSuccess(long callbackId, BaseRequest request, ResponseEntity response) {
        hidenLoading();
        // The cast matches the response class declared in getDescHistoryRequest. A missing
        // content, or a null or empty list, hides the history button.
        if (response != null && ((DiseaseDescListEntity) response).content != null) {
            diseaseDescList = ((DiseaseDescListEntity) response).content.conditionDescList;
            if (diseaseDescList == null || diseaseDescList.isEmpty()) {
                hiddenHistoryEntrance();
            }
        } else {
            hiddenHistoryEntrance();
        }
    }

    private boolean onRequestFailed(long callbackId, BaseRequest request, ResponseEntity response) {
        // A failed load also hides the history button, and returning false leaves the error to the
        // StatusPageManager call in onReceived.
        hiddenHistoryEntrance();
        hidenLoading();
        return false;
    }

    private void hiddenHistoryEntrance() {
        btnAddFromHistory.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful return from the history activity; the chosen text is appended
        // after what is already typed rather than replacing it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADD_HISTORY) {
            edtDiseaseDesc.getText().append(data.getStringExtra("selectedHistory"));
        }
    }

    @Override
    public void reload() {
        // Retries by sending the history request again.
        getDescHistoryRequest();
    }

}
