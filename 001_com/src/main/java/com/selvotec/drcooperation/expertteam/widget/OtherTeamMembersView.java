/*
 * A vertical card that lists a team's other members. setMembers copies a new list and rebuilds
 * every child view after the title. The first DEFAULT_DISABLE_NUM members are attached right away,
 * and the rest are kept detached in mHideViews. When any members are held back, a text button is
 * added at the end. Each tap of that button alternates between showAllItems and hideItems by
 * swapping its click listener. initView must run first, because refreshMembers finds the title
 * view and the arrow drawables need bounds.
 */
package com.selvotec.drcooperation.expertteam.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.drcooperation.expertteam.adapter.ItemTeamMember;
import com.selvotec.drcooperation.expertteam.entity.TeamMemberEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class OtherTeamMembersView extends LinearLayout
{

	// 初始时直接显示的团队成员数量，其余成员需展开查看
	private static final int DEFAULT_DISABLE_NUM = 2;
	/**
	 * Copy of the last list passed to setMembers, so an equal list can be recognised and skipped.
	 */
	private List<TeamMemberEntity> mTeamMemberses = new ArrayList<>();
	/**
	 * Member views past the initial limit; they are attached and detached as the user toggles, but
	 * never re-inflated.
	 */
	private List<View> mHideViews = new ArrayList<>();
	private TextView mTvBtn;
	private TextView mTvTitle;
	/**
	 * Field initializers run after super(), so getResources() is already usable here.
	 */
	private final Drawable drawableArrowDown = getResources().getDrawable(R.drawable.arrow_down_blue);
	private final Drawable drawableArrowUp = getResources().getDrawable(R.drawable.arrow_up_blue);

	public OtherTeamMembersView(Context context)
	{
		super(context);
		initView();
	}

	public OtherTeamMembersView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public void setMembers(List<TeamMemberEntity> teamMembersList)
	{
		// List equality compares element by element, so an equal list causes no rebuild; a null
		// list is ignored.
		if (teamMembersList != null && !teamMembersList.equals(mTeamMemberses))
		{
			mTeamMemberses.clear();
			mTeamMemberses.addAll(teamMembersList);
			refreshMembers();
		}
	}

	private void refreshMembers()
	{
		if (mTeamMemberses == null || mTeamMemberses.isEmpty())
		{
			return;
		}
		// Only reached with at least one member, so the title never shows a count of zero.
		mTvTitle.setText(getContext().getString(R.string.team_member, mTeamMemberses.size()));
		int indexOfTitle = indexOfChild(mTvTitle);
		int count = getChildCount();
		// Removes everything after the title, including the previous toggle button and member
		// rows; children before the title are kept.
		if ((count - indexOfTitle) > 1)
		{
			removeViews(indexOfTitle + 1, count - indexOfTitle - 1);
		}
		mHideViews.clear();
		for (int i = 0; i < mTeamMemberses.size(); i++)
		{
			TeamMemberEntity teamMember = mTeamMemberses.get(i);
			final String doctorId = teamMember.getDoctorId();
			final String doctorName = teamMember.getDoctorName();
			ItemTeamMember itemTeamMember = new ItemTeamMember();
			View memberView = View.inflate(getContext(), itemTeamMember.getItemLayout(), null);
			itemTeamMember.init(memberView);
			itemTeamMember.bindData(teamMember);
			memberView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/widget/OtherTeamMembersView$1", "onClick", "onClick(Landroid/view/View;)V");
					if (!TextUtils.isEmpty(doctorId) && !"0".equals(doctorId))
					{
						DoctorHomeActivity.startActivity(HelperFactory.getInstance().getTopActivity(), doctorId, doctorName);
					}
				}
			});
			// With 5 members, indexes 0 and 1 go in right after the title in order, and 2 to 4
			// wait in mHideViews.
			if (i >= DEFAULT_DISABLE_NUM)
			{
				mHideViews.add(memberView);
			}
			else
			{
				// Pre-increment puts each visible member just after the one before it, keeping
				// list order.
				addView(memberView, ++indexOfTitle);
			}
		}
		// A new button is built on every rebuild, since the old one was removed along with the
		// other rows above.
		if (!mHideViews.isEmpty())
		{
			mTvBtn = new TextView(getContext());
			LinearLayout.LayoutParams layoutparams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			mTvBtn.setText("展开，查看其它成员");
			mTvBtn.setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), 7.5f));
			// setCompoundDrawables uses the drawable's own bounds, which initView set; without
			// bounds the arrow would not be drawn at its size.
			mTvBtn.setCompoundDrawables(null, null, drawableArrowDown, null);
			mTvBtn.setCompoundDrawablePadding(10);
			mTvBtn.setTextColor(getResources().getColor(R.color.blue_title));
			mTvBtn.setTextSize(16.0f);
			mTvBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/widget/OtherTeamMembersView$2", "onClick", "onClick(Landroid/view/View;)V");
					showAllItems(v);
				}
			});
			addView(mTvBtn, layoutparams);
		}
	}

	private void showAllItems(View v)
	{
		// Hidden rows go in at the button's position so they land between the visible members and
		// the button.
		int indexOfBtn = indexOfChild(v);
		// Inserting backwards at the same index keeps the order: for hidden [A,B,C], inserting C,
		// then B, then A at index 3 gives A,B,C, and the button moves to index 6.
		for (int i = mHideViews.size(); i > 0; i--)
		{
			addView(mHideViews.get(i - 1), indexOfBtn);
		}
		mTvBtn.setText("收起");
		mTvBtn.setCompoundDrawables(null, null, drawableArrowUp, null);
		// Replacing the listener makes the next tap collapse the list.
		mTvBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/widget/OtherTeamMembersView$3", "onClick", "onClick(Landroid/view/View;)V");
				hideItems();
			}
		});
	}

	private void hideItems()
	{
		for (View hide : mHideViews)
		{
			// Only detaches rows that are currently attached, so a collapse without a prior expand
			// does nothing.
			if (indexOfChild(hide) != -1)
			{
				removeView(hide);
			}
		}
		mTvBtn.setText("展开，查看其它成员");
		mTvBtn.setCompoundDrawables(null, null, drawableArrowDown, null);
		mTvBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/drcooperation/expertteam/widget/OtherTeamMembersView$4", "onClick", "onClick(Landroid/view/View;)V");
				showAllItems(v);
			}
		});
	}

	private void initView()
	{
		setBackgroundResource(com.fenratia.zhumu.R.color.white);
		setGravity(Gravity.CENTER);
		setOrientation(VERTICAL);
		setPadding(0, 0, 0, DensityUtils.dp2px(getContext(), 7.5f));
		// The inflated layout must contain tv_team_member, which refreshMembers relies on as its
		// anchor.
		View.inflate(getContext(), R.layout.view_other_team_members, this);
		mTvTitle = (TextView) findViewById(R.id.tv_team_member);
		drawableArrowDown.setBounds(0, 0, drawableArrowDown.getMinimumWidth(), drawableArrowDown.getMinimumHeight());
		drawableArrowUp.setBounds(0, 0, drawableArrowUp.getMinimumWidth(), drawableArrowUp.getMinimumHeight());
	}
}
