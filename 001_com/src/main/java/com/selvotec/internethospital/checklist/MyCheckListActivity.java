package com.selvotec.internethospital.checklist;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.internethospital.checklist.responsedata.MyCheckListResponseData;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的检查单: the user's check and lab request sheets, one row each; a tap opens the sheet in
 * CheckDetailActivity. Started from the "check" entrance of the my page and from check sheet list
 * pushes and notifications.
 */
public class MyCheckListActivity extends BaseListActivity implements ListViewLayout.PullDownListener {

    private final ArrayList<MyCheckListResponseData.CheckSheet> dataList = new ArrayList<>();

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyCheckListActivity.class);
        // Notifications and services start it from outside an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("我的检查单");
    }

    @Override
    public List getData() {
        return dataList;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        return new CheckSheetItem();
    }

    @Override
    public void onItemClickListener(int position, Object data) {
        if (ClickUtils.isFastClick() || !(data instanceof MyCheckListResponseData.CheckSheet)) {
            return;
        }
        CheckDetailActivity.startActivity(this, ((MyCheckListResponseData.CheckSheet) data).checkSheetId);
    }

    @Override
    protected void onRecyclerViewCreated(View rootView) {
        setCanPullDown(this);
        getDataRequest();
    }

    private void getDataRequest() {
        setStatus(2);
        RequestBuilder builder = new RequestBuilder();
        builder.api("checkSheet_getMyCheckSheetList");
        builder.request(new RequestCallbackV3<MyCheckListResponseData>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull MyCheckListResponseData entity) {
                refreshComplete();
                dataList.clear();
                if (entity.content == null || entity.content.isEmpty()) {
                    setStatus(1);
                } else {
                    setStatus(3);
                    dataList.addAll(entity.content);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                refreshComplete();
                setStatus(4);
                ToastUtil.longShow(message);
            }

            @NonNull
            @Override
            public Class<MyCheckListResponseData> getClazz() {
                return MyCheckListResponseData.class;
            }
        });
    }

    @Override
    public void onPullDown() {
        getDataRequest();
    }

    @Override
    public void onReload() {
        getDataRequest();
    }

    /**
     * One sheet: its item and kind on the first line, the date it was written on the second.
     */
    private static class CheckSheetItem extends ListViewItem {
        private TextView mTvTitle;
        private TextView mTvTime;

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        protected void onViewCreated(View convertView) {
            mTvTitle = (TextView) convertView.findViewById(android.R.id.text1);
            mTvTime = (TextView) convertView.findViewById(android.R.id.text2);
        }

        @Override
        protected void onDataBind(Object data, int position) {
            MyCheckListResponseData.CheckSheet checkSheet = (MyCheckListResponseData.CheckSheet) data;
            String kind = "1".equals(checkSheet.checkSheetType) ? "检验单" : "检查单";
            String item = checkSheet.twoLevelItem == null || checkSheet.twoLevelItem.isEmpty()
                    ? checkSheet.oneLevelItem : checkSheet.oneLevelItem + " " + checkSheet.twoLevelItem;
            mTvTitle.setText(item == null ? kind : item + " " + kind);
            mTvTime.setText(checkSheet.createTime == null ? "" : "申请日期: " + checkSheet.createTime);
        }
    }
}
