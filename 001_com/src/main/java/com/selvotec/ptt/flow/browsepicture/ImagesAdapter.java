/*
 * Supplies ViewPager pages. Each position builds a new ImagePagerFragment from the matching
 * PhotoEntity and the shared isClickFinish flag, and the page count follows the list size.
 */
package com.selvotec.ptt.flow.browsepicture;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.selvotec.android.base.entity.PhotoEntity;

import java.util.ArrayList;

public class ImagesAdapter extends FragmentStatePagerAdapter {
    private ArrayList<PhotoEntity> mPhotoEntities;
    private boolean isClickFinish;

    ImagesAdapter(FragmentManager fm, ArrayList<PhotoEntity> photoEntities, boolean isClickFinish) {
        super(fm);
        // The caller's list is stored as is, so getItem and getCount see any later changes to it.
        mPhotoEntities = photoEntities;
        this.isClickFinish = isClickFinish;
    }

    @Override
    public Fragment getItem(int position) {
        return ImagePagerFragment.newInstance(mPhotoEntities.get(position), isClickFinish);
    }

    @Override
    public int getCount() {
        return mPhotoEntities.size();
    }
}
