/*
 * Builds the request for the recommended doctor list from a page id, a page size and a doctor id.
 * On success it appends the doctors to the fragment's content, then either replaces or extends the
 * adapter data depending on the page index, refreshes the list and marks the fragment successful.
 * On the first page it stores a doctor id through the global helper.
 * FindDoctorListFragment.getDoctorList reads that id back as inputDoctorId for its next request.
 */
package com.selvotec.android.activity.home.finddoctor;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;

import java.util.ArrayList;

public class FindDoctorListAPIRequest extends AbsAPIRequestNew<FindDoctorListFragment, FindDoctorEntity> {
    /**
     * This is an instance field, so every new request starts with null here and only a first-page
     * response with items sets it.
     */
    public String lastDoctorId;

    public FindDoctorListAPIRequest(FindDoctorListFragment myFragment,String pageId,String pageSize,String doctorId) {
        super(myFragment);
        putParams("pageId",pageId);
        putParams("pageSize",pageSize);
        putParams("inputDoctorId",doctorId);
    }

    @Override
    public Class getClazz() {
        return FindDoctorEntity.class;
    }

    @Override
    public String getApi() {
        return "patientfile_display4DoctorRecommendedList";
    }

    @Override
    public void onSuccess(FindDoctorListFragment findDoctorListFragment, FindDoctorEntity findDoctorEntity) {
        // The fragment creates content only in initData when the network is up, so it is created
        // here if a response arrives without it.
        if (findDoctorListFragment.content == null) {
            findDoctorListFragment.content = new ArrayList<>();
        }
        findDoctorListFragment.content.addAll(findDoctorEntity.content);
        if (findDoctorListFragment.getPageIndex()==1) {
            findDoctorListFragment.setData(findDoctorEntity.content);
            // The last doctor id is taken only when the first page has at least one item;
            // otherwise the previous value, possibly null, is stored again.
            if (findDoctorListFragment.getData().size() > 0) {
                lastDoctorId = findDoctorListFragment.content.get(findDoctorListFragment.getData().size() - 1).doctorId;
            }
            // This is stored even when the page was empty, so the helper can receive null.
            HelperFactory.getInstance().getGlobalHelper().putLastDoctorId(lastDoctorId);
        } else {
            findDoctorListFragment.addData(findDoctorEntity.content);
        }
        findDoctorListFragment.updata();
        // FRAGMENT_STATUS_SUCCESS is the fragment status set after a successful load.
        findDoctorListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Errors are ignored, so the fragment status and data stay as they were.
     */
    @Override
    public void onError(FindDoctorListFragment findDoctorListFragment, int errorCode, String msg) {

    }


}
