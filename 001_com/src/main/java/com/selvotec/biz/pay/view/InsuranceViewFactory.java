package com.selvotec.biz.pay.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;

/**
 * Builds the order rows of the cashier for a present or an insurance given to a doctor
 * (businessType 1): its picture, the doctor and what is given.
 */
public class InsuranceViewFactory {

    public static View createView(Context context, InsuranceViewEntity entity) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        if (entity == null) {
            return container;
        }
        if (!TextUtils.isEmpty(entity.imgUrl)) {
            ImageView image = new ImageView(context);
            container.addView(image);
            HelperFactory.getInstance().getImaghelper().load(entity.imgUrl, image, R.drawable.biz_present_default_icon);
        }
        addRow(context, container, "医生", entity.doctorName);
        addRow(context, container, "赠送", entity.desc);
        return container;
    }

    private static void addRow(Context context, LinearLayout container, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        View row = View.inflate(context, R.layout.biz_item_pay_info, null);
        ((TextView) row.findViewById(R.id.tv_key)).setText(key);
        ((TextView) row.findViewById(R.id.tv_value)).setText(value);
        container.addView(row);
    }

    /**
     * What the cashier shows of a present or insurance order; passed in the "businessContent" extra.
     */
    public static class InsuranceViewEntity implements Parcelable {
        public String doctorName;
        public String imgUrl;
        public String desc;
        public String type;

        public InsuranceViewEntity() {
        }

        public InsuranceViewEntity(String doctorName, String imgUrl, String desc) {
            this.doctorName = doctorName;
            this.imgUrl = imgUrl;
            this.desc = desc;
        }

        protected InsuranceViewEntity(Parcel in) {
            doctorName = in.readString();
            imgUrl = in.readString();
            desc = in.readString();
            type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(doctorName);
            dest.writeString(imgUrl);
            dest.writeString(desc);
            dest.writeString(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<InsuranceViewEntity> CREATOR = new Creator<InsuranceViewEntity>() {
            @Override
            public InsuranceViewEntity createFromParcel(Parcel in) {
                return new InsuranceViewEntity(in);
            }

            @Override
            public InsuranceViewEntity[] newArray(int size) {
                return new InsuranceViewEntity[size];
            }
        };
    }
}
