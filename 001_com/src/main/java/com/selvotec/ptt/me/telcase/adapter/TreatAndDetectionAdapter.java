/*
 * Adapts the treat-and-detection list of a SubmitDataEntity for an AdapterView. Each row shows up
 * to three labelled sections: checkup, cure and checkup detail. getView hides any section whose
 * text is empty. Row views are reused through a ViewHolder stored as the view's tag.
 */
package com.selvotec.ptt.me.telcase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.me.telcase.entity.SubmitDataEntity;

import org.apache.commons.lang.StringUtils;

public class TreatAndDetectionAdapter extends BaseAdapter {

    private Context context;

    private SubmitDataEntity entity;

    public TreatAndDetectionAdapter(Context context, SubmitDataEntity entity) {

        this.context = context;
        this.entity = entity;
    }

    @Override
    public int getCount() {
        // Reads the list from entity on every call, so entity and its list must be non-null, and
        // later changes to the list show once the adapter is notified.
        return entity.getTreatAndDetection().size();
    }

    @Override
    public Object getItem(int position) {
        return entity.getTreatAndDetection().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the item when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The six views are looked up once here and cached in the holder; a recycled view gets
            // the holder back from its tag instead.
            convertView = LayoutInflater.from(context).inflate(R.layout.ptt_treat_and_detection_item, null);
            holder.mDetectionProject_ll = (LinearLayout) convertView.findViewById(R.id.ll_detection_project);
            holder.mTreat_scheme_ll = (LinearLayout) convertView.findViewById(R.id.ll_treat_scheme);
            holder.mSupplement_ll = (LinearLayout) convertView.findViewById(R.id.ll_supplement);

            holder.mDetectionProject_tv = (TextView) convertView.findViewById(R.id.tv_detection_project);
            holder.mTreat_scheme_tv = (TextView) convertView.findViewById(R.id.tv_treat_scheme);
            holder.mSupplement_tv = (TextView) convertView.findViewById(R.id.tv_supplement);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String checkup = entity.getTreatAndDetection().get(position).getCheckup();//检查项目
        String cure = entity.getTreatAndDetection().get(position).getCure();//治疗方案
        String checkupDetail = entity.getTreatAndDetection().get(position).getCheckupDetail();//检查项目补充

        // All three sections go through visiableAndSetText on every call, so a recycled row's
        // visibility is reset for each one.
        visiableAndSetText(checkup, holder.mDetectionProject_ll, holder.mDetectionProject_tv);
        visiableAndSetText(cure, holder.mTreat_scheme_ll, holder.mTreat_scheme_tv);
        visiableAndSetText(checkupDetail, holder.mSupplement_ll, holder.mSupplement_tv);

        return convertView;
    }

    /**
     * 根据字符串有无内容进行操作
     *
     * @param str     字符串
     * @param ll      要显示和隐藏的线性布局
     * @param tv      要添加文本的文本显示框
     */
    private void visiableAndSetText(String str, LinearLayout ll, TextView tv) {
        // StringUtils.isEmpty is true for null and "" but false for "  ", so whitespace-only text
        // still shows its section. A hidden section's TextView keeps its earlier text, out of
        // sight.
        if (StringUtils.isEmpty(str)) {
            ll.setVisibility(View.GONE);
        } else {
            ll.setVisibility(View.VISIBLE);
            tv.setText(str);
        }
    }

    /**
     * Holds one row's three section containers and their text views: the containers toggle
     * visibility, and the text views receive the strings.
     */
    public final class ViewHolder {
        LinearLayout mDetectionProject_ll;// 检查项目
        LinearLayout mTreat_scheme_ll;// 治疗方案
        LinearLayout mSupplement_ll;// 检查项目补充

        TextView mDetectionProject_tv;// 检查项目
        TextView mTreat_scheme_tv;// 治疗方案
        TextView mSupplement_tv;// 检查项目补充
    }
}
