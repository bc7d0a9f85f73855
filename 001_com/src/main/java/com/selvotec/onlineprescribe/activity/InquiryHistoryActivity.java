package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.onlineprescribe.adapter.InquiryHistoryAdapter;
import com.selvotec.onlineprescribe.entity.InquiryHistoryEntity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;

import java.util.ArrayList;

/**
 * 问诊记录: all consultations patients had with a doctor, paged; a row opens that consultation,
 * and a result from another user's consultation goes back to the caller.
 */
public class InquiryHistoryActivity extends AbsBaseActivity {

    private static final String KEY_DOCTOR_ID = "doctorId";
    private static final int REQUEST_OTHER_FLOW = 1;

    public static void startActivityForResult(Activity activity, String doctorId, int requestCode) {
        Intent intent = new Intent(activity, InquiryHistoryActivity.class);
        intent.putExtra(KEY_DOCTOR_ID, doctorId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.onlineprescribe_activity_inquiry_history;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_OTHER_FLOW && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public static class InquiryHistoryFragment extends AbsBaseDragListFragment {

        private static final int FIRST_PAGE = 1;

        private final ArrayList<InquiryHistoryEntity.HistoryQueryEntity> mHistory = new ArrayList<>();
        private int mPageId = FIRST_PAGE;

        @Override
        protected void init(Bundle savedInstanceState, View contentView) {
            super.init(savedInstanceState, contentView);
            loadPage(FIRST_PAGE);
        }

        @Override
        protected void init(Bundle savedInstanceState) {
        }

        @Override
        protected int getHeaderLayout() {
            return 0;
        }

        @Override
        protected int getFooterLayout() {
            return 0;
        }

        @Override
        protected AbsAdapterItem getAbsAdapterItem() {
            return new InquiryHistoryAdapter();
        }

        @Override
        protected void onFresh() {
            loadPage(FIRST_PAGE);
        }

        @Override
        protected void onNextPage() {
            loadPage(mPageId + 1);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int index = position - getHeaderCount();
            if (index < 0 || index >= mHistory.size()) {
                return;
            }
            InquiryHistoryEntity.HistoryQueryEntity history = mHistory.get(index);
            boolean isAuthor = User.newInstance().isLogined() && String.valueOf(User.newInstance().getUserId()).equals(history.userId);
            // 隐私问诊只有本人可以查看
            if ("1".equals(history.isPrivated) && !isAuthor) {
                ToastUtil.longShow("该问诊已设为隐私");
            } else if (isAuthor) {
                Intent intent = new Intent(getActivity(), FlowDetailActivity.class);
                intent.putExtra("caseId", history.proposalId);
                intent.putExtra("caseType", "flow");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), OtherFlowDetailActivity.class);
                intent.putExtra("from", "history_query_list");
                intent.putExtra("caseId", history.proposalId);
                intent.putExtra("caseType", "flow");
                getActivity().startActivityForResult(intent, REQUEST_OTHER_FLOW);
            }
        }

        private void loadPage(final int pageId) {
            new RequestBuilder().api("patientrecipe_getHistoryQueryList")
                    .put("doctorId", getActivity().getIntent().getStringExtra(KEY_DOCTOR_ID))
                    .put("pageId", pageId + "")
                    .request(new RequestCallbackV3<InquiryHistoryEntity>() {
                        @Override
                        public void onSuccess(@NonNull APIRequest request, @NonNull InquiryHistoryEntity response) {
                            pullDone();
                            if (pageId == FIRST_PAGE) {
                                mHistory.clear();
                            }
                            if (response.content != null && response.content.historyList != null && !response.content.historyList.isEmpty()) {
                                mHistory.addAll(response.content.historyList);
                                mPageId = pageId;
                            } else if (pageId > FIRST_PAGE) {
                                ToastUtil.longShow("没有更多数据了");
                            }
                            setData(mHistory);
                            setFragmentStatus(mHistory.isEmpty() ? FRAGMENT_STATUS_EMPTY : FRAGMENT_STATUS_SUCCESS);
                        }

                        @Override
                        public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
                            pullDone();
                            ToastUtil.longShow(errorMessage);
                            setFragmentStatus(mHistory.isEmpty() ? FRAGMENT_STATUS_ERROR : FRAGMENT_STATUS_SUCCESS);
                        }

                        @NonNull
                        @Override
                        public Class<InquiryHistoryEntity> getClazz() {
                            return InquiryHistoryEntity.class;
                        }
                    });
        }
    }
}
