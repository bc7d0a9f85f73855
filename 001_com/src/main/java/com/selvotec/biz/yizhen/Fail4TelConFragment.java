/*
 * Shows the failure result for a phone consultation as a list page. A header holds the title, a
 * tip naming the doctor and the buttons, and the list below offers other consultation spaces
 * carried in the intent's newTelConOrderInfo extra. The header setup and the list setup each read
 * that extra. The doctor's name and id come from intent extras or, failing those, from the shared
 * TelConsultationDto. Tapping a list entry opens the booking page for that space, while onClick
 * closes the activity or opens the doctor's home page.
 */
package com.selvotec.biz.yizhen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.yizhen.adapter.Fail4TelConSpaceAdapterItem;
import com.selvotec.biz.yizhen.bean.NewTelConOrderEntity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.biz.yizhen.event.CloseTelConsultationEvent;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class Fail4TelConFragment extends AbsBaseListFragment {
    @InjectView(R.id.btn_title_left)
    public TextView mTitleLeft;
    @InjectView(R.id.btn_title_right)
    public TextView mTitleRight;
    @InjectView(R.id.activity_head_title)
    public TextView mTitle;
    @InjectView(R.id.tv_commit_fail_tip2)
    public TextView mFailTip2;
    @InjectView(R.id.ll_see_other_doctor)
    public LinearLayout mLSeeOtherDoctor;
    private NewTelConOrderEntity.Content newTelConOrderInfo;
    private String doctorName;
    private String doctorId;
    private List<NewTelConOrderEntity.doctorContent> doctorContent;
    private TelConsultationDto telConsultationDto;

    /**
     * Left empty; the list setup is done in the two-argument init below.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        telConsultationDto = TelConsultationDto.getInstance();

        EventBus.getDefault().post(new CloseTelConsultationEvent());

        newTelConOrderInfo = (NewTelConOrderEntity.Content) getActivity().getIntent().getSerializableExtra("newTelConOrderInfo");

        // Data is set only when the extra exists and its spaceList has entries; otherwise the list
        // stays empty and the header hides the see-other-doctors block.
        if (newTelConOrderInfo != null && newTelConOrderInfo.spaceList.size() > 0) {
            setItemType();
            // doctorContent keeps the same list so onItemClick can map a tapped row back to its
            // space id.
            doctorContent = newTelConOrderInfo.spaceList;
            setData(newTelConOrderInfo.spaceList);
            updata();
        }
        setDivider(null);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Only the first space is flagged as the first item, so three spaces become true, false,
     * false, and each entry carries whether it heads the list.
     */
    private void setItemType() {
        for (int i = 0; i < newTelConOrderInfo.spaceList.size(); i++) {
            newTelConOrderInfo.spaceList.get(i).isFirstItem = i == 0;
        }
    }

    @Override
    protected void onInitHeader(View view) {
        ButterKnife.inject(this, view);
        telConsultationDto = TelConsultationDto.getInstance();
        mTitle.setText(getString(R.string.bas_commit_fail_title));
        // Unlike the free-diagnosis page, the left title button is hidden and disabled here, and
        // the right one closes the page.
        mTitleLeft.setVisibility(View.INVISIBLE);
        mTitleLeft.setClickable(false);

        newTelConOrderInfo = (NewTelConOrderEntity.Content) getActivity().getIntent().getSerializableExtra("newTelConOrderInfo");

        // Both extras must be present to use the intent; otherwise the name and id both come from
        // the DTO.
        if (getActivity().getIntent().hasExtra("doctorName") && getActivity().getIntent().hasExtra("doctorId")) {
            doctorName = getActivity().getIntent().getStringExtra("doctorName");
            doctorId = getActivity().getIntent().getStringExtra("doctorId");
        } else {
            doctorName = telConsultationDto.getDoctoName();
            doctorId = telConsultationDto.getDoctorId();
        }
        mFailTip2.setText(getString(R.string.bas_commit_fail_tip2).replace("###", TextUtils.isEmpty(doctorName) ? "" : doctorName));

        // Uses the same emptiness test as init, so the see-other-doctors block is hidden exactly
        // when no list data was set.
        if (null == newTelConOrderInfo || newTelConOrderInfo.spaceList.size() <= 0) {
            mLSeeOtherDoctor.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.bas_yizhen_fragment_fail4telcon;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new Fail4TelConSpaceAdapterItem();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored, and later positions shift down by one into doctorContent; for
        // example, tapping position 3 books the space at index 2.
        if (position >= 1) {
            MobclickAgent.onEvent(getActivity(), "UMengEventFreeTelFailOtherDocButton");
            //跳转到新的手机专家团队详情
            String spaceId = doctorContent.get(position - 1).spaceId;
            TelOrderBookActivity.startActivity(getActivity(), spaceId, null, "");
        }
    }

    @OnClick( {R.id.btn_title_right, R.id.tv_back_doc_index})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_right:
                getActivity().finish();
                break;
            case R.id.tv_back_doc_index:
                MobclickAgent.onEvent(getActivity(), "UMengEventFreeTelFailBackHomeButton");
                DoctorHomeActivity.startActivity(getActivity(), doctorId, doctorName);
                break;
        }
    }
}
