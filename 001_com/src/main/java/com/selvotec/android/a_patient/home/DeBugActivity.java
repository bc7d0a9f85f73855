/*
 * Debug screen that lets the user pick a server host before entering the app. Hosts typed into the
 * edit field are saved in a private preferences file as one string joined with "~". They are shown
 * newest first, above a fixed set of built-in hosts, and a second button wipes the saved ones.
 * Tapping a row rewrites both base URLs in Constans, then opens either the consultation screen or
 * the guide depending on a flag, sets that flag and finishes this screen.
 */
package com.selvotec.android.a_patient.home;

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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.activity.GuideActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.api.Constans;
import com.selvotec.android.base.components.pulllistview.PadListView;
import com.selvotec.ptt.consulting.drconsult.ConsultingInfoActivity;

import java.util.ArrayList;

public class DeBugActivity extends AbsBaseActivity {
    @InjectView(R.id.debug_list)
    PadListView debug_list;
    @InjectView(R.id.debug_button)
    Button debug_button;
    @InjectView(R.id.debug_et)
    EditText debug_et;

    /**
     * Holds the saved hosts under the key "loc"; it is opened in init, so both click handlers rely
     * on init having run.
     */
    SharedPreferences debug_loc;
    MyAdatper myAdatper;
    /**
     * Rows shown by the adapter, read by index: saved hosts first, then the built-in ones.
     */
    private ArrayList<String> list;
    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_debug;
    }

    @OnClick(R.id.debug_button)
    public void on222(View view){
        String debug = debug_et.getText().toString().trim();
        // Blank input is ignored, and so is any host already in the list, saved or built-in, so no
        // duplicate is stored.
        if(debug==null||debug.equals("")||list.contains(debug)){
            return;
        }
        SharedPreferences.Editor edit = debug_loc.edit();
        // New entries are prepended: saving "b" while "a~" is stored gives "b~a~", which matches
        // the row inserted at index 0 below.
        edit.putString("loc",debug+"~"+debug_loc.getString("loc",""));
        edit.commit();
        list.add(0,debug);
        myAdatper.notifyDataSetChanged();
    }

    @OnClick(R.id.debug_button2)
    public void on2(View view){
        // Removing the key and then rebuilding the list leaves only the built-in hosts.
        debug_loc.edit().remove("loc").commit();
        list.clear();
        initList();
        myAdatper.notifyDataSetChanged();
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        debug_loc =     getSharedPreferences("Debug_loc", Context.MODE_PRIVATE);
        list = new ArrayList<>();
        initList();
        myAdatper = new MyAdatper();
        debug_list.setAdapter(myAdatper);
        debug_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               String item= list.get(position);
                onCoomit(item);
            }
        });
    }

    private void initList(){
        String loc = debug_loc.getString("loc", "");
        // An empty stored value splits to one empty string, and the check below skips it, as it
        // skips any empty piece between separators.
        String[]  locs=loc.split("~");
        for (String item:locs){
            if(!item.equals("")) {
                list.add(item);
            }
        }
        list.add("10.1.20.153");
        list.add("10.1.20.27");
        list.add("mobile-api.example");
        list.add("10.1.20.122");
        list.add("dev1.example");
    }
    public   void onCoomit(String address){
        Constans.BASE_URL = "http://"+address+"/patientapi/";
        Constans.Old_BASE_URL = "http://"+address+"/mobileapi/";
       SharedPreferences share = getSharedPreferences("guideConfig",MODE_PRIVATE);

        // The "open" flag is read before it is written true below, so the guide opens only on the
        // first pick; later picks go to the consultation screen.
        boolean isOpen = share.getBoolean("open", false);
        if (isOpen) {
            startActivity(new Intent(this, ConsultingInfoActivity.class));
        } else {
            Intent intent = new Intent(DeBugActivity.this, GuideActivity.class);
            startActivity(intent);
        }
        final SharedPreferences.Editor editor = share.edit();
        editor.putBoolean("open", true);
        editor.commit();
        // Finishing after startActivity takes this screen off the back stack, so Back does not
        // return to the host picker.
        finish();
    }
    class MyAdatper extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row builds a fresh TextView instead of reusing convertView; its height is one
            // text line plus 100 pixels.
            String item= list.get(position);
            TextView textView = new TextView(DeBugActivity.this);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            lp.height = textView.getLineHeight()+100;
            textView.setLayoutParams(lp);
            textView.setTextSize(18);
            textView.setText(item);
            textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.BLACK);
            return textView;
        }
    }

}
