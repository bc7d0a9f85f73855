/*
 * Fetches one page of recommended doctors and merges the response into the FindDoctorListFragment
 * that sent the request. The constructor adds the paging parameters, and getApi and getClazz name
 * the endpoint and the response type. onSuccess appends the rows to the fragment's content list
 * and then either replaces the adapter data (page 1) or extends it. On page 1 it also saves the
 * last doctor's id in the global helper, and it finishes by redrawing the list and marking the
 * fragment successful.
 */
package com.selvotec.android.a_patient.home;

import com.selvotec.android.activity.home.finddoctor.FindDoctorEntity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;

import java.util.ArrayList;

public class FindDoctorListAPIRequest extends AbsAPIRequestNew<FindDoctorListFragment, FindDoctorEntity> {

    /**
     * Starts null and belongs to this request instance only, so a page that returns no doctors
     * saves null.
     */
    public String lastDoctorId;

    public FindDoctorListAPIRequest(FindDoctorListFragment myFragment, String pageId, String pageSize, String inputDoctorId) {
        super(myFragment);
        putParams("pageId", pageId);
        putParams("pageSize", pageSize);
        putParams("inputDoctorId", inputDoctorId);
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
        if (findDoctorListFragment.content == null) {
            findDoctorListFragment.content = new ArrayList<>();
        }
        // content is appended to here, while the adapter gets the response list itself, so both
        // can hold the same rows.
        findDoctorListFragment.content.addAll(findDoctorEntity.content);
        if (findDoctorListFragment.getPageIndex() == 1) {
            findDoctorListFragment.setData(findDoctorEntity.content);
            if (findDoctorListFragment.getData().size() > 0) {
                // Only set when at least one doctor came back; otherwise the previous value,
                // possibly null, is what gets stored.
                lastDoctorId = findDoctorListFragment.content.get(findDoctorListFragment.getData().size() - 1).doctorId;
            }
            // FindDoctorListFragment.getDoctorList reads this value back as inputDoctorId for its
            // next request.
            HelperFactory.getInstance().getGlobalHelper().putLastDoctorId(lastDoctorId);
        } else {
            findDoctorListFragment.addData(findDoctorEntity.content);
        }
        findDoctorListFragment.updata();
        findDoctorListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }


    /**
     * A failed request does nothing, so the fragment stays in whatever status it had before.
     */
    @Override
    public void onError(FindDoctorListFragment findDoctorListFragment, int errorCode, String msg) {

    }
}
