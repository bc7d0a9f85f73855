/*
 * Shows a screen telling the user whether the installed app needs an update. On creation it reads
 * an optional tip from the launching intent and checks connectivity. If online, it asks the server
 * for the update status, and the reply's needUpdate code picks one of two page layouts through
 * setPageStatus. The update button opens an external page, the later button closes the screen, and
 * onReload repeats the server check; setStatus is inherited from BaseActivity.
 */
package com.selvotec.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.CheckUpdateStatus;
import com.selvotec.android.a_patient.utils.CheckupdateRequestBuilder;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;

import org.apache.commons.lang.StringUtils;

public class UpdateActivity extends BaseActivity {

    @InjectView(R.id.tv_status_str)
    TextView tvStatus;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.tv_update)
    TextView tvUpdate;//立即更新
    @InjectView(R.id.tv_later)
    TextView tvLater;//稍后再说
    @InjectView(R.id.ll_status_init)
    LinearLayout llStatusInit; //状态-更新状态布局

    private final static String TAG = UpdateActivity.class.getSimpleName();

    /**
     * These page codes are understood only by setPageStatus; any other value hides the status, tip
     * and button row.
     */
    private static final int PAGE_UPDATE = 0x01; //可更新

    private static final int PAGE_NEW = 0x02;  //最新版本


    /**
     * The tip comes from the caller; null or empty falls back to a default message when the update
     * page is shown.
     */
    private String updateTip; //更新的提示语句

    /**
     * The tip travels under the extra key "updateTip", which onViewCreated reads back.
     */
    public static void startActivity(Activity activity, String updateTip) {
        Intent intent = new Intent(activity, UpdateActivity.class);
        intent.putExtra("updateTip", updateTip);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.update_activity;
    }

    @Override
    protected void onViewCreated(View rootView) {
        // Views must be bound before any setPageStatus call touches them.
        ButterKnife.inject(this);
        // getStringExtra gives null when no tip was passed; setPageStatus treats null like empty.
        updateTip = (getIntent() == null) ? "" : getIntent().getStringExtra("updateTip");
        setStatus(2);
        // When offline, a toast is shown and no request is sent; fetchUpdateData runs only when
        // connected.
        if (!NetWorkUtils.isNetworkConnected()) {
            //无网络
            setStatus(4);
            ToastUtil.longShow(R.string.no_internet);
        } else {
            //有网
            fetchUpdateData();
        }
    }


    /**
     * Repeats the connectivity check itself because onReload calls this method directly.
     */
    private void fetchUpdateData() {
        setStatus(2);
        if (!NetWorkUtils.isNetworkConnected()) {
            //无网络
            setStatus(4);
            ToastUtil.longShow(R.string.no_internet);
        } else {
            //有网
            CheckupdateRequestBuilder _builder = new CheckupdateRequestBuilder("");
            _builder.request(new RequestCallbackV2<CheckUpdateStatus>() {

                @Override
                public void onFailed(long id, BaseRequest request, CheckUpdateStatus entity) {
                    setStatus(4);
                    // The server's message is shown as-is in a short toast.
                    ToastUtil.shortShow(entity.msg);
                }

                @Override
                public void onSuccess(long id, BaseRequest request, CheckUpdateStatus entity) {
                    setStatus(3);
                    // needUpdate arrives as a string. A missing content or empty code shows an
                    // error toast and skips setPageStatus entirely.
                    if (entity.content != null && StringUtils.isNotEmpty(entity.content.needUpdate)) {
                        int status = Integer.valueOf(entity.content.needUpdate);
                        // Code 0 shows the up-to-date page and codes 1 to 3 the update page; for
                        // example, "2" parses to 2 and falls into the update case. Any other
                        // number leaves the page unchanged.
                        switch (status) {
                            case 0:
                                //不需要更新
                                setPageStatus(PAGE_NEW);
                                break;
                            case 1:
                            case 2:
                            case 3:
                                //需要更新
                                setPageStatus(PAGE_UPDATE);
                                break;
                            default:
                                break;
                        }
                    } else {
                        ToastUtil.shortShow("版本更新返回数据有误");
                    }
                }
            });

        }
    }


    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("更新提示");
    }

    @OnClick(R.id.tv_later)
    void onLaterClick(View view) {
        //稍后再说
        finish();
    }

    @OnClick(R.id.tv_update)
    void update() {
        //立即更新
        if (!ClickUtils.isFastClick()) {
            // Runs only when ClickUtils does not flag the tap as fast, on top of the debouncing
            // listener that already wraps this click, and opens the page in whatever app handles
            // ACTION_VIEW.
            Uri uri = Uri.parse("https://m.app.example/p");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }


    /**
     * The update case clears the status text and shows the tip and button row. The up-to-date case
     * shows only the status text.
     */
    private void setPageStatus(int status) {
        switch (status) {
            case PAGE_UPDATE:
                //需要更新状态
                tvStatus.setText("");
                // TextUtils.isEmpty is true for both null and "", so a missing extra gets the
                // default tip.
                if (TextUtils.isEmpty(updateTip)) {
                    tvTip.setText("部分功能无法使用，请更新客户端");
                } else {
                    tvTip.setText(updateTip);
                }
                tvStatus.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                llStatusInit.setVisibility(View.VISIBLE);
                break;
            case PAGE_NEW:
                //当前为最新版本状态
                tvStatus.setText("您已经是最新版本啦！");
                tvStatus.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.GONE);
                llStatusInit.setVisibility(View.GONE);
                break;
            default:
                tvStatus.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
                llStatusInit.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Re-runs the whole update check, including the offline branch, after the base class has
     * handled the reload.
     */
    @Override
    public void onReload() {
        super.onReload();
        fetchUpdateData();
    }

}
