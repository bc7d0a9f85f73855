/*
 * Shows the no-answer screen of a simple clinic order. onCreate parses the title and tips from the
 * inherited JSON data, and onViewCreated binds the views and fills them. The cancel button runs
 * the shared cancel flow for this clinic id, and back defers to the activity. Retry posts
 * clinic_proLongClinicExt with the clinic id and, on success, has the activity refresh.
 */
package com.selvotec.biz.simpleclinic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class NoAnswerFragment extends HasClinicIdFragment {

    @InjectView(R.id.btn_cancel)
    protected TextView mCancelBtn;

    private Data data;
    @InjectView(R.id.tv_tips)
    protected TextView mTips;
    @InjectView(R.id.tv_title)
    protected TextView mTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super runs first so that clinicId is read from the arguments before any request uses it.
        super.onCreate(savedInstanceState);
        data = GsonUtil.fromJson(jsonData, Data.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_simple_clinic_no_answer, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the fields below are touched. If data is null, the texts keep
        // their layout values.
        ButterKnife.inject(this, view);
        if(data!=null){
            mTitle.setText(data.title);
            mTips.setText(data.tips);
        }
        // The host must be a SimpleClinicActivity, or this cast fails.
        mCancelBtn.setOnClickListener(new CancelListener((SimpleClinicActivity) getActivity(), getChildFragmentManager(), clinicId));
    }

    @OnClick(R.id.btn_back)
    protected void onBack(View v) {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.btn_retry)
    protected void onRetry(View v) {
        // The shared loading dialog is shown on the child fragment manager, and RetryResponse
        // dismisses it on both outcomes.
        LoadingDialog.getLoadingDialogInstance().show(getChildFragmentManager(), "请稍后...");
        HelperFactory.getInstance().getAPIHelper().putAPI(new RetryRequest(), new RetryResponse());
    }

    private static class Data {
        String title;
        String tips;
    }

    /**
     * This class is inner, not static, so getParams reads the fragment's current clinicId each
     * time it is called.
     */
    private class RetryRequest extends AbsAPIRequest {

        @Override
        public String getApi() {
            return "clinic_proLongClinicExt";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            map.put("clinicId", clinicId);
            return map;
        }
    }

    /**
     * Carries no fields of its own, since only the outcome of the call is used.
     */
    static class RetryResult extends ResponseEntity {
    }

    private class RetryResponse extends AbsAPIResponse<RetryResult> {
        @Override
        public void onSuccess(RetryResult retryResult) {
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            // getActivity returns null once the fragment is detached, so a late reply skips the
            // refresh. An error only dismisses the dialog and shows no message.
            SimpleClinicActivity activity = (SimpleClinicActivity) getActivity();
            if (activity != null) {
                activity.refresh();
            }
        }

        @Override
        public void onError(int errno, String errmsg) {
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        }

        @Override
        public Class<RetryResult> getClazz() {
            return RetryResult.class;
        }
    }
}
