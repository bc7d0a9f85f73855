/*
 * Hosts an address list fragment for choosing a delivery address and passes on the result of
 * adding a new one. init stores the address id from the intent and asks the fragment to load its
 * list. The add button opens ManageAddressActivity, whose result is handled in onActivityResult.
 * Both the title bar back button and the hardware back key hand the stored address id to the
 * fragment's backDeal instead of finishing directly.
 */
package com.selvotec.biz.medicine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends AbsBaseActivity
{

    @InjectView(R.id.tv_add_address)
    TextView mBtnAdd;

    @InjectView(R.id.ll_add_address)
    LinearLayout mLlAdd;

    @InjectView(R.id.btn_title_right)
    TextView mBtnTitleRight;


    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    AddressListFragment mFragment;

    //返回地址列表时的地址id
    private String addressId;

    /**
     * Extra key shared by startAddressListActivityForResult and init.
     */
    public static String INTENT_ADDRESS_ID = "addressId";

    /**
     * Result code that onActivityResult treats as an address having been added.
     */
    public static final int RESULT_CODE_ADD_ADDRESS = 0x10;

    @Override
    protected int getLayoutID()
    {
        return R.layout.biz_medicine_receipt_address_list_activity;
    }

    @Override
    protected void init()
    {
        addressId = getIntent().getStringExtra(INTENT_ADDRESS_ID);
        getDataList();
    }

    /**
     * Expects an AddressListFragment at R.id.address_list_fragment in the layout; a missing one
     * makes the call fail with NullPointerException, and another class fails with
     * ClassCastException.
     */
    public void getDataList()
    {
        mFragment = (AddressListFragment) getSupportFragmentManager().findFragmentById(R.id.address_list_fragment);
        mFragment.getAddressList();
    }


    /**
     * Shows or hides the whole add-address row rather than the button inside it.
     */
    public void isShowBtnAdd(boolean flag)
    {
        if (flag)
        {
            mLlAdd.setVisibility(View.VISIBLE);
        }
        else
        {
            mLlAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only the result code is checked, not the request code. When an address was added, its
        // data is forwarded with result code 20 and the list closes; any other result code is
        // ignored.
        switch (resultCode)
        {
            case RESULT_CODE_ADD_ADDRESS:
                setResult(20, data);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate, so the view fields are null until this line.
        ButterKnife.inject(this);
        mTvTitle.setText("选择收货地址");
        mBtnTitleRight.setVisibility(View.INVISIBLE);

        mBtnAdd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/AddressListActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                ManageAddressActivity.startManageAddressActivityForResult(AddressListActivity.this, "", false);
            }
        });
    }


    @OnClick(R.id.btn_title_left)
    public void onBackClick(View view)
    {
        // The fragment is looked up again instead of reusing the field set in getDataList.
        mFragment = (AddressListFragment) getSupportFragmentManager().findFragmentById(R.id.address_list_fragment);
        mFragment.backDeal(addressId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean flag = false;
        // Returning true consumes the back key, so the default back handling that would finish the
        // activity does not run; the activity does not finish itself here.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            mFragment = (AddressListFragment) getSupportFragmentManager().findFragmentById(R.id.address_list_fragment);
            mFragment.backDeal(addressId);
            flag = true;
        }
        else
        {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    public String getAddressId()
    {
        return addressId;
    }

    /**
     * The caller picks the request code; after an address is added, it receives result code 20
     * with the data from ManageAddressActivity's result.
     */
    public static void startAddressListActivityForResult(Activity activity, String addressId, int requestCode)
    {
        Intent intent = new Intent(activity, AddressListActivity.class);
        intent.putExtra(INTENT_ADDRESS_ID, addressId);
        activity.startActivityForResult(intent, requestCode);
    }
}
