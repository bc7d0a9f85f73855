/*
 * Shows public phone-consultation records. Each row combines doctor fields from the nested
 * "doctorInfo" map, a masked patient name from "userInfo", the question, the feedback and a
 * formatted call window. Doctor avatars load asynchronously: the image view is tagged with url +
 * "$" + position, and the drawable that loadDrawableByUrl returns is bound at once. Later,
 * imageCallback looks up the view in the ListView by the tag it receives and binds the loaded
 * image. A null drawable always falls back to the default doctor picture in bindImageView.
 */
package com.selvotec.android.adapter.phone;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.platform.AsyncImageLoader;
import com.selvotec.android.utils.DateUtils;

import java.util.List;
import java.util.Map;

public class OfficalPhoneOrderListAdapter extends ListAdapter {

    private ListView mListView;

    public OfficalPhoneOrderListAdapter(Activity activity, ListView listView, List<Object> list, int listItemResourceId,
                                        PageEntity pageEntity, String url, boolean forwardSectionVisibility) {
        super(activity, list, listItemResourceId, pageEntity, url,
                forwardSectionVisibility);
        // The ListView is kept so the image callback can find rows by tag. A null list view makes
        // the callback do nothing.
        this.mListView = listView;
        this.asyncImageLoader = new AsyncImageLoader();
    }

    @Override
    public void onPageItem(AbaseAdapter.PageItem pageItem) {
    }

    @Override
    public void onBareItem(AbaseAdapter.BareItem bareItem) {
    }

    @Override
    public void onSectionItem(AbaseAdapter.SectionItem sectionItem) {
    }

    @Override
    protected View getPageConvertView(int position) {
        return null;
    }

    @Override
    protected View getSectionConvertView(int position) {
        return null;
    }

    @Override
    protected View getBareConvertView(int position) {
        return null;
    }

    private AsyncImageLoader asyncImageLoader;
    // 回调，获取到头像图片后在此方法中显示图片
    private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() {
        @Override
        public void imageLoaded(Drawable drawable, Object t) {
            // Only a view whose tag equals t is updated. If no visible row carries that tag, or
            // the match is not an ImageView, the loaded image is dropped.
            if (mListView != null && t != null) {
                View view = mListView.findViewWithTag(t);
                if (view instanceof ImageView) {
                    bindImageView((ImageView) view, drawable);
                }
            }
        }
    };

    @Override
    protected View getConverView(int position, View convertView, ViewGroup parent) {

        Map<String, Object> entity = (Map<String, Object>) getItem(position);

        // Both nested maps must be present, as must every field read through toString, or the bind
        // throws.
        Map<String, Object> doctorInfo = (Map<String, Object>) entity.get("doctorInfo");
        Map<String, Object> userInfo = (Map<String, Object>) entity.get("userInfo");
        /**
         *医生
         */
        ((TextView) convertView.findViewById(R.id.tv_doctor_name)).setText(doctorInfo.get("doctorName").toString());
        ((TextView) convertView.findViewById(R.id.tv_doctor_grade)).setText(doctorInfo.get("grade").toString()
                + " "
                + doctorInfo.get("hospitalName").toString());
        String patientName = userInfo.get("userName").toString();
        // The name is masked by subName and then given "**:". For example, "Wang" becomes "W*",
        // then "W***:", shown as "患者W***:". An empty name gives "****:".
        patientName = (patientName != null && patientName.length() != 0) ? subName(patientName) : "**";
        patientName = patientName + "**:";
        ((TextView) convertView.findViewById(R.id.tv_patient_name)).setText("患者" + patientName);
        ((TextView) convertView.findViewById(R.id.tv_question)).setText(entity.get("desc").toString());
        ((TextView) convertView.findViewById(R.id.tv_feedback)).setText(entity.get("feedback").toString());
        doctorInfo.get("phoneCallOrderCount");
        ((TextView) convertView.findViewById(R.id.tv_calldate)).setText(callTime(entity));
        Object headerImgUrl = doctorInfo.get("logoUrl");
        //获取异步加载头像
        if (null != headerImgUrl) {
            // Adding the position makes the tag differ for two rows with the same doctor url. A
            // null url clears the tag, so no callback can match this row.
            convertView.findViewById(R.id.iv_doctor).setTag("" + headerImgUrl + "$" + position);
        } else {
            convertView.findViewById(R.id.iv_doctor).setTag(null);
        }
        //绑定头像drawable
        bindImageView((ImageView) convertView.findViewById(R.id.iv_doctor),
                asyncImageLoader.loadDrawableByUrl(headerImgUrl == null ? null : headerImgUrl.toString(), position, imageCallback));
        return convertView;
    }

    private String callTime(Map<String, Object> entity) {
        // Both times are in seconds and are multiplied by 1000 to get milliseconds; for example,
        // 1000 becomes 1000000. The result is the formatted date followed by the begin and end
        // hour-minute in parentheses. A non-numeric value throws NumberFormatException.
        long timeBegin = Long.parseLong(entity.get("timeBegin").toString()) * 1000;
        String dataStr = DateUtils.getFormatterDate(timeBegin, null) + "(";
        dataStr += DateUtils.getHourAndMinuteDate(timeBegin) + "-";

        long timeEnd = Long.parseLong(entity.get("timeEnd").toString()) * 1000;
        dataStr += DateUtils.getHourAndMinuteDate(timeEnd) + ")";
        return dataStr;
    }

    private String subName(String name) {
        String nameCarry = name.substring(0, 1);
        // getBytes uses the platform default charset. In UTF-8 an ASCII letter is one byte and
        // gets an extra "*", while a CJK character takes three bytes and is kept alone. An empty
        // name would throw here, but the caller only passes non-empty names.
        if (nameCarry.getBytes().length == 1) {
            nameCarry += "*";
        }
        return nameCarry;
    }

    /**
     * 绑定加载的drawable
     */
    private void bindImageView(ImageView iv, Drawable drawable) {
        // A null view is ignored. The image is set as the view's background, not its source
        // drawable.
        if (null != iv) {
            iv.setBackgroundDrawable(
                    (null == drawable)
                            ? getDrawable(R.drawable.icon_doctor_picture)
                            : drawable
            );
        }
    }
}
