/*
 * Lets the user type free text, prefilled from the incoming "text" extra. On the right-hand save
 * action it passes the text on to CounterCheckActivity under the same "text" key and closes
 * itself. Saving is allowed only when checkContent finds the text non-blank.
 */
package com.selvotec.android.activity.visit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.android.R;

public class HandInputActivity extends ProfileLogicActivity {

    private EditText et_hand_write;
    /**
     * Defaults to empty, so the field starts blank when no "text" extra arrives.
     */
    private String text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.activity_hand_input);
        et_hand_write = (EditText) findViewById(R.id.et_hand_write);
        init();
    }

    @Override
    protected String onInitTitle() {
        return "手工录入";
    }

    @Override
    protected void onRightBtn(TextView textView) {
        // The right-hand title button becomes the save action handled by onRightClick.
        textView.setText("保存");
    }

    public void init() {
        if (getIntent().getStringExtra("text")!=null){
            text = getIntent().getStringExtra("text");
        }
        // et_hand_write is bound in onCreate before init() runs.
        et_hand_write.setText(text);
    }

    public void onRightClick(View view) {
        // checkContent runs first, so blank input never reaches saveData.
        if (checkContent()) {
            saveData();
        }
    }

    public void saveData() {
        Intent intent = new Intent(HandInputActivity.this, CounterCheckActivity.class);
        intent.putExtra("text", et_hand_write.getText().toString());
        startActivity(intent);
        // Finishing removes the editor, so going back from CounterCheckActivity does not return
        // here.
        finish();
    }
    public boolean checkContent(){
        boolean result = true;
        // Trimming makes whitespace count as empty: "   " shows the toast and returns false, while
        // " a " passes.
        if (et_hand_write.getText().toString().trim().equals("")){
            Toast.makeText(getApplicationContext(), "填写的内容不能为空", Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }
}
