/*
 * Full-screen pager over a list of image paths from the launching intent, where each page can be
 * checked or unchecked and the checked paths are handed back as the activity result. init() builds
 * the static content list from the extras, and MyAdapter creates one ShowPhotosItemFragment per
 * entry. Each fragment looks its entry up in content by position, so a tap on its check icon
 * changes the shared ImageSelect and calls the static check(), which recounts num and relabels the
 * static ok button. exit() gathers the checked paths into the result. The check flags survive
 * re-creation through onSaveInstanceState and onCreate.
 */
package com.selvotec.android.base.recording.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.modules.img.ICallBack;
import com.selvotec.android.base.recording.photo.bean.ImageSelect;
import com.selvotec.android.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowphotosActivity extends AbsBaseActivity {
    ViewPager mPager;
    MyAdapter adapter;
    int screenWidth, screenHeight;
    LinePageIndicator mIndicator;
    /**
     * Static so that the static nested fragment and check() can reach it. It holds one ImageSelect
     * per path in the intent's order, and that index is the one used by pager positions and by the
     * saved check flags.
     */
    static ArrayList<ImageSelect> content;
    /**
     * Count of checked entries, as last set by init() or check(); exit() sizes its result array
     * with it.
     */
    static int num = 0;
    /**
     * Static button that setbuttontext() labels; onDestroy clears it only while it is still this
     * instance's button.
     */
    static TextView ok;

    boolean image_network;
    boolean show;
    int image_index;
    boolean image_fragment;
    /**
     * Check flags restored in onCreate from a saved state, indexed like content; null on a fresh
     * start.
     */
    boolean[] savedChecks;

    @Override
    protected int getLayoutID() {
        return R.layout.show_images_detail;
    }

    @Override
    public void init() {

        findViewById(R.id.include1).setVisibility(View.GONE);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        Bundle b = getIntent().getExtras();
        ArrayList<String> image = b.getStringArrayList("image");

        image_index = b.getInt("image_index");
        // The booleans fall back to false when absent, except show_button, which falls back to
        // true so the finish button shows by default.
        image_network = b.getBoolean("image_network");
        image_fragment = b.getBoolean("image_fragment");
        show = b.getBoolean("show_button", true);
        displayView(show);
        content = new ArrayList<ImageSelect>();
        for (String s : image) {
            content.add(new ImageSelect(s, 1));
        }
        initTitle();
        ok = (TextView) findViewById(R.id.finish_btn);
        // Starts with every path counted; when saved flags exist, the restore step below recounts
        // them with check().
        num = image.size();
        setbuttontext(num);
        if (savedChecks != null) {
            // Flips each entry whose saved flag is false, which relies on the saved array having
            // been built from the same list in the same order.
            for (int i = 0; i < savedChecks.length; i++) {
                if (!savedChecks[i])
                    content.get(i).changeIscheck();
            }
            check();
        }
        mPager = (ViewPager) findViewById(R.id.ViewPager_show_image);
        adapter = new MyAdapter(getSupportFragmentManager(), content);
        mPager.setAdapter(adapter);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                int total_size = content.size();
                TextView mTitleTextView = (TextView) findViewById(R.id.outpatient_title);
                // Positions are 0-based, so page 0 of 5 shows 1/5.
                mTitleTextView.setText((arg0 + 1) + "/" + total_size);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        mPager.setCurrentItem(image_index);
        // Hides the finish button when the screen is opened with image_fragment; the fragments
        // also hide their check icons in that case.
        if (image_fragment == true)
            ok.setVisibility(View.GONE);
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected void onActionBarRight(View view) {
    }

    @Override
    protected Object getActionBarRightValue() {
        return null;
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.upload_pics);
    }

    /**
     * Title for the opening page: an image_index of 0 shows 1, and any other index is shown as it
     * is, e.g. index 2 of 4 items gives 2/4.
     */
    private void initTitle() {
        StringBuilder sb = new StringBuilder();
        if (image_index == 0)
            sb.append(1);
        else
            sb.append(image_index);
        sb.append("/");
        sb.append(content.size());
        TextView mTitleTextView = (TextView) findViewById(R.id.outpatient_title);
        mTitleTextView.setText(sb.toString());
    }

    /**
     * Plain label when num is 0 or less, otherwise the count in parentheses, e.g. num 3 gives the
     * label followed by (3). The ok field must already be set.
     */
    private static void setbuttontext(int num) {
        if (num <= 0)
            ok.setText("确定");
        else
            ok.setText("确定(" + num + ")");
    }

    /**
     * INVISIBLE, not GONE, so the button keeps its place in the layout.
     */
    private void displayView(boolean show) {
        if (show == true) {
            findViewById(R.id.finish_btn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.finish_btn).setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Recounts num from the flags in content instead of adjusting it, so the count stays right
     * after any number of toggles. Each fragment's check icon calls it, and so does init() after a
     * restore.
     */
    public static void check() {
        num = 0;
        for (int i = 0; i < content.size(); i++) {
            if (content.get(i).isIscheck() == true) {
                num++;
            }
        }
        setbuttontext(num);
    }

    /**
     * The result array holds exactly num entries, so num must match the checked count. For
     * example, entries A, B and C checked in content order give [C, B, A].
     */
    private void exit() {
        Intent i = new Intent();
        String[] str = new String[num];
        // checked paths are filled in from the end of the array
        int arrayindex = num;
        for (int j = 0; j < content.size(); j++) {
            if (content.get(j).isIscheck() == true) {
                arrayindex--;
                str[arrayindex] = new String(content.get(j).getPath());
            }
        }
        i.putExtra("image", str);
        // Result code 1, with the paths under the key image. The finish button, the title back
        // button, the back key and a tap on a loaded network image all end here.
        ShowphotosActivity.this.setResult(1, i);
        ShowphotosActivity.this.finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_btn:
                exit();
                break;
            case R.id.outpatient_title_back:
                exit();
                break;

            default:
                break;
        }
    }

    /**
     * One pager page: it shows a local or network image, with zoom from PhotoViewAttacher once the
     * image has loaded, and a check icon that toggles the entry it shares with the activity.
     */
    public static class ShowPhotosItemFragment extends Fragment {
        public static final String NAME = ShowPhotosItemFragment.class.getName();

        ImageView Photo;
        ImageView ischeck;
        PhotoViewAttacher mAttacher;
        ImageSelect imageSelect;
        /**
         * Index 0 is the checked icon and index 1 the unchecked one.
         */
        int[] id = new int[]{R.drawable.icon_duplate_chosen, R.drawable.icon_duplate_new_unchosen};
        private ProgressBar mProgressBar;
        boolean show;
        boolean image_fragment;
        boolean image_network;

        /**
         * The flags and the entry travel in the arguments bundle so that they survive re-creation
         * of the fragment; getItem adds the position afterwards.
         */
        public static ShowPhotosItemFragment newInstance(ImageSelect imageSelect, boolean show, boolean image_fragment, boolean image_network) {
            ShowPhotosItemFragment showPhotosItemFragment = new ShowPhotosItemFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("image_network", image_network);
            bundle.putBoolean("isShow", show);
            bundle.putBoolean("image_fragment", image_fragment);
            bundle.putSerializable("imageSelect", imageSelect);
            showPhotosItemFragment.setArguments(bundle);
            return showPhotosItemFragment;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            show = getArguments().getBoolean("isShow");
            image_fragment = getArguments().getBoolean("image_fragment");
            image_network = getArguments().getBoolean("image_network");
            imageSelect = (ImageSelect) getArguments().getSerializable("imageSelect");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.gallery_image_layout, container, false);
            // Replaces the entry read in onAttach with the one in content at the position that
            // getItem stored, so toggles change the object that check() and exit() read.
            imageSelect = content.get(getArguments().getInt("position"));
            Photo = (ImageView) v.findViewById(R.id.show_photo);
            ischeck = (ImageView) v.findViewById(R.id.check_imageView);
            mProgressBar = (ProgressBar) v.findViewById(R.id.pb);
            if (show)
                ischeck.setVisibility(View.VISIBLE);
            else
                ischeck.setVisibility(View.INVISIBLE);
            ischeck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/android/base/recording/photo/ShowphotosActivity$ShowPhotosItemFragment$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Works on the shared ImageSelect in content, so check() sees the change.
                    imageSelect.changeIscheck();
                    ischeck.setImageResource(imageSelect.isIscheck() == true ? id[0] : id[1]);
                    check();
                }
            });
            // Network images get a progress bar that both callbacks hide. On success the view's
            // layout params become match_parent before zoom is attached.
            if (image_network) {
                mProgressBar.setVisibility(View.VISIBLE);
                HelperFactory.getInstance().getImaghelper().load(imageSelect.getPath(), Photo, R.drawable.icon_load_fail, new ICallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        ViewGroup.LayoutParams LayoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        Photo.setLayoutParams(LayoutParams);
                        Photo.setImageBitmap(bitmap);
                        mAttacher = new PhotoViewAttacher(Photo);
                        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(View arg0, float arg1, float arg2) {
                                // Tapping a loaded network image closes the screen through exit(),
                                // so the checked paths are returned.
                                if (mAttacher != null)
                                    mAttacher.cleanup();
                                ((ShowphotosActivity) getActivity()).exit();
                            }
                        });
                        mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError() {
                        mProgressBar.setVisibility(View.GONE);
                        // Skips the toast once the fragment is no longer attached.
                        if (getActivity() != null)
                            ToastUtil.longShow("无法加载图片");


                    }
                }, 800, 600);
            } else {
                // Local files: the attacher is added only on success, and its tap listener does
                // nothing, so taps on local images do not close the screen.
                HelperFactory.getInstance().getImaghelper().load(Photo, new File(imageSelect.getPath()), new com.squareup.picasso.Callback.EmptyCallback() {
                    @Override
                    public void onSuccess() {
                        mAttacher = new PhotoViewAttacher(Photo);
                        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                            @Override
                            public void onPhotoTap(View arg0, float arg1, float arg2) {

                            }
                        });
                    }
                });
            }
            // Runs after the show flag has been applied above, so image_fragment hides the icon
            // even when show is true.
            if (image_fragment)
                ischeck.setVisibility(View.GONE);
            // Draws the icon from the current shared flag, so a page the pager rebuilds shows
            // toggles made earlier.
            ischeck.setImageResource(imageSelect.isIscheck() == true ? id[0] : id[1]);
            return v;
        }


        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Releases the attacher when the pager drops this page's view, which
            // FragmentStatePagerAdapter does for pages out of range.
            if (mAttacher != null)
                mAttacher.cleanup();
        }

    }

    /**
     * An inner class rather than a static one, because getItem reads the activity's show,
     * image_fragment and image_network.
     */
    class MyAdapter extends FragmentStatePagerAdapter {
        private ArrayList<ImageSelect> list;

        public MyAdapter(FragmentManager fm, ArrayList<ImageSelect> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            ShowPhotosItemFragment fragment = ShowPhotosItemFragment.newInstance(list.get(position), show, image_fragment, image_network);
            // Added after newInstance; onCreateView reads it to find the entry in content.
            fragment.getArguments().putInt("position", position);
            return fragment;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the flags are already in place for any code that runs
        // during it.
        if (savedInstanceState != null)
            savedChecks = savedInstanceState.getBooleanArray("image_checks");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // One flag per content entry, in content's order, read back into savedChecks on
        // re-creation.
        boolean[] checks = new boolean[content.size()];
        for (int i = 0; i < checks.length; i++) {
            checks[i] = content.get(i).isIscheck();
        }
        outState.putBooleanArray("image_checks", checks);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked first because ok is static and a newer instance may already have replaced it.
        if (ok == findViewById(R.id.finish_btn))
            ok = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hands the checked paths back through exit() instead of cancelling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
