/*
 * Screen titled with the single-photo title string. Its static starter packs a PhotoEntity into
 * the launching Intent under the key "baseentity". ShowSinglePhotoFragment reads that same key
 * from its host activity's Intent, so both literals must change together.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

import java.io.Serializable;

public class ShowSinglePhotoActivity extends AbsPreBaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.activity_blood_show_image_layout;
    }

    @Override
    protected void init() {

    }
    public static void startShowSinglePhotoActivity(Activity activity, PhotoEntity photoEntity){
        Intent intent = new Intent(activity,ShowSinglePhotoActivity.class);
        // The cast throws at runtime unless the passed PhotoEntity is Serializable.
        intent.putExtra("baseentity",(Serializable) photoEntity);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected int getTitleContentBuyId() {
        return R.string.show_single_photo_title;
    }
}
