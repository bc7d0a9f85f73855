/*
 * Shows one doctor's consultation cases in a pull-to-refresh list and opens the matching detail
 * screen when a case is tapped. init reads the doctorId extra from the host activity's intent and
 * first sends the doctor-and-service request. Only when that request succeeds does the fragment
 * fill the doctor fields, pass the entity to ConsultingDoctorActivity.showService and request the
 * first page of cases. Pulling down resets pageId to 1 and reloads the list; pulling up increments
 * pageId until it reaches pageCount. Both requests are inner classes that read and write the
 * fragment's pageId, pageCount and consultInfos, so pageId must be set before a request is built.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.entity.PatientInfo;
import com.selvotec.ptt.consulting.entity.DoctorRelatedEntity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.me.telcase.IntentionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The host must be a ConsultingDoctorActivity, because init casts getActivity() to that type and
 * item clicks read its isNetConsult flag and getFromTag().
 */
public class ConsultingDoctorFragment extends AbsBaseDragListFragment
{
    private final int First_PAGE = 1;
    private static final String ISSHOWAPPEND = "1";

    private static final String MPAGESIZE = "15";
    /**
     * Total page count kept as a string and copied from content.pageInfo.pages on each list
     * response that has content. onNextPage parses it, so it stays null until such a response
     * arrives.
     */
    private String pageCount;
    private String doctorId;
    public String spaceId;
    private PullToRefreshListView mPullListView;
    private ConsultingDoctorActivity consultingDoctorActivity;
    /**
     * These profile fields are static, so every instance shares them and they outlive the
     * fragment. They hold the values from the last successful doctor-and-service response, and
     * name is later passed to ConsultingInfoActivity.
     */
    public static String name, logoUrl, hospitaiFacultyName, hospitalName, grade, educateGrade;
    /**
     * Page number, starting at 1, sent as nowPage. onNextPage raises it before a request, and
     * GetDoctorConultingAPI.onError lowers it again when a page above 1 fails.
     */
    private int pageId = First_PAGE;
    private DoctorRelatedEntity mDoctorRelatedEntity;//医生的信息和对应的咨询服务
    /**
     * Cases from all pages loaded so far. The list is cleared only when a response for page 1
     * arrives, and onItemClick indexes it by the clicked position.
     */
    private ArrayList<DoctorCaseListEntity.CaseInfo> consultInfos = new ArrayList<>();
    /**
     * Replaced by the patientList of each list response that has content.
     */
    public ArrayList<PatientInfo> mPatientList;
    private int distance;
    private boolean scrollFlag;

    public ConsultingDoctorFragment()
    {
    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.ptt_drag_listview;
    }

    @Override
    protected void onFresh()
    {
        // Pull-down handler. Without a network it only ends the pull; otherwise it re-reads
        // doctorId and reloads from page 1. Unlike onRefresh, it does not call super.onRefresh().
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else
        {
            initDate();
            pageId = 1;
            initListDate();
        }
    }

    /**
     * Queues a case-list request for the current pageId. The request copies pageId in its
     * constructor, so callers change pageId before calling this.
     */
    private void initListDate()
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
        } else
        {
            GetDoctorConultingAPI api = new GetDoctorConultingAPI(this,doctorId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    /**
     * Hands the whole accumulated list to the adapter. It scrolls to the top only for page 1, so
     * pages added by pull-up keep the current scroll position.
     */
    private void initView(List diaryList)
    {
        setData(diaryList);
        if (pageId == 1)
            toTop();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * If the activity is gone or finishing, doctorId keeps its earlier value.
     */
    private void initDate()
    {

        if (getActivity() != null && !getActivity().isFinishing())
        {
            doctorId = getActivity().getIntent().getStringExtra("doctorId");
        }


    }

    /**
     * Example: if pageCount is "3" and pageId is 3, the user sees the no-more-data toast. If
     * pageId is 2, it becomes 3 and page 3 is requested.
     */
    @Override
    protected void onNextPage()
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
        } else if (pageId >= Integer.valueOf(pageCount))
        {
            ToastUtil.longShow(R.string.no_more_data);
            pullDone();
        } else
        {
            pageId++;
            initListDate();
        }
    }

    @Override
    protected int getHeaderLayout()
    {
        return 0;
    }

    @Override
    protected int getFooterLayout()
    {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem()
    {
        return new DoctorCaseListItem();
    }

    /**
     * On first load only the doctor-and-service request is sent; its onSuccess requests the case
     * list. If that request fails or returns no content, the status is set to error and no case
     * list is requested.
     */
    @Override
    protected void init(Bundle savedInstanceState)
    {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        consultingDoctorActivity = (ConsultingDoctorActivity) getActivity();

        initDate();
        setDivider(null);
        GetDocterAndService api = new GetDocterAndService(this,doctorId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    @Override
    protected void onRefresh()
    {
        super.onRefresh();
        pageId = 1;
        initDate();
        initListDate();
    }

    /**
     * When the content view is the pull list, it gets the mode from getMode() and sends its
     * pull-down and pull-up callbacks to onFresh and onNextPage through onRefreshListener.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        super.init(savedInstanceState, contentView);
        if (contentView instanceof PullToRefreshListView)
        {
            mPullListView = (PullToRefreshListView) contentView;
            mPullListView.setMode(getMode());
            mPullListView
                    .setOnRefreshListener(onRefreshListener);
        }

    }

    private int getHight(AbsListView mListView)
    {
        View firstVisibleItem = mListView.getChildAt(0);
        int itemHeight = 0;
        if (firstVisibleItem != null)
        {
            int firstVisiblePosition = mListView.getFirstVisiblePosition();
            int top = firstVisibleItem.getTop();
            itemHeight = firstVisibleItem.getHeight();
            itemHeight = firstVisiblePosition * itemHeight - top;
        }
        return itemHeight;
    }

    private int getListHight(AbsListView mListView)
    {
        View firstVisibleItem = mListView.getChildAt(0);
        int itemHeight = 0;
        if (firstVisibleItem != null)
        {
            itemHeight = firstVisibleItem.getHeight();
            itemHeight = itemHeight / 5;
        }
        return itemHeight;
    }


    private PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener()
    {
        @Override
        public void onPullDownRefresh()
        {
            onFresh();
        }

        @Override
        public void onPullUpRefresh()
        {
            onNextPage();
        }
    };

    /**
     * Routes a tapped case. When isBaseFlow is "1", MultiFlowActivity opens with baseFlowId.
     * Otherwise a "Proposal" case opens IntentionActivity for its owner and ConsultingInfoActivity
     * for other users, and any other caseType goes to goCasePost. For another user's case with
     * isPrivated "1", a privacy toast is shown instead.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        super.onItemClick(adapterView, view, i, l);
        UmengUtil.umengClick(getActivity(), "consultationrecordsflow");
        List<DoctorCaseListEntity.CaseInfo> data = consultInfos;


        DoctorCaseListEntity.CaseInfo caseInfo = data.get(i);
        // Ownership is tested by comparing caseInfo.userId as a string with the logged-in user id,
        // which is turned into a string by concatenating it with an empty string.
        if (caseInfo.userId.equals("" + User.newInstance().getUserId()))
        {
            if ("1".equals(caseInfo.isBaseFlow))
                MultiFlowActivity.startActivity(getActivity(), caseInfo.baseFlowId);
            else
            {
                if (caseInfo.caseType.equals("Proposal"))
                {
                    IntentionActivity.startActivity(getActivity(), caseInfo.caseId, "flow", "PROPOSAL", "1");
                } else
                {
                    goCasePost(caseInfo);
                }
            }
        } else
        {
            if (caseInfo.isPrivated.equals("1") && (Long.parseLong(caseInfo.userId) != (User.newInstance().getUserId())))
            {
                // The toast says the consultation has been set to private.
                ToastUtil.customRectangleShow("该咨询已设为隐私");
            } else
            {
                if ("1".equals(caseInfo.isBaseFlow))
                    MultiFlowActivity.startActivity(getActivity(), caseInfo.baseFlowId);
                else
                {
                    if (caseInfo.caseType.equals("Proposal"))
                    {
                        // The inverse of the activity's isNetConsult flag is passed as
                        // isCloseConsulting.
                        ConsultingInfoActivity.startActivity(consultingDoctorActivity, name, caseInfo.caseId, caseInfo.userId, doctorId, !consultingDoctorActivity.isNetConsult, consultingDoctorActivity.getFromTag());
                    } else
                    {
                        goCasePost(caseInfo);
                    }
                }
            }
        }
    }

    /**
     * A logged-in user who owns the case gets FlowDetailActivity. Everyone else gets
     * OtherFlowDetailActivity with the extra "from" and "preFromTag" values. Both intents carry
     * doctorId, caseId and patientId. Long.parseLong throws NumberFormatException if userId is not
     * numeric.
     */
    private void goCasePost(DoctorCaseListEntity.CaseInfo caseInfo)
    {
        UmengUtil.umengClick(getActivity(), "consultationrecordsflow");
        Intent intent;
        if (User.newInstance().isLogined() && (Long.parseLong(caseInfo.userId) == (User.newInstance().getUserId())))
        {
            intent = new Intent(getActivity(), FlowDetailActivity.class);
        } else
        {
            intent = new Intent(getActivity(), OtherFlowDetailActivity.class);
            intent.putExtra("from", "consult_list");
            intent.putExtra("preFromTag", consultingDoctorActivity.getFromTag());
        }
        UtilLog.e("ConsultingDoctor", "patientId" + caseInfo.userId + "  casetype" + caseInfo.caseType + " doctorId" + doctorId + "  caseId" + caseInfo.caseId);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("caseId", caseInfo.caseId);
        intent.putExtra("patientId", caseInfo.patientId);
        startActivity(intent);

    }

    /**
     * Requests one page of the doctor's cases. nowPage is taken from pageId when the request is
     * built, not when it is sent.
     */
    public class GetDoctorConultingAPI extends AbsAPIRequestNew<ConsultingDoctorFragment,DoctorCaseListEntity>
    {
        public GetDoctorConultingAPI(ConsultingDoctorFragment consultingDoctorFragment, String doctorId)
        {
            super(consultingDoctorFragment);
            putParams("doctorId",doctorId);
            putParams("nowPage", String.valueOf(pageId));
        }

        @Override
        public Class<DoctorCaseListEntity> getClazz()
        {
            return DoctorCaseListEntity.class;
        }

        @Override
        public String getApi()
        {
            return "doctor_getCaseListByDoctorIdNew";
        }

        @Override
        public void onSuccess(ConsultingDoctorFragment consultingDoctorFragment, DoctorCaseListEntity entity)
        {
            // pageCount changes only when content is present. The page-1 clear runs before the
            // null check, so a page-1 response without content empties the list before the error
            // status is set. A page-1 response with content replaces the old list instead of
            // adding to it.
            if(entity.content != null)
                pageCount = entity.content.pageInfo.pages;
            if(pageId==1)
                consultInfos.clear();
            if(entity.content == null)
            {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                pullDone();
            }
            else
            {
                consultInfos.addAll(entity.content.caseInfos);
                consultingDoctorFragment.initView(consultInfos);
                mPatientList = entity.content.patientList;
                pullDone();
            }
        }

        /**
         * Undoes the increment made by onNextPage, so the next pull-up asks for the same page
         * again. For example, if page 3 fails, pageId goes back to 2.
         */
        @Override
        public void onError(ConsultingDoctorFragment consultingDoctorFragment, int errorCode, String msg)
        {
            pullDone();
            if (pageId > 1)
            {
                consultingDoctorFragment.pageId--;
            }
            consultingDoctorFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(msg);
        }
    }

    /**
     * Sends the fragment's doctorId field, which init sets before it builds this request.
     */
    public class  GetDocterAndService extends AbsAPIRequestNew<ConsultingDoctorFragment,DoctorRelatedEntity>
    {
        public GetDocterAndService(ConsultingDoctorFragment consultingDoctorFragment, String doctorId)
        {
            super(consultingDoctorFragment);
            putParams("doctorId",ConsultingDoctorFragment.this.doctorId);
        }

        @Override
        public Class<DoctorRelatedEntity> getClazz()
        {
            return DoctorRelatedEntity.class;
        }

        @Override
        public String getApi()
        {
            return "doctor_getDoctorAndServiceItem";
        }

        /**
         * With content present, it copies doctorInfo into the static fields and spaceId, passes
         * the entity to the activity, and only then requests the first case-list page.
         */
        @Override
        public void onSuccess(ConsultingDoctorFragment consultingDoctorFragment, DoctorRelatedEntity doctorRelatedEntity)
        {
            if(doctorRelatedEntity.content == null)
                ConsultingDoctorFragment.this.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            else
            {
                mDoctorRelatedEntity=doctorRelatedEntity;
                name = doctorRelatedEntity.content.doctorInfo.name ;
                logoUrl = doctorRelatedEntity.content.doctorInfo.logoUrl ;
                hospitaiFacultyName = doctorRelatedEntity.content.doctorInfo.hospitaiFacultyName ;
                hospitalName = doctorRelatedEntity.content.doctorInfo.hospitalName ;
                grade = doctorRelatedEntity.content.doctorInfo.grade ;
                educateGrade = doctorRelatedEntity.content.doctorInfo.educateGrade ;
                spaceId = doctorRelatedEntity.content.doctorInfo.spaceId;
                consultingDoctorActivity.showService(mDoctorRelatedEntity);
                initListDate();

            }
        }

        @Override
        public void onError(ConsultingDoctorFragment consultingDoctorFragment, int errorCode, String msg)
        {
            ToastUtil.longShow(msg);
            ConsultingDoctorFragment.this.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

}
