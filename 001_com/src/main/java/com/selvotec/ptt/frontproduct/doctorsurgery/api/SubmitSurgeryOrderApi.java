/*
 * Submits a surgery booking by sending every entry of the caller's map as a request parameter to
 * the submit endpoint. On success, the fragment first receives the entity's content through
 * submitOrderSuccessCallback and is then marked with the success status. Errors go to
 * onErrorForCommitOrder with their code and message.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.SubmitOrderEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.fragment.BookingSurgeryInfoFragment;

import java.util.Map;

public class SubmitSurgeryOrderApi extends AbsAPIRequestNew<BookingSurgeryInfoFragment, SubmitOrderEntity> {

    public SubmitSurgeryOrderApi(BookingSurgeryInfoFragment personObj, Map<String, String> map) {
        super(personObj);
        // The map's keys and values are sent as given and nothing else is added, so the fragment
        // must build the full parameter set.
        putParams(map);
    }

    @Override
    public Class<SubmitOrderEntity> getClazz() {
        return SubmitOrderEntity.class;
    }

    @Override
    public String getApi() {
        return "patientoperation_operationOrderSubmit";
    }

    @Override
    public void onSuccess(BookingSurgeryInfoFragment obj, SubmitOrderEntity content) {
        // The callback runs before the status change.
        obj.submitOrderSuccessCallback(content.content);
        // fragment status set after a successful submit (0xFF03)
        obj.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(BookingSurgeryInfoFragment obj, int errorCode, String msg) {
        obj.onErrorForCommitOrder(errorCode,msg);
    }
}
