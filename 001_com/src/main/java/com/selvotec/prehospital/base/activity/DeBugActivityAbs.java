/*
 * Developer screen for choosing the server host the app talks to. init fills a ListView with saved
 * hosts followed by a fixed set of hosts. debug_button adds the typed host to the list and to the
 * saved preference, and debug_button2 removes the saved hosts. Tapping a row calls onCoomit, which
 * rewrites the base URLs, opens the next screen and closes this one.
 */
package com.selvotec.prehospital.base.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.GuideActivity;
import com.selvotec.android.base.api.Constans;
import com.selvotec.android.base.modules.threadpool.SingleThreadPool;
import com.selvotec.android.base.modules.threadpool.ThreadPools;
import com.selvotec.android.consts.Config;
import com.selvotec.android.entity.User;
import com.selvotec.android.plugin_controller.ApkManager;
import com.selvotec.android.plugin_controller.PluginInitializer;
import com.selvotec.android.utils.GuideConfigPreference;
import com.selvotec.ptt.frontproduct.yellowpager.my.setting.activity.PrivacyPasswordActivity;

import java.util.ArrayList;

/**
 * 开发者工具
 *
 */
public class DeBugActivityAbs extends AbsPreBaseActivity {

    /**
     * Private preferences file "Debug_loc". Its key "loc" holds the saved hosts joined by "~",
     * newest first.
     */
    SharedPreferences debug_loc;
    private ArrayList<String> list;
    MyAdatper myAdatper;

    @InjectView(R.id.debug_list)
    ListView debug_list;
    @InjectView(R.id.debug_button)
    Button debug_button;
    @InjectView(R.id.debug_et)
    EditText debug_et;

    @OnClick(R.id.debug_button)
    public void on222(View view) {
        String locStr = debug_et.getText().toString().trim();
        // Only a non-empty host that is not already shown gets saved, and the list includes the
        // built-in hosts, so entering one of those does nothing. Example: stored "b" plus input
        // "a" gives "a~b", and "a" goes to the top row. The first save stores "a~", and initList
        // ignores that empty tail.
        if (locStr != null && !locStr.equals("") && !list.contains(locStr)) {
            SharedPreferences.Editor edit = debug_loc.edit();
            edit.putString("loc", locStr + "~" + debug_loc.getString("loc", ""));
            edit.commit();
            list.add(0, locStr);
            myAdatper.notifyDataSetChanged();
        }
    }


    @OnClick(R.id.debug_button2)
    public void on2(View view) {

        // Removes all saved hosts, then rebuilds the list so that only the built-in hosts remain
        // before the redraw.
        debug_loc.edit().remove("loc").commit();
        list.clear();
        initList();
        myAdatper.notifyDataSetChanged();

    }

    @Override
    protected void init() {
        // The views must be injected before debug_list is used below, and list must exist before
        // initList fills it.
        ButterKnife.inject(this);
        debug_loc = getSharedPreferences("Debug_loc", Context.MODE_PRIVATE);
        list = new ArrayList<>();
        initList();
        myAdatper = new MyAdatper();
        debug_list.setAdapter(myAdatper);
        debug_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                String serverHost = list.get(i);
                onCoomit(serverHost);
            }
        });
    }


    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    /**
     * Saved hosts come first and built-in hosts follow. Saved hosts are added in stored order,
     * so a string "a~b" shows as a, b, matching the newest-first order of on222.
     */
    private void initList() {
        String loc = debug_loc.getString("loc", "");
        // split drops trailing empty strings, and the check below skips any other empty piece,
        // such as the one an empty stored value gives.
        String[] split = loc.split("~");
        for (String str : split) {
            if (!str.equals("")) {
                list.add(str);
            }

        }

        list.add("10.1.20.99");
        list.add("dev01.example");
        list.add("10.1.20.89");
        list.add("10.1.20.247");
        list.add("10.1.20.212");
        list.add("dev02.example");
        list.add("dev03.example");
        list.add("test01.example");
        list.add("test02.example");
        list.add("test03.example");
        list.add("dev04.example");
        list.add("dev05.example");
        list.add("dev06.example");
        list.add("dev07.example");
        list.add("dev08.example");
        list.add("dev09.example");
        list.add("dev10.example");
        list.add("test04.example");
        list.add("mobile-api.example");
        list.add("test05.example");
    }

    public void onCoomit(String host) {
        Constans.BASE_URL = "http://"+ host + "/patientapi/";
        Constans.Old_BASE_URL = "http://"+ host + "/mobileapi/";


        // hasOpened is read before the edit call below passes true, so the branch uses the earlier
        // stored value. If the flag is not set, the guide screen opens. If it is set, the privacy
        // password screen opens when a password is saved under the current user id and the user is
        // logged in; otherwise HomeActivity opens.
        boolean opened = GuideConfigPreference.hasOpened();
        if(opened){
            SharedPreferences mPrivacyPasswordSp = getSharedPreferences("privacyPassword",
                Context.MODE_PRIVATE);
            String password = mPrivacyPasswordSp.getString(String.valueOf(User.newInstance()
                .getUserId()), "");
            if(!"".equals(password)&&User.newInstance().isLogined()){
                PrivacyPasswordActivity.startActivity(this,1);
            }else {
                startActivity(new Intent(this, HomeActivity.class));
            }
        }else {
            //引导页
            startActivity(new Intent(this, GuideActivity.class));
        }
        GuideConfigPreference.edit(true,Constans.BASE_URL,Constans.Old_BASE_URL);

        // Outside release builds, the plugin manager is set up with the single-thread pool, and
        // the debug APK install is then queued on that same pool.
        if(!Config.RELEASE){
            // 初始化插件管理器
            SingleThreadPool singleThreadPool =ThreadPools.getSingleThreadPool();
            PluginInitializer.initPlugin(singleThreadPool,this);
            singleThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    ApkManager.getInstance().installDebugApk(DeBugActivityAbs.this.getContext());
                }
            });
        }

        // The screen closes right after starting the next one, so going back does not return here.
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_debug;
    }

    /**
     * getItem and getItemId carry no data, so the click listener in init reads hosts from list by
     * position.
     */
    class MyAdatper extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            String host = list.get(i);
            TextView textView = new TextView(DeBugActivityAbs.this);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The row height is the text's line height plus 100 pixels.
            layoutParams.height = textView.getLineHeight() + 100;
            textView.setLayoutParams(layoutParams);
            textView.setTextSize(18);
            textView.setText(host);
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.BLACK);


            return textView;
        }
    }
}
