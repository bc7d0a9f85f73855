/*
 * Maps the service home page reply onto public fields, with no accessors and no logic. One Content
 * holds the configs, the lists of advance services, doctors, hot outpatients, articles, posts,
 * common services and banners, and a SelvotecInfo. bannerContent is read by
 * BannerViewPagerNewAdapter and BannerDetailInfoListener, and PostList is the row type of
 * DocVisitDynamicAdapter. The nested classes are inner, not static, so each instance belongs to an
 * enclosing one.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * 服务
 */
public class HomePageEntity extends ResponseEntity {

	/**
	 * Both banner classes read content.bannerContent in their constructors, so content must be
	 * non-null before either is built.
	 */
	public Content content;

	/**
	 * Inner class: creating one in code needs an enclosing instance, as in homePage.new Content().
	 */
	public class Content {
		public Configs configs;
		public List<AdvanceService> advanceServices;
		public List<FindDoctor> findDocs;
		public List<HotOutPatient> hotOutPatients;
		public List<Article> articles;
		public List<PostList> postList;
		public List<CommonService> commonServices;
		public List<BannerContent> bannerContent;
		public SelvotecInfo selvotecInfo;
		/**
		 * All values are Strings, including the two counts and the isShowConsultButton flag.
		 */
		public class Configs {
			/**
			 * 预约挂号的按钮文字，针对医院而言
			 */
			public String orgBookingServiceName;
			public String bookingServiceName;
			/**
			 * 预约挂号的按钮文字，针对医生而言
			 */
			public String bookingShortName;
			/**
			 *  今日坐诊医生
			 */
			public String doctorTotelExNum;
			/**
			 * 名医出诊列表总数
			 */
			public String doctorTotelApNum;

			/**
			 * 是否显示电话联系客服
			 * */
			public String isShowConsultButton;
		}

		public class SelvotecInfo {
			public String desc;
			public String title;
		}

		public class AdvanceService {

			/**
			 * desc : 实时查看诊后用药指导、诊断资料、化验报告等重要信息;查看病历详情和注意事项。
			 * type : single
			 * title : 诊后管理
			 */

			public String desc;
			public String cornerImageUrl;
			public String bgImageUrl;
			public String routeUrl;
			public String type;
			public String title;
			public String tagUrl;

		}

		public class FindDoctor {
			/**
			 * desc : 名医汇聚
			 * title : 找医生
			 */

			public String desc;
			public String imageUrl;
			public String routeUrl;
			public String title;

		}

		public class HotOutPatient {
			/**
			 * title : 高血压
			 */

			public String imageUrl;
			public String routeUrl;
			public String title;

		}

		public class Article {
			/**
			 * title : 耳鸣什么原因造成?怎么判断?
			 * goodEvalRate : 99.1%回复路径
			 * price : 7
			 * articleType : sticker
			 * hits : 22
			 */

			public String title;
			public String doctorName;
			public String goodEvalRate;
			public String price;
			public String articleType;
			public String articleId;
			public String hits;


		}

		/**
		 * DocVisitDynamicAdapter shows headImgUrl, dynamic (as HTML) and time; it does not show
		 * dateTime.
		 */
		public class PostList {
			/**
			 * dateTime : 2016/10/20 10:54:39
			 * time : 刚刚
			 */

			public String dynamic;
			public String refId;
			public String dateTime;
			public String time;
			public String headImgUrl;
			public String refUserId;
			public String doctorId;
			public String doctorName;
		}

		/**
		 * colNum is text, so a caller must parse it to use it as a column count.
		 */
		public class CommonService {
			/**
			 * colNum : 4
			 * title : 健康商城
			 * list : [{"desc":"助您减龄逆生长2","type":"max","cornerImageUrl":"","descImageUrl":"","routeUrl":"","title":"美妍"},{"desc":"助您减龄逆生长2","type":"max","cornerImageUrl":"","descImageUrl":"","routeUrl":"","title":"美妍"},{"desc":"助您减龄逆生长2","type":"max","cornerImageUrl":"","descImageUrl":"","routeUrl":"","title":"美妍"},{"desc":"助您减龄逆生长2","type":"max","cornerImageUrl":"","descImageUrl":"","routeUrl":"","title":"美妍"}]
			 */

			public String colNum;
			public String title;
			public List<CommonServiceItemList> list;

			public class CommonServiceItemList {
				/**
				 * desc : 助您减龄逆生长2
				 * type : max
				 * cornerImageUrl :
				 * descImageUrl :
				 * routeUrl :
				 * title : 美妍
				 */

				public String desc;
				public String type;
				public String cornerImageUrl;
				public String descImageUrl;
				public String routeUrl;
				public String title;
				public String descButton;
			}
		}


		/**
		 * type selects where a click leads in BannerDetailInfoListener and how the adapter loads
		 * the banner; imgUrl is the picture the adapter loads. The other fields go into intent
		 * extras depending on the type.
		 */
		public class BannerContent {
			/**
			 * type : article
			 * content :
			 * title : 调查显示超八成大学生有近视，同时还有这些问题
			 * articleType : 5
			 * id : 11169563
			 */

			public String type;
			public String content;
			public String title;
			public String articleType;
			public String id;
			public String imgUrl;
			public String doctorName;
			public String webViewUrl;
			public String doctorInfo;
			public ShareInfo shareInfo;
			public String doctorId;
			public String patientId;
			public String hospitalFaculty;

			/**
			 * Read only for the web view fallback and only when shareTitle is non-empty. There,
			 * shareUrl is taken from the banner's webViewUrl instead of this class's shareUrl
			 * field.
			 */
			public class ShareInfo {
				/**
				 * shareTitle : 【名医讲堂】甲状腺结节安怎么做检查？
				 * shareContent : 近年来，甲状腺结节患病率呈逐年增高的趋势，由于体检检查的盛行，没有症状和体征的亚临床C型甲状腺癌的发现率也增多了。甲状腺结节需做何种检查？是否要进行穿刺活检？我国的《甲状腺结节和分化型甲状腺癌诊治指南》对此作了比较详细和准则性的介绍。今天我们就来一起学习一下吧。
				 */

				public String shareTitle;
				public String shareContent;
				public String sharePic;
				public String shareUrl;
			}
		}
	}

}
