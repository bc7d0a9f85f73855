/*
 * Shows a month grid of schedule days and returns the day the user taps to the caller. A caller
 * starts it through one of the startForResult methods, which put a list of DateInfo under "data"
 * and a selected-date string under "selectordata". onViewCreated then binds the views, reads those
 * extras, turns each DateInfo into a DateEntity in timedata and builds the grid. Tapping a day
 * whose status is set and is not "wait" finishes with RESULT_OK and that day's date under
 * "selectdata".
 */
package com.selvotec.menzhen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarImageItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.libs.dataSelectWidget.view.bean.DateEntity;
import com.selvotec.libs.dataSelectWidget.view.utils.DataUtils;
import com.selvotec.menzhen.adapter.SelectDateMonthAdapter;
import com.selvotec.menzhen.entity.DateInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Deprecated
public class SelectDataActivity extends BaseActivity {
    @InjectView(R.id.now_day)
    TextView now_day;
    @InjectView(R.id.gv_gridview)
    GridView gv_gridview;
    private SelectDateMonthAdapter adapter;
    /**
     * Raw schedule entries from the "data" extra; getExtras replaces this list as a whole.
     */
    public ArrayList<DateInfo> data = new ArrayList<DateInfo>();
    /**
     * DateEntity copies of data, appended by changeDataToDateEntity and passed to
     * DataUtils.getWeekforMonth.
     */
    public ArrayList<DateEntity> timedata = new ArrayList<DateEntity>();
    /**
     * Entries that taps are looked up in; onItemClick indexes it by grid position, so its order
     * must match the grid's items.
     */
    public ArrayList<DateEntity> listviewData = new ArrayList<DateEntity>();
    /**
     * Date string from the "selectordata" extra, used both to lay out the month and as the
     * adapter's date string.
     */
    public String selectordata;
    private TitleBarLayout.TitleBar mTitlebar;
    public String title = "普通门诊";

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        mTitlebar = titlebar;
        titlebar.setTitle("选择日期");
        titlebar.clean();
        TitleBarImageItem leftResId = new TitleBarImageItem();
        titlebar.addLeftItem(leftResId);
        leftResId.setImageResource(R.drawable.btn_exit);
        leftResId.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/SelectDataActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                onBackKeyPressed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_data;
    }

    @Override
    protected void onBackKeyPressed() {
        super.onBackKeyPressed();
        overridePendingTransition(0, R.anim.from_bottom_out);
    }

    @Override
    protected void onViewCreated(View view) {
        // Order matters: the views must be bound before getExtras writes now_day, and timedata
        // must be filled before initView passes it to DataUtils.
        ButterKnife.inject(this);
        getExtras();
        changeDataToDateEntity(data);
        initView(timedata);
    }

    private void initView(ArrayList<DateEntity> timedata) {
        adapter = new SelectDateMonthAdapter(this);
        // Set before the click listener is attached, so listviewData is ready by the time any tap
        // reads it.
        listviewData = DataUtils.getWeekforMonth(selectordata, timedata);
        gv_gridview.setAdapter(adapter);
        adapter.setDateString(selectordata);
        gv_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/SelectDataActivity$2", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Days without a status or still waiting cannot be chosen
                if ("wait".equals(listviewData.get(position).status) || listviewData.get(position).status == null) {
                    return;
                }
                // Hands back the tapped date under "selectdata". This path leaves with exitalpha
                // instead of the bottom-slide exit used by back.
                Intent intent = new Intent();
                String selectdata = listviewData.get(position).date;
                intent.putExtra("selectdata", selectdata);
                setResult(Activity.RESULT_OK, intent);
                finish();
                overridePendingTransition(0, R.anim.exitalpha);
            }
        });
    }


    public void getExtras() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Throws if the activity was started without extras; both startForResult overloads supply
        // both keys.
        data = (ArrayList<DateInfo>) bundle.getSerializable("data");
        selectordata = bundle.getString("selectordata");
        // 获取当前日期
        Date date = new Date();
        // 格式化日期格式
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        // The header shows the current year and month, not a month taken from selectordata.
        String timeStr = format.format(date);
        now_day.setText(timeStr);
    }

    /**
     * Copies each DateInfo into a DateEntity, with statusDesc going to luna. week is stored both
     * as a name and, when non-empty, as a number: week "3" gives weekNum 3. A null or empty week
     * leaves weekNum at its default, and a non-numeric week throws NumberFormatException.
     */
    public void changeDataToDateEntity(ArrayList<DateInfo> data) {
        for (int i = 0; i < data.size(); i++) {
            DateInfo datainfo = data.get(i);
            DateEntity dateentity = new DateEntity();
            dateentity.date = datainfo.date;
            dateentity.luna = datainfo.statusDesc;
            dateentity.status = datainfo.status;
            dateentity.weekName = DataUtils.getChinaWeekName(datainfo.week);
            if (datainfo.week != null && !"".equals(datainfo.week)) {
                dateentity.weekNum = Integer.parseInt(datainfo.week);
            }
            timedata.add(dateentity);
        }
    }

    /**
     * Opens the picker from an activity; the result comes back to that activity's onActivityResult
     * with requestCode.
     */
    public static void startForResult(Activity activity, int requestCode, ArrayList<DateInfo> data, String selectordata) {
        Intent intent = new Intent(activity, SelectDataActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("data", data);
        bundle1.putString("selectordata", selectordata);
        intent.putExtras(bundle1);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.from_bottom_in, 0);
    }

    /**
     * Same extras as the activity overload, but the fragment starts the picker so the result is
     * delivered to the fragment; getActivity must be non-null because it supplies the intent
     * context and the animation.
     */
    public static void startForResult(Fragment fragment, int requestCode, ArrayList<DateInfo> data, String selectordata) {
        Intent intent = new Intent(fragment.getActivity(), SelectDataActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("data", data);
        bundle1.putString("selectordata", selectordata);
        intent.putExtras(bundle1);
        fragment.startActivityForResult(intent, requestCode);
        fragment.getActivity().overridePendingTransition(R.anim.from_bottom_in, 0);
    }
}
