/*
 * Flips the check state of the fragment's imageSelect on click, sets the check icon to match, then
 * calls the static ShowphotosActivity.check.
 */
package com.selvotec.base.upload_photo;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CheckToggleClickListener implements View.OnClickListener {
    final ShowphotosActivity.ShowPhotosItemFragment fragment;

    CheckToggleClickListener(ShowphotosActivity.ShowPhotosItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        fragment.imageSelect.changeIscheck();
        // Uses icon id_2[0] when the item is now checked and id_2[1] when it is not.
        fragment.ischeck.setImageResource(fragment.imageSelect.isIscheck() ? fragment.id_2[0] : fragment.id_2[1]);
        ShowphotosActivity.check();
    }
}
