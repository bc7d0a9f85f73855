package com.selvotec.internethospital.checklist;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 检查单详情: hosts CheckDetailFragment for the sheet id it was started with; the fragment reads
 * the id through getCheckSheetId and sets the title once it knows the kind of sheet.
 */
public class CheckDetailActivity extends AbsBaseActivity {

    private static final String CHECK_SHEET_ID = "checkSheetId";

    public static void startActivity(Context context, String checkSheetId) {
        Intent intent = new Intent(context, CheckDetailActivity.class);
        intent.putExtra(CHECK_SHEET_ID, checkSheetId);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public String getCheckSheetId() {
        return getIntent().getStringExtra(CHECK_SHEET_ID);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.container_fragment_layout;
    }

    @Override
    protected void init() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, new CheckDetailFragment()).commitAllowingStateLoss();
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "检查单详情";
    }

    /**
     * setTitle from the fragment shows in the action bar that AbsBaseActivity inflates.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        TextView actionBarTitle = (TextView) findViewById(R.id.action_bar_title);
        if (actionBarTitle != null) {
            actionBarTitle.setText(title);
        }
    }
}
