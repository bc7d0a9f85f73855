/*
 * A list row for one doctor consultation. It shows the patient's first question, the doctor's last
 * reply and the time of the last post. The constructor decodes the ask-icon bitmap once for each
 * item through BitmapInjector.decodeResource. init binds the views with ButterKnife, and this must
 * happen before bindData, which fills them from a DoctorConsultingEntity.ContentEntity.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.TextUtil;
import com.ixnodor.agent.app.mobile.g2.BitmapInjector;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.consulting.entity.DoctorConsultingEntity;

public class ConsultingDoctorListItem extends AbsAdapterItem<DoctorConsultingEntity.ContentEntity>{
	private Context mContext;
	@InjectView(R.id.tv_question) TextView question;
	@InjectView(R.id.tv_answer) TextView answer;
	@InjectView(R.id.tv_time) TextView time;
	private Bitmap bitmap ;

	public ConsultingDoctorListItem(Context context)
	{
		mContext = context;
        bitmap = BitmapInjector.decodeResource(mContext.getResources(), R.drawable.ptt_consulting_askimg,
                "android.graphics.BitmapFactory", "decodeResource");
	}

	@Override
	public int getItemLayout() {
		return R.layout.ptt_item_doctor_result;
	}

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this,contentView);
	}

	@Override
	public void bindData(DoctorConsultingEntity.ContentEntity item)
	{
		// The reply label is five characters long, so the highlight range 0 to 5 covers exactly
		// the label, shown in #646464. Newlines are removed and the ends are trimmed, so the reply
		// shows as one line.
		String s = "医生回复：" + item.lastDoctorPostContent.trim().replace("\n","");
		answer.setText(TextUtil.getHeighLightText(s,0,5,Color.parseColor("#646464")));
		time.setText(item.lastPostTime);
		ImageSpan imgSpan =new ImageSpan(mContext,bitmap);
		SpannableStringBuilder builder = new SpannableStringBuilder("icon");
		builder.setSpan(imgSpan,0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The question text is trimmed, its newlines are removed, and seven leading spaces are put
		// in front of it.
		question.setText("       "+item.firstUserPostContent.trim().replace("\n",""));
	}
}
