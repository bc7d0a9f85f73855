/*
 * Shows the bookable days and time slots of one space and starts an order when a slot is picked.
 * onRespones stores the day list and space id from the server data, fills the day grid and selects
 * the first day. For the chosen day, the time grid shows its slots with the address and tip of the
 * first orderable slot; when no slot can be ordered, a fallback text is shown instead. Tapping a
 * day repeats this for the new day and clears the chosen slot. Tapping an orderable slot records
 * its reservWareId, then opens OrderConfirmActivity, or LoginActivity when the user is not logged
 * in.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.biz.pediatrics.doctor.adapter.AppointDateAdapter;
import com.selvotec.biz.pediatrics.doctor.adapter.AppointTimeAdapter;
import com.selvotec.biz.pediatrics.doctor.entity.AppointDoctorData;
import com.selvotec.biz.pediatrics.order.OrderConfirmActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppointTimeSelectorFragment extends AbsBaseFragment {
    /**
     * The view fields are package-private so AppointTimeSelectorFragment$$ViewInjector can assign
     * them; they are null before init and after onDestroyView.
     */
    @InjectView(R.id.gridview_week)
    GridView dayGridView;
    @InjectView(R.id.gridview_time)
    GridView timeGridView;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.rl_address)
    RelativeLayout rlAddress;
    @InjectView(R.id.tv_warmtip)
    TextView tvWarmtip;
    @InjectView(R.id.rl_warm_tip)
    RelativeLayout rlWarmTip;
    @InjectView(R.id.tv_latest_orderday)
    TextView tvLatestOrderday;
    private AppointDateAdapter dateAdapter;
    private AppointTimeAdapter timeAdapter;
    /**
     * Set only by onRespones; initDateAdapter reads it, so that method must not run before a
     * response.
     */
    private List<AppointDoctorData.Date> mOrderTimeList;
    /**
     * The space id from the last response, passed on to OrderConfirmActivity.
     */
    private String mSpaceId;

    @Override
    protected void init(Bundle savedInstanceState, View convertView) {
        ButterKnife.inject(this, convertView);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_pediatrics_fragment_time_selector;
    }

    /**
     * Returns the first slot in list order whose isCanOreder is true. It returns null if the list
     * is null, empty or has no such slot. Example: slots [closed, open A, open B] give A.
     */
    private AppointDoctorData.SelectTime getFirstCanOrderTime(LinkedList<AppointDoctorData.SelectTime> timeList) {
        AppointDoctorData.SelectTime originTime = null;
        if (timeList == null) {
            return originTime;
        }
        for (AppointDoctorData.SelectTime tmpTimeInfo : timeList) {
            if (tmpTimeInfo.isCanOreder()) {
                originTime = tmpTimeInfo;
                break;
            }
        }
        return originTime;
    }

    /**
     * Expects content and its time list to be present; an empty list shows that no slot can be
     * booked.
     */
    public void onRespones(AppointDoctorData appointDoctorData) {
        mOrderTimeList = appointDoctorData.content.time;
        mSpaceId = appointDoctorData.content.spaceId;
        // The same view doubles as the no-slot message: it is hidden when a day has an orderable
        // slot and shown otherwise.
        tvLatestOrderday.setText(appointDoctorData.content.latestCanOrderTime);
        // Must follow the field assignments above, since initDateAdapter reads mOrderTimeList.
        initDateAdapter();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void initDateAdapter() {
        // A fresh adapter is built for each response, replacing the previous one and its
        // selection.
        dateAdapter = new AppointDateAdapter(getActivity(), mOrderTimeList);
        dayGridView.setAdapter(dateAdapter);
        dateAdapter.notifyDataSetChanged();
        dayGridView.setOnItemClickListener(dayItemOnClickListener);
        // With no days, the time area switches to the fallback text and no day is selected.
        if (mOrderTimeList.isEmpty()) {
            cannotOrderTodayShow();
            return;
        }

        // -1 means no day is chosen yet; the first day is selected so the time grid has a day to
        // show.
        if (dateAdapter.getSelectPosition() == -1) {
            dateAdapter.setSelectPosition(0);
            dateAdapter.notifyDataSetChanged();
        }
        // 初始化选中那一天的预约时间
        initOrderTime(mOrderTimeList.get(dateAdapter.getSelectPosition()));
    }

    /**
     * Sets the same grid and visibility as the matching branch of initOrderTime but takes only the
     * slot list; the caller sets address and tip.
     */
    private void initTimeAdapterWithLatestSelectPosition(List<AppointDoctorData.SelectTime> dataList) {
        timeAdapter = new AppointTimeAdapter(getActivity(), dataList);
        timeGridView.setOnItemClickListener(timeOnItemClickListener);
        timeGridView.setAdapter(timeAdapter);
        timeGridView.setVisibility(View.VISIBLE);
        tvLatestOrderday.setVisibility(View.GONE);
    }

    private void initOrderTime(AppointDoctorData.Date dateInfo) {
        AppointDoctorData.SelectTime firstCanOrderTime = getFirstCanOrderTime(dateInfo.selectTime);
        // A day shows its time grid only if it has at least one slot and one of them can be
        // ordered. A day whose slots are all closed is treated like an empty day.
        if (dateInfo.selectTime != null && dateInfo.selectTime.size() > 0 && firstCanOrderTime != null) {
            timeAdapter = new AppointTimeAdapter(getActivity(), dateInfo.selectTime);
            timeGridView.setAdapter(timeAdapter);
            timeGridView.setOnItemClickListener(timeOnItemClickListener);
            timeGridView.setVisibility(View.VISIBLE);
            tvLatestOrderday.setVisibility(View.GONE);
            // Address and tip come from the first orderable slot and are not updated when the user
            // later picks another slot.
            setAddress(firstCanOrderTime.address);
            setWarmtip(firstCanOrderTime.warmPromptContent);
        } else {
            cannotOrderTodayShow();
        }
    }

    private void setAddress(String address) {
        rlAddress.setVisibility(View.VISIBLE);
        tvAddress.setText(address);
    }

    private void setWarmtip(String content) {
        // A null or empty tip hides the whole tip row instead of showing a blank one.
        if (TextUtils.isEmpty(content)) {
            rlWarmTip.setVisibility(View.GONE);
        } else {
            rlWarmTip.setVisibility(View.VISIBLE);
            tvWarmtip.setText(content);
        }
    }

    /**
     * Hides the time grid, address and tip, and shows tvLatestOrderday, which holds the latest
     * orderable time set in onRespones.
     */
    private void cannotOrderTodayShow() {
        timeGridView.setVisibility(View.GONE);
        tvLatestOrderday.setVisibility(View.VISIBLE);
        rlAddress.setVisibility(View.GONE);
        rlWarmTip.setVisibility(View.GONE);
    }

    private AdapterView.OnItemClickListener dayItemOnClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            List<Object> args = new ArrayList<>();
            args.add(arg0);
            args.add(arg1);
            args.add(Integer.valueOf(position));
            args.add(Long.valueOf(arg3));
            MobileDispatcher.monitorListener(args, "com/selvotec/biz/pediatrics/doctor/AppointTimeSelectorFragment$1",
                    "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
            // Cleared before the data check below, so a slot chosen under the previous day is not
            // carried over to the new one.
            selectVipWareId = null;
            if (dateAdapter == null || dateAdapter.getData() == null || dateAdapter.getData().size() <= 0) {
                return;
            }
            // position indexes the adapter data directly; the selection is stored and the grid is
            // redrawn to mark the new day.
            AppointDoctorData.Date dateInfo = dateAdapter.getData().get(position);
            dateAdapter.setSelectPosition(position);
            dateAdapter.notifyDataSetChanged();
            AppointDoctorData.SelectTime firstCanOrderTime = getFirstCanOrderTime(dateInfo.selectTime);
            if (dateInfo.selectTime != null && dateInfo.selectTime.size() > 0 && firstCanOrderTime != null) {
                initTimeAdapterWithLatestSelectPosition(dateInfo.selectTime);
                setAddress(firstCanOrderTime.address);
                setWarmtip(firstCanOrderTime.warmPromptContent);
            } else {
                cannotOrderTodayShow();
            }

        }
    };

    private AdapterView.OnItemClickListener timeOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            List<Object> args = new ArrayList<>();
            args.add(arg0);
            args.add(arg1);
            args.add(Integer.valueOf(position));
            args.add(Long.valueOf(arg3));
            MobileDispatcher.monitorListener(args, "com/selvotec/biz/pediatrics/doctor/AppointTimeSelectorFragment$2",
                    "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
            if (timeAdapter == null || timeAdapter.getData() == null || timeAdapter.getData().size() <= 0) {
                return;
            }
            AppointDoctorData.SelectTime selectTimeInfo = timeAdapter.getData().get(position);
            // Taps on slots that cannot be ordered do nothing, with no selection and no
            // navigation.
            if (selectTimeInfo.isCanOreder()) {
                handleSelectTimePosition(position, selectTimeInfo);
                // The slot is recorded before the login check, so the selection is kept whether
                // the order screen or the login screen opens.
                if (User.newInstance().isLogined()) {
                    UmengUtil.umengClick(getActivity(), "UMengPaediatricsBooking_DoctorOrder_SelectDoctorTimeOrder");
                    // selectVipWareId was set just above by handleSelectTimePosition, so it is the
                    // tapped slot's reservWareId.
                    OrderConfirmActivity.startActivity(getActivity(), getSelectVipWareId(), mSpaceId,"");
                } else {
                    LoginActivity.start(getActivity(), -1, null, null);
                }
            }
        }
    };

    private String selectVipWareId = null;

    private String getSelectVipWareId() {
        return selectVipWareId;
    }

    private void handleSelectTimePosition(int position, AppointDoctorData.SelectTime selectTimeInfo) {
        timeAdapter.setSelectPosition(position);
        selectVipWareId = selectTimeInfo.reservWareId;
        timeAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields once the view is gone, so they no longer refer to
        // destroyed views.
        ButterKnife.reset(this);
    }

}
