/*
 * Shows a list of voice recordings, one row per VoiceEntity, with a play area and a duration
 * label. getView reuses row views through a ViewHolder kept in each row's tag, stores the
 * recording URL on the play layout and reads the duration in seconds from the entity's content.
 * getWidthByTime turns that duration into a width for the duration bar, so longer clips draw wider
 * bars up to a 30-second cap.
 */
package com.selvotec.android.adapter.patient;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.entity.VoiceEntity;
import com.selvotec.android.utils.Eutils;

import java.util.ArrayList;
import java.util.Map;

/***
 * 
 * @description 语音播放列表
 * 
 */
public class ReviewVoiceAdapter extends BaseAdapter {

	/**
	 * Private copy of the caller's list, so later changes to the caller's list do not change the
	 * rows shown.
	 */
	ArrayList<VoiceEntity> contentList;
	private static final String TAG = "doctor.adapter.outpatient;ThreadContentLvAdapter";
	/**
	 * Holder of the row being bound, replaced on every getView call.
	 */
	public ViewHolder holder;
	Context mContext;
	private LayoutInflater mInflater;

	public ReviewVoiceAdapter() {
	}

	public ReviewVoiceAdapter(ArrayList<VoiceEntity> arraylist_pcdc_content,
			Context mContext) {
		super();
		// The clone is a shallow copy: the list is new but the VoiceEntity objects are the
		// caller's.
		this.contentList = (ArrayList<VoiceEntity>) arraylist_pcdc_content
				.clone();
		this.mContext = mContext;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService("layout_inflater");
	}

	public ReviewVoiceAdapter(Map<String, Object> mapVoice, Context mContext) {

	}

	public int getCount() {
		return (contentList != null) ? contentList.size() : 0;
	}

	public Object getItem(int position) {
		// A null entry returns its position as an Integer instead of null.
		return contentList.get(position) != null ? contentList.get(position)
				: Integer.valueOf(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.voice_layout, null);

			holder.layout_voice = (LinearLayout) convertView
					.findViewById(R.id.layout_voice);
			holder.ll_voice_play = (LinearLayout) convertView
					.findViewById(R.id.ll_voice_play);
			holder.iv_voice_play = (ImageView) convertView
					.findViewById(R.id.iv_voice_play);
			holder.tv_voice_with = (TextView) convertView
					.findViewById(R.id.tv_voice_with);
			holder.tv_voice_time = (TextView) convertView
					.findViewById(R.id.tv_voice_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置显示
		holder.layout_voice.setVisibility(View.VISIBLE);

		// 获取url
		String url = contentList.get(position).getUrl();
		// The play layout carries the recording URL as its tag, so whatever handles a tap on it
		// can read the URL from the view.
		holder.ll_voice_play.setTag(url);

		// 设置时间
		String str = contentList.get(position).getContent();
		// A null or empty content counts as 0 seconds; any other text must be a whole number, or
		// Integer.valueOf throws NumberFormatException.
		int second = Integer.valueOf((str != null && !str.equals("")) ? str
				.toString() : "0");
		holder.tv_voice_time.setText(second + "″");

		// 更据时间长度改变宽度
		holder.tv_voice_with.setLayoutParams(getWidthByTime(second));

		return convertView;

	}

	/***
	 * 
	 * @param second 时间长度
	 * @return 最长30s
	 */
	private LinearLayout.LayoutParams getWidthByTime(int second) {
		LinearLayout.LayoutParams lp;

		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);

		int maxwidth = wm.getDefaultDisplay().getWidth();

		// The width is the screen width less an 80dp margin, split into 60 steps by integer
		// division, times the seconds, capped at 30. If the margin came to 240 px on a 1080 px
		// screen, (1080 - 240) / 60 = 14 px per second: 10 s gives 140 px, and 30 s or more gives
		// 420 px.
		if (second >= 30) {
			lp = new LinearLayout.LayoutParams((maxwidth - Eutils.dip2px(80.0F)) / 60 * 30,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			lp = new LinearLayout.LayoutParams(
					(maxwidth - Eutils.dip2px(80.0F)) / 60 * second, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		return lp;
	}

	/**
	 * Caches the row's child views after inflation so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		LinearLayout layout_voice;
		LinearLayout ll_voice_play;
		ImageView iv_voice_play;
		TextView tv_voice_with;
		TextView tv_voice_time;
	}

}
