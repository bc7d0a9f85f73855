/*
 * Loads the guide home data for NewGuideHomeFragment with no parameters and relays the
 * NewGuideHomeEntity, or the error code and message, to the fragment's two callbacks.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.onlineprescribe.activity.NewGuideHomeFragment;
import com.selvotec.onlineprescribe.entity.NewGuideHomeEntity;

public class NewGuideHomeApi extends AbsAPIRequestNew<NewGuideHomeFragment, NewGuideHomeEntity> {
    public NewGuideHomeApi(NewGuideHomeFragment reference) {
        super(reference);
    }

    @Override
    public Class<NewGuideHomeEntity> getClazz() {
        return NewGuideHomeEntity.class;
    }

    @Override
    public String getApi() {
        return "doctor_getRecipeInfo4SkinAndFuzhen";
    }

    @Override
    public void onSuccess(NewGuideHomeFragment newGuideHomeFragment, NewGuideHomeEntity newGuideHomeEntity) {
        // Passed on as received with no null check, so any check on a null reply or null content
        // falls to the fragment.
        newGuideHomeFragment.getGuideHomeSuccess(newGuideHomeEntity);
    }

    @Override
    public void onError(NewGuideHomeFragment newGuideHomeFragment, int errorCode, String msg) {
        newGuideHomeFragment.getGuideHomeError(errorCode, msg);
    }
}
