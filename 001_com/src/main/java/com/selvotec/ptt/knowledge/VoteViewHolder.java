/*
 * Shows a vote block with a ratio bar of positive and negative counts. When the block is tapped,
 * it opens a bottom dialog where the user picks a positive or negative vote, which then opens
 * VoteCommitActivity. A tap on the block checks isCanVote, then login, then the paid flag, in that
 * order, before showDialog builds the dialog, and the dialog's two choices route back through the
 * same onClick. mDialog is the shared state: showDialog only dismisses it when it exists, and the
 * dismiss listener sets it back to null, so each showing builds a fresh dialog. VoteContent and
 * VoteResponse carry vote data through Parcels.
 */
package com.selvotec.ptt.knowledge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.RatioBar;
import com.selvotec.ptt.knowledge.detail.AudioExplainActivity;
import com.selvotec.knowledge.entity.CommentEntity;
import com.selvotec.knowledge.entity.LabelEntity;

import java.util.ArrayList;
import java.util.List;
import com.selvotec.knowledge.activity.VoteCommitActivity;

public class VoteViewHolder implements View.OnClickListener
{
	/**
	 * Host type values; setHostType takes any string and hands it to VoteCommitActivity as it is.
	 */
	public static final String HOST_TOPIC = "GoodTopic";
	public static final String HOST_ARTICLE = "Article";
	private View mRoot;
	private View mTitle;
	private View mDivider;
	private RatioBar mRatioBar;
	private Dialog mDialog;
	private boolean isPaid = false;
	/**
	 * "1" after a positive choice, "0" after a negative one, "" when no choice is pending; reset
	 * when a new dialog is built or when it is closed with the close icon.
	 */
	private String vote = "";
	private String articleId;// 内容文章ID
	/**
	 * Gates the block click; setIsCanVote also restyles the button to match.
	 */
	private boolean isCanVote = true;
	/**
	 * Copied from showDialog; when true, dismissing the dialog also finishes the hosting Activity.
	 */
	private boolean isBack = false;
	private View leftView;// 积极的
	private View rightView;// 消极的
	private TextView viewComment;
	private TextView tvCommit;
	private String hostType;
	private String hostId;
	private boolean isCanCommit;
	private ArrayList<LabelEntity> negativeLabelList;
	private ArrayList<LabelEntity> positiveLabelList;
	private Activity mActivity;
	private OnVoteCallBack onVoteResponseListener;

	public VoteViewHolder(Activity activity, View root, String articleId)
	{
		this.articleId = articleId;
		mActivity = activity;
		mRoot = root;
		mTitle = root.findViewById(R.id.tv_vote_block_title);
		root.findViewById(R.id.ll_vote_block).setOnClickListener(this);
		viewComment = (TextView) root.findViewById(R.id.btn_to_vote);
		mDivider = root.findViewById(R.id.divider);
		mRatioBar = (RatioBar) root.findViewById(R.id.ratio_bar);
		// Counts below 10000 print as they are; larger ones are scaled to units of 万 with one
		// decimal, e.g. 12345 becomes 1.2345 and prints "1.2万", and 150000 prints "15.0万".
		mRatioBar.setNumberFormatter(new RatioBar.NumberFormatter()
		{
			@Override
			public String format(int number)
			{
				if (number < 10000)
				{
					return String.valueOf(number);
				}
				else
				{
					float nn = (float) number / 10000.0f;
					return String.format("%.1f万", nn);
				}
			}
		});
	}

	public interface OnVoteCallBack
	{
		void onVoteCallBack(VoteResponse response);
	}

	public void setOnVoteCallBackListener(OnVoteCallBack onVoteResponseListener)
	{
		this.onVoteResponseListener = onVoteResponseListener;
	}

	public void setHostType(String hostType)
	{
		this.hostType = hostType;
	}

	public void setHostId(String idName)
	{
		this.hostId = idName;
	}

	/**
	 * Left labels are the positive ones and right labels the negative ones; both lists are kept by
	 * reference and forwarded to VoteCommitActivity once a choice is made.
	 */
	public void setLabel(ArrayList<LabelEntity> leftLabel, ArrayList<LabelEntity> rightLabel)
	{
		this.positiveLabelList = leftLabel;
		this.negativeLabelList = rightLabel;
	}

	/**
	 * true shows the orange "去评价" button, false the grey "已评价" one with white text; the same flag
	 * decides whether tapping the block does anything at all.
	 */
	public void setIsCanVote(boolean isCanVote)
	{
		this.isCanVote = isCanVote;
		if (isCanVote)
		{
			viewComment.setBackgroundResource(R.drawable.search_item_doctor_tag_orange);
			viewComment.setTextColor(Color.parseColor("#ff8c28"));
			viewComment.setText("去评价");
		}
		else
		{
			viewComment.setText("已评价");
			viewComment.setTextColor(Color.parseColor("#ffffff"));
			viewComment.setBackgroundResource(R.drawable.gray_cccccc_bg);
		}
	}

	@Override
	public void onClick(View view)
	{
		List<Object> list = new ArrayList<>();
		list.add(view);
		MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/VoteViewHolder", "onClick",
				"onClick(Landroid/view/View;)V");
		// This holder listens to the block and to both dialog choices, so the view id picks which
		// path runs.
		switch (view.getId())
		{
		case R.id.ll_vote_block:
			// When voting is closed, the tap is ignored with no feedback.
			if (isCanVote)
			{
				// A user who is not logged in goes to login first, and a logged-in but unpaid user
				// only gets a toast; only a logged-in, paid user sees the dialog.
				if (!User.newInstance().isLogined())
				{
					LoginActivity.start((Activity) view.getContext(), -1, null, null);
				}
				else
				{
					if (isPaid)
					{
						showDialog(view.getContext(), false);
					}
					else
					{
						ToastUtil.shortShow("购买后才能评价");
					}
				}
			}
			break;
		// 去评价
		case R.id.rl_left:
			// rl_left and rl_right exist only inside the dialog, so mDialog is set when they are
			// clicked; dismissing first runs the dismiss listener, which clears mDialog before the
			// next screen starts.
			mDialog.dismiss();
			// A positive choice is recorded as "1".
			vote = "1";
			// Keeps the audio screen from refreshing on resume when it comes back after
			// VoteCommitActivity.
			if (mActivity instanceof AudioExplainActivity)
			{
				((AudioExplainActivity) mActivity).setIsCanRefreshOnResume(false);
			}
			VoteCommitActivity.startActivity(mActivity, vote, hostId, hostType, negativeLabelList, positiveLabelList, false);
			break;
		// 点击去评价
		case R.id.rl_right:
			mDialog.dismiss();
			// A negative choice is recorded as "0".
			vote = "0";
			if (mActivity instanceof AudioExplainActivity)
			{
				((AudioExplainActivity) mActivity).setIsCanRefreshOnResume(false);
			}
			VoteCommitActivity.startActivity(mActivity, vote, hostId, hostType, negativeLabelList, positiveLabelList, false);
			break;
		}
	}

	/**
	 * Works as a toggle: with a dialog already open it only dismisses it. Otherwise it clears
	 * vote, inflates dialog_vote, wires both choices to this holder and shows a full-width dialog
	 * at the bottom of the screen.
	 */
	public void showDialog(Context ctx, boolean isBack)
	{
		if (mDialog != null)
		{
			mDialog.dismiss();
			return;
		}
		else
		{
			// The earlier choice is dropped only when a new dialog is built.
			vote = "";
		}
		this.isBack = isBack;
		View view = LayoutInflater.from(mRoot.getContext()).inflate(R.layout.dialog_vote, null);
		leftView = view.findViewById(R.id.rl_left);
		rightView = view.findViewById(R.id.rl_right);
		View ivClose = view.findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				List<Object> list = new ArrayList<>();
				list.add(view);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/knowledge/VoteViewHolder$2", "onClick",
						"onClick(Landroid/view/View;)V");
				if (mDialog != null)
				{
					mDialog.dismiss();
				}
				// Closing through the icon also drops the pending choice, while the rl_left and
				// rl_right paths keep the value they just set.
				vote = "";
			}
		});
		leftView.setOnClickListener(this);
		rightView.setOnClickListener(this);
		final WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		mDialog = new Dialog(ctx, R.style.VoteDialogStyle);
		// Taps outside the dialog do not close it.
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.setContentView(view);
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				// With isBack true the hosting Activity closes together with the dialog; mDialog
				// is cleared in both cases so the next showDialog builds anew.
				if (isBack)
				{
					((Activity) mRoot.getContext()).finish();
				}
				mDialog = null;
			}
		});
		Window dialogWindow = mDialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// The width matches the default display's width, so the bottom dialog spans the screen.
		lp.width = wm.getDefaultDisplay().getWidth();
		dialogWindow.setAttributes(lp);
		mDialog.show();
	}

	public boolean isShow()
	{
		return mRoot.getVisibility() == View.VISIBLE;
	}

	public void hide()
	{
		mRoot.setVisibility(View.GONE);
	}

	public void show()
	{
		mRoot.setVisibility(View.VISIBLE);
	}

	public void setDividerMargin(int margin)
	{
		// The divider's parent must be a LinearLayout, or this cast throws ClassCastException.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mDivider.getLayoutParams();
		lp.leftMargin = margin;
		mDivider.setLayoutParams(lp);
	}

	public void setPaid(String isPaid)
	{
		// Only the exact string "1" means paid; null, "" or "0" all leave the block unpaid.
		this.isPaid = "1".equals(isPaid);
	}

	public boolean isPaid()
	{
		return isPaid;
	}

	public void setArticleId(String id)
	{
		this.articleId = id;
	}

	public void setNumbers(int positiveCnt, int negativeCnt)
	{
		mRatioBar.setNumbers(positiveCnt, negativeCnt);
	}

	public void setVote(String vote)
	{
		this.vote = vote;
	}

	public String getVote()
	{
		return this.vote;
	}

	/**
	 * Status "0" means pending review, "1" submitted and "2" failed, matching
	 * VoteContent.commentStatus; any other value shows nothing. The isEmpty guard matters because
	 * a switch on a null String throws NullPointerException.
	 */
	private void showToastAlterVote(String commentStatus)
	{
		if (!TextUtils.isEmpty(commentStatus))
		{
			switch (commentStatus)
			{
			case "0":
				ToastUtil.shortShow("提交成功!您的评价待审核通过后即可展示!");
				break;
			case "1":
				ToastUtil.shortShow("提交成功!");
				break;
			case "2":
				ToastUtil.shortShow("提交失败!");
				break;
			}
		}
	}

	public boolean getIsCanVote()
	{
		return isCanVote;
	}

	/**
	 * Vote summary: counts, the positive rate, flags sent as strings, plus the label and comment
	 * lists.
	 */
	public static class VoteContent implements Parcelable
	{
		public int positiveCnt;
		public int negativeCnt;
		public String positiveRate;// 正面评论百分比
		public String isCanVote;// 是否能评论
		public String commentStatus;// 提交评论后的返回，0 待审核，1 提交成功，2 提交失败
		public String isShowAllCommentEnter;// 是否显示全部评论的入口
		public List<LabelEntity> labelList;
		public List<CommentEntity> commentList;

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			// The write order here must match the read order in the Parcel constructor exactly; a
			// new field goes in at the same place in both.
			dest.writeInt(this.positiveCnt);
			dest.writeInt(this.negativeCnt);
			dest.writeString(this.positiveRate);
			dest.writeString(this.isCanVote);
			dest.writeString(this.commentStatus);
			dest.writeString(this.isShowAllCommentEnter);
			// Labels go through LabelEntity's CREATOR, while comments use writeList and are read
			// back with CommentEntity's class loader.
			dest.writeTypedList(this.labelList);
			dest.writeList(this.commentList);
		}

		public VoteContent()
		{
		}

		protected VoteContent(Parcel in)
		{
			this.positiveCnt = in.readInt();
			this.negativeCnt = in.readInt();
			this.positiveRate = in.readString();
			this.isCanVote = in.readString();
			this.commentStatus = in.readString();
			this.isShowAllCommentEnter = in.readString();
			this.labelList = in.createTypedArrayList(LabelEntity.CREATOR);
			// commentList comes back as a new ArrayList that readList fills.
			commentList = new ArrayList<>();
			in.readList(commentList, CommentEntity.class.getClassLoader());
		}

		public static final Creator<VoteContent> CREATOR = new Creator<VoteContent>()
		{
			@Override
			public VoteContent createFromParcel(Parcel source)
			{
				return new VoteContent(source);
			}

			@Override
			public VoteContent[] newArray(int size)
			{
				return new VoteContent[size];
			}
		};
	}

	/**
	 * Parcelable wrapper that writes only content; fields inherited from ResponseEntity are not
	 * written and so are not restored from a Parcel.
	 */
	public static class VoteResponse extends ResponseEntity implements Parcelable
	{
		public VoteContent content;

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeParcelable(this.content, flags);
		}

		protected VoteResponse(Parcel in)
		{
			// content comes back null if it was null when written.
			this.content = in.readParcelable(VoteContent.class.getClassLoader());
		}

		public static final Parcelable.Creator<VoteResponse> CREATOR = new Parcelable.Creator<VoteResponse>()
		{
			@Override
			public VoteResponse createFromParcel(Parcel source)
			{
				return new VoteResponse(source);
			}

			@Override
			public VoteResponse[] newArray(int size)
			{
				return new VoteResponse[size];
			}
		};
	}

}
