/*
 * Lets the user create or edit an invoice header (a company or personal title plus, for companies,
 * a tax number) and reports the outcome to the calling screen through setResult. startActivity
 * passes an existing invoice, or null for a new one. onViewCreated reads it back, fills the form
 * and installs watchers that strip newlines and cap field length. onClick switches between company
 * and personal mode through mInvoiceType, validates on save and opens a confirm dialog for delete.
 * The two request methods send mInvoiceId to the server and finish with DELETE_AND_EDITE or
 * NEW_INVOICE_ADDED, while back sets BACK_CODE.
 */
package com.selvotec.biz.medicine;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.entity.InvoiceDeleteEntity;
import com.selvotec.biz.medicine.entity.InvoiceListEntity;
import com.selvotec.biz.medicine.entity.InvoiceSaveEntity;

import java.util.ArrayList;
import java.util.List;

public class AddInvoiceActivity extends BaseActivity
{
    @InjectView(R.id.iv_company)
    ImageView ivCompany;             // 公司选中状态
    @InjectView(R.id.iv_personal)
    ImageView ivPersonal;            // 个人选中状态
    @InjectView(R.id.ll_invoice_num)
    LinearLayout llInvoiceNum;       // 税号区域
    @InjectView(R.id.tv_invoice_num_tips)
    TextView tvInvoiceNumTips;       // 发票提示
    @InjectView(R.id.et_title_personal)
    EditText etPersonalTitle;        // 个人抬头
    @InjectView(R.id.et_title_company)
    EditText etCompanyTitle;        // 公司抬头
    @InjectView(R.id.et_invoice_num)
    EditText etInvoiceNum;        // 税号
    @InjectView(R.id.tv_delete)
    TextView tvDelete;        // 删除按钮

    /**
     * Result code used both after a successful delete and after saving an existing invoice; a
     * delete result carries the invoice id, an edit result carries an empty invoice.
     */
    public static final int DELETE_AND_EDITE = 100;
    /**
     * Result code for a save that created a new invoice; the returned invoice carries the new id
     * and the title.
     */
    public static final int NEW_INVOICE_ADDED = 103;
    /**
     * Result code for leaving with back; the returned invoice is empty.
     */
    public static final int BACK_CODE = 104;
    private String mInvoiceType = "1";           // 默认为公司发票1,个人为2
    private String mInvoiceId = "0";                // 默认为新建抬头时为0
    private InvoiceListEntity.Invoice mInvoiceEntity;
    /**
     * Set by checkEditInvoiceNum and read right after it in onClick to pick the error toast, so it
     * is only current just after that call.
     */
    private int invoiceNumLen;                       // 税号长度

    /**
     * Passes the invoice as the "invoice" extra, null when adding, and starts with request code
     * 101 so the result codes above arrive in the caller's onActivityResult; onViewCreated reads
     * it back with getSerializableExtra.
     */
    public static void startActivity(Activity activity, InvoiceListEntity.Invoice invoice)
    {
        Intent intent = new Intent(activity, AddInvoiceActivity.class);
        intent.putExtra("invoice", invoice);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_add_invoice;
    }

    @Override
    protected void onViewCreated(View self)
    {
        ButterKnife.inject(this, self);
        // A null extra means a new invoice: mInvoiceId stays "0" and the delete button is hidden.
        mInvoiceEntity = (InvoiceListEntity.Invoice) getIntent().getSerializableExtra("invoice");
        // Company is selected by default; the type branches below override this only when the
        // passed invoice has a non-empty type.
        ivCompany.setSelected(true);
        if (null != mInvoiceEntity)
        {
            // With an empty type, mInvoiceType keeps "1" and the views keep the visibility the
            // layout declares, but the tax number, the id and the delete button are still set
            // below.
            if (!TextUtils.isEmpty(mInvoiceEntity.type))
            {
                mInvoiceType = mInvoiceEntity.type;
                // Only "1" means company; any other non-empty type, for example "2", takes the
                // personal branch.
                if (mInvoiceEntity.type.equals("1"))
                {
                    ivCompany.setSelected(true);
                    ivPersonal.setSelected(false);
                    llInvoiceNum.setVisibility(View.VISIBLE);
                    tvInvoiceNumTips.setVisibility(View.VISIBLE);
                    etCompanyTitle.setVisibility(View.VISIBLE);
                    etPersonalTitle.setVisibility(View.GONE);
                    etCompanyTitle.setText(TextUtils.isEmpty(mInvoiceEntity.title) ? "" : mInvoiceEntity.title);

                }
                else
                {
                    ivCompany.setSelected(false);
                    ivPersonal.setSelected(true);
                    llInvoiceNum.setVisibility(View.GONE);
                    tvInvoiceNumTips.setVisibility(View.GONE);
                    etPersonalTitle.setVisibility(View.VISIBLE);
                    etCompanyTitle.setVisibility(View.GONE);
                    etPersonalTitle.setText(TextUtils.isEmpty(mInvoiceEntity.title) ? "" : mInvoiceEntity.title);
                }
            }
            tvDelete.setVisibility(View.VISIBLE);
            // The tax number is filled in for both types, so a personal invoice keeps it in the
            // hidden field; requestSaveInvoice sends an empty tax number for personal invoices
            // anyway.
            etInvoiceNum.setText(TextUtils.isEmpty(mInvoiceEntity.taxNum) ? "" : mInvoiceEntity.taxNum);
            mInvoiceId = mInvoiceEntity.invoiceId;

        }
        else
        {
            tvDelete.setVisibility(View.GONE);
        }

        // Each of the three watchers calls setText on its own field, which fires afterTextChanged
        // again; the second pass finds no newline and at most 50 characters, so the loop ends.
        etCompanyTitle.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Newlines are removed first; if the result is still over 50 characters, the
                // re-entered watcher truncates it on the next pass. Example: pasting 60 characters
                // with one newline gives 59 characters, then the first 50, trimmed.
                if (s.toString().contains("\n"))
                {
                    String tempString = s.toString().replaceAll("\n", "");
                    etCompanyTitle.setText(tempString);
                }
                else if (s.toString().trim().length() > 50)
                {
                    String tempString = s.toString().trim().substring(0, 50).trim();
                    etCompanyTitle.setText(tempString);
                }
            }
        });
        etPersonalTitle.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Same newline stripping and 50-character cap as the company title.
                if (s.toString().contains("\n"))
                {
                    String tempString = s.toString().replaceAll("\n", "");
                    etPersonalTitle.setText(tempString);
                }
                else if (s.toString().trim().length() > 50)
                {
                    String tempString = s.toString().trim().substring(0, 50).trim();
                    etPersonalTitle.setText(tempString);
                }
            }
        });
        etInvoiceNum.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s.toString().contains("\n"))
                {
                    String tempString = s.toString().replaceAll("\n", "");
                    etInvoiceNum.setText(tempString);
                }
                else if (s.toString().length() > 50)
                {
                    String tempString = s.toString().substring(0, 50);
                    etInvoiceNum.setText(tempString);
                }
            }
        });


    }

    @Override
    protected void onBackKeyPressed()
    {
        // The empty invoice gives the caller a non-null "invoice" extra; setResult comes before
        // the base back handling so it is recorded if that handling closes the screen.
        Intent intent = new Intent();
        InvoiceListEntity.Invoice invoice = new InvoiceListEntity.Invoice();
        intent.putExtra("invoice", invoice);
        setResult(BACK_CODE, intent);
        super.onBackKeyPressed();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar)
    {
        // Relies on mInvoiceEntity having been read in onViewCreated; while it is still null, the
        // add title shows.
        if (null != mInvoiceEntity)
        {
            titlebar.setTitle("修改发票信息");
        }
        else
        {
            titlebar.setTitle("新增发票信息");
        }

    }

    @OnClick(
            {
                    R.id.ll_company, R.id.ll_personal, R.id.tv_save, R.id.tv_delete
            }
    )
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Company mode shows the tax number area, its tip and the company title field; text
            // already typed in the personal field stays but is not sent.
            case R.id.ll_company:
                ivCompany.setSelected(true);
                ivPersonal.setSelected(false);
                mInvoiceType = "1";
                llInvoiceNum.setVisibility(View.VISIBLE);
                tvInvoiceNumTips.setVisibility(View.VISIBLE);
                etPersonalTitle.setVisibility(View.GONE);
                etCompanyTitle.setVisibility(View.VISIBLE);

                break;
            // Personal mode hides the tax number area, and requestSaveInvoice then sends an empty
            // tax number.
            case R.id.ll_personal:
                ivCompany.setSelected(false);
                ivPersonal.setSelected(true);
                llInvoiceNum.setVisibility(View.GONE);
                tvInvoiceNumTips.setVisibility(View.GONE);

                etCompanyTitle.setVisibility(View.GONE);
                etPersonalTitle.setVisibility(View.VISIBLE);
                mInvoiceType = "2";
                break;
            case R.id.tv_save:
                // 更新发票信息
                if ("1".equals(mInvoiceType))
                {
                    if (checkEditCompanyTitle())
                    {
                        if (checkEditInvoiceNum())
                        {
                            requestSaveInvoice();
                        }
                        else if (0 == invoiceNumLen)
                        {
                            ToastUtil.shortShow("请输入税号");
                        }
                        else
                        {
                            ToastUtil.shortShow("税号长度为15位、18位或20位");
                        }
                    }
                }
                else
                {
                    // A personal save checks only the title.
                    if (checkEditPersonalTitle())
                    {
                        requestSaveInvoice();
                    }

                }
                break;
            case R.id.tv_delete:
                // The cancel button only reports the click; the delete button reports it and then
                // sends the delete request.
                GeneralDialog dialog = new GeneralDialog(this).builder().
                        setMsg("是否删除发票？").
                        setNegativeButton("取消", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                // The clicked view is handed to MobileDispatcher.monitorListener
                                // together with the listener's class name and method descriptor
                                // strings.
                                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/AddInvoiceActivity$7",
                                        "onClick", "onClick(Landroid/view/View;)V");
                            }
                        }).setPositiveButton("删除", new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/AddInvoiceActivity$6",
                                        "onClick", "onClick(Landroid/view/View;)V");
                                requestDeleteInvoice();
                            }
                        });
                dialog.show();

                break;
            default:
                break;
        }
    }

    /**
     * Sends mInvoiceId to the removal API. On success it returns DELETE_AND_EDITE with an invoice
     * holding only that id, then finishes. A non-zero errorCode, or an isSuccess other than "1",
     * shows the server message and keeps the screen open.
     */
    private void requestDeleteInvoice()
    {
        new BaseRequest.Builder()
                .api("medicinesale_removeInvoice")
                .clazz(InvoiceDeleteEntity.class)
                .put("invoiceId", mInvoiceId)
                .request(new RequestCallback()
                {
                    @Override
                    public void onReceived(long receiveTime, BaseRequest request, ResponseEntity entity)
                    {
                        if (entity.errorCode != 0)
                        {
                            ToastUtil.shortShow(entity.msg);
                        }
                        else
                        {
                            // The cast assumes the response was parsed into the class passed to
                            // clazz above.
                            InvoiceDeleteEntity invoiceDeleteEntity = (InvoiceDeleteEntity) entity;
                            if (!TextUtils.isEmpty(invoiceDeleteEntity.content.isSuccess) && "1".equals(invoiceDeleteEntity.content.isSuccess))
                            {
                                InvoiceListEntity.Invoice invoice = new InvoiceListEntity.Invoice();
                                invoice.invoiceId = mInvoiceId;
                                Intent intent = new Intent();
                                intent.putExtra("invoice", invoice);
                                setResult(DELETE_AND_EDITE, intent);
                                ToastUtil.shortShow("删除成功");
                                finish();
                            }
                            else
                            {
                                ToastUtil.shortShow(entity.msg);
                            }
                        }
                    }
                });
    }

    /**
     * 请求保存或更新发票抬头
     */
    private void requestSaveInvoice()
    {
        // Read before the type check so a company save sends the raw, untrimmed tax number;
        // personal saves replace it with an empty string.
        String invoiceNum = etInvoiceNum.getText().toString();
        String title = null;
        if ("1".equals(mInvoiceType))
        {
            title = etCompanyTitle.getText().toString().trim();
        }
        else
        {
            title = etPersonalTitle.getText().toString().trim();
            invoiceNum = "";
        }
        // title is assigned in two branches, so the callback needs a separate final copy to read
        // it.
        final String finalTitle = title;
        // mInvoiceId is "0" when adding and the passed invoice's id when editing.
        new BaseRequest.Builder()
                .api("medicinesale_saveInvoice")
                .clazz(InvoiceSaveEntity.class)
                .put("title", title)
                .put("taxNum", invoiceNum)
                .put("type", mInvoiceType)
                .put("invoiceId", mInvoiceId)
                .request(new RequestCallback()
                {
                    @Override
                    public void onReceived(long receiveTime, BaseRequest request, ResponseEntity entity)
                    {
                        if (entity.errorCode != 0)
                        {
                            ToastUtil.shortShow(entity.msg);
                        }
                        else
                        {
                            InvoiceSaveEntity invoiceSaveEntity = (InvoiceSaveEntity) entity;
                            // A save counts as successful only when the server returns an id that
                            // is non-empty and not "0"; otherwise the message is shown and the
                            // screen stays open.
                            if (!TextUtils.isEmpty(invoiceSaveEntity.content.invoiceId) && !"0".equals(invoiceSaveEntity.content.invoiceId))
                            {
                                InvoiceListEntity.Invoice invoice = new InvoiceListEntity.Invoice();
                                Intent intent = new Intent();

                                // New invoices return NEW_INVOICE_ADDED with the returned id and
                                // the trimmed title; edits return DELETE_AND_EDITE with an empty
                                // invoice, so no updated fields travel back.
                                if (null == mInvoiceEntity)
                                {
                                    invoice.invoiceId = invoiceSaveEntity.content.invoiceId;
                                    invoice.title = finalTitle;
                                    intent.putExtra("invoice", invoice);
                                    setResult(NEW_INVOICE_ADDED, intent);// 新添加发票
                                }
                                else
                                {
                                    intent.putExtra("invoice", invoice);
                                    setResult(DELETE_AND_EDITE, intent);
                                }

                                ToastUtil.shortShow("发票信息已保存");
                                finish();
                            }
                            else
                            {
                                ToastUtil.shortShow(entity.msg);
                            }
                        }
                    }
                });
    }

    /**
     * Returns false and shows the enter-title toast when the company title is blank after
     * trimming, for example only spaces.
     */
    private boolean checkEditCompanyTitle()
    {
        if (etCompanyTitle.getText().toString().trim().length() == 0)
        {
            ToastUtil.shortShow("请输入抬头");
            return false;
        }
        return true;
    }

    private boolean checkEditPersonalTitle()
    {
        if (etPersonalTitle.getText().toString().trim().length() == 0)
        {
            ToastUtil.shortShow("请输入抬头");
            return false;
        }
        return true;
    }

    /**
     * Stores the untrimmed length in invoiceNumLen as a side effect, then accepts only 15, 18 or
     * 20; for example 18 passes, while 0 and 19 fail.
     */
    private boolean checkEditInvoiceNum()
    {
        invoiceNumLen = etInvoiceNum.getText().toString().length();
        if (0 != invoiceNumLen && (15 == invoiceNumLen || 18 == invoiceNumLen || 20 == invoiceNumLen))
        {
            return true;
        }
        return false;
    }


}
