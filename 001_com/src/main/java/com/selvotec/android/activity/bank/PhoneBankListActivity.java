/*
 * Shows the company and personal bank accounts and the service phone line as one formatted text.
 * onInitialize creates the list client and binds its callback. onRequest starts both the phone
 * number fetch and the bank list fetch. The callback groups accounts by "category" into two text
 * blocks and fills the bankall string resource with them and the service line.
 */
package com.selvotec.android.activity.bank;

import android.os.Bundle;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.platform.PhoneCallNumber;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;

import java.util.List;
import java.util.Map;

public class PhoneBankListActivity extends ProfileActivity
{

    /**
     * Created once in onInitialize and reused for each request after a reset.
     */
    private HttpEntityListClient httpEntityListClient;

    @Override
    protected void onInitialize()
    {
        super.onInitialize();
        httpEntityListClient = new HttpEntityListClient();
        httpEntityListClient.setCallBack(httpEntityListResponseCallBack);

    }

    @Override
    protected String getActivityTitle()
    {
        return getResources().getString(R.string.title_bank);
    }

    @Override
    protected int applyPattern()
    {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContainerView(R.layout.layout_allbank);

    }

    @Override
    protected void onRequest()
    {
        super.onRequest();
        // The bank callback reads the number and hours from this same singleton.
        PhoneCallNumber.newInstance().asyncRequestEntity();
        requestBankList();
    }

    private void requestBankList()
    {

        // Reset comes first because the same client is reused on each onRequest.
        httpEntityListClient.reset();
        // 604800000 is seven days counted in milliseconds (7 × 24 × 3600 × 1000).
        httpEntityListClient.setCacheCycle(604800000L);
        httpEntityListClient.putServiceName("getBankInfo");
        httpEntityListClient.asyncRequestEntityList();
    }

    // 列表类数据回调在此
    private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack()
    {

        @Override
        public void onErrorCallBack(String serviceName, int errId, String errString)
        {
            removeProgress();
            showTip(errString);
        }

        @Override
        public void onHttpEntityListCallback(String serviceName, int errId, String errString,
                        List<Map<String, Object>> googleeList, PageEntity pageEntity)
        {
            removeProgress();
            if (errId == 0 && googleeList != null) {
                // Service line such as "number (hours)", built from the PhoneCallNumber values.
                String tmp = PhoneCallNumber.newInstance().getServiceNumber() + " ("
                                + PhoneCallNumber.newInstance().getServiceTime() + ")";
                String bankInfo;
                StringBuilder companyBankInfo = new StringBuilder();
                StringBuilder privateBankInfo = new StringBuilder();
                // Each account goes to a block by its "category"; rows in other categories are
                // skipped, and every kept row must carry bankName, bankNo and userName.
                for (Map<String, Object> bank : googleeList) {
                    if (bank.get("category").equals("company")) {

                        // Each entry is three labelled lines followed by a blank line that
                        // separates entries.
                        companyBankInfo.append("开户行:").append(bank.get("bankName").toString()).append("\n");
                        companyBankInfo.append("账户:").append(bank.get("bankNo").toString()).append("\n");
                        companyBankInfo.append("开户名称:").append(bank.get("userName").toString()).append("\n");
                        companyBankInfo.append("\n");
                    }
                    else if (bank.get("category").equals("person")) {
                        privateBankInfo.append("开户行:").append(bank.get("bankName").toString()).append("\n");
                        privateBankInfo.append("账户:").append(bank.get("bankNo").toString()).append("\n");
                        privateBankInfo.append("开户名称:").append(bank.get("userName").toString()).append("\n");
                        privateBankInfo.append("\n");
                    }
                }
                // Fills the bankall placeholders with the company block, the personal block and
                // the service line, in that order; a category with no rows gives empty text.
                bankInfo = String.format(getResources().getString(R.string.bankall), companyBankInfo,
                                privateBankInfo, tmp);
                ((TextView) findViewById(R.id.tv_bank_info)).setText(bankInfo);
            }
        }
    };

}
