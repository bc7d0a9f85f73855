/*
 * Abstract base for rows in the knowledge collection list, built on AbsAdapterItem. init injects
 * the views of ptt_collection_article_item into the annotated fields. bindData records the entity,
 * takes the activity from the fragment, adds this item to the fragment's collectionList and
 * mirrors the entity's isChecked on the checkbox. setFragment must be called before bindData,
 * which dereferences fragment. KnowledgeItem fills its own views first and then calls
 * super.bindData.
 */
package com.selvotec.knowledge.adapterItem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.knowledge.activity.MyKnowledgeActivity;
import com.selvotec.knowledge.fragment.MyKnowledgeBaseFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.SpDiseaseFlowLayout;
import com.selvotec.ptt.collectionnew.entity.CollectionContentBaseEntity;

import java.util.UUID;

public abstract class MyKnowledgeBaseItem<T extends CollectionContentBaseEntity> extends AbsAdapterItem<T>
{
	@InjectView(R.id.collection_animation_linear_layout)
	public LinearLayout linearlayout_animation;//包含checkbox和所有内容的父布局
	@InjectView(R.id.collection_checkbox)
	public CheckBox collection_checkbox;//选择收藏checkbox
	@InjectView(R.id.collection_item_relative_layout_all)
	public RelativeLayout relativeLayout_all;//父父布局
	@InjectView(R.id.tv_doctor_info)
	TextView tvDoctorInfo;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.tv_read_num)
	TextView tvReadNum;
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
	@InjectView(R.id.iv_pay)
	View ivPay;
	@InjectView(R.id.tv_article_kind)
	TextView tv_article_kind;
	/**
	 * Set on each bind by casting fragment.getActivity(), so the host activity has to be a
	 * MyKnowledgeActivity.
	 */
	public MyKnowledgeActivity activity;

	public CollectionContentBaseEntity contentEntity;//实体类对象
	public UUID uuid = UUID.randomUUID();
	public MyKnowledgeBaseFragment fragment;

	@Override
	public int getItemLayout()
	{
		return R.layout.ptt_collection_article_item;
	}

	public void setFragment(MyKnowledgeBaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void bindData(T t)
	{
		contentEntity = t;
		activity = (MyKnowledgeActivity) fragment.getActivity();
		fragment.collectionList.add(this);//将Item实例存放到List中
		// Both checked and selected follow isChecked, so a reused row drops the previous record's
		// selection.
		collection_checkbox.setChecked(contentEntity.isChecked);
		collection_checkbox.setSelected(contentEntity.isChecked);
	}

	@Override
	public void init(View contentView)
	{
		// Must run before bindData; every annotated view field is null until injection.
		ButterKnife.inject(this, contentView);
	}
}
