/*
 * Turns a banner click into navigation. Given a list index from BannerViewPagerNewAdapter, it
 * reads that entry of the HomePageEntity's bannerContent and picks a target activity by its type,
 * and by articleType for articles. It copies the entry's fields into intent extras and starts the
 * activity from the application context. The Activity passed in is held only through a
 * WeakReference and is used only to open the login screen.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.base.comm.entity.ShareInfoEntity;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.QuestionAnswerActivity;
import com.selvotec.knowledge.activity.SubscribeInterViewDetailActivity;
import com.selvotec.knowledge.activity.ThesisArticleDetailActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.WebViewActivity;
import com.selvotec.ptt.flow.activity.OtherFlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter.BannerViewPagerNewAdapter;
import com.selvotec.ptt.me.home.RecommendGoodDoctorActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class BannerDetailInfoListener implements BannerViewPagerNewAdapter.SendDetailInfoListener {
	private List<HomePageEntity.Content.BannerContent> mBannerContentList;
	private Map<String, String> mBannerMap;
	private HomePageEntity mHomePageEntity;
	/**
	 * Taken once, at construction, from the application instance; because it is not an Activity,
	 * started intents need FLAG_ACTIVITY_NEW_TASK.
	 */
	private Context context = SelvotecApplication.getInstance().getApplicationContext();
	/**
	 * Held weakly so this listener does not keep a closed screen in memory.
	 */
	private WeakReference<Activity> mActivity;

	public BannerDetailInfoListener(HomePageEntity homePageEntity, Activity activity ) {
		this.mHomePageEntity = homePageEntity;
		this.mBannerContentList = mHomePageEntity.content.bannerContent;
		this.mActivity = new WeakReference<Activity>(activity);
	}

	@Override
	public void SendDetailInfo(int position) {

		// The click is counted before any check, so clicks on an empty list or a typeless entry
		// are still reported.
		UmengUtil.umengClick(context, "app_newbanner");

		String webViewUrl = null;

		Intent intent = new Intent();

		// Required to start an activity from the application context rather than from an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		if(mBannerContentList == null || mBannerContentList.size() <= 0){
			return;
		}

		// position is used directly as an index, so callers must pass a value already within the
		// list, as the adapter does with position % mResCount.
		String type = mBannerContentList.get(position).type;

		// A null or blank type opens nothing.
		if(StringUtils.isBlank(type)){
			return;
		}

		// The first five types are compared after lowercasing, so "Article" and "DOCTOR" match
		// too. shareDoctorInfo, hotLineErKe and needLoginWebView must match exactly as written.
		if (type.toLowerCase().equals("article")) {
			// 旧的Article类型对应的问答详情页
			if("7".equals(mBannerContentList.get(position).articleType)){
				intent.setClass(context, QuestionAnswerActivity.class);
				intent.putExtra("articleId", mBannerContentList.get(position).id);
			}else  if("5".equals(mBannerContentList.get(position).articleType) ){
				// 视频文章
				intent.setClass(context, VideoArticleActivity.class);
				intent.putExtra("articleId", mBannerContentList.get(position).id);
			}else  if("3".equals(mBannerContentList.get(position).articleType) ){
				// 音频讲解
				intent.setClass(context, AudioExplainActivity.class);
				intent.putExtra("articleId", mBannerContentList.get(position).id);
			}else {
				// 旧的Article类型对应的详情页
				intent.setClass(context, ArticleDetailActivity.class);
				// Any other articleType, including null, ends here; only this article branch also
				// passes the type extra.
				intent.putExtra("type", type);
				intent.putExtra("articleId", mBannerContentList.get(position).id);
			}
		} else if (type.toLowerCase().equals("thesis")) {
			// thesis类型对应的详情页
			intent.setClass(context, ThesisArticleDetailActivity.class);
			intent.putExtra("articleId", mBannerContentList.get(position).id);
		} else if (type.toLowerCase().equals("touchthesis")) {
			// 新的Thesis类型，新文章详情页
			intent.setClass(context, SubscribeInterViewDetailActivity.class);
			intent.putExtra("type", type);
			intent.putExtra("articleId", mBannerContentList.get(position).id);
			intent.putExtra("url", mBannerContentList.get(position).webViewUrl);
			intent.putExtra("title", mBannerContentList.get(position).title);
			intent.putExtra("content", mBannerContentList.get(position).content);
		} else if (type.toLowerCase().equals("flow")) {
			// A flow banner passes its id as caseId, together with the fixed values "other" and
			// "flow".
			intent.setClass(context, OtherFlowDetailActivity.class);
			intent.putExtra("from", "other");
			intent.putExtra("caseId", mBannerContentList.get(position).id);
			intent.putExtra("caseType", "flow");
			intent.putExtra("patientId",
					mBannerContentList.get(position).patientId);
			intent.putExtra("doctorId",
					mBannerContentList.get(position).doctorId);
		} else if (type.toLowerCase().equals("doctor")) {
			intent.setClass(context, DoctorHomeActivity.class);
			intent.putExtra("doctorId",
					mBannerContentList.get(position).doctorId);

			intent.putExtra("doctorName",
					mBannerContentList.get(position).doctorName);
		} else if (type.equals("shareDoctorInfo")) {
			// When the user is not logged in, the login screen opens only if the held activity is
			// still alive and not finishing, and this click never reaches
			// RecommendGoodDoctorActivity.
			if (!User.newInstance().isLogined()) {
				if (mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing()) {
					LoginActivity.start(mActivity.get(), -1, null, null);
				}

				return;
			}
			intent.setClass(context, RecommendGoodDoctorActivity.class);
		} else if (type.equals("hotLineErKe")) {
			// hotLineErKe banners open nothing here.
			return;
		} else if (type.equals("needLoginWebView")) {
			intent.setClass(context, WebViewActivity.class);
			intent.putExtra("url", mBannerContentList.get(position).webViewUrl);
			intent.putExtra("title",
					mBannerContentList.get(position).title);
			// Same web view as the fallback, but flagged isFromCoupon and without share info.
			intent.putExtra("isFromCoupon", true);
		} else {
			// Every type not matched above, including unknown ones, falls back to the web view
			// with the entry's url and title.
			intent.setClass(context, WebViewActivity.class);
			webViewUrl = mBannerContentList.get(position).webViewUrl;
			intent.putExtra("url", webViewUrl);
			intent.putExtra("title", mBannerContentList.get(position).title);
			// Share info is attached only when shareInfo exists and its shareTitle is non-empty.
			if (mBannerContentList.get(position).shareInfo != null) {
				String shareTitle = mBannerContentList.get(position).shareInfo.shareTitle;
				if (!TextUtils.isEmpty(shareTitle)) {
					ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
					shareInfoEntity.shareTitle = shareTitle;
					shareInfoEntity.shareContent = mBannerContentList.get(position)
							.shareInfo.shareContent;
					shareInfoEntity.sharePic = mBannerContentList.get(position)
							.shareInfo.sharePic;
					// shareUrl is set to the banner's webViewUrl, not to the entry's
					// shareInfo.shareUrl.
					shareInfoEntity.shareUrl = webViewUrl;
					intent.putExtra("shareInfo", shareInfoEntity);
				}
			}
		}

		context.startActivity(intent);
	}
}
