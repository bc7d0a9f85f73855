/*
 * Backs a list of text-and-image articles, turning each ArticleInfo into one recycled row. getView
 * reuses the row's ViewHolder from the view tag, then fills in the doctor line, the rating and
 * vote-label area, the title with its pay tag, and the comment and read counts. Each branch sets
 * every view it touches, because a recycled row keeps the state of its last item. The title's
 * final form is chosen in a one-shot pre-draw listener, once the parent's width is known.
 * Replacing the list through setSoundArticleList triggers a redraw.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.entity.ArticleDetailResponseEntity;
import com.selvotec.ptt.knowledge.view.TextViewTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文科普列表的adapter
 */

public class ArticleAdapterInTuWen extends BaseAdapter
{

	/**
	 * Must stay non-null, because getCount calls size() on it. The setter stores the caller's list
	 * itself, so getData hands out that same list.
	 */
	private List<ArticleDetailResponseEntity.ArticleInfo> soundArticleList = new ArrayList<>();

	/**
	 * notifyDataSetChanged makes the list view ask again for getCount and getView. A caller that
	 * edits the list from getData must notify the adapter itself.
	 */
	public void setSoundArticleList(List<ArticleDetailResponseEntity.ArticleInfo> soundArticleList)
	{
		this.soundArticleList = soundArticleList;
		this.notifyDataSetChanged();
	}

	public List<ArticleDetailResponseEntity.ArticleInfo> getData()
	{
		return soundArticleList;
	}

	private Activity activity;

	/**
	 * The activity is kept only as the context for inflating rows.
	 */
	public ArticleAdapterInTuWen(Activity _activity)
	{
		this.activity = _activity;
	}

	@Override
	public int getCount()
	{
		return soundArticleList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return soundArticleList.get(position);
	}

	/**
	 * The id is just the position, so an id does not follow its article when the list changes.
	 */
	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		final ViewHolder holder;
		// A holder is built once for each inflated row and stored as its tag, so a recycled row
		// skips the view lookups.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(activity).inflate(R.layout.ptt_item_knwledge_default, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		final ArticleDetailResponseEntity.ArticleInfo articleInfo = soundArticleList.get(position);

		// With no doctor info the doctor text is cleared on a recycled view.
		if (articleInfo.doctorInfo != null)
		{
			// Text is "name", two spaces, grade, one space, hospital. For example, name length 3,
			// grade length 4 and hospital length 5 give length 15. Indices 0–3 are bold and dark,
			// and 4–15 are grey. Index 3, the first space, gets neither colour.
			StringBuilder doctorMsgBuilder = new StringBuilder();
			doctorMsgBuilder.append(articleInfo.doctorInfo.name).append("  ").append(articleInfo.doctorInfo.grade)
					.append(" ").append(articleInfo.doctorInfo.hospital);
			SpannableString string = new SpannableString(doctorMsgBuilder.toString());
			string.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, articleInfo.doctorInfo.name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			string.setSpan(new StyleSpan(Typeface.BOLD), 0, articleInfo.doctorInfo.name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			string.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), articleInfo.doctorInfo.name.length() + 1, doctorMsgBuilder.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			holder.tvDoctorInfo.setText(string);
		}
		else
		{
			holder.tvDoctorInfo.setText("");
		}
		// Stays empty for free articles. Paid articles get the pay-tag drawable at the end of the
		// else branch. The pre-draw listener captures the list and reuses it.
		final List<Integer> drawableIds = new ArrayList<>();
		// The free and paid branches set the rating and vote views in the same way. Only the paid
		// branch adds the pay drawable.
		if (articleInfo.getIsFree())
		{
			holder.rlVote.setVisibility(View.GONE);
			// A rating needs three things: positiveRate is non-empty, positiveRate is not "-1",
			// and commentCount is not "0". A null commentCount passes the last test.
			if (!TextUtils.isEmpty(articleInfo.positiveRate) && !"-1".equals(articleInfo.positiveRate) && !"0".equals(articleInfo.commentCount))
			{
				holder.rlCount.setVisibility(View.VISIBLE);
				holder.tvCommentNumber.setVisibility(View.VISIBLE);
				holder.tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
				holder.tvCommentCount.setText(articleInfo.positiveRate);
				holder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				if (articleInfo.labelList != null && articleInfo.labelList.size() > 0)
				{
					holder.rlVote.setVisibility(View.VISIBLE);
					holder.voteList.setVisibility(View.VISIBLE);
					// Clears label views left over from the row's previous item before a new
					// adapter is attached.
					holder.voteList.removeAllViews();
					holder.voteList.setHorizontalSpacing(10);
					holder.voteList.setVerticalSpacing(30);
					// tvVoteMore is shown or hidden only when the flow layout calls onShow or
					// onGone on the listener below.
					holder.voteList.setMaxLines(1);
					// Builds one biz_disease_vote_item per label, reading from the final
					// articleInfo captured here.
					holder.voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter()
					{

						@Override
						public int getItemLayout()
						{
							return R.layout.biz_disease_vote_item;
						}

						@Override
						public int getCount()
						{
							return articleInfo.labelList.size();
						}

						@Override
						public void doItemAdapter(View view, int position)
						{
							TextView tv_disease_name = (TextView) view
									.findViewById(R.id.tv_disease_name);
							TextView tv_disease_num = (TextView) view
									.findViewById(R.id.tv_disease_num);
							tv_disease_name.setText(articleInfo.labelList.get(position).labelDetail);
							tv_disease_num.setText(articleInfo.labelList.get(position).voteCount);
							view.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									// The click only passes the tapped view and a descriptor
									// string to MobileDispatcher.monitorListener. Nothing else
									// happens on tap.
									List<Object> list = new ArrayList<>();
									list.add(v);
									MobileDispatcher.monitorListener(list,
											"com/selvotec/ptt/knowledge/adapter/ArticleAdapterInTuWen$1$1", "onClick",
											"onClick(Landroid/view/View;)V");
								}
							});
						}
					});

					holder.voteList.setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore()
					{
						@Override
						public void onShow()
						{
							holder.tvVoteMore.setVisibility(View.VISIBLE);
						}

						@Override
						public void onGone()
						{
							holder.tvVoteMore.setVisibility(View.GONE);
						}

					});
				}
				else
				{
					// Hides all three vote views, so a recycled row shows no stale labels.
					holder.tvVoteMore.setVisibility(View.GONE);
					holder.voteList.setVisibility(View.GONE);
					holder.rlVote.setVisibility(View.GONE);
				}
			}
			else
			{
				// No-rating state: the rate is shown as grey 13dip placeholder text instead of
				// orange 17dip, and the vote area is hidden.
				holder.rlCount.setVisibility(View.GONE);
				holder.tvCommentNumber.setVisibility(View.GONE);
				holder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				holder.tvCommentCount.setTextColor(Color.parseColor("#969696"));
				holder.tvCommentCount.setText("暂无评价");
				holder.voteList.setVisibility(View.GONE);
				holder.rlVote.setVisibility(View.GONE);
			}

		}
		else
		{
			if (!TextUtils.isEmpty(articleInfo.positiveRate) && !"-1".equals(articleInfo.positiveRate) && !"0".equals(articleInfo.commentCount))
			{
				holder.rlCount.setVisibility(View.VISIBLE);
				holder.tvCommentNumber.setVisibility(View.VISIBLE);
				holder.tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
				holder.tvCommentCount.setText(articleInfo.positiveRate);
				holder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

				if (articleInfo.labelList != null && articleInfo.labelList.size() > 0)
				{
					holder.rlVote.setVisibility(View.VISIBLE);
					holder.voteList.setVisibility(View.VISIBLE);
					holder.voteList.removeAllViews();
					holder.voteList.setHorizontalSpacing(10);
					holder.voteList.setVerticalSpacing(30);
					holder.voteList.setMaxLines(1);
					holder.voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter()
					{

						@Override
						public int getItemLayout()
						{
							return R.layout.biz_disease_vote_item;
						}

						@Override
						public int getCount()
						{
							return articleInfo.labelList.size();
						}

						@Override
						public void doItemAdapter(View view, int position)
						{
							TextView tv_disease_name = (TextView) view
									.findViewById(R.id.tv_disease_name);
							TextView tv_disease_num = (TextView) view
									.findViewById(R.id.tv_disease_num);
							tv_disease_name.setText(articleInfo.labelList.get(position).labelDetail);
							tv_disease_num.setText(articleInfo.labelList.get(position).voteCount);
							view.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									List<Object> list = new ArrayList<>();
									list.add(v);
									MobileDispatcher.monitorListener(list,
											"com/selvotec/ptt/knowledge/adapter/ArticleAdapterInTuWen$3$1", "onClick",
											"onClick(Landroid/view/View;)V");
								}
							});
						}
					});

					holder.voteList.setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore()
					{
						@Override
						public void onShow()
						{
							holder.tvVoteMore.setVisibility(View.VISIBLE);
						}

						@Override
						public void onGone()
						{
							holder.tvVoteMore.setVisibility(View.GONE);
						}

					});
				}
				else
				{
					holder.tvVoteMore.setVisibility(View.GONE);
					holder.voteList.setVisibility(View.GONE);
					holder.rlVote.setVisibility(View.GONE);
				}
			}
			else
			{
				holder.rlCount.setVisibility(View.GONE);
				holder.tvCommentNumber.setVisibility(View.GONE);
				holder.tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				holder.tvCommentCount.setTextColor(Color.parseColor("#969696"));
				holder.tvCommentCount.setText("暂无评价");
				holder.voteList.setVisibility(View.GONE);
				holder.rlVote.setVisibility(View.GONE);
			}

			// Only paid articles carry this drawable, which setTextTag draws as the inline pay
			// tag.
			drawableIds.add(R.drawable.pay_tag_icon);
		}
		// Size and typeface are reset on every bind because the listener below may have changed
		// the text on a recycled row.
		holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		holder.tvTitle.setTextTag(articleInfo.title + " ", 1, drawableIds);
		ViewTreeObserver vto = holder.tvTitle.getViewTreeObserver();
		// Runs before the next draw, when llTvParent has its width. It removes itself, so it runs
		// once for each bind.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				// Example: the title measures 500 px and dip2px(36) returns 108. Since 108/36.0 =
				// 3 > 2, 60 is added, giving tagWidth = 500 + 108 + 60 = 668. With a 300 px
				// parent, 668 > 600, so a paid title drops the inline tag and shows ivPay instead.
				float width1 = holder.tvTitle.getPaint().measureText(articleInfo.title);
				float width2 = holder.llTvParent.getWidth();
				int dip2px2 = Eutils.dip2px(36);
				float tagWidth = width1 + dip2px2;
				if (dip2px2 / 36.0 > 2)
				{
					tagWidth += 60;
				}
				if (!articleInfo.getIsFree())
				{
					// Compares against two parent widths. The inline tag is kept only while title
					// plus tag fits within that.
					if (tagWidth > width2 * 2)
					{
						holder.ivPay.setVisibility(View.VISIBLE);
						holder.tvTitle.setText(articleInfo.title);
					}
					else
					{
						holder.ivPay.setVisibility(View.GONE);
						holder.tvTitle.setTextTag(articleInfo.title + " ", 1, drawableIds);
					}
				}
				else
				{
					// Free articles always get the plain title and no pay icon.
					holder.tvTitle.setText(articleInfo.title);
					holder.ivPay.setVisibility(View.GONE);
				}
				ViewTreeObserver obs = holder.tvTitle.getViewTreeObserver();
				obs.removeOnPreDrawListener(this);
				// Returning true lets the current draw go ahead with the updated text.
				return true;
			}
		});

		// An empty count clears the text, so a recycled row shows no old value.
		if (TextUtils.isEmpty(articleInfo.commentCount))
		{
			holder.tvCommentNumber.setText("");
		}
		else
		{
			holder.tvCommentNumber.setText(XString.changeCountString(articleInfo.commentCount) + "条评价");
		}

		// If hits is non-empty and not "0", the formatted count gets a "read" suffix for free
		// articles or a "purchased" suffix for paid ones. Otherwise a "none yet" text with the
		// matching word is shown.
		final StringBuilder hearCount = new StringBuilder();
		if (!TextUtils.isEmpty(articleInfo.hits) && !"0".equals(articleInfo.hits))
		{
			if (articleInfo.getIsFree())
			{
				hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已读");
			}
			else
			{
				hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已购买");
			}
		}
		else
		{
			hearCount.append("暂无");
			hearCount.append(articleInfo.getIsFree() ? "已读" : "购买");
		}
		holder.tvReadNum.setText(hearCount.toString());
		// This adapter always hides the voice tag.
		holder.tvTagVoice.setVisibility(View.GONE);
		return convertView;
	}

	/**
	 * The fields stay package-private so that ArticleAdapterInTuWen$ViewHolder$$ViewInjector can
	 * assign them directly.
	 */
	static class ViewHolder
	{
		@InjectView(R.id.tv_title)
		TextViewTag tvTitle;
		@InjectView(R.id.iv_pay)
		ImageView ivPay;
		@InjectView(R.id.ll_tv_parent)
		LinearLayout llTvParent;
		@InjectView(R.id.tv_doctor_info)
		TextView tvDoctorInfo;
		@InjectView(R.id.tv_tag_voice)
		TextView tvTagVoice;
		@InjectView(R.id.tv_read_num)
		TextView tvReadNum;
		@InjectView(R.id.tv_tip)
		TextView tvTip;
		@InjectView(R.id.tv_comment_count)
		TextView tvCommentCount;
		@InjectView(R.id.tv_comment_status)
		TextView tvCommentStatus;
		@InjectView(R.id.rl_count)
		RelativeLayout rlCount;
		@InjectView(R.id.tv_vote_more)
		TextView tvVoteMore;
		@InjectView(R.id.disease_vote_list)
		SpDiseaseFlowLayout voteList;
		@InjectView(R.id.rl_vote)
		RelativeLayout rlVote;
		@InjectView(R.id.ll_content)
		LinearLayout llContent;
		@InjectView(R.id.tv_comment_number)
		TextView tvCommentNumber;

		ViewHolder(View view)
		{
			// Fills every annotated field from the view. Each id must be present in
			// ptt_item_knwledge_default.
			ButterKnife.inject(this, view);
		}
	}
}
