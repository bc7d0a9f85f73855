/*
 * Shows one page of doctor tasks, either UNDO or DONE as set through isCompleted before the
 * fragment is added, in a pull-to-refresh list with paging. Resume and onFresh reset to page 1 and
 * queue a DoctorTasksAPI request, and onNextPage advances pageId first. The request passes its
 * response to callbackBindData only while the fragment is visible, and that method replaces or
 * appends list data and switches between list, empty and error states. The DONE fragment also
 * writes to the host activity's bean text and title link, so the fragment must live in
 * DoctorTasksListActivity.
 */
package com.selvotec.prehospital.senddoctormission;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.prehospital.senddoctormission.entity.DoctorTasksItemEntity;
import com.selvotec.ptt.scale.ScaleWebActivity;

import java.util.ArrayList;
import java.util.List;

public class DoctorTasksListFragment extends AbsBaseDragListFragment {

    /**
     * Mirrors what the list shows, so onItemClick can find the tapped entry by position; it is
     * cleared only when page 1 arrives.
     */
    private List<DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity> taskList;
    /**
     * Last page requested, starting at 1; when a later page comes back empty it steps back, so the
     * next onNextPage asks for that same page again.
     */
    private int                                                 pageId      = 1;
    private int                                                 pageSize    = 20;
    private boolean                                             isFromHyp   = false;
    /**
     * UNDO or DONE; sent as the status parameter and used to pick the empty text, the adapter and
     * the click handling.
     */
    private String                                              isCompleted;
    private DoctorTasksListActivity                             mActivity;


    public void isCompleted(String s) {

        isCompleted = s;
    }

    private void loadDoctorTasks() {
        // The request copies pageId and pageSize in its constructor, so the page must be set
        // before this call.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new DoctorTasksAPI(this, isCompleted, pageId, pageSize));
    }

    private void resetPageIndex(int page) {
        pageId = page;
    }

    @Override
    protected int getMode() {
        return 3;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so returning to this page shows fresh data.
        resetPageIndex(1);
        loadDoctorTasks();
    }

    @Override
    protected void onFresh() {
        resetPageIndex(1);
        loadDoctorTasks();
    }

    @Override
    protected void onNextPage() {
        resetPageIndex(pageId + 1);
        loadDoctorTasks();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Requests the page that pageId currently holds.
        loadDoctorTasks();
    }

    @Override
    protected int getEmptyLayout() {

        return R.layout.layout_doctor_tasks_list_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyView) {
        super.onEmptyLayoutInit(emptyView);
        TextView content=(TextView)emptyView.findViewById(R.id.empty_content);
        TextView nextLineContent=(TextView)emptyView.findViewById(R.id.empty_content_next_line);
        if("UNDO".equals(isCompleted)){
            content.setText("没有待完成任务");
            nextLineContent.setVisibility(View.VISIBLE);
        }else if("DONE".equals(isCompleted)){
            content.setText("没有已完成任务");
            nextLineContent.setVisibility(View.GONE);
        }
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
        // isFromHyp takes precedence, so both pages then use DoctorTasksAdapterItem with the extra
        // true argument; otherwise UNDO uses DoctorTasksAdapterItem and DONE uses
        // DoctorTasksCompleteAdapterItem.
        return isFromHyp ? new DoctorTasksAdapterItem(this, taskList, true) : "UNDO".equals(isCompleted) ? new DoctorTasksAdapterItem(this, taskList) : new DoctorTasksCompleteAdapterItem(this, taskList);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The cast ties this fragment to DoctorTasksListActivity, whose widgets callbackBindData
        // updates.
        mActivity = (DoctorTasksListActivity) getActivity();
        taskList = new ArrayList<DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity>();
        // The same isHyp extra that picks the activity title is read from the host's intent.
        isFromHyp = getActivity().getIntent().getBooleanExtra("isHyp", false);
        setDivider(null);
    }

    /**
     * 根据status 不同为相应控件绑定数据
     * @param data
     */
    public void callbackBindData(DoctorTasksItemEntity data) {
        // The pull state is ended first, so it stops on every outcome, including the early return
        // below.
        pullDone();
        if ("DONE".equals(isCompleted) && data != null && data.content != null) {
            
            // Only the string 1 shows the bean text and sets the title link; any other value,
            // including null, hides the text, and the UNDO page never touches these views.
            if ("1".equals(data.content.isShowHaodou)) {
                mActivity.mTvBeans.setVisibility(View.VISIBLE);
                mActivity.mTvBeans.setText(data.content.haodouDescription);
                mActivity.setHaodouIntroduceUrl(data.content.houdouDetailurl);
            } else {
                mActivity.mTvBeans.setVisibility(View.GONE);
            }

        }

        // Example: asking for page 3 and getting no items moves pageId back to 2 and shows a
        // toast, leaving the listed items as they are; on page 1 the empty layout is shown
        // instead.
        if (data == null || data.content == null || data.content.followuptasklist == null || data.content.followuptasklist.size() == 0) {
            if (pageId == 1) {
                // 空布局
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                pageId--;

                ToastUtil.longShow("没有更多数据了");
            }

            return;
        }
        // Page 1 replaces both taskList and the adapter data; later pages append to both, so
        // positions keep matching.
        if (pageId == 1) {
            taskList.clear();
            taskList.addAll(data.content.followuptasklist);
            setData(data.content.followuptasklist);
        } else {
            taskList.addAll(data.content.followuptasklist);
            addData(data.content.followuptasklist);
        }
        updata();
        // 列表布局
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The position indexes taskList, which callbackBindData keeps in step with the adapter.
        DoctorTasksItemEntity.ContentEntity.FollowuptasklistEntity entity = taskList.get(position);

        // Uncompleted tasks open the task detail whatever their type; completed ones open by type,
        // and types 1, 2, 6 and 7 do nothing.
        if ("UNDO".equals(isCompleted)) {
            TaskDetailActivity.startActivity(getActivity(), entity.type, entity.taskId,getActivity().getIntent().getBooleanExtra("isHyp", false));
        } else {
            if (entity.type == 1 || entity.type == 2) {

            } else if (entity.type == 0) {
                // The fixed version and os query parameters are appended with an ampersand, so
                // linkUrl is expected to already hold a query string.
                String urlStr = entity.linkUrl + "&v=6.6.2&os=android";
                ScaleWebActivity.startActivity(getActivity(), urlStr, 1, false);
            } else if (entity.type == 3) {
                // articleType 5 opens the video screen, 3 the audio screen, and any other value
                // the article detail.
                if ("5".equals(entity.articleType)) {
                    VideoArticleActivity.startActivity(getActivity(), entity.articleId);
                } else if ("3".equals(entity.articleType)) {
                    AudioExplainActivity.startActivity(getActivity(),entity.articleId);
                } else {
                    ArticleDetailActivity.startArticleDetailActivity(getActivity(),entity.articleId,entity.taskId,entity.doctorName);
                }
            } else if (entity.type == 6) {
            } else if (entity.type == 7) {
            }
        }
    }

    private static class DoctorTasksAPI extends AbsAPIRequestNew<DoctorTasksListFragment, DoctorTasksItemEntity> {

        private boolean isHyp;

        public DoctorTasksAPI(DoctorTasksListFragment reference, String completed, int fromPage, int pageSize) {
            super(reference);
            // isHyp is copied from the fragment when the request is built, and it also picks the
            // endpoint in getApi.
            isHyp=reference.isFromHyp;
            if(isHyp){
                // Only the isHyp request sends a patient ID, taken from the globally selected
                // patient.
                putParams("patientId", HelperFactory.getInstance().getGlobalHelper().getHypSelectedPatientId());
            }
            putParams("status", completed); //UNDO , DONE
            putParams("pageId", String.valueOf(fromPage));
            putParams("pageSize", String.valueOf(pageSize));

        }

        @Override
        public Class<DoctorTasksItemEntity> getClazz() {
            return DoctorTasksItemEntity.class;
        }

        @Override
        public String getApi() {
            return isHyp ? "pharma_getFollowupListByPatientId" : "xfollowup_getFollowupListByUserId";
        }

        @Override
        public void onSuccess(DoctorTasksListFragment doctorTasksListFragment, DoctorTasksItemEntity doctorTasksItemEntity) {
            // Responses that arrive when the fragment is gone or not visible are dropped without
            // binding, and pageId is left as it was.
            if (doctorTasksListFragment == null || !doctorTasksListFragment.isVisible()) {
                return;
            }

            doctorTasksListFragment.callbackBindData(doctorTasksItemEntity);

        }

        @Override
        public void onError(DoctorTasksListFragment doctorTasksListFragment, int errorCode, String errorMsg) {
            if (doctorTasksListFragment == null || !doctorTasksListFragment.isVisible()) {
                return;
            }
            // 网络错误布局
            doctorTasksListFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            doctorTasksListFragment.defaultErrorHandle(errorCode, errorMsg);
        }
    }


}
