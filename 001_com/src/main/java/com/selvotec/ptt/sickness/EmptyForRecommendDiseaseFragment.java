/*
 * Fills the empty state of a doctor list with related diseases. init injects the views, sets the
 * no-doctor message and sends RecommendDiseaseApi with the disease id taken from the host
 * activity. RecommendDiseaseApi then calls back requestDataSuccess or requestDataFail. A non-empty
 * related list becomes tappable items in the flow layout and the status turns to success. Anything
 * else, failure included, switches to the empty layout, and onEmptyLayoutInit gives that layout
 * the same no-doctor message.
 */
package com.selvotec.ptt.sickness;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.SickNessSymptomaticDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.DiseaseInfoAndRelatedListEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class EmptyForRecommendDiseaseFragment extends AbsBaseFragment {
    @InjectView(R.id.ptt_empty_flow_layout)
    FlowLayout mFlowLayout;

    @InjectView(R.id.ptt_tv_empty_content)
    TextView mEmptyContent;

    @Override
    public void setFragmentType(int type) {
    }

    @Override
    protected int getContentLayout() {
        // The success view holds both the message and the flow layout of related diseases.
        return R.layout.ptt_layout_empty_yellow_page;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        TextView emptyTv = (TextView) view.findViewById(R.id.tv_empty_content);
        emptyTv.setText(R.string.ptt_yellow_page_no_doctor);
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        initView();
        requestData();
    }

    private void initView() {
        mEmptyContent.setText(R.string.ptt_yellow_page_no_doctor);
    }

    private void requestData() {
        // A detached or finishing activity gets the empty state at once, and no request is sent.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The cast requires the host to be SickNessSymptomaticDoctorListActivity; any other
            // host throws ClassCastException here.
            String diseaseId = ((SickNessSymptomaticDoctorListActivity) getActivity()).getDiseaseId();
            RecommendDiseaseApi recommendDiseaseApi = new RecommendDiseaseApi(this, diseaseId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(recommendDiseaseApi);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
    }

    public void requestDataSuccess(final DiseaseInfoAndRelatedListEntity relatedDiseaseList) {
        // Results that arrive after the activity is gone or finishing are dropped without any
        // status change.
        if (getActivity() != null && !getActivity().isFinishing()) {
            // A null response, null content or an empty related list all lead to the empty layout.
            if (relatedDiseaseList != null && relatedDiseaseList.getContent() != null && !relatedDiseaseList.getContent().getRelatedList().isEmpty()) {
                List<DiseaseInfoAndRelatedListEntity.ContentEntity.RelatedListEntity> relatedList = relatedDiseaseList.getContent().getRelatedList();
                initView(relatedList);
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            } else {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }
        }
    }

    /**
     * The error code and message are ignored; every failure shows the empty layout.
     */
    public void requestDataFail(int errorCode,String errorMsg) {
        setFragmentStatus(FRAGMENT_STATUS_EMPTY);
    }

    /**
     * Overloads the no-argument initView. This one installs an adapter that captures the list, so
     * both the item count and each item come from that list.
     */
    private void initView(final List<DiseaseInfoAndRelatedListEntity.ContentEntity.RelatedListEntity> list) {
        mFlowLayout.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {
            @Override
            public int getItemLayout() {
                return R.layout.ptt_item_related_disease;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            // Each item shows one disease name; tapping it opens DiseaseMessageInfoActivity with
            // that disease's id, key and name.
            @Override
            public void doItemAdapter(View view, int position) {
                final DiseaseInfoAndRelatedListEntity.ContentEntity.RelatedListEntity relatedListEntity = list.get(position);
                TextView mTvRelatedDiseaseItem = (TextView) view.findViewById(R.id.tv_related_disease_item);
                mTvRelatedDiseaseItem.setText(relatedListEntity.getDiseaseName());
                mTvRelatedDiseaseItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // Passes a fixed event key to UmengUtil.umengClick before navigating.
                        UmengUtil.umengClick(getActivity(), "diseasePage_symptomaticdoctor_listblank_relateddeseaseclick");
                        DiseaseMessageInfoActivity.startActivity(getActivity(), relatedListEntity.getDiseaseId(),
                                relatedListEntity.getDiseaseKey(), relatedListEntity.getDiseaseName());
                    }
                });
            }
        });
    }
}
