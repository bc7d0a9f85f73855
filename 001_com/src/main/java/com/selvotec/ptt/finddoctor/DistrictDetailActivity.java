/*
 * Shows a district page whose title and hospital-list fragment follow the chosen province, with an
 * auto-scrolling banner of doctors above them. Setting the province, or an event carrying a new
 * city name, requests banner data. A successful result replaces mDoctorInfo and rebuilds the
 * pager, the indicator line and the five-second timer, while an empty result hides the banner. The
 * pager reports 100 pages, maps each page to a doctor by position modulo the doctor count, and
 * jumps back from either end without animation. Timer ticks run on a background thread and post
 * each page step to the UI thread, and are skipped while the user touches the pager.
 */
package com.selvotec.ptt.finddoctor;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.plugin_controller.helper.PluginSharedPreference;
import com.selvotec.android.plugin_controller.plugin.ReservationPlugin;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DistrictDetailActivity extends AbsBaseActivity implements Runnable
{
    @InjectView(R.id.tv_title_district)
    public TextView tv_title;
    private String province;
    @InjectView(R.id.banner)
    ViewPager mBanner;
    @InjectView(R.id.banner_line)
    View mBannerLine;
    @InjectView(R.id.ll_banner_intent_others)
    LinearLayout mBannerIntentOthers;
    @InjectView(R.id.banner_view)
    LinearLayout mBannerView;
    /**
     * The last page index selected, in the range 0 to FAKE_BANNER_SIZE-1. Each timer step
     * advances it on the UI thread and onPageSelected overwrites it.
     */
    private int mBannerPosition = 0;
    /**
     * Page count reported to the pager so swiping can continue past the real doctor count; page p
     * shows doctor p % mBannerSize, so with 3 doctors pages 0, 3, 6… all show the first one.
     */
    private final int FAKE_BANNER_SIZE = 100;
    /**
     * Number of doctors in the last banner response; 0 until data arrives. Run, instantiateItem,
     * finishUpdate and onPageSelected all rely on it.
     */
    private int mBannerSize = 0;
    private BannerAdapter mBannerAdapter;
    /**
     * Set while a finger is down or moving on the pager; timer ticks that fire during that time do
     * not advance the page.
     */
    private boolean mIsUserTouched = false;
    private Timer mTimer = new Timer();
    private TimerTask mTimerTask;
    /**
     * Set in onDestroy so setTimer will not schedule a new task after the screen is gone.
     */
    private boolean mDestroyed = false;
    private List<ConsulationDoctorBannerEntity.DoctorInfo> mDoctorInfo;
    /**
     * Indicator line width in pixels for one doctor, computed in initScroll; 0 when there is one
     * doctor or fewer.
     */
    private int width;
    /**
     * Horizontal offset where the indicator line ended after the last animation, used as the start
     * of the next one.
     */
    private int startX ;
    private HospitalOrderViewPagerFragment fragment;

    @Override
    protected int getLayoutID()
    {
        return R.layout.ptt_activity_district_detail;
    }

    @Override
    protected void init()
    {
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        mDoctorInfo = new ArrayList<ConsulationDoctorBannerEntity.DoctorInfo>();
        // The fragment must exist in the layout under this id, because onEvent and
        // notifyLoadStatus call it without a null check.
        fragment = (HospitalOrderViewPagerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_distric_detail);
    }

    /**
     * 请求轮播数据接口
     */
    private void ConsulationDoctorBannerApi()
    {
        // The request reads province through getProvince when the call runs, so it uses the
        // field's value at that moment. A success rebuilds the banner, and an error only shows the
        // message as a toast.
        HelperFactory.getInstance().getAPIHelper().putAPI(new ConsulationDoctorBannerApi(new ConsulationDoctorBannerApi.Request()
        {
            @Override
            public String getProvince()
            {
                return province;
            }
        }, new ConsulationDoctorBannerApi.Response()
        {
            @Override
            public void onSuccess(ConsulationDoctorBannerEntity consulationDoctorBannerEntity)
            {
                initData(consulationDoctorBannerEntity);
            }

            @Override
            public void onError(int errorCode, String msg)
            {
                ToastUtil.shortShow(msg);
            }
        }));
    }

    /**
     * 处理轮播数据并初始化轮播图
     */
    public void initData(ConsulationDoctorBannerEntity consulationDoctorBannerEntity)
    {
        // Replaces the list the adapter reads from. Each call also builds a new adapter and
        // restarts the timer, so repeated province changes do not stack timers.
        mDoctorInfo = consulationDoctorBannerEntity.content.data;
        mBannerSize = mDoctorInfo.size();
        //如果数据大于零就显示轮播图，否则就把轮播去掉
        if (mBannerSize > 0)
        {
            mBannerView.setVisibility(View.VISIBLE);
            initView();
            initScroll();
            setTimer();
        }
        else
        {
            mBannerView.setVisibility(View.GONE);
        }

    }

    private void initView()
    {
        // The adapter is both the pager's content source and its page-change listener, so it alone
        // keeps mBannerPosition and the indicator line in step with the shown page.
        mBannerAdapter = new BannerAdapter(this);

        mBanner.setAdapter(mBannerAdapter);
        mBanner.setOnPageChangeListener(mBannerAdapter);
        mBanner.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                NBSEventTrace.onTouchEvent(v, event);
                int action = event.getAction();
                switch (action)
                {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    mIsUserTouched = true;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mIsUserTouched = false;
                    break;
                }
                // Returning true consumes the event, so with one doctor or none the pager cannot
                // be swiped; with two or more the touch passes through after the flag is updated.
                return mBannerSize <= 1;
            }
        });
        mBannerIntentOthers.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSEventTrace.onClickEvent(v);
                // Opens the full consultation doctor list for the province that is current when
                // the user taps.
                ConsultationDoctorListActivity.startActivity(DistrictDetailActivity.this , province);
            }
        });
    }

    @Override
    public void run()
    {
        if (mBannerSize >= 1)
        {
            if (mBannerPosition == FAKE_BANNER_SIZE - 1)
            {
                mBanner.setCurrentItem(mBannerSize - 1, false);
            }
            else
            {
                mBanner.setCurrentItem(mBannerPosition);
            }
        }
    }

    private void setTimer()
    {
        // 取消掉不需要的定时器
        if (mTimerTask != null)
        {
            // A task from an earlier response is cancelled first, so only the newest data drives
            // the banner.
            mTimerTask.cancel();
        }
        // With fewer than two doctors there is nothing to rotate, so no task is scheduled.
        if (mBannerSize >= 2 && !mDestroyed)
        {
            mTimerTask = new TimerTask()
            {

                @Override
                public void run()
                {
                    if (!mIsUserTouched)
                    {
                        // Runs on the Timer thread. The step is posted to the UI thread, where the
                        // index wraps at 100 and the page changes.
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Wraps 98 → 99 → 0. At 99, run takes its jump branch instead of
                                // scrolling.
                                mBannerPosition = (mBannerPosition + 1) % FAKE_BANNER_SIZE;
                                DistrictDetailActivity.this.run();
                            }
                        });
                    }
                }
            };
            // First step after 5000 ms, then every 5000 ms on the shared Timer thread.
            mTimer.schedule(mTimerTask, 5000, 5000);
        }
    }

    private void initScroll()
    {
        // The line's layout params are only valid after layout, so the size is set on the first
        // global layout and the listener removes itself so this runs once.
        mBannerLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                mBannerLine.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBannerLine.getLayoutParams();
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                if (mBannerSize > 1)
                {
                    // Divides the display width evenly among doctors, for example 1080 px / 3 =
                    // 360 px per segment.
                    width = wm.getDefaultDisplay().getWidth() / mBannerSize;
                }
                else
                {
                    width = 0;
                }
                lp.width = width;
                // The indicator is one pixel tall and is moved horizontally by
                // startTranslateAnimation rather than by re-layout.
                lp.height = 1;
                mBannerLine.setLayoutParams(lp);
            }
        });
    }

    private void startTranslateAnimation(float start, float end)
    {
        // Slides the indicator horizontally from start to end over 350 ms. setFillAfter keeps it
        // at the end position, and that end becomes the next start through startX.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(start, end, 0, 0);
        mTranslateAnimation.setDuration(350);
        mTranslateAnimation.setFillAfter(true);
        mBannerLine.startAnimation(mTranslateAnimation);
    }

    private class BannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener
    {
        private LayoutInflater mInflater;

        public BannerAdapter(Context context)
        {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            return FAKE_BANNER_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {

            // Maps a fake page to a doctor, for example page 7 with 3 doctors gives index 2. This
            // relies on mDoctorInfo holding at least one entry.
            final int realPosition = mBannerSize > 0 ? position % mBannerSize : position;
            View view = mInflater.inflate(R.layout.biz_vip_consulation_doctor_banner_adapter, container, false);
            RoundImageView doctorHead = (RoundImageView) view.findViewById(R.id.banner_doctor_head);
            TextView doctorName = (TextView) view.findViewById(R.id.banner_doctor_name);
            TextView doctorGrade = (TextView) view.findViewById(R.id.banner_doctor_grade);
            TextView businessInfo = (TextView) view.findViewById(R.id.banner_business_info);
            ImageView orderNow = (ImageView) view.findViewById(R.id.banner_order_now);
            final ConsulationDoctorBannerEntity.DoctorInfo doctorInfo = mDoctorInfo.get(realPosition);
            HelperFactory.getInstance().getImaghelper().load(doctorInfo.icon, doctorHead, R.drawable.common_doctor_head);
            if (!TextUtils.isEmpty(doctorInfo.name))
            {
                doctorName.setText(doctorInfo.name);
            }
            // Shows hospital and department joined by a space, or whichever one is present. When
            // both are empty the text is left as inflated.
            if (!TextUtils.isEmpty(doctorInfo.hospital) || !TextUtils.isEmpty(doctorInfo.department))
            {
                doctorGrade.setText(TextUtils.isEmpty(doctorInfo.hospital) ? doctorInfo.department
                        : TextUtils.isEmpty(doctorInfo.department) ? doctorInfo.hospital
                        : doctorInfo.hospital + " " + doctorInfo.department);
            }
            if (doctorInfo.businessInfo != null)
            {
                int businessNum = doctorInfo.businessInfo.size();
                String info = "";
                for (int i = 0; i < businessNum; i++)
                {
                    // Each entry's evectionInfo is appended with no separator, and the combined
                    // text is wrapped in quotes with a fixed suffix.
                    info += doctorInfo.businessInfo.get(i).evectionInfo;
                }
                businessInfo.setText("“" + info + "可预约”");
            }
            orderNow.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    NBSEventTrace.onClickEvent(v);
                    DoctorListEntity.DoctorInfo entity = new DoctorListEntity.DoctorInfo();
                    entity.name = doctorInfo.name;
                    entity.doctorId = doctorInfo.doctorId;
                    entity.spaceId = doctorInfo.spaceId;
                    // Stays empty unless the first business entry has a non-empty locationId;
                    // later entries are never consulted.
                    String locationId = "";
                    //获取门诊id
                    if(doctorInfo.businessInfo != null && !doctorInfo.businessInfo.isEmpty()
                            && !TextUtils.isEmpty(doctorInfo.businessInfo.get(0).locationId)){
                        locationId = doctorInfo.businessInfo.get(0).locationId;
                    }
                    // The preference flag picks between a plugin detail screen keyed only by
                    // spaceId and the in-app doctor detail screen, which takes the built entity,
                    // the location id and a fixed "0".
                    if (PluginSharedPreference.getInstance().getCloudSwitch()){
                        new ReservationPlugin.DoctorDetailActivityCompat(DistrictDetailActivity.this,doctorInfo.spaceId,
                                "").startActivity();
                    }else{
                        DoctorDetailActivity.startActivityByConsultation(DistrictDetailActivity.this, entity, locationId,"0");
                    }

                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }


        @Override
        public void finishUpdate(ViewGroup container)
        {
            // Runs after every pager update. Page 0 jumps to mBannerSize, which shows the same
            // doctor (for example 3 % 3 = 0), and page 99 jumps to mBannerSize - 1, both without
            // animation, so the user never reaches either end of the 100 pages.
            int position = mBanner.getCurrentItem();
            if (position == 0)
            {
                position = mBannerSize;
                mBanner.setCurrentItem(position, false);
            }
            else if (position == FAKE_BANNER_SIZE - 1)
            {
                position = mBannerSize - 1;
                mBanner.setCurrentItem(position, false);
            }

        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            // Stores the selection so the next timer step continues from where the user or a jump
            // left it.
            mBannerPosition = position;
            // Selects the indicator segment, for example page 4 with 3 doctors gives segment 1, so
            // the line animates to 360 px when width is 360.
            final int location = position % mBannerSize;
            int stopX = width * location;
            startTranslateAnimation(startX, stopX);
            startX = stopX;
        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "searchhospitallistpage");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "searchhospitallistpage");
    }

    @OnClick({R.id.iv_back,R.id.tv_change_district})
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_district:
                UmengUtil.umengClick(this, "searchhospitallistswitchareaclick");
                // The district is picked in SelectDistrictActivity; the new name is handled by
                // onEvent here rather than by a result callback in this class.
                startActivityForResult(new Intent(this, SelectDistrictActivity.class), 0);
                break;
            default:
                break;
        }
    }

    /**
     * Runs only when the event and its name are non-null and the network check passes. It then
     * updates province and the title, reloads the fragment's list and requests new banner data.
     */
    public void onEvent(CityInfoCallBack callBack)
    {
        //当返回数据不为空，通知界面需要刷新，并重新请求数据
        if( null != callBack && null != callBack.getName() && NetWorkUtils.checkNetWork()){
            province = callBack.getName();
            tv_title.setText(callBack.getName());
            fragment.reloadData(callBack.getName());
            ConsulationDoctorBannerApi();
        }
    }

    public void setTitle(String title)
    {
        tv_title.setText(title);
    }

    public String getProvince()
    {
        return province;
    }

    /**
     * Setting the province also starts a banner request for it.
     */
    public void setProvince(String province)
    {
        this.province = province;
        ConsulationDoctorBannerApi();
    }

    /**
     * Forwards to the embedded fragment, which must already be found in init.
     */
    public void notifyLoadStatus(){
        fragment.notifyLoadStatus();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The flag keeps setTimer from scheduling again. The Timer is cancelled and the EventBus
        // registration from init is removed so events stop arriving.
        mDestroyed = true;
        mTimer.cancel();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
}
