/*
 * Lists the account names passed in the "users" extra as radio buttons, so the user can pick which
 * account's password to reset. Checking a button, or pressing a click handler while one is
 * checked, starts PwdNewActivity with the incoming "type" and "phone" extras and the chosen
 * entry's string as "user". Each entry's view id is its index in users, so a checked id reads the
 * array directly. The activity registers with EventBus in onCreate and unregisters in onDestroy,
 * and it finishes itself on a LoginEvent, a CloseEvent or the back button.
 */
package com.selvotec.android.activity.pwd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.android.R;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.eventbus.LoginEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

public class PwdUsersActivity extends ProfileLogicActivity {

    /**
     * Entries come from a Serializable extra; each element's toString() is both the label shown
     * and the "user" value passed on.
     */
    private Object[] users;
    
    private RadioGroup mRadionGroupUsers;
    private final static int REQUEST_CODE_PWDNEWACTIVITY = 1;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.new_activity_pwdusers);
        EventBus.getDefault().register(this);
    }

    public void onEvent(LoginEvent e) {
        finish();
    }
    
    @Override
    protected String onInitTitle() {
        return "找回密码";
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        // The extra is cast to Object[]. Buttons are built in onFindViews only if this is non-null
        // by then.
        users =  (Object[]) getIntent().getExtras().getSerializable("users");
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        mRadionGroupUsers = (RadioGroup)findViewById(R.id.rg_users);
        // The listener fires on every check change, so selecting an entry opens the next screen at
        // once with no confirm step. checkedId is the index set with setId, so it selects
        // users[checkedId].
        mRadionGroupUsers.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Intent intent = new Intent();
                intent.putExtra("type", getIntent().getStringExtra("type"));
                intent.putExtra("phone", getIntent().getStringExtra("phone"));
                intent.putExtra("user", users[checkedId].toString());
                intent.setClass(PwdUsersActivity.this, PwdNewActivity.class);
                startActivity(intent);
            }
        });
        
        if (users != null) 
        {
            setRadionButton(users);
        }
    }

    private void setRadionButton(Object[] users) {
        findViewById(R.id.lin_parent).setVisibility(View.VISIBLE);
        for (int i = 0; i < users.length; i++) {
            RadioButton mRadioButton = new RadioButton(this);
            // The id equals the array index, which is how both click paths map a checked button
            // back to users, e.g. the third entry has id 2 and reads users[2].
            mRadioButton.setId(i);
            // A BitmapDrawable built from a null bitmap replaces the radio circle, so the row
            // shows only text and the right arrow.
            mRadioButton.setButtonDrawable(new BitmapDrawable((Bitmap) null));
            mRadioButton.setGravity(Gravity.CENTER_VERTICAL);
            mRadioButton.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.smaller));
            mRadioButton.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, 
                    getResources().getDrawable(R.drawable.icon_arrow_right_new), null);
            mRadioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Picks a rounded-top, rounded-bottom or square background by position. With two
            // entries they get top and bottom. With more, the first is top, the last is bottom and
            // the rest are square. With one entry the else branch runs, and i==0 gives it the top
            // style only.
            if(users.length==2){
                if(i==0){
                    mRadioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_item_upbow_white_blue));
                }else{
                    mRadioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_item_downbow_white_blue));
                }
            }else{
                if(i==0){
                    mRadioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_item_upbow_white_blue));
                }else if(i==users.length-1){
                    mRadioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_item_downbow_white_blue));
                }else{
                    mRadioButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_item_rectangle_white_blue));
                }
            }
            
            mRadioButton.setPadding(getResources().getDimensionPixelSize(R.dimen.smaller), 
                    getResources().getDimensionPixelSize(R.dimen.smaller), 
                    getResources().getDimensionPixelSize(R.dimen.smaller), 
                    getResources().getDimensionPixelSize(R.dimen.smaller));
            mRadioButton.setTextColor(getResources().getColor(R.color.black));
            mRadioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mRadioButton.setText(users[i].toString());
            mRadionGroupUsers.addView(mRadioButton);
            
            // 分隔线
            if(i!=users.length-1)
            {
            	// The divider is a 1-pixel-high gray RadioButton with no indicator, added between
            	// rows but not after the last one, so 3 users give 5 children in the group.
            	RadioButton mRadioButton2 = new RadioButton(this);
            	mRadioButton2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            	mRadioButton2.setButtonDrawable(new BitmapDrawable((Bitmap) null));
            	mRadioButton2.setBackgroundResource(R.color.gray);
            	mRadionGroupUsers.addView(mRadioButton2);
            }
        }
    }
    
    /**
     * Does the same as the check listener, but only when some button is checked;
     * getCheckedRadioButtonId() returns -1 when none is.
     */
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        hideInputMethod(v);
        if (mRadionGroupUsers.getCheckedRadioButtonId() != -1)
        {
            Intent intent = new Intent();
            intent.putExtra("type", getIntent().getStringExtra("type"));
            intent.putExtra("phone", getIntent().getStringExtra("phone"));
            intent.putExtra("user", users[mRadionGroupUsers.getCheckedRadioButtonId()].toString());
            intent.setClass(PwdUsersActivity.this, PwdNewActivity.class);
            startActivity(intent);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so event delivery stops once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(CloseEvent e) {
        finish();
     }

    @Override
     public void onBackClick(View v) {
         finish();
     }
 }
