/*
 * Builds list rows for consultation cases. Each row shows the doctor's hospital and faculty, the
 * time, the last reply or a voice marker, the doctor's name and grade, the user's first question,
 * and an avatar. Avatars come from an AsyncImageLoader. Each ImageView is tagged with its URL and
 * position. The loader may return a drawable at once; a late one reaches imageCallback, which
 * finds the view by tag in the kept ListView and binds it. bindImageView falls back to a default
 * doctor icon whenever no drawable is available.
 */
package com.selvotec.android.adapter.zase;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;
import com.selvotec.android.platform.AsyncImageLoader;
import com.selvotec.android.utils.DateUtils;
import com.selvotec.android.utils.StringUtils;

import java.util.List;
import java.util.Map;

public class OfficalCaseListAdapter extends ListAdapter 
{
	private AsyncImageLoader asyncImageLoader;
	private ListView mListView;
	
	/**
	 * If no view in the list carries the tag the loader reports, for example because the row has
	 * scrolled off or was reused with another tag, the late drawable is dropped.
	 */
	private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() 
	{
		@Override
		public void imageLoaded(Drawable imageDrawable, Object tag) 
		{
			if(mListView != null && tag != null)
			{
				View view = mListView.findViewWithTag(tag);
				if(view instanceof ImageView)
					bindImageView((ImageView)view, imageDrawable);
			}
		}
	};

	/**
	 * The ListView is kept only so the callback can look up image views by tag.
	 */
	public OfficalCaseListAdapter(Activity context, ListView listView, List<Object> data, PageEntity pageEntity) {
		super(context, data, pageEntity);
		this.mListView = listView;
		
		asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	protected View getConverView(int current, View convertView, ViewGroup parent)
	{
		if(convertView == null)
			convertView = getActivity().getLayoutInflater().inflate(R.layout.item_officalcase, null);

		Map<?, ?> data = getEntity(current);
		Map<?, ?> doctorInfo = (Map<?, ?>) data.get("doctorInfo");
		
		((TextView) convertView.findViewById(R.id.tv_faculty)).setText(doctorInfo.get("hospitalName").toString() + "  " + doctorInfo.get("hospitalFacultyName").toString());
		String lastUpTime = data.get("lastPostTime").toString();
		String standardTime = data.get("standardTime").toString();
		((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtils.getFormatedTime(lastUpTime, standardTime));
		
		// A missing postAttachType counts as "0", the text-reply case.
		Object typeObj = data.get("postAttachType");
		String type;
		if(typeObj == null)
			type = "0";
		else
			type = typeObj.toString();
		// Type "0" shows the reply text prefixed and passed through replaceCombo. Any other type
		// shows "回复: [语音]" if postContent exists, otherwise nothing.
		if(type.equals("0"))
		{
			String content = "回复: " + data.get("lastDoctorPostContent").toString();
			content = StringUtils.replaceCombo(content);
			((TextView) convertView.findViewById(R.id.tv_answer)).setText(content);
		}
		else 
		{
			Object postContent = data.get("postContent");
			if(postContent != null)
			{
				((TextView) convertView.findViewById(R.id.tv_answer)).setText("回复: [语音]");
			}
			else
				((TextView) convertView.findViewById(R.id.tv_answer)).setText("");
		}
		((TextView) convertView.findViewById(R.id.tv_name)).setText(doctorInfo.get("doctorName").toString());
		((TextView) convertView.findViewById(R.id.tv_grade)).setText(doctorInfo.get("grade").toString());
		
		String question = data.get("firstUserPostContent").toString();
		question = "问: " + question;
		question = StringUtils.replaceCombo(question);
		((TextView) convertView.findViewById(R.id.tv_question)).setText(question);
		
		Object imageUrl = doctorInfo.get("logoUrl");
		
		ImageView iv = (ImageView) convertView.findViewById(R.id.iv_doctor);
		// The tag joins the URL and position, so a URL u at row 3 gives "u$3" and the same avatar
		// in two rows gets distinct tags. A null URL clears the tag so no late callback can match
		// this view.
		if(imageUrl != null)
			iv.setTag(imageUrl + "$" + current);
		else
			iv.setTag(null);

		// A null result here shows the default icon until the callback delivers the image.
		Drawable image = asyncImageLoader.loadDrawableByUrl(imageUrl == null ? null : imageUrl.toString(), current, imageCallback);
		bindImageView(iv, image);
		
		return  convertView;
	}

	/**
	 * Ignores a null view and sets the drawable as the background rather than the image source.
	 */
	private	void bindImageView(ImageView iv, Drawable drawable)
	{
		if(iv == null)
			return;
		
		if(drawable == null)
			iv.setBackgroundDrawable(getDrawable(R.drawable.icon_doctor_picture));
		else
			iv.setBackgroundDrawable(drawable);
	}
}
