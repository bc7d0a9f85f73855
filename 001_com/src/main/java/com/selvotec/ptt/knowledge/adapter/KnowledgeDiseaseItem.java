/*
 * Renders one knowledge-article row from an ArticleListsEntity and opens the matching detail
 * screen when the row is tapped. init injects the views, then bindData fills the doctor line,
 * title, voice duration, read count and rating block, handing label chips to showVoteList and
 * duration text to getTimeFormat. The entity bound last is kept in mContentEntity, which the click
 * handler, the pre-draw title listener and the label adapter all read. An articleType of "3" marks
 * a voice article, both for display and for navigation.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.Eutils;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.knowledge.detail.ArticleDetailActivity;
import com.selvotec.ptt.knowledge.detail.AudioExplainActivity;
import com.selvotec.ptt.knowledge.entity.KnowledgeDiseaseEntity.ContentEntity.ArticleListsEntity;
import com.selvotec.ptt.knowledge.view.TextViewTag;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeDiseaseItem extends AbsAdapterItem<ArticleListsEntity>
{
	/**
	 * Set on every bindData and read later by callbacks, so a row must be bound before onClick can
	 * run.
	 */
	private ArticleListsEntity mContentEntity;
	// 医生信息
	@InjectView(R.id.tv_doctor_info)
	TextView tvDoctorInfo;
	// 标题
	@InjectView(R.id.tv_title)
	TextViewTag tvTitle;
	// 语音标识
	@InjectView(R.id.tv_tag_voice)
	TextView tvTagVoice;
	// 阅读数
	@InjectView(R.id.tv_read_num)
	TextView tvReadNum;
	@InjectView(R.id.ll_tv_parent)
	LinearLayout llTvParent;

	@InjectView(R.id.iv_pay)
	ImageView ivPay;

	@InjectView(R.id.rl_count)
	RelativeLayout rlCount;
	@InjectView(R.id.rl_vote)
	RelativeLayout rlVote;
	@InjectView(R.id.tv_comment_count)
	TextView tvCommentCount;

	@InjectView(R.id.disease_vote_list)
	SpDiseaseFlowLayout voteList;

	@InjectView(R.id.tv_vote_more)
	TextView tvVoteMore;
	// 评价条数
	@InjectView(R.id.tv_comment_number)
	TextView tvCommentNumber;

	/**
	 * May be null; onClick then does nothing.
	 */
	private Activity mActivity;

	public KnowledgeDiseaseItem(Activity activity)
	{
		mActivity = activity;
	}

	@Override
	public int getItemLayout()
	{
		return R.layout.ptt_item_knwledge_default;
	}

	@Override
	public void init(View contentView)
	{
		ButterKnife.inject(this, contentView);
	}

	private String articleType;

	@Override
	public void bindData(ArticleListsEntity contentEntity)
	{
		mContentEntity = contentEntity;

		// The doctor line is name, two spaces, grade, one space, hospital. The name span runs from
		// 0 to the name length n and is dark and bold. The grey span starts at n + 1, so it skips
		// the first separator space. With name "AB" (n = 2), grey covers index 3 to the end.
		StringBuilder doctorMsgBuilder = new StringBuilder();
		doctorMsgBuilder.append(mContentEntity.getDoctorName()).append("  ").append(mContentEntity.grade).append(" ").append(mContentEntity.hospital);
		SpannableString string = new SpannableString(doctorMsgBuilder.toString());
		string.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, mContentEntity.getDoctorName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE); // 设置指定位置的文字颜色
		string.setSpan(new StyleSpan(Typeface.BOLD), 0, mContentEntity.getDoctorName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		string.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), mContentEntity.getDoctorName().length() + 1, doctorMsgBuilder.toString().length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE); // 设置指定位置的文字颜色
		tvDoctorInfo.setText(string);
		// Hidden first so a recycled row never keeps an old voice tag; the articleType check below
		// shows it again for voice articles.
		tvTagVoice.setVisibility(View.GONE);

		tvTitle.setText(mContentEntity.getTitle());

		// An empty count clears the text rather than hiding the view; the positiveRate branch
		// below decides visibility.
		if (TextUtils.isEmpty(mContentEntity.commentCount))
		{
			tvCommentNumber.setText("");
		}
		else
		{
			tvCommentNumber.setText(XString.changeCountString(mContentEntity.commentCount) + "条评价");
		}

		if ("3".equalsIgnoreCase(mContentEntity.articleType))
		{// 语音知识
			tvTagVoice.setVisibility(View.VISIBLE);
			int time = 0;
			try
			{
				// A non-numeric or null duration throws, and the exception is swallowed. The tag
				// is then hidden so no duration from an earlier bind is shown.
				time = Integer.parseInt(mContentEntity.duration);
				CharSequence format = getTimeFormat(time);
				tvTagVoice.setText(format);
			}
			catch (Exception e)
			{
				tvTagVoice.setVisibility(View.GONE);
			}
		}
		else
		{// 其他类型
			tvTagVoice.setVisibility(View.GONE);
		}

		StringBuilder stringBuilder = new StringBuilder();
		// An empty count and "0" both fall to the placeholder text. Otherwise the count is
		// formatted by XString.changeCountString and given a read suffix for free articles or a
		// purchase suffix for paid ones.
		if (!TextUtils.isEmpty(contentEntity.getReadCount()) && !"0".equals(contentEntity.getReadCount()))
		{
			stringBuilder.append(XString.changeCountString(contentEntity.getReadCount()));
			if (contentEntity.getIsFree())
			{// 免费
				stringBuilder.append("人已读");
			}
			else
			{// 收费
				stringBuilder.append("人已购买");
			}
		}
		else
		{
			if (contentEntity.getIsFree())
			{// 免费
				stringBuilder.append("暂无已读");
			}
			else
			{// 收费
				stringBuilder.append("暂无购买");
			}
		}

		tvReadNum.setText(stringBuilder.toString());
		// Holds the tag drawables passed to the title. It stays empty for free articles and gets
		// the pay tag for paid ones, and the pre-draw listener uses its emptiness to tell the two
		// apart.
		final List<Integer> drawableIds = new ArrayList<>();
		if (contentEntity.getIsFree())
		{// 免费

			// A rating shows only when positiveRate is non-empty and not "-1", in orange at 17dp.
			// Otherwise the count block, comment number, labels and vote row are hidden, and a
			// grey placeholder shows at 13dp.
			if (!TextUtils.isEmpty(contentEntity.positiveRate) && !"-1".equals(contentEntity.positiveRate))
			{
				rlCount.setVisibility(View.VISIBLE);
				tvCommentNumber.setVisibility(View.VISIBLE);
				tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
				tvCommentCount.setText(contentEntity.positiveRate);
				tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);


				voteList.setVisibility(View.VISIBLE);
				showVoteList(contentEntity);

			}
			else
			{
				rlCount.setVisibility(View.GONE);
				tvCommentNumber.setVisibility(View.GONE);
				tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				tvCommentCount.setTextColor(Color.parseColor("#969696"));
				tvCommentCount.setText("暂无评价");
				voteList.setVisibility(View.GONE);
				rlVote.setVisibility(View.GONE);
			}


		}
		else
		{// 收费
			// Same rule as the free branch, except voteList is not made visible first;
			// showVoteList sets it.
			if (!TextUtils.isEmpty(contentEntity.positiveRate) && !"-1".equals(contentEntity.positiveRate))
			{
				rlCount.setVisibility(View.VISIBLE);
				tvCommentNumber.setVisibility(View.VISIBLE);
				tvCommentCount.setTextColor(Color.parseColor("#ff8c28"));
				tvCommentCount.setText(contentEntity.positiveRate);
				tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				showVoteList(contentEntity);

			}
			else
			{
				rlCount.setVisibility(View.GONE);
				tvCommentNumber.setVisibility(View.GONE);
				tvCommentCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
				tvCommentCount.setTextColor(Color.parseColor("#969696"));
				tvCommentCount.setText("暂无评价");
				voteList.setVisibility(View.GONE);
				rlVote.setVisibility(View.GONE);
			}
			drawableIds.add(R.drawable.pay_tag_icon);
		}

		// The title is first set with the tag inline, then corrected once layout widths are known.
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		tvTitle.setTextTag(mContentEntity.getTitle() + " ", 1, drawableIds);
		// A new listener is added on every bind. Each one removes itself after its first pre-draw
		// and returns true, so that frame is still drawn.
		ViewTreeObserver viewTreeObserver = tvTitle.getViewTreeObserver();
		viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				// Estimates the title width as the measured text plus the pixel width of 36dp for
				// the tag, adding 60 more when that pixel width is over twice 36. For a paid
				// article whose estimate is more than twice llTvParent's width, the inline tag is
				// dropped and the separate ivPay image is shown; otherwise the tag stays inline.
				// Free articles get the plain title and no ivPay.
				float measureText = tvTitle.getPaint().measureText(mContentEntity.getTitle());
				// 这个控件的宽度
				float viewWidth = llTvParent.getWidth();
				int eutils = Eutils.dip2px((float) 36);// 加上圆角图片的宽度
				float f = measureText + eutils;
				if (eutils / 36.0 > 2)
				{// 如果宽度大于一行，那说明可能又换行了，宽度可能计算不对了，根据实际测量
					f += 60;

				}
				if (drawableIds.size() > 0)
				{
					if (f > viewWidth * 2)
					{// 如果显示的文本超过了两行，那么就当做换行处理
						ivPay.setVisibility(View.VISIBLE);
						tvTitle.setText(mContentEntity.getTitle());
					}
					else
					{
						ivPay.setVisibility(View.GONE);
						tvTitle.setTextTag(mContentEntity.getTitle() + " ", 1, drawableIds);
					}
				}
				else
				{
					tvTitle.setText(mContentEntity.getTitle());
					ivPay.setVisibility(View.GONE);
				}
				tvTitle.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
	}

	/**
	 * Fills the label chips from labelList. voteList and rlVote show only when the list is
	 * non-empty; when it is null or empty they are hidden along with tvVoteMore. Old chips are
	 * removed before the adapter is set, so recycled rows do not pile them up. The layout is held
	 * to one line and reports through ISetArrowAndMore whether tvVoteMore should show.
	 */
	private void showVoteList(ArticleListsEntity Entity)
	{
		if (Entity.labelList != null && Entity.labelList.size() > 0)
		{
			voteList.setVisibility(View.VISIBLE);
			rlVote.setVisibility(View.VISIBLE);
			voteList.removeAllViews();
			voteList.setHorizontalSpacing(10);
			voteList.setVerticalSpacing(30);
			voteList.setMaxLines(1);

			voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter()
			{

				@Override
				public int getItemLayout()
				{
					return R.layout.biz_disease_vote_item;
				}

				@Override
				public int getCount()
				{
					// Reads mContentEntity while doItemAdapter reads Entity. bindData passes the
					// same object to both, so the counts match.
					return mContentEntity.labelList.size();
				}

				@Override
				public void doItemAdapter(View itemView, int position)
				{
					TextView tvDiseaseName = (TextView) itemView.findViewById(R.id.tv_disease_name);
					TextView tvDiseaseNum = (TextView) itemView.findViewById(R.id.tv_disease_num);

					tvDiseaseName.setText(Entity.labelList.get(position).labelDetail);
					tvDiseaseNum.setText(Entity.labelList.get(position).voteCount);
					// A chip click only passes the view to MobileDispatcher.monitorListener;
					// nothing opens from here.
					itemView.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							List<Object> list = new ArrayList<>();
							list.add(view);
							MobileDispatcher.monitorListener(list,
									"com/selvotec/ptt/knowledge/adapter/KnowledgeDiseaseItem$2$1", "onClick",
									"onClick(Landroid/view/View;)V");
						}
					});
				}
			});
			voteList.setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore()
			{
				@Override
				public void onShow()
				{
					tvVoteMore.setVisibility(View.VISIBLE);
				}

				@Override
				public void onGone()
				{
					tvVoteMore.setVisibility(View.GONE);
				}
			});

		}
		else
		{
			//没有元素，全都隐藏
			tvVoteMore.setVisibility(View.GONE);
			voteList.setVisibility(View.GONE);
			rlVote.setVisibility(View.GONE);
		}
	}

	/**
	 * Formats seconds as minutes and seconds, each padded to two digits with a leading zero. For
	 * example, 125 gives 2 and 5, shown as "02:05". Minutes are not capped, so 6000 gives
	 * "100:00". The StringBuffer itself is returned as the CharSequence.
	 */
	private CharSequence getTimeFormat(int seconds)
	{
		int minute = seconds / 60;
		int second = seconds % 60;
		StringBuffer curTimeBuffer = new StringBuffer();
		if (minute < 10)
		{
			curTimeBuffer.append(0);
		}
		curTimeBuffer.append(minute);
		curTimeBuffer.append(":");
		if (second < 10)
		{
			curTimeBuffer.append(0);
		}
		curTimeBuffer.append(second);
		return curTimeBuffer;
	}

	/**
	 * 点击事件
	 */
	@OnClick(R.id.ll_content)
	public void onClick(View view)
	{
		// The click is reported to UmengUtil first. Voice articles (articleType "3", any case)
		// then open AudioExplainActivity by article ID. All others open ArticleDetailActivity with
		// the article ID, and the doctor name goes in the "title" extra.
		if (mActivity != null)
		{
			UmengUtil.umengClick(mActivity, "knowledgediseaselistclick");
			if ("3".equalsIgnoreCase(mContentEntity.articleType))
			{// 语音知识
				AudioExplainActivity.startActivity(mActivity, mContentEntity.getArticleId());
			}
			else
			{// 其他类型
				Intent intent = new Intent(mActivity, ArticleDetailActivity.class);
				intent.putExtra("articleId", mContentEntity.getArticleId());
				intent.putExtra("title", mContentEntity.getDoctorName());
				mActivity.startActivity(intent);
			}
		}

	}

}
