/*
 * Renders a follow-up diary history as a mixed list of three row kinds chosen per map: a header
 * row for each record, question-and-answer text rows, and attachment rows holding a grid of
 * images. Each attachment row registers a ReviewAnswerImgEntity in listEntiImg, keyed by its first
 * attachment id, and replaces an older entry with the same key, so re-rendering a row does not
 * grow the list. When a grid image is tapped, the click listener finds the entry whose adapter
 * shows the same first item. It then reads the attachment id at the tapped position and opens
 * MyAttachmentActivity with it.
 */
package com.selvotec.android.adapter.healthdiary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.attachment.MyAttachmentActivity;
import com.selvotec.android.adapter.intention.LocalAttachmentListAdapter;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.entity.ReviewAnswerImgEntity;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DiaryReviewAdapter extends ListAdapter {

	/** 复诊问询 */
	private static final int ITEM_TYPE_HEADER = 0;
	/** 复诊历史的内容 */
	private static final int ITEM_TYPE_CONTENT = 2;
	/** 显示图片 */
	private static final int ITEM_TYPE_ATTACH = 3;
	/**
	 * Attachment ids from the attachment row bound most recently.
	 */
	private List<String> listIds;
	/**
	 * One entry per distinct attachment row, holding that row's ids and grid adapter; click
	 * handling looks up its entry here.
	 */
	ArrayList<ReviewAnswerImgEntity> listEntiImg = new ArrayList<ReviewAnswerImgEntity>();

	public DiaryReviewAdapter(Activity context, List<Object> list, PageEntity pageEntity) {
		super(context, list, pageEntity);
	}

	/**
	 * The four types are header 0, the extra position after the last item 1, content 2 and
	 * attachment 3.
	 */
	@Override
	public int getViewTypeCount() {
		// header & footer & content & attach
		return 4;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * The position just past the list is enabled, and any row whose map has a "header" key is not.
	 */
	@Override
	public boolean isEnabled(int position) {
		// 问询头不可点击
		return position == getList().size() || !getEntity(position).containsKey("header");
	}

	@Override
	public int getItemViewType(int position) {
		// The position equal to the list size, one past the last item, gets type 1.
		if (position == getList().size()) {
			return ITEM_TYPE_HEADER + 1;
		}

		Map<String, Object> entity = getEntity(position);
		// "header" is checked first, so a map with both keys becomes a header. A "type" of
		// "UploadQuestion" selects an attachment row, and any other map becomes a text row.
		return entity.containsKey("header") ? ITEM_TYPE_HEADER : entity.containsKey("type")
				&& entity.get("type").equals("UploadQuestion") ? ITEM_TYPE_ATTACH : ITEM_TYPE_CONTENT;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected View getConverView(int position, View convertView, ViewGroup parent) {
		int itemType = getItemViewType(position);
		if (convertView == null) {
			// Only new rows are inflated here; the list recycles views per view type, so a
			// recycled view already has this row's layout.
			convertView = getView(itemType);
		}

		Map<String, Object> entity = getEntity(position);

		if (itemType == ITEM_TYPE_HEADER) {
			bindHeaderView(entity, convertView, position);
		}

		if (itemType == ITEM_TYPE_CONTENT) {
			bindContentView(entity, convertView);
		}

		if (itemType == ITEM_TYPE_ATTACH) {
			bindAttachView(entity, convertView);
		}

		return convertView;
	}

	private View getView(int type) {
		View view = null;
		switch (type) {
		case ITEM_TYPE_HEADER:
			view = getHeaderView();
			break;
		case ITEM_TYPE_CONTENT:
			view = getContentView();
			break;
		case ITEM_TYPE_ATTACH:
			view = getAttachView();
			break;
		}

		return view;
	}

	/**
	 * Shows "question" followed by a full-width colon as the tip, and "answer" as the content;
	 * both keys must be present.
	 */
	@SuppressWarnings({ "unchecked", "deprecation" })
	private void bindContentView(Map<String, Object> entity, View convertView) {
		((TextView) convertView.findViewById(R.id.tv_tip)).setText(entity.get("question").toString() + "：");
		// 加载内容
		((TextView) convertView.findViewById(R.id.tv_content)).setText(entity.get("answer").toString());
	}

	/** 绑定问询头 */
	@SuppressWarnings("unchecked")
	private void bindHeaderView(Map<String, Object> entity, View convertView, int position) {
		// Header data sits in a nested "convert" map. If that map is absent, only the date below
		// is bound, and the other header views keep what the recycled row last showed.
		Object obj = entity.get("convert");
		String casehistoryId = "";
		String lastPostId = "";
		String doctorId = "";
		if (obj instanceof Map) {
			Map<String, Object> map = (Map<String, Object>) obj;

			// Joins caseId, lastPostId and doctorId with commas, e.g. "12,34,56", and stores the
			// result as the advice link's tag. Missing values leave empty slots, as in ",34,".
			StringBuilder sb = new StringBuilder();

			obj = map.get("caseId");
			casehistoryId = obj == null ? "" : obj.toString();
			sb.append(casehistoryId);

			obj = map.get("lastPostId");
			lastPostId = obj == null ? "" : obj.toString();
			sb.append(",").append(lastPostId);

			obj = map.get("doctorId");
			doctorId = obj == null ? "" : obj.toString();
			sb.append(",").append(doctorId);

			// 第一项不画分割线
			convertView.findViewById(R.id.iv_line).setVisibility(position == 0 ? View.GONE : View.VISIBLE);

			// When all three ids are empty, the advice link and the content are hidden; otherwise
			// the link is shown underlined.
			if (casehistoryId.length() <= 0 && lastPostId.length() <= 0 && doctorId.length() <= 0) {
				convertView.findViewById(R.id.tv_content).setVisibility(View.GONE);
				convertView.findViewById(R.id.tv_doc_advice).setVisibility(View.GONE);
			} else {
				convertView.findViewById(R.id.tv_doc_advice).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.tv_doc_advice).setTag(sb.toString());
				((TextView) convertView.findViewById(R.id.tv_doc_advice)).getPaint().setFlags(
						Paint.UNDERLINE_TEXT_FLAG);
				convertView.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
			}

			// A status containing "异常" shows the anomaly marker.
			obj = entity.get("status");
			if (obj != null && obj.toString().contains("异常")) {
				convertView.findViewById(R.id.tv_anomaly).setVisibility(View.VISIBLE);
			} else {
				convertView.findViewById(R.id.tv_anomaly).setVisibility(View.GONE);
			}

			obj = entity.get("adminComment");
			if (obj != null && obj.toString().length() > 0) {
				SpannableString sp = new SpannableString("☆医助批注：" + obj.toString());

				// The prefix "☆医助批注：" is six characters long, so span 0 to 6 colors it orange and
				// the rest of the text, the comment itself, black.
				sp.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.orange_f)), 0, 6,
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				sp.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.black)), 6, sp
						.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

				((TextView) convertView.findViewById(R.id.tv_admin)).setText(sp);
				convertView.findViewById(R.id.tv_admin).setVisibility(View.VISIBLE);
			} else {
				convertView.findViewById(R.id.tv_admin).setVisibility(View.GONE);
			}
		}

		// Shows five characters of "ctime", indices 5 to 9, so the value must be at least ten
		// characters long.
		obj = entity.get("ctime");
		((TextView) convertView.findViewById(R.id.tv_tip)).setText(obj == null ? "" : entity.get("ctime").toString()
				.subSequence(5, 10).toString());
	}

	/** 绑定图片附件 */
	@SuppressWarnings("unchecked")
	private void bindAttachView(Map<String, Object> entity, View convertView) {
		// 加载内容
		listIds = Arrays.asList(((entity.get("answer").toString()).split(",")));
		XGridView gridView = (XGridView) convertView.findViewById(R.id.local_gridview);
		TextView text_view = (TextView) convertView.findViewById(R.id.text_view);
		text_view.setText(entity.get("question").toString());
		// Looks up an existing entry by the first id of the comma-split "answer"; for example,
		// "7,8" yields the ids 7 and 8 and the key "7".
		int index = this.isExise(listIds);
		ReviewAnswerImgEntity entityImg = new ReviewAnswerImgEntity();
		entityImg.setType(entity.get("type").toString());
		entityImg.setQuestion(entity.get("question").toString());
		entityImg.setAnswer(this.toArrayLlist(listIds));
		entityImg.setFlag(listIds.get(0));

		if (listIds != null) {
			// Each bind creates a new grid adapter over the ids and stores it in the entry, which
			// the click listener later matches by its first item.
			LocalAttachmentListAdapter localAttachmentListAdapter = new LocalAttachmentListAdapter(getActivity(),
					listIds, gridView);
			gridView.setAdapter(localAttachmentListAdapter);
			gridView.setOnItemClickListener(attachmentClickListener);
			entityImg.setAdapter(localAttachmentListAdapter);

			// When no entry is found, the new one is appended; when one is found, it is replaced
			// at the same index, so the other entries keep their positions.
			if (index == -1) {
				listEntiImg.add(entityImg);
			} else {
				listEntiImg.remove(index);
				listEntiImg.add(index, entityImg);
			}

		}
	}

	/**
	 * Copies into an ArrayList, the type the entity's answer setter receives.
	 */
	public ArrayList<String> toArrayLlist(List<String> List) {
		ArrayList<String> arlist = new ArrayList<String>();
		for (String string : List) {
			arlist.add(string);
		}
		return arlist;
	}

	/**
	 * Copies an ArrayList back into a new List.
	 */
	public List<String> toList(ArrayList<String> arlist) {
		List<String> List = new ArrayList<String>();
		for (String string : arlist) {
			List.add(string);
		}
		return List;
	}

	/**
	 * Returns the index of the entry whose flag matches the first id, or -1 when none matches or
	 * the list is empty.
	 */
	private int isExise(List<String> listI) {
		if (listEntiImg == null || listEntiImg.size() < 1) {
			return -1;
		}
		for (ReviewAnswerImgEntity imgEntity : listEntiImg) {
			// Flags match either as equal strings or as equal longs; a non-numeric flag only
			// matches as an equal string.
			if (imgEntity.getFlag().equals(listI.get(0))
					|| sameLong(imgEntity.getFlag(), listI.get(0))) {
				return listEntiImg.indexOf(imgEntity);
			}
		}
		return -1;
	}

	/**
	 * Finds the entry whose adapter's first item matches the clicked grid's first item, either as
	 * equal objects or as equal longs. It falls back to index 0 when nothing matches.
	 */
	private int inListWhich(Adapter adapter) {
		for (ReviewAnswerImgEntity imgEntity : listEntiImg) {
			imgEntity.getAdapter().getItem(0).toString();
			adapter.getItem(0).toString();
			if (imgEntity.getAdapter().getItem(0).equals(adapter.getItem(0))
					|| sameLong(imgEntity.getAdapter().getItem(0).toString(), adapter
							.getItem(0).toString())) {
				return listEntiImg.indexOf(imgEntity);
			}
		}
		return 0;
	}

	/**
	 * Compares the two strings as numbers, so "007" and "7" match; if either side is not numeric,
	 * it returns false.
	 */
	private static boolean sameLong(String a, String b) {
		try {
			return Long.parseLong(a) == Long.parseLong(b);
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private View getContentView() {
		return inflateView(R.layout.diary_question_text_h_2);
	}

	private View getHeaderView() {
		return inflateView(R.layout.diary_question_text_h_2_title);
	}

	private View getAttachView() {
		return inflateView(R.layout.diary_question_attachment);
	}

	private AdapterView.OnItemClickListener attachmentClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			List<Object> list = new ArrayList<Object>();
			list.add(parent);
			list.add(view);
			list.add(position);
			list.add(id);
			// Reports the click arguments to MobileDispatcher.monitorListener before the normal
			// handling runs.
			MobileDispatcher.monitorListener(list,
					"com/selvotec/android/adapter/healthdiary/DiaryReviewAdapter$1", "onItemClick",
					"onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
			
			Adapter adapter = parent.getAdapter();
			int index = inListWhich(adapter);
			if (listEntiImg.size() > 0) {
				UtilLog.d("DiaryReviewAdapter", " listEntiImg.get(index).getAdapter = "
						+ listEntiImg.get(index).getAdapter().getItem(position));
			}
			UtilLog.d("DiaryReviewAdapter", " adapter " + adapter + " adapter.getimteid " + adapter.getItem(position));
			UtilLog.d("DiaryReviewAdapter", " listEntiImg.get(index)  = " + listEntiImg.get(index).toString());
			// The tapped position indexes the matched entry's answer ids, which gives the
			// attachment id passed to MyAttachmentActivity.
			String attachmentId = listEntiImg.get(index).getAnswer().get(position);
			UtilLog.d("DiaryReviewAdapter", " position = " + position + " attachmentId = " + attachmentId);
			Intent intent = new Intent(getActivity(), MyAttachmentActivity.class);
			intent.putExtra("attachmentId", attachmentId);
			intent.putExtra("model", 0xFF84);
			getActivity().startActivity(intent);
		}

	};
}
