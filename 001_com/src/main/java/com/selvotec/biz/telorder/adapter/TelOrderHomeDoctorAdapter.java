/*
 * Binds a list of doctor records (DoctorContent) to reused row views for a telephone-consultation
 * doctor list. Callers replace, append to or clear the backing list, and each of those calls
 * triggers a refresh. getView inflates a row once, caches its child views in a ViewHolder, and
 * then fills in every field for the current item. Each visibility flag is set in both its shown
 * and hidden branch, so a reused row never keeps an older item's state.
 */
package com.selvotec.biz.telorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.yizhen.bean.SerachResultEntity.DoctorContent;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 电话医生
 */
public class TelOrderHomeDoctorAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty. setData stores the caller's list object itself, so later changes the caller
	 * makes to that list show up on the next refresh.
	 */
	private ArrayList<DoctorContent> dataList = new ArrayList<DoctorContent>();

	public TelOrderHomeDoctorAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 设置数据（调用该方法会替换原有数据）
	 * 
	 * @param datalist
	 */
	public void setData(ArrayList<DoctorContent> datalist) {
		// Passing null leaves the adapter with no rows, because getCount treats a null list as
		// size 0.
		this.dataList = datalist;
		notifyDataSetChanged();
	}

	/**
	 * 清空数据
	 */
	public void clearData() {
		this.dataList.clear();
		notifyDataSetChanged();
	}

	/**
	 * 添加数据到原有的基础上
	 * 
	 * @param datalist
	 */
	public void addData(ArrayList<DoctorContent> datalist) {
		// The list is null only after setData(null), so appending after that starts a fresh list.
		if (null == this.dataList) {
			this.dataList = new ArrayList<DoctorContent>();
		}
		this.dataList.addAll(datalist);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public DoctorContent getItem(int i) {
		// No bounds check here; the list view only asks for positions below getCount.
		return dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The row id is simply its position, so ids are not stable across data changes.
		return i;
	}

	/**
	 * Caches the row's child views when the row is created, so reused rows skip repeated
	 * findViewById lookups.
	 */
	class ViewHolder {
		ImageView ivFaceImg;// 头像
		TextView tvName;// 姓名
		View tagChildren;// 儿科标记
		View tagTCM;// 中医标记
		View tagOnline;// 电话在线标记
		View tagSanjia;// 三甲标记
		TextView tvGrade;// 职称+级别
		TextView tvHospitalInfo;// 医院
		TextView tvFacultyInfo;// 科室
		/**
		 * 接单描述
		 * */
		TextView tv_telorder_num_txt;
		/**
		 * 接单时间
		 * */
		TextView tvTelOrderNum;
		TextView tvHotNum;
		TextView tvGoodAt;// 擅长
		View llPrice;// 价格区域
		TextView tvPrice;// 价格
		TextView tvRecommendCnt;

	}

	/**
	 * Turns null, empty or whitespace-only input into "" and returns any other string unchanged,
	 * without trimming it.
	 */
	private String isBlank(String s) {
		if (StringUtils.isBlank(s))
			return "";
		return s;
	}

	/**
	 * Names of 15 or more characters keep their first 14 plus "...". For example, a 20-character
	 * name becomes 17 characters, and a 14-character name is returned as it is.
	 */
	private String isMaxLengthForName(String s) {
		if (s.length() >= 15) {
			return s.substring(0, 14) + "...";
		} else {
			return s;
		}
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// A null view means the list has no row to recycle, so the layout is inflated and its
		// holder is stored in the view's tag for later reuse.
		if (view == null) {
			view = View.inflate(context, R.layout.biz_item_telorder_home_doctor,
					null);
			holder = new ViewHolder();
			holder.tvName = (TextView) view
					.findViewById(R.id.tv_mydoctor_name);

			holder.ivFaceImg = (ImageView) view
					.findViewById(R.id.iv_mydoctor_portrait);

			holder.tagChildren = view.findViewById(R.id.tv_children_tag);
			holder.tagTCM = view.findViewById(R.id.tv_tcm_tag);
			holder.tagOnline = view.findViewById(R.id.iv_online_three);
			holder.tagSanjia = view.findViewById(R.id.iv_sanjia_tag);

			holder.tvGrade = (TextView) view
					.findViewById(R.id.tv_mydoctor_grade);
			holder.tvHospitalInfo = (TextView) view
					.findViewById(R.id.tv_mydoctor_hospital_info);
			holder.tvFacultyInfo = (TextView) view
					.findViewById(R.id.tv_mydoctor_hospital_keshi_info);
			holder.tv_telorder_num_txt = (TextView) view
					.findViewById(R.id.tv_telorder_num_txt);
			holder.tvTelOrderNum = (TextView) view
					.findViewById(R.id.tv_telorder_num);
			holder.tvHotNum = (TextView) view
					.findViewById(R.id.tv_hot_num);

			holder.tvGoodAt = (TextView) view
					.findViewById(R.id.tv_good_at);

			holder.llPrice = view.findViewById(R.id.ll_price);
			holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
			holder.tvRecommendCnt = (TextView) view.findViewById(R.id.tv_recommend_cnt);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Everything below overwrites every field of the holder, because a recycled row still
		// shows the previous item's values.
		DoctorContent bean = getItem(i);

		/*
		 * 医生第一行： 职称 + 学位
		 */

		String replace = HelperFactory.getInstance().getContext().getResources()
				.getString(R.string.mydocotor_item_two_replace);

		// Fills the two-argument string-resource template with grade and degree. The trim drops
		// any leading or trailing whitespace, such as when one part is empty.
		String info = String.format(replace, isBlank(bean.grade), isBlank(bean.educateGrade)).trim();

		holder.tvGrade.setText(info);

		info = String.format(replace, isBlank(bean.hospitalName), isBlank(bean.hospitalFacultyName));
		info = info.trim();

		holder.tvHospitalInfo.setText(info);

		// This is the hospital text that stays on screen, shortened by isMaxLengthForName.
		info = isMaxLengthForName(isBlank(bean.hospitalName));
		holder.tvHospitalInfo.setText(info);

		holder.tvFacultyInfo.setText(isBlank(bean.hospitalFacultyName));

		// 是否显示电话在线
		if (bean.isPhoneOnline())
			holder.tagOnline.setVisibility(View.VISIBLE);
		else
			holder.tagOnline.setVisibility(View.GONE);
		// 是否显示儿科
		if (bean.isPediatric())
			holder.tagChildren.setVisibility(View.VISIBLE);
		else
			holder.tagChildren.setVisibility(View.GONE);
		// 是否显示中医
		if (bean.isTCM())
			holder.tagTCM.setVisibility(View.VISIBLE);
		else
			holder.tagTCM.setVisibility(View.GONE);

		// 标记越多，姓名截取越短
		if (bean.isPediatric() && bean.isTCM() && bean.isFreeDiagnosis()) {
			// Pediatric, TCM and free-diagnosis all set: longer names are cut to their first 4
			// characters with no ellipsis.
			if (!TextUtils.isEmpty(bean.name) && bean.name.length() > 4) {
				info = bean.name.substring(0, 4);
				holder.tvName.setText(info);
			} else
				holder.tvName.setText(isBlank(bean.name));
		} else if (!bean.isPediatric() && !bean.isTCM() && !bean.isFreeDiagnosis()) {
			// None of the three flags set: names longer than 6 characters keep 6 plus "...". For
			// example, a 7-character name shows as its first 6 characters followed by "...".
			if (!TextUtils.isEmpty(bean.name) && bean.name.length() > 6) {
				info = bean.name.substring(0, 6) + "...";
				holder.tvName.setText(info);
			} else
				holder.tvName.setText(isBlank(bean.name));
		} else {
			// Any other mix of flags: names longer than 5 characters are cut to 5, with no
			// ellipsis.
			if (!TextUtils.isEmpty(bean.name) && bean.name.length() > 5) {
				info = bean.name.substring(0, 5);
				holder.tvName.setText(info);
			} else
				holder.tvName.setText(isBlank(bean.name));
		}
		// 医生头像
		UtilLog.v("bindData: headImageUrl==" + bean.headImgUrl);
		// A blank URL puts back the default head image, so a reused row does not keep the previous
		// doctor's photo.
		if (StringUtils.isBlank(bean.headImgUrl)) {
			holder.ivFaceImg.setImageResource(R.drawable.icon_default_doctor_head);
		} else {
			// The URL is stored as the image view's tag before the image helper is asked to load
			// it into that view.
			holder.ivFaceImg.setTag(bean.headImgUrl);
			HelperFactory
					.getInstance()
					.getImaghelper()
					.forceOrderLoad(bean.headImgUrl,
							holder.ivFaceImg, R.drawable.icon_default_doctor_head);
		}

		// Both branches set visibility, so a reused row never keeps an older item's tag.
		if (bean.isSanjiaTag())
			holder.tagSanjia.setVisibility(View.VISIBLE);
		else
			holder.tagSanjia.setVisibility(View.GONE);

		if (bean.isShowVote()) {
			holder.llPrice.setVisibility(View.VISIBLE);
			// This text can be replaced just below when both a price and a minute count are
			// present.
			holder.tvRecommendCnt.setText(isBlank(bean.commentScore));
		} else
			holder.llPrice.setVisibility(View.GONE);

		// A price is shown only when both lowPrice and lowMinute are non-empty. For example, "20"
		// and "10" give "￥20" and "/10分钟".
		if (TextUtils.isEmpty(bean.lowPrice) || TextUtils.isEmpty(bean.lowMinute)) {
			holder.tvPrice.setVisibility(View.GONE);
			holder.tvRecommendCnt.setVisibility(View.GONE);
		} else {
			holder.tvPrice.setVisibility(View.VISIBLE);
			holder.tvRecommendCnt.setVisibility(View.VISIBLE);
			holder.tvPrice.setText("￥"+bean.lowPrice);
			holder.tvRecommendCnt.setText("/"+bean.lowMinute+"分钟");
		}
		// Only the exact value "1" shows the acceptance description and time. Any other value,
		// including null, hides them.
		if ("1".equals(bean.isShowConnectRate)) {
			holder.tv_telorder_num_txt.setVisibility(View.VISIBLE);
			holder.tv_telorder_num_txt.setText(bean.acceptDesc);
			holder.tvTelOrderNum.setText(bean.acceptTime);
			holder.tvTelOrderNum.setVisibility(View.VISIBLE);
			// The value "暂无" gets grey text (0xff646464); any other value gets red text.
			if ("暂无".equals(bean.connectRate))
				holder.tvTelOrderNum.setTextColor(0xff646464);
			else
				holder.tvTelOrderNum.setTextColor(0xffff0e00);
		} else {
			// INVISIBLE rather than GONE keeps the space these views take in the row layout.
			holder.tv_telorder_num_txt.setVisibility(View.INVISIBLE);
			holder.tvTelOrderNum.setVisibility(View.INVISIBLE);
		}
		// Set without the blank check, so a null score is passed to setText as it is.
		holder.tvHotNum.setText(bean.commentScore);
		holder.tvGoodAt.setText("擅长："+bean.specialize);
		return view;
	}
}
