/*
 * Title-less dialog listing strings. Tapping a row reports the dialog id, DIALOG_FUNC_SUCCESS and
 * the row position to an optional listener, then closes the dialog. Closing it any other way sends
 * nothing to the listener.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义对话框
 *
 */
public class RecordingDialogSelectExceptMedicine extends Dialog {
    private OnCustomDialogListener customDialogListener ;
    private ListView listView = null;
    private List<String> listData = null;
    private int nPosition;
    private int mId = 0;

    public static final int DIALOG_FUNC_FAILED = 0;
    public static final int DIALOG_FUNC_SUCCESS = 1;

    /**
     * The position indexes the list given to the constructor, so the caller maps it back to its
     * own entry.
     */
    public interface OnCustomDialogListener {
        public void back(int mId, int function, int position);
    }

    public RecordingDialogSelectExceptMedicine(Context context, int id, List<String> list, OnCustomDialogListener customDialogListener) {
        super(context, R.style.recording_no_title_dialog);
        this.customDialogListener = customDialogListener;
        this.mId = id;
        listData = list;
    }

    /**
     * Returns the caller's own list when one was given. Otherwise it builds and keeps a default
     * list of five strings whose first and last entries are equal, so rows with the same text
     * differ only by position.
     */
    private List<String> getData() {

        if (listData != null) {
            return listData;
        }
        else {
            listData = new ArrayList<String>();
            listData.add("测试数据1");
            listData.add("测试数据2");
            listData.add("测试数据3");
            listData.add("测试数据4");
            listData.add("测试数据1");
            return listData;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ptt_recording_dialog_except_medicine_list);
        listView = (ListView) findViewById(R.id.record_txt_listView);

        // Given only a layout id, ArrayAdapter needs that layout's root to be a TextView, and it
        // shows each string's toString.
        listView.setAdapter(new ArrayAdapter(getContext(), R.layout.ptt_recording_dialog_item_bg, getData()));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                onListItemClick(arg0, view, position, id);
            }

        });
    }
    /**
     * The position is all the listener receives: tapping the third row reports position 2.
     */
    private void onListItemClick(AdapterView<?> arg0, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        Intent intent = new Intent();
        intent.putExtras(bundle);

        if (customDialogListener != null)
            customDialogListener.back(mId, DIALOG_FUNC_SUCCESS, position);

        RecordingDialogSelectExceptMedicine.this.dismiss();
    }


}
