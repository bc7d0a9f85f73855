/*
 * Renders one row of a list of purchased content items and opens the matching screen when the row
 * is tapped. onViewCreated injects views from the layout that getLayoutId names. onDataBind then
 * casts the bound object to BuyListResponseEntity.ContentInfo, stores it in articleInfo, and fills
 * the doctor line, type icon, comment count, rating with vote labels, and purchase count. The
 * click listener on llContent reads the articleInfo field at tap time and passes its itemId, type
 * and doctor name to dealItemClick, which picks an activity by type code.
 */
package com.selvotec.knowledge.adapterItem;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.RefinedAudioActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.knowledge.entity.BuyListResponseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BuyArticleListAdapter extends ListViewItem
{

	@InjectView(R.id.tv_doctor_info)
	TextView tvDoctorInfo;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.tv_read_num)
	TextView tvReadNum;
	@InjectView(R.id.ll_content)
	LinearLayout llContent;
	@InjectView(R.id.rl_vote)
	RelativeLayout rlVote;
	@InjectView(R.id.tv_comment_count)
	TextView tvCommentCount;
	@InjectView(R.id.disease_vote_list)
	SpDiseaseFlowLayout voteList;
	@InjectView(R.id.tv_comment_status)
	TextView tvCommentStatus;
	@InjectView(R.id.tv_vote_more)
	TextView tvVoteMore;
	@InjectView(R.id.tv_comment_number)
	TextView tvCommentNumber;
	@InjectView(R.id.iv_type)
	ImageView iv_type;
	@InjectView(R.id.tv_tip)
	TextView tv_tip;

	/**
	 * Type codes compared with ContentInfo.type in dealItemClick, which also handles a literal "7"
	 * that has no constant.
	 */
	private static final String TOPIC = "1";
	private static final String PIC_ARTICLE = "2";
	private static final String VOICE_ARTICLE = "3";
	private static final String ARTICLE_VIDEO = "5";
	private Activity mActivity;
	private BuyListResponseEntity.ContentInfo articleInfo;
	private String mType;

	public BuyArticleListAdapter(Activity activity)
	{
		mActivity = activity;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.ptt_item_article_common;
	}

	@Override
	protected void onViewCreated(View view)
	{
		ButterKnife.inject(this, view);
	}

	/**
	 * A null object leaves every view as the previous bind set it. The listener is attached before
	 * this.articleInfo is updated, but it reads the field only when tapped, so it acts on the most
	 * recently bound item.
	 */
	@Override protected void onDataBind(Object object, int position){
		if (object != null){
			llContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/BuyArticleListAdapter$1",
							"onClick", "onClick(Landroid/view/View;)V");
					// dealItemClick needs the doctor name, so a tap on an item without doctorInfo
					// is reported and then ignored.
					if(articleInfo == null || articleInfo.doctorInfo == null)
					{
						return;
					}
					dealItemClick(articleInfo.itemId, articleInfo.type,articleInfo.doctorInfo.name);
				}
			});
			final BuyListResponseEntity.ContentInfo articleInfo = (BuyListResponseEntity.ContentInfo) object;
			this.articleInfo = articleInfo;
			mType = articleInfo.type;
			if (articleInfo.doctorInfo != null){
				StringBuilder doctorMsgBuilder = new StringBuilder();
				// The four fields are joined with two spaces, so name, grade, hospital and faculty
				// become "name  grade  hospital  faculty".
				doctorMsgBuilder.append(articleInfo.doctorInfo.name).append("  ").append(articleInfo.doctorInfo.grade).append("  ").append(articleInfo.doctorInfo.hospital).
						append("  ").append(articleInfo.doctorInfo.faculty);

				SpannableString string = new SpannableString(doctorMsgBuilder.toString());
				ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#333333"));
				// The darker colour covers exactly the name. For a 3-character name it spans 0 to
				// 3, and the lighter span starts at index 4. That leaves the first separator space
				// uncoloured, and the lighter span runs to the end of the string.
				string.setSpan(span, 0, articleInfo.doctorInfo.name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				span = new ForegroundColorSpan(Color.parseColor("#646464"));
				string.setSpan(span, articleInfo.doctorInfo.name.length() + 1, doctorMsgBuilder.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				tvDoctorInfo.setText(string);
			} else
			{
				tvDoctorInfo.setText("");
			}
			// Types "0", "1" and "2" share the picture icon, and "7" gets the question icon. Any
			// code not listed here hides the icon.
			switch (articleInfo.type)
			{
				case "1":
					iv_type.setVisibility(View.VISIBLE);
					iv_type.setImageResource(R.drawable.icon_article_pic);
					break;
				case "2":
					iv_type.setVisibility(View.VISIBLE);
					iv_type.setImageResource(R.drawable.icon_article_pic);
					break;
				case "3":
					iv_type.setVisibility(View.VISIBLE);
					iv_type.setImageResource(R.drawable.icon_article_voice);
					break;
				case "0":
					iv_type.setVisibility(View.VISIBLE);
					iv_type.setImageResource(R.drawable.icon_article_pic);
					break;
				case "5":
					iv_type.setVisibility(View.VISIBLE);
					iv_type.setImageResource(R.drawable.icon_article_video);
					break;
				case "7":
					iv_type.setVisibility(View.VISIBLE);
					iv_type.setImageResource(R.drawable.icon_article_question);
					break;
				default:
					iv_type.setVisibility(View.GONE);
					break;
			}
			// A missing count or a count of "0" hides the label instead of showing zero. Otherwise
			// the formatted count is followed by a fixed suffix.
			if (!TextUtils.isEmpty(articleInfo.commentCount) && !"0".equals(articleInfo.commentCount))
			{
				tvCommentNumber.setVisibility(View.VISIBLE);
				tvCommentNumber.setText(XString.changeCountString(articleInfo.commentCount) + "条评价");
			} else
			{
				tvCommentNumber.setVisibility(View.GONE);
			}
			tvTitle.setText(articleInfo.title);
			// The status label is hidden only when isVoted equals "1", ignoring case. Null or any
			// other value shows it.
			if ("1".equalsIgnoreCase(articleInfo.isVoted))
			{
				tvCommentStatus.setVisibility(View.GONE);
			} else
			{
				tvCommentStatus.setVisibility(View.VISIBLE);
			}
			// A rate of "-1" or "0%" is treated the same as no rating: the rate, tip, vote row,
			// label list and more-link are all hidden. Each branch below sets the visibility of
			// every vote view, so a later bind on the same item clears whatever an earlier bind
			// showed.
			if (!TextUtils.isEmpty(articleInfo.positiveRate) && !"-1".equals(articleInfo.positiveRate) && !"0%".equals(articleInfo.positiveRate))
			{
				tvCommentCount.setVisibility(View.VISIBLE);
				tvCommentCount.setText(articleInfo.positiveRate);
				tv_tip.setVisibility(View.VISIBLE);
				if (articleInfo.labelList != null && articleInfo.labelList.size() > 0)
				{
					voteList.setVisibility(View.VISIBLE);
					rlVote.setVisibility(View.VISIBLE);
					// Drops the label views left by the previous bind before the new adapter fills
					// the layout. setMaxLines(1) keeps the labels to a single row.
					voteList.removeAllViews();
					voteList.setHorizontalSpacing(10);
					voteList.setVerticalSpacing(30);
					voteList.setMaxLines(1);
					// The adapter reads labelList from the final local articleInfo captured in
					// this bind, not from the field, so it keeps the list it was created with.
					voteList.setFlowLayoutAdapter(new SpDiseaseFlowLayout.FlowLayoutAdapter() {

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
						public void doItemAdapter(View layout, int position)
						{
							TextView diseaseName = (TextView) layout.findViewById(R.id.tv_disease_name);
							TextView diseaseNum = (TextView) layout.findViewById(R.id.tv_disease_num);
							diseaseName.setText(articleInfo.labelList.get(position).labelDetail);
							diseaseNum.setText(articleInfo.labelList.get(position).voteCount);
							// Tapping a label only reports the click; it opens nothing.
							layout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v)
								{
									List<Object> list = new ArrayList<>();
									list.add(v);
									MobileDispatcher.monitorListener(list,
											"com/selvotec/knowledge/adapterItem/BuyArticleListAdapter$2$1", "onClick",
											"onClick(Landroid/view/View;)V");
								}
							});
						}
					});
					// The flow layout decides when to call onShow or onGone. This row only maps
					// those calls to the visibility of the more-link.
					voteList.setmSetArrowAndMoreShow(new SpDiseaseFlowLayout.ISetArrowAndMore() {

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
				} else
				{
					tvVoteMore.setVisibility(View.GONE);
					voteList.setVisibility(View.GONE);
					rlVote.setVisibility(View.GONE);
				}
			}else
			{
				tv_tip.setVisibility(View.GONE);
				tvCommentCount.setVisibility(View.GONE);
				tvVoteMore.setVisibility(View.GONE);
				rlVote.setVisibility(View.GONE);
				voteList.setVisibility(View.GONE);
			}
			StringBuilder hearCount = new StringBuilder();
			// An empty or "0" hits value shows a fixed placeholder instead of a count. Otherwise
			// the formatted count is followed by a fixed suffix.
			if(!TextUtils.isEmpty(articleInfo.hits)&&!"0".equals(articleInfo.hits)){

				hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已购买");
			}else {
				hearCount.append("暂无购买");
			}

			tvReadNum.setText(hearCount.toString());
		}
	}

	/**
	 * Maps type to a screen: "2" opens article detail with the doctor name, "3" opens the audio
	 * explanation, "5" video, "1" refined audio and "7" question-answer, each given mActivity and
	 * itemId. Any other code, including "0" (which still shows an icon in onDataBind), only shows
	 * the low-version toast.
	 */
	private void dealItemClick(String itemId, String type, String doctorName)
	{
		switch (type)
		{
			case PIC_ARTICLE:
				ArticleDetailActivity.startArticleDetailActivity(mActivity,itemId,doctorName);
				break;
			case VOICE_ARTICLE:
				AudioExplainActivity.startActivity(mActivity, itemId);
				break;
			case ARTICLE_VIDEO:
				VideoArticleActivity.startActivity(mActivity, itemId);
				break;
			case TOPIC:
				RefinedAudioActivity.startActivity(mActivity, itemId);
				break;
			case "7":
				QuestionAnswerActivity.startActivity(mActivity, itemId);
				break;
			default:
				ToastUtil.longShow(R.string.text_low_version);
				break;
		}

	}
}
