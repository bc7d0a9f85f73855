/*
 * Hosts a two-page pager of doctor task lists, with uncompleted tasks on page 0 and completed
 * tasks on page 1, under a tab header whose cursor slides to the selected tab. init binds the
 * views and registers a one-time layout listener that sizes the cursor. It then colors the tabs
 * and reads tabIndex. The pager is built only for a logged-in user, either at once or after
 * LoginActivity returns RESULT_OK. Swipes and tab taps both lead to the page change listener,
 * which recolors the tabs, animates the cursor from startX and hides the red point, while two
 * preference files record whether the red point and the guide dialog were already seen.
 */
package com.selvotec.prehospital.senddoctormission;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.ptt.scale.ScaleWebActivity;

import java.util.ArrayList;
import java.util.List;

public class DoctorTasksListActivity extends AbsPreBaseActivity {
    /**
     * Request code for the login screen; onActivityResult uses it to choose between building the
     * pager and closing.
     */
    private static final int LOGIN_FROM_MESSAGE = 17;
    @InjectView(R.id.pre_task_uncomplete)
    TextView   preTaskUncomplete;
    @InjectView(R.id.pre_task_complete)
    RelativeLayout preTaskComplete;
    @InjectView(R.id.cursor)
    View       cursor;
    @InjectView(com.fenratia.zhumu.R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.pre_task_receive_beans)
    TextView   mTvBeans;
    @InjectView(R.id.pre_task_complete_red_point)
    ImageView  mIvRedPoint;
    @InjectView(R.id.pre_task_complete_word)
    TextView   mTvCompleteWord;

    /**
     * Page to open first, read from the "tabIndex" extra in init before the login check. The layout
     * listener also reads it to place the cursor.
     */
    private int     tabIndex;
    /**
     * Width of the uncompleted tab, set once by the layout listener; it is also the cursor's x
     * offset for page 1.
     */
    private int width;
    /**
     * Offset the cursor currently rests at, 0 for page 0 or width for page 1; each animation
     * starts here so the cursor moves from where it was left.
     */
    private int startX;
    /**
     * Pager pages in order: index 0 is the UNDO list and index 1 the DONE list, matching the
     * indices given to TxListener.
     */
    ArrayList<AbsBaseDragListFragment> fragmentArrayList;
    /**
     * Preference file and key that record whether the guide dialog for the completed tab has been
     * shown.
     */
    private final String FIRST_IN_GUIDE = "completeTaskListFirstIn";
    private final String IS_FIRST_IN    = "isFirstIn";
    private       String mHaodouIntroduceUrl=null;
    /**
     * Red point flag cached by initRedPoint; true means the stored flag had not yet been set to
     * false.
     */
    private boolean isFirstIn;
    /**
     * Preference file for the red point; its key has the same text as IS_FIRST_IN but lives in a
     * different file, so the two flags stay independent.
     */
    private final String DONE_RED="completeTaskListFirstRedPoint";
    private final String IS_FIRST="isFirstIn";

    @Override
    protected int getLayoutID() {
        return R.layout.layout_activity_doctor_tasks_list;
    }

    @Override
    protected void init() {
        getWindow().setBackgroundDrawable(null);
        // Views must be bound first, because initScroll and initViews use cursor and the tab
        // widgets.
        ButterKnife.inject(this);
        initScroll();
        initViews();
        // The layout listener registered above reads tabIndex when it fires, so the value has to
        // be set before the first layout pass.
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
        // Without a login the pager is not built here; onActivityResult builds it after a
        // successful login or closes the screen otherwise.
        if (!User.newInstance().isLogined()) {
            LoginActivity.start(this, LOGIN_FROM_MESSAGE, null, null);
        } else {
            initViewPager();
        }

    }

    private void initViews() {

        preTaskUncomplete.setTextColor(getResources().getColor(R.color.color_blue_46a0f0));
        mTvCompleteWord.setTextColor(getResources().getColor(R.color.pre_color_646464));
        preTaskUncomplete.setOnClickListener(new TxListener(0));
        preTaskComplete.setOnClickListener(new TxListener(1));
        initRedPoint();
    }

    /**
     * 第一次进入已完成列表请求后,显示小红点
     */
    private void initRedPoint() {
        SharedPreferences sharedPreferences=getSharedPreferences(DONE_RED,MODE_PRIVATE);
        // A missing key counts as a first entry, so the red point shows until disMissRedPoint
        // stores false.
        isFirstIn=sharedPreferences.getBoolean(IS_FIRST,true);
        if(isFirstIn){
            mIvRedPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击完成任务后,消失小红点
     */
    private void disMissRedPoint() {
        SharedPreferences sharedPreferences=getSharedPreferences(DONE_RED,MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean(IS_FIRST,false);
        // commit writes synchronously, so the flag is stored before the red point is hidden.
        editor.commit();
        mIvRedPoint.setVisibility(View.GONE);
    }

    /**
     * 第一次进入已完成列表请求后,显示引导页
     */
    private void showFirstInComplete() {
        SharedPreferences sharedPreferences = getSharedPreferences(FIRST_IN_GUIDE, MODE_PRIVATE);
        // The flag is read and then cleared in one step, so the guide appears only on the first
        // tap of the completed tab; swiping to that page never calls this method.
        Boolean isFirstIn = sharedPreferences.getBoolean(IS_FIRST_IN, true);
        if (isFirstIn) {
           showGuidePage();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(IS_FIRST_IN, false);
            editor.commit();
        }
    }

    private void showGuidePage() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View        rootView    = layoutInflater.inflate(R.layout.pre_first_in_complete_task_list_layout, null);
        final Dialog dialog      = new Dialog(this, R.style.FloadNormalDialogStyle);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Touching outside the dialog or tapping its content closes it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(rootView);
        dialog.show();
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/senddoctormission/DoctorTasksListActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result for the login request, such as a cancel, closes the screen without
        // building the pager.
        if (requestCode == LOGIN_FROM_MESSAGE && resultCode == Activity.RESULT_OK) {
            initViewPager();
        }else if(requestCode == LOGIN_FROM_MESSAGE){
            finish();
        }
    }

    /**
     * 设置豪豆描述文字,及跳转的url
     * @param url
     */
    public void setHaodouIntroduceUrl(String url){

        // The url is kept for onTitleRightClick, and the title's right text is set only when this
        // is called; the DONE fragment calls it when its response has the flag set.
        mHaodouIntroduceUrl=url;
        getTitleView().setRightText(getResources().getString(R.string.task_haodou_introduce));

    }
    /**
     * 豪豆说明点击跳转
     * @param view
     */
    @Override
    public void onTitleRightClick(View view) {
        super.onTitleRightClick(view);
        // Opens the url most recently passed to setHaodouIntroduceUrl.
        ScaleWebActivity.startActivity(this,mHaodouIntroduceUrl,-1,false);

    }

    private void initViewPager() {

        fragmentArrayList = new ArrayList<>();
        // Each fragment is given its status before it is added; the fragment sends that value as
        // the status request parameter.
        DoctorTasksListFragment  taskListFragment    = new DoctorTasksListFragment();
        taskListFragment.isCompleted("DONE");
        DoctorTasksListFragment taskListFragmentUndo = new DoctorTasksListFragment();
        taskListFragmentUndo.isCompleted("UNDO");
        // Order matters: UNDO goes in first, so page 0 is uncompleted and page 1 completed,
        // matching TxListener(0) and TxListener(1).
        fragmentArrayList.add(taskListFragmentUndo);
        fragmentArrayList.add(taskListFragment);
        ChangeFragmentPageAdapter adapter = new ChangeFragmentPageAdapter(getSupportFragmentManager(), fragmentArrayList);
        viewpager.setAdapter(adapter);
        // The start page is set before the page change listener is attached, so onPageSelected
        // does not fire for it; the block below does the page 1 coloring and red point work by
        // hand.
        viewpager.setCurrentItem(tabIndex);
        // Any tabIndex other than 1 keeps the page 0 colors set in initViews; the cursor move for
        // page 1 is done by the layout listener.
        if (1 == tabIndex) {
            if(isFirstIn){
                disMissRedPoint();
            }
            mTvCompleteWord.setTextColor(getResources().getColor(R.color.color_blue_46a0f0));
            preTaskUncomplete.setTextColor(getResources().getColor(R.color.pre_color_646464));
        }
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    private void initScroll() {

        //得到布局的宽度
        cursor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once, so the sizing runs only one time and later layouts leave the
                // cursor alone.
                cursor.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);

                ViewGroup.LayoutParams lp = cursor.getLayoutParams();
                // The cursor is made as wide as the uncompleted tab and 2 pixels tall; the same
                // width then serves as the offset to page 1.
                lp.width=preTaskUncomplete.getWidth();
                lp.height=2;
                cursor.setLayoutParams(lp);
                width=preTaskUncomplete.getWidth();
                if (1 == tabIndex) {
                    // When the screen opens on page 1, the cursor is moved only after its width is
                    // known. startX then records the new end point.
                    startTranslateAnimation(startX,width);
                    startX = width;
                }
            }
        });
    }


    /**
     * 方法功能：游标动画
     * x_start，x_end为x坐标，对应上一屏和下一屏
     */
    private void startTranslateAnimation(float x_start, float x_end) {

        // Example: going from page 0 to page 1 with a 360 pixel tab runs TranslateAnimation(0,
        // 360, 0, 0), and fillAfter keeps the cursor drawn at 360 after the 350 ms run; the view's
        // layout position does not change, so each move is an offset from its laid-out place.
        TranslateAnimation animation = new TranslateAnimation(x_start, x_end, 0, 0);
        animation.setDuration(350);
        animation.setFillAfter(true);
        cursor.startAnimation(animation);
    }



    @Override
    protected String getTitleContentBuyStr() {
        // The isHyp extra, set by the boolean overload of startDoctorTasksActivity, chooses
        // between the two title texts.
        return  getIntent().getBooleanExtra("isHyp",false) ? "复诊任务":"康复任务";
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    /**
     * 实现ViewPager左右滑动切换
     */
    public class ChangeFragmentPageAdapter extends FragmentPagerAdapter {
        /**
         * Holds the activity's own list, so the page count and page content follow that list.
         */
        ArrayList<AbsBaseDragListFragment> list;


        public ChangeFragmentPageAdapter(FragmentManager fm, ArrayList<AbsBaseDragListFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it has no fragment for that position
            // yet, so the list is consulted the first time a page is needed.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public MyOnPageChangeListener() {

        }

        @Override
        public void onPageSelected(int position) {


            // Positions other than 0 and 1 do nothing; with two pages none occur.
            switch (position) {

                case 0:

                    preTaskUncomplete.setTextColor(getResources().getColor(R.color.color_blue_46a0f0));
                    mTvCompleteWord.setTextColor(getResources().getColor(R.color.pre_color_646464));
                    // Example: leaving page 1 with width 360 animates from 360 back to 0, and
                    // startX then records 0 for the next move.
                    startTranslateAnimation(startX,0);
                    startX = 0;
                    break;
                case 1:
                    // The red point is hidden when the completed page is reached by either swipe
                    // or tap.
                    if(isFirstIn){
                        disMissRedPoint();
                    }
                    mTvCompleteWord.setTextColor(getResources().getColor(R.color.color_blue_46a0f0));
                    preTaskUncomplete.setTextColor(getResources().getColor(R.color.pre_color_646464));
                    startTranslateAnimation(startX,width);
                    startX = width;

                    UmengUtil.umengClick(getContext(), "DoctorTask_Done");
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 点击已完成节点,首次显示已完成引导页
     */
    public class TxListener implements View.OnClickListener {
        /**
         * Page this tab selects: 0 for the uncompleted tab and 1 for the completed one.
         */
        private int index = 0;

        public TxListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/prehospital/senddoctormission/DoctorTasksListActivity$TxListener", "onClick",
                    "onClick(Landroid/view/View;)V");
            // Only a tap on the completed tab runs the one-time guide check.
            if(index==1){
                showFirstInComplete();
            }
            // A change of page fires onPageSelected, which handles the colors, cursor and red
            // point; tapping the tab already shown changes nothing.
            viewpager.setCurrentItem(index);
        }
    }

    public static void startDoctorTasksActivity(Activity activity) {
        Intent intent = new Intent(activity,DoctorTasksListActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing instance of
        // this screen. With no extras, the screen opens on page 0 with the default title.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public static void startDoctorTasksActivity(Activity activity , int tabIndex) {
        Intent intent = new Intent(activity, DoctorTasksListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A value of 1 opens the completed page; ViewPager clamps values outside 0 to 1.
        intent.putExtra("tabIndex", tabIndex);
        activity.startActivity(intent);
    }
    public static void startDoctorTasksActivity(Activity activity , boolean isFromManageHypertensionActivity) {
        Intent intent = new Intent(activity, DoctorTasksListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This overload sets only isHyp, so the screen opens on page 0, and the fragments read the
        // same extra to choose their request and adapter.
        intent.putExtra("isHyp", isFromManageHypertensionActivity);
        activity.startActivity(intent);
    }
}
