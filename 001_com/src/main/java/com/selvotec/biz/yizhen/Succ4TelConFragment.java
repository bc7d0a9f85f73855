/*
 * Shows the success screen after a telephone consultation order is submitted, hosted in
 * Result4TelConActivity. init binds the views, gives the host a back tag, sets up the title bar
 * with a hidden left button, and reads the order id from the host intent's "newTelConOrderInfo"
 * extra. onClick finishes the host, opens a share board, or opens the order detail for that id.
 */
package com.selvotec.biz.yizhen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.biz.yizhen.bean.NewTelConOrderEntity;
import com.selvotec.ptt.me.telcase.TelCaseDetailActivity;
import com.umeng.analytics.MobclickAgent;

public class Succ4TelConFragment extends AbsBaseFragment
{
    @InjectView(R.id.btn_title_left)
    public TextView mTitleLeft;
    @InjectView(R.id.tv_title)
    public TextView mTitle;
    @InjectView(R.id.btn_title_right)
    public TextView mTitleRight;
    /**
     * Holds the id from the submitted order. It stays null when the intent extra is absent, and
     * seeOrderDetail passes it on as is.
     */
    private String orderId;

    @Override
    protected int getContentLayout()
    {
        return R.layout.bas_yizhen_fragment_succ4telcon;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view)
    {
        ButterKnife.inject(this, view);

        // The cast assumes the host is Result4TelConActivity. The null check covers only a
        // detached fragment; any other host throws ClassCastException.
        Result4TelConActivity result4TelConActivity = (Result4TelConActivity) getActivity();
        if (result4TelConActivity != null)
        {
            result4TelConActivity.setBackTag("succ4TelConTag");
        }

        mTitle.setText(this.getString(R.string.bas_commit_succ));
        // Hidden and unclickable, so the only ways out of this screen are the buttons handled in
        // onClick.
        mTitleLeft.setVisibility(View.INVISIBLE);
        mTitleLeft.setClickable(false);
        mTitleRight.setText(this.getString(R.string.yizhen_commit_success_finish));
        NewTelConOrderEntity.Content newTelConOrderInfo = (NewTelConOrderEntity.Content) getActivity().getIntent().getSerializableExtra("newTelConOrderInfo");
        if (newTelConOrderInfo != null)
        {
            orderId = newTelConOrderInfo.id;
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }


    @OnClick({R.id.btn_title_right, R.id.tv_share_to_other, R.id.tv_see_order_detail})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_title_right:
                // The right title button, labelled as finishing, closes the host activity.
                getActivity().finish();
                break;
            case R.id.tv_share_to_other:
                shareToOther();
                break;
            case R.id.tv_see_order_detail:
                seeOrderDetail();
                break;
            default:
                break;
        }

    }

    private void shareToOther()
    {
        // Logs an analytics event, then opens a share board with the default media, a fixed share
        // page, and a title and text from string resources.
        MobclickAgent.onEvent(getActivity(), "UMengEventFreeTelSuccessShareButton");
        new WebShareBuilder(getActivity())
                .setDefaultSharemedias()
                .setUrl("https://m.clinic-share.example/touch/weixin/share4freediagnose?from=wapbottom")
                .setTitle(this.getString(R.string.commit_success_share_title))
                .setText(this.getString(R.string.commit_success_share_content))
                .openShareBoard();

    }

    private void seeOrderDetail()
    {
        MobclickAgent.onEvent(getActivity(), "UMengEventFreeTelSuccessOrderButton");
        TelCaseDetailActivity.startTelCaseDetailActivity(getActivity(), 241, orderId);
        // Finishing after starting the detail screen means Back from the detail screen does not
        // return to this success page.
        getActivity().finish();
    }
}
