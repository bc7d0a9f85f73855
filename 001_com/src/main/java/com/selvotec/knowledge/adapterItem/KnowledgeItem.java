/*
 * Binds one ContentInfo record to the row views inherited from MyKnowledgeBaseItem, choosing each
 * view's text and visibility from the record's string fields. bindData does nothing on null input.
 * Otherwise it stores the record and fills the doctor line, type icon, comment count, title,
 * rating and label strip. It then writes a count line whose wording depends on whether articleId
 * is empty, and calls super.bindData last so the base class records the entity and checkbox state.
 */
package com.selvotec.knowledge.adapterItem;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.knowledge.entity.MyKnowledgeResponseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class KnowledgeItem extends MyKnowledgeBaseItem<MyKnowledgeResponseEntity.ContentInfo>
{
	/**
	 * Kept as a field so the flow-layout adapter and click listeners created in bindData read the
	 * labelList of the record bound most recently.
	 */
	private MyKnowledgeResponseEntity.ContentInfo articleInfo;

	@Override
	public void bindData(MyKnowledgeResponseEntity.ContentInfo contentEntity)
	{
		if(contentEntity!=null)
		{
			articleInfo =contentEntity;
			// The doctor line is rebuilt only when doctorInfo is present; otherwise it is cleared
			// so this recycled view drops the text from the last bind.
			if(articleInfo.doctorInfo!=null)
			{
				StringBuilder doctorMsgBuilder = new StringBuilder();
				doctorMsgBuilder.append(articleInfo.doctorInfo.name).append("  ")
						.append(articleInfo.doctorInfo.grade).append("  ").append(articleInfo.doctorInfo.hospital).append("  ")
						.append(articleInfo.doctorInfo.faculty);
				SpannableString string = new SpannableString(doctorMsgBuilder.toString());
				// The name span covers [0, name.length()) in the darker color. The second span
				// starts one past the name, inside the two-space separator: for the name "Li" it
				// runs from index 3 to the end.
				string.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, articleInfo.doctorInfo.name.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				string.setSpan(new ForegroundColorSpan(Color.parseColor("#646464")), articleInfo.doctorInfo.name.length() + 1, doctorMsgBuilder.toString().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
				tvDoctorInfo.setText(string);
			}else{
				tvDoctorInfo.setText("");
			}
			if (!TextUtils.isEmpty(articleInfo.type)) {
				// Type codes pick the icon: "0", "1" and "2" show the picture icon, "5" the video
				// icon, and "3" or "7" the voice icon. Any other non-empty code hides the icon, as
				// an empty type does.
				switch (articleInfo.type)  {
					case "0":
					case "1":
					case "2":
						iv_type.setVisibility(View.VISIBLE);
						iv_type.setImageResource(R.drawable.icon_article_pic);
						break;
					case "5":
						iv_type.setVisibility(View.VISIBLE);
						iv_type.setImageResource(R.drawable.icon_article_video);
						break;
					case "3":
					case "7":
						iv_type.setVisibility(View.VISIBLE);
						iv_type.setImageResource(R.drawable.icon_article_voice);
						break;
					default:
						iv_type.setVisibility(View.GONE);
						break;
				}
			}else{
				iv_type.setVisibility(View.GONE);
			}
			// An empty count or "0" hides the view. Otherwise XString.changeCountString formats
			// the number before the suffix is appended.
			if (TextUtils.isEmpty(articleInfo.commentCount)||"0".equals(articleInfo.commentCount))
			{
				tvCommentNumber.setVisibility(View.GONE);
			} else
			{
				tvCommentNumber.setVisibility(View.VISIBLE);
				tvCommentNumber.setText(XString.changeCountString(articleInfo.commentCount)+"条评价");
			}
			tvTitle.setText(articleInfo.title);
			// The rating block appears only when positiveRate is non-empty and is neither "-1" nor
			// "0%". Otherwise the else branch hides the rating, tip and label views together.
			if(!TextUtils.isEmpty(articleInfo.positiveRate)&&!"-1".equals(articleInfo.positiveRate)&&!"0%".equals(articleInfo.positiveRate))
			{
				if(articleInfo.isFree()){//免费文章不显示好评度
					tvCommentCount.setVisibility(View.GONE);
					tv_tip.setVisibility(View.GONE);
				}else{
					tvCommentCount.setVisibility(View.VISIBLE);
					tv_tip.setVisibility(View.VISIBLE);
				}
				// The rating text is set whether or not the rating view was hidden just above for
				// a free item.
				tvCommentCount.setText(articleInfo.positiveRate);
				if(articleInfo.labelList==null||articleInfo.labelList.size()<=0)
				{
					tvVoteMore.setVisibility(View.GONE);
					voteList.setVisibility(View.GONE);
					rlVote.setVisibility(View.GONE);
				}else{
					//显示病症
					voteList.setVisibility(View.VISIBLE);
					rlVote.setVisibility(View.VISIBLE);
					// Old label chips are removed before the adapter is replaced, so a reused row
					// does not keep the previous record's chips. Chips are limited to one line.
					voteList.removeAllViews();
					voteList.setHorizontalSpacing(10);
					voteList.setVerticalSpacing(30);
					voteList.setMaxLines(1);
					// The adapter reads articleInfo each time it is called, so getCount and
					// doItemAdapter reflect the record this item holds when the layout asks.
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
							return articleInfo.labelList.size();
						}

						@Override
						public void doItemAdapter(View convertview, final int position)
						{
							TextView tvDiseaseName = (TextView) convertview.findViewById(R.id.tv_disease_name);
							TextView tvDiseaseNum = (TextView) convertview.findViewById(R.id.tv_disease_num);

							tvDiseaseName.setText(articleInfo.labelList.get(position).labelDetail);
							tvDiseaseNum.setText(articleInfo.labelList.get(position).voteCount);
							convertview.setOnClickListener(new View.OnClickListener()
							{
								@Override
								public void onClick(View view)
								{
									List<Object> list = new ArrayList<>();
									list.add(view);
									MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/adapterItem/KnowledgeItem$1$1", "onClick", "onClick(Landroid/view/View;)V");
								}
							});
						}
					});
					//值接受病症的设置来显示和隐藏查看全部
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
			}else{
				tv_tip.setVisibility(View.GONE);
				tvCommentCount.setVisibility(View.GONE);
				tvVoteMore.setVisibility(View.GONE);
				rlVote.setVisibility(View.GONE);
				voteList.setVisibility(View.GONE);
			}


			// Order rows show only a purchase count. tvCommentStatus is shown unless isVoted
			// equals "1" in any letter case, and ivPay and the doctor-line visibility are left as
			// they were.
			if(TextUtils.isEmpty(articleInfo.articleId)){//表示订单
				//阅读次数
				StringBuilder hearCount = new StringBuilder();
				if(!TextUtils.isEmpty(articleInfo.hits)&&!"0".equals(articleInfo.hits))
				{
					hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已购买");
				}else{
					hearCount.append("暂无购买");
				}
				tvReadNum.setText(hearCount.toString());
				if ("1".equalsIgnoreCase(articleInfo.isVoted)) {
					tvCommentStatus.setVisibility(View.GONE);
				}else{
					tvCommentStatus.setVisibility(View.VISIBLE);
				}
			}else{
				tvCommentStatus.setVisibility(View.GONE);
				if(articleInfo.isFree()){
					ivPay.setVisibility(View.GONE);
				}else{
					ivPay.setVisibility(View.VISIBLE);
				}
				// A quoted article takes precedence over a category. Both cases hide the doctor
				// line and show tv_article_kind in its place.
				if (articleInfo.isQuote()) { //文章是引用
					tvDoctorInfo.setVisibility(View.GONE);
					tv_article_kind.setVisibility(View.VISIBLE);
					tv_article_kind.setText("引用文章");
				}  else if (!StringUtils.isBlank(articleInfo.category)){//是分类
					tvDoctorInfo.setVisibility(View.GONE);
					tv_article_kind.setVisibility(View.VISIBLE);
					// Categories longer than four characters are cut to three characters plus
					// "...": "ABCDE" becomes "ABC...", while "ABCD" is shown whole.
					if(articleInfo.category.length()>4){
						tv_article_kind.setText(articleInfo.category.substring(0,3)+"...");
					}else{
						tv_article_kind.setText(articleInfo.category);
					}
				}else{//不是分类
					tvDoctorInfo.setVisibility(View.VISIBLE);
					tv_article_kind.setVisibility(View.GONE);
				}
				// For article rows the suffix depends on price and type. Paid rows always use the
				// purchase wording; free rows use the watch wording for type "5", the listen
				// wording for "3" or "7", and the read wording otherwise. Empty or "0" hits select
				// the matching "none yet" text instead.
				StringBuilder hearCount = new StringBuilder();
				if(!TextUtils.isEmpty(articleInfo.hits)&&!"0".equals(articleInfo.hits))
				{
					if(articleInfo.isFree())
					{
						if("5".equals(articleInfo.type))
						{
							hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已观看");
						}else if("3".equals(articleInfo.type)||"7".equals(articleInfo.type)){
							hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已收听");
						}else
						{
							hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已读");
						}
					}else
					{
						hearCount.append(XString.changeCountString(articleInfo.hits)).append("人已购买");
					}
				}else
				{
					if(articleInfo.isFree())
					{
						if("5".equals(articleInfo.type))
						{
							hearCount.append("暂无观看");
						}else if("3".equals(articleInfo.type)||"7".equals(articleInfo.type)){
							hearCount.append("暂无收听");
						}else{
							hearCount.append("暂无已读");
						}
					}else{
						hearCount.append("暂无购买");
					}
				}
				tvReadNum.setText(hearCount.toString());
			}
			// Called after this class's views are filled. The base stores the entity, registers
			// this item with the fragment and syncs the checkbox.
			super.bindData(contentEntity);
		}
	}
}
