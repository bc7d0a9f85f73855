/*
 * Lets the user cancel a consultation order by picking a reason tag or typing a reason. init binds
 * views, shows a loading state, reads the order id from the host activity's intent and fetches the
 * reasons; the reply fills the tag layout, and tapping a tag stores that reason's id. On confirm,
 * the selected id and the trimmed text are checked and, if they pass, sent with the order id.
 * onRefresh repeats the fetch with the same order id.
 */
package com.selvotec.biz.netconsult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.api.GetCancelNetConsultOrderInfoApi;
import com.selvotec.biz.netconsult.api.SubmitCancelNetConsultOrderApi;
import com.selvotec.biz.netconsult.entity.CancelNetConsultOrderInfoEntity;
import com.selvotec.biz.netconsult.entity.SubmitNetConsultOrderEntity;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.List;

/**
 * @describe 取消图文问诊订单
 */

public class CancelNetConsultOrderFragment extends AbsBaseFragment {

    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    @InjectView(R.id.expand_flowlayout)
    TagFlowLayout expandFlowlayout;
    @InjectView(R.id.et_other_reasons)
    EditText etOtherReasons;
    @InjectView(R.id.tv_confirm)
    TextView tvConfirm;
    private LayoutInflater mInflater;
    /**
     * Must match the extra key CancelNetConsultOrderActivity.startActivity writes.
     */
    private String ORDERID = "orderId";
    private String orderId;
    /**
     * Kept so a tag tap can turn its position into a reason id; the adapter is built from this
     * same list, so positions line up.
     */
    public List<CancelNetConsultOrderInfoEntity.ReasonsInfo> mReasons;
    /**
     * Starts empty and is set only by a tag tap; no code here sets it back to empty, so a later
     * tap can replace it but not clear it.
     */
    private String mCurrentReasonId = "";
    private String mOtherReason = "";

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_cancle_netconsult_order;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound before initTitle, which writes to tvTitle and btnTitleRight;
        // mInflater must be set before the reasons reply reaches getView.
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        initTitle();
        mInflater = LayoutInflater.from(getActivity());
        // This is null if the activity was started without the extra, and it is still passed to
        // the request unchanged.
        orderId = getActivity().getIntent().getStringExtra(ORDERID);
        getCancleReasons(orderId);
    }

    private void getCancleReasons(String orderId) {
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetCancelNetConsultOrderInfoApi(new GetCancelNetConsultOrderInfoApi.GetCancleNetConsultOrderInfoApiRequest(orderId) {
        }, new GetCancelNetConsultOrderInfoApi.GetCancleNetConsultOrderInfoApiRespone() {
            @Override
            public void onSuccess(CancelNetConsultOrderInfoEntity cancleNetConsultOrderInfoEntity) {
                // Success status is set even when content is null, in which case the tag layout is
                // left unfilled.
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                if (cancleNetConsultOrderInfoEntity != null && cancleNetConsultOrderInfoEntity.content != null) {
                    setDataForReasonFlowTag(cancleNetConsultOrderInfoEntity);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                defaultErrorHandle(errorCode, msg);
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }));
    }

    private void setDataForReasonFlowTag(final CancelNetConsultOrderInfoEntity cancleNetConsultOrderInfoEntity) {
        // With a null or empty reason list, this call sets no adapter, no listener and no
        // mReasons.
        if (cancleNetConsultOrderInfoEntity.content.reasons != null && cancleNetConsultOrderInfoEntity.content.reasons.size() > 0) {
            mReasons = cancleNetConsultOrderInfoEntity.content.reasons;
            expandFlowlayout.setMaxShowLineNumber(Integer.MAX_VALUE);
            expandFlowlayout.setAdapter(new TagAdapter<CancelNetConsultOrderInfoEntity.ReasonsInfo>(cancleNetConsultOrderInfoEntity.content.reasons) {
                @Override
                public View getView(FlowLayout parent, int position, CancelNetConsultOrderInfoEntity.ReasonsInfo bean) {
                    // Passing false inflates against the layout without attaching, so the tag gets
                    // the parent's layout params but is not added here.
                    TextView tv = (TextView) mInflater.inflate(R.layout.biz_normal_flowtag_item, expandFlowlayout,
                            false);
                    tv.setText(bean.reasonName);
                    return tv;
                }
            });
            expandFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    mCurrentReasonId = mReasons.get(position).reasonId;
                    return true;
                }
            });
        }
    }

    private void initTitle() {
        tvTitle.setText(getString(R.string.cancle_netconsult_order));
        btnTitleRight.setVisibility(View.INVISIBLE);
    }


    @OnClick(R.id.btn_title_left)
    public void onBackClick(View view) {
        getActivity().finish();
    }

    @Override
    protected void onRefresh() {
        getCancleReasons(orderId);
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                judgeReasonIdAndOtherReason();
                break;
            default:
                break;
        }
    }

    private void judgeReasonIdAndOtherReason() {
        // The text is read fresh on each confirm and trimmed, so input of only whitespace counts
        // as empty.
        mOtherReason = etOtherReasons.getText().toString().trim();
        //原因和说明都为空时提示，否则校验说明长度后提交
        if (StringUtils.isEmpty(mCurrentReasonId) && StringUtils.isEmpty(mOtherReason)) {
            ToastUtil.longShow(getString(R.string.biz_not_all_empty));
        } else {
            // The 10 to 50 character limit applies only when no reason tag is selected; with a tag
            // chosen, text of any length, empty included, is sent. Example: with no tag, "  too
            // short " trims to 9 characters, so the too-few-words toast shows and nothing is sent.
            if (StringUtils.isEmpty(mCurrentReasonId)) {
                if (mOtherReason.length() > 50) {
                    ToastUtil.longShow(getString(R.string.biz_too_much_words));
                    return;
                }
                if (mOtherReason.length() < 10) {
                    ToastUtil.longShow(getString(R.string.biz_too_less_words));
                    return;
                }
            }
            // Reached only when at least one of the two is non-empty; both the selected id and the
            // trimmed text are sent, and either may be empty.
            submitCancelNetConsultOrder(orderId, mCurrentReasonId, mOtherReason);
        }
    }

    /**
     * These parameters shadow the fields of the same names, so the request uses the values handed
     * over by the validation step.
     */
    private void submitCancelNetConsultOrder(String orderId, String mCurrentReasonId, String mOtherReason) {
        HelperFactory.getInstance().getAPIHelper().putAPI(new SubmitCancelNetConsultOrderApi(
                new SubmitCancelNetConsultOrderApi.GetCancleNetConsultOrderInfoApiRequest(orderId, mCurrentReasonId, mOtherReason) {
                }, new SubmitCancelNetConsultOrderApi.GetCancleNetConsultOrderInfoApiRespone() {
            @Override
            public void onSuccess(SubmitNetConsultOrderEntity submitNetConsultOrderEntity) {

            }

            @Override
            public void onError(int errorCode, String msg) {
                // Errors go to the base handler; unlike the reasons fetch, the fragment status is
                // not changed here.
                defaultErrorHandle(errorCode, msg);
            }
        }));
    }
}
