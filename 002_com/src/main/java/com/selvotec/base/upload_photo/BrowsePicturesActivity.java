/*
 * Pages through a list of PhotoEntity items, one FragmentShowImg per page, with a "current/total"
 * title and an optional delete bar. Callers start it through either startBrowsePicturesActivity,
 * which puts the start index, the list and optionally a page tag in the extras; init reads them
 * back, builds the pager and registers with EventBus. Deleting the shown photo first posts a
 * DeletePhotoCallBack carrying the index as it was before removal. It then removes the photo from
 * this activity's list and rebuilds the pages. A tap on any photo posts CloseBrowsePictures, which
 * reaches onEvent and finishes the activity.
 */
package com.selvotec.base.upload_photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.photoRes.callback.DeletePhotoCallBack;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.CloseBrowsePictures;
import com.selvotec.android.base.recording.FragmentShowImg;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * Description：图片浏览页面
 */

public class BrowsePicturesActivity extends AbsBaseActivity {
    /**
     * Belongs to this instance; each launch sets it in init(), and the page listener and deletions
     * keep it current.
     */
    private int pagerIndex;

    ViewPager vp_lookohoto;
    TextView mTitle_tv;
    TextView mActionBarRight;
    RelativeLayout mBottom_rl;
    TextView tv_delete;
    ImageView action_bar_left;
    private ArrayList<PhotoEntity> photoEntities;
    private PicturesAdapter picturesAdapter;

    /**
     * 页面类别：为21时隐藏底部删除栏
     */
    private int pageTag = 22;

    /**
     * Keeps pagerIndex and the title in step with swipes; the delete flow reads pagerIndex to know
     * which photo to remove.
     */
    ViewPager.OnPageChangeListener onPageViewChangeListener = new ViewPager.OnPageChangeListener() {
        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        public void onPageSelected(int index) {
            pagerIndex = index;
            setActionBarTitle();
        }
    };

    protected int getLayoutID() {
        return R.layout.a_activity_browsepictures;
    }

    /**
     * Without a page tag the extra is absent, init reads it as 0, and the delete bar is shown.
     */
    public static void startBrowsePicturesActivity(Activity from, int index,
                                                   ArrayList<PhotoEntity> photoEntityList) {
        Intent intent = new Intent(from, BrowsePicturesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pagerIndex", index);
        bundle.putSerializable("pagerData", photoEntityList);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    /**
     * @param pageTag 页面类别，为21时不显示删除栏
     */
    public static void startBrowsePicturesActivity(Activity from, int index,
                                                   ArrayList<PhotoEntity> photoEntityList, int pageTag) {
        Intent intent = new Intent(from, BrowsePicturesActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pagerIndex", index);
        bundle.putSerializable("pagerData", photoEntityList);
        bundle.putInt("pagerTag", pageTag);
        intent.putExtras(bundle);
        from.startActivity(intent);
    }

    @Override
    protected void init() {
        vp_lookohoto = (ViewPager) findViewById(R.id.vp_lookohoto);
        mTitle_tv = (TextView) findViewById(R.id.action_bar_title);
        mActionBarRight = (TextView) findViewById(R.id.action_bar_right);
        mBottom_rl = (RelativeLayout) findViewById(R.id.rl_bottom);
        tv_delete = (TextView) findViewById(R.id.tv_delete);
        action_bar_left = (ImageView) findViewById(R.id.action_bar_left);


        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                delete();
            }
        });
        action_bar_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                finish();
            }
        });


        // Registration happens before the data check, so it holds even when init returns early;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);

        Bundle bundle = getIntent().getExtras();
        pagerIndex = bundle.getInt("pagerIndex");
        pageTag = bundle.getInt("pagerTag");
        photoEntities = (ArrayList<PhotoEntity>) bundle
                .getSerializable("pagerData");

        // With no data the method returns before the title, bar and adapter are set, so the pager
        // stays empty.
        if (photoEntities == null || photoEntities.size() < 1) {
            Toast.makeText(BrowsePicturesActivity.this, "数据传递有误！",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        setActionBarTitle();
        if (pageTag == 21) {
            setBottomLayout(false);
        } else {
            setBottomLayout(true);
        }

        picturesAdapter = new PicturesAdapter(getSupportFragmentManager(), photoEntities);

        // Keeps one page on each side alive next to the current one.
        vp_lookohoto.setOffscreenPageLimit(1);
        vp_lookohoto.setAdapter(picturesAdapter);
        // Set after the adapter so the start index refers to a page that exists; the listener is
        // attached afterwards, so this jump does not pass through onPageSelected.
        vp_lookohoto.setCurrentItem(pagerIndex);
        vp_lookohoto
                .setOnPageChangeListener(onPageViewChangeListener);
    }

    private void setActionBarTitle() {

        mActionBarRight.setVisibility(View.INVISIBLE);

        StringBuilder sb = new StringBuilder();
        // Both branches yield pagerIndex + 1; for example, index 2 in a list of 5 gives "3/5".
        if (pagerIndex == 0) {
            sb.append(1);
        } else {
            sb.append(pagerIndex + 1);
        }
        sb.append("/");
        sb.append(photoEntities.size());
        setMyActionbarTitle(sb.toString());
    }

    private void setMyActionbarTitle(String title) {
        mTitle_tv.setText(title);
    }


    private void setBottomLayout(boolean b) {
        if (b) {
            mBottom_rl.setVisibility(View.VISIBLE);
        } else {
            mBottom_rl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers CloseBrowsePictures here by the onEvent method name; FragmentShowImg posts
     * it on a photo tap.
     */
    public void onEvent(CloseBrowsePictures event) {
        finish();
    }

    private void delete() {
        String string = getResources().getString(R.string.ptt_ensure_delete_image);
        showDeleteDialog(string);
    }

    private void showDeleteDialog(String content) {
        GeneralDialog dialog = new GeneralDialog(this)
                .builder()
                .setTitle(content)
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // Posted before refreshPage, so receivers get the index of the photo in
                        // the list as it stood before removal; no pageSource is set.
                        EventBus.getDefault().post(new DeletePhotoCallBack(pagerIndex));
                        refreshPage();
                    }
                });

        dialog.show();
    }

    private void refreshPage() {
        // Example with 4 photos: at index 3 the last one is removed and the index moves back to 2,
        // giving the title "3/3". At index 1 the photo is removed and index 1 now holds the next
        // one, giving "2/3". Deleting the only photo finishes the activity instead of removing it.
        if (photoEntities.size() == 1) {
            finish();
        } else {
            if (pagerIndex == photoEntities.size() - 1) {
                photoEntities.remove(pagerIndex);
                pagerIndex--;
                picturesAdapter.notifyDataSetChanged();
            } else {
                photoEntities.remove(pagerIndex);
                picturesAdapter.notifyDataSetChanged();
            }
            // 更新标题中的页码
            setActionBarTitle();
        }
    }

    /**
     * Shares the activity's list object, so removals in refreshPage change what it counts and
     * returns.
     */
    class PicturesAdapter extends FragmentStatePagerAdapter {
        private ArrayList<PhotoEntity> list;

        public PicturesAdapter(FragmentManager fm,
                               ArrayList<PhotoEntity> ptientPhotosLists) {
            super(fm);
            this.list = ptientPhotosLists;
        }

        @Override
        public int getCount() {
            return (list != null) ? list.size() : 0;
        }

        @Override
        public Fragment getItem(int arg0) {
            return FragmentShowImg.newInstance(list.get(arg0));
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as changed on notifyDataSetChanged, so
            // fragments are rebuilt from the list and pages after a deleted photo show their new
            // item.
            return POSITION_NONE;
        }
    }

}
