/*
 * Lets the user pick one entry from the strings in the "medicine_list" extra and reports the
 * choice through the activity result. A tap returns RESULT_SELECT with the row's position, and
 * back returns RESULT_CANCEL with position -1. A cancel result is set as soon as the activity is
 * created, so leaving by any other path also reports -1. When the extra is absent, a fixed list
 * built by getData is shown instead.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.comm.activity.ProfileActivity;
import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

public class RecordingTextListActivity extends ProfileActivity {
    /**
     * Callers tell a selection from a cancel by these two values. 0 is also the platform's
     * RESULT_CANCELED value and 1 is RESULT_FIRST_USER, so callers must compare against these
     * constants.
     */
    public static final int RESULT_SELECT = 0;
    public static final int RESULT_CANCEL = 1;
    private ListView listView = null;
    private ArrayList<String> listData = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default result is set before anything else, so the caller gets position -1 unless a
        // row tap later overwrites it.
        setResult(RESULT_CANCEL, new Intent().putExtra("position", -1));
        setChildContentView(R.layout.ptt_activity_recording_text_list);

        // This is null when the caller supplied no list, and getData then fills it in.
        listData = getIntent().getStringArrayListExtra("medicine_list");
        listView = (ListView) findViewById(R.id.record_txt_listView);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.simple_list_item_txt_center, getData()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(parent,view,position,id);
            }
        });
    }



    /**
     * Returns the passed list as it is. Otherwise it creates and stores a sixteen-entry list with
     * repeated entries, so a later call returns that same list.
     */
    private List<String> getData() {
        if (listData != null) {
            return listData;
        }

        listData = new ArrayList<String>();
        listData.add("测试数据1");
        listData.add("测试数据2");
        listData.add("测试数据3");
        listData.add("测试数据4");
        listData.add("测试数据1");
        listData.add("测试数据2");
        listData.add("测试数据3");
        listData.add("测试数据4");
        listData.add("测试数据1");
        listData.add("测试数据2");
        listData.add("测试数据309");
        listData.add("测试数据10");
        listData.add("测试数据11");
        listData.add("测试数据12");
        listData.add("测试数据13");
        listData.add("测试数据14");

        return listData;
    }

    private void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position is the index into the adapter data, so tapping the third row returns 2. The
        // parent, view and id arguments are not used.
        bundle.putInt("position", position);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RecordingTextListActivity.RESULT_SELECT, intent);
        finish();
    }

    @Override
    protected String onInitTitle() {
        return getResources().getString(R.string.recording_select_medicine);
    }

    @Override
    public void onBackPressed() {

        UtilLog.i(TAG, "jarek: RecordingTextListActivity:onBackPressed");
        // Builds the same cancel result that onCreate set as the default.
        Bundle bundle = new Bundle();
        bundle.putInt("position", -1);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_CANCEL, intent);
        finish();
    }

    @Override
    public void onBackClick(View view) {
        // The title-bar back button follows the same cancel path as the hardware back key.
        onBackPressed();
    }
}
