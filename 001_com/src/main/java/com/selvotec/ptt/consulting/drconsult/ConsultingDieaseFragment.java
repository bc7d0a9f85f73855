/*
 * Shows a paged, pull-to-refresh list of consultation cases for the disease whose id is read from
 * the host activity's intent. Each page request is built as a GetDieaseConultingAPI, queued on the
 * shared API helper, and answered through its onSuccess or onError, which update consultInfos,
 * pageId and pageCount. When a response carries no content, the fragment asks for related diseases
 * and, if any come back, lays them out as tappable tags in the empty view; otherwise the host
 * activity shows its own empty layout. Tapping a row opens a community flow or a case detail
 * screen chosen by the row's flag and the logged-in user.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.consulting.entity.DieaseConsultingEntity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.sickness.RecommendDiseaseApi;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.DiseaseInfoAndRelatedListEntity;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class ConsultingDieaseFragment extends AbsBaseDragListFragment {

    private final int First_PAGE = 1;
    /**
     * Current page, starting at 1; it must be set before a request object is built, because the
     * request constructor copies it into its parameters.
     */
    private int pageId = First_PAGE;

    /**
     * Kept as text from the last successful response and parsed in onNextPage to decide when
     * paging stops.
     */
    private String pageCount;   //总页数
    private String dieaseId;

    private CosultingDieaseActivity cosultingDieaseActivity;

    /**
     * Accumulates rows across pages; it is cleared only when page 1 succeeds, and onItemClick
     * reads it by position.
     */
    private ArrayList<DieaseConsultingEntity.ConsultingInfo> consultInfos = new ArrayList<>();
    private static final String MPAGESIZE = "10";
    private int distance;
    private FlowLayout mFlowLayout;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty_yellow_page;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyLayout) {
        TextView tvEmptyContent = (TextView) emptyLayout.findViewById(R.id.ptt_tv_empty_content);
        // Kept so that initDiseaseView can later fill the empty view with related-disease tags.
        mFlowLayout = (FlowLayout) emptyLayout.findViewById(R.id.ptt_empty_flow_layout);
        tvEmptyContent.setText(R.string.ptt_yellow_page_no_request);
    }

    @Override
    protected void onFresh() {
        // Offline, the pull is ended at once and the current list is left unchanged.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
            return;
        }
        initDate();
        // The page is reset after re-reading the disease id and before the request is built, so
        // the request asks for page 1 and its success clears the old rows.
        pageId = 1;
        initListDate();
    }

    private void initListDate() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            return;
        }

        GetDieaseConultingAPI getDieaseConultingAPI = new GetDieaseConultingAPI(this, dieaseId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getDieaseConultingAPI);
    }

    private void initView(List diaryList) {
        setData(diaryList);
        // Scrolls to the top only for the first page, so appended pages keep the scroll position.
        if (pageId == First_PAGE) toTop();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void initDate() {
        dieaseId = getActivity().getIntent().getStringExtra("dieaseId");
    }

    @Override
    protected void onNextPage() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
            return;
        }

        // With pageCount "3" and pageId 3 no request is sent; at pageId 2 it becomes 3 and page 3
        // is requested. pageCount is parsed without a guard, so it must hold a number by the time
        // paging starts.
        if (pageId >= Integer.valueOf(pageCount)) {
            ToastUtil.longShow(R.string.no_more_data);
            pullDone();
            return;
        }
        // Incremented before the request is built so the constructor sends the next page number;
        // onError undoes this on failure.
        pageId++;
        initListDate();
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
        return new ConsultingDieaseListItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Shows the loading status, then reads the disease id before the first request, since the
        // request needs it.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        cosultingDieaseActivity = (CosultingDieaseActivity) getActivity();
        initDate();
        initListDate();
        setDivider(null);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        pageId = 1;
        initDate();
        initListDate();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        UmengUtil.umengClick(getActivity(), "diseaserelatedconsultationlistclick");
        //社区流程是否跳转
        if ("1".equals(consultInfos.get(position).isBaseFlow)) {
            MultiFlowActivity.startActivity(getActivity(), consultInfos.get(position).baseFlowId);
            return;
        }

        Intent intent;
        if (User.newInstance().isLogined()) {
            // userId is parsed as a long and compared with the logged-in user's id; a match opens
            // the own-case detail, while any other user, or a logged-out one, gets the other-user
            // detail marked from "other". A non-numeric userId throws here.
            if (Long.parseLong(consultInfos.get(position).userId) == User.newInstance().getUserId()) {
                intent = new Intent(getActivity(), FlowDetailActivity.class);
            } else {
                intent = new Intent(getActivity(), OtherFlowDetailActivity.class);
                intent.putExtra("from", "other");
            }
        } else {
            intent = new Intent(getActivity(), OtherFlowDetailActivity.class);
            intent.putExtra("from", "other");
        }
        intent.putExtra("caseId", consultInfos.get(position).caseId);
        startActivity(intent);
    }

    public class GetDieaseConultingAPI extends AbsAPIRequestNew<ConsultingDieaseFragment, DieaseConsultingEntity> {

        public GetDieaseConultingAPI(ConsultingDieaseFragment f, String dieaseid) {
            super(f);
            // Parameters are fixed at construction, so later changes to pageId do not affect a
            // request already queued.
            putParams("pageId", String.valueOf(pageId));
            putParams("pageSize", MPAGESIZE);
            putParams("diseaseId", dieaseid);
        }

        @Override
        public Class<DieaseConsultingEntity> getClazz() {
            return DieaseConsultingEntity.class;
        }

        @Override
        public String getApi() {
            return "disease_getCaseListByDisease";
        }

        @Override
        public void onSuccess(ConsultingDieaseFragment fragment, DieaseConsultingEntity dieaseConsultingEntity) {
            // pageCount is refreshed on every success, before the rows are merged.
            pageCount = dieaseConsultingEntity.pageInfo.pageCount;
            if (pageId == First_PAGE) {
                consultInfos.clear();
            }

            // Null content means no cases: the related-disease request then decides what the empty
            // view shows, and the list itself is not updated.
            if (dieaseConsultingEntity.content == null) { //为空去请求可用数据
                requestRelatedDisease();
            } else {
                consultInfos.addAll(dieaseConsultingEntity.content);
                fragment.initView(consultInfos);
                pullDone();
            }
        }

        @Override
        public void onError(ConsultingDieaseFragment fragment, int errorCode, String errorMsg) {
            // Rolls back the increment from onNextPage so a retry asks for the same page; page 1
            // is never decremented.
            if (pageId > First_PAGE) {
                fragment.pageId--;
            }
            fragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(errorMsg);
        }
    }

    /**
     * 请求相关联疾病
     */
    private void requestRelatedDisease() {
        RecommendDiseaseApi recommendDiseaseApi = new RecommendDiseaseApi(this, this.dieaseId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(recommendDiseaseApi);
    }


    /**
     * 可能的疾病信息
     *
     */
    public void requestRelatedDiseaseSuccess(DiseaseInfoAndRelatedListEntity diseaseInfoAndRelatedListEntity) {
        // The result is dropped once the fragment has no activity or the activity is finishing,
        // since the views and the activity cast below need it.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // A missing result, missing content or empty related list falls back to the activity's
        // plain empty layout.
        if (diseaseInfoAndRelatedListEntity == null || diseaseInfoAndRelatedListEntity.getContent() == null || diseaseInfoAndRelatedListEntity.getContent().getRelatedList().isEmpty()) {
            showNormalEmptyLayout();
        } else {
            initDiseaseView(diseaseInfoAndRelatedListEntity.getContent().getRelatedList());
            UmengUtil.umengClick(getActivity(), "diseasePage_relatedconsulting_listblank_relateddeseasepage");
            // The empty status reveals the empty layout that now holds the related-disease tags.
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
    }

    public void requestRelatedDiseaseFail() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        showNormalEmptyLayout();
    }



    private void initDiseaseView(final List<DiseaseInfoAndRelatedListEntity.ContentEntity.RelatedListEntity> list) {
        mFlowLayout.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {

            @Override
            public int getItemLayout() {
                return R.layout.ptt_item_related_disease;
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public void doItemAdapter(View itemView, int position) {
                final DiseaseInfoAndRelatedListEntity.ContentEntity.RelatedListEntity relatedListEntity = list.get(position);
                TextView mTvRelatedDiseaseItem = (TextView) itemView.findViewById(R.id.tv_related_disease_item);
                mTvRelatedDiseaseItem.setText(relatedListEntity.getDiseaseName());
                mTvRelatedDiseaseItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> monitorArgs = new ArrayList<>();
                        monitorArgs.add(view);
                        // Hands the clicked view to MobileDispatcher's listener monitor before the
                        // click itself is handled.
                        MobileDispatcher.monitorListener(monitorArgs,
                                "com/selvotec/ptt/consulting/drconsult/ConsultingDieaseFragment$1$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        UmengUtil.umengClick(getActivity(), "diseasePage_relatedconsulting_listblank_relateddeseaseclick");
                        // Opens the disease info screen with the tapped entry's id, key and name.
                        DiseaseMessageInfoActivity.startActivity(getActivity(), relatedListEntity.getDiseaseId(), relatedListEntity.getDiseaseKey(), relatedListEntity.getDiseaseName());
                    }
                });
            }
        });
    }

    /**
     * Casts the host to CosultingDieaseActivity, so the fragment must be hosted by that activity.
     */
    private void showNormalEmptyLayout() {
        ((CosultingDieaseActivity) getActivity()).showNormalEmptyLayout();
    }
}
