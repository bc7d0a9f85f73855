/*
 * Models the home banner reply: a content object holding the paging ids, a consult-button flag
 * stored as text, and the list of banner items. The nested classes are not static, so each of
 * their instances is bound to an enclosing instance.
 */
package com.selvotec.ptt.servicehome.entity;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.base.comm.entity.ShareInfoEntity;

import java.io.Serializable;
import java.util.List;

public class HomeBannerEntity extends ResponseData implements Serializable {
	public Content content;

	public class Content {
		/**
		 * Carries maxDoctorId and maxSourceId, named like the banner request's parameters of the
		 * same names.
		 */
		public HomeBannerMaxId maxId;
		public String isShowConsultButton;
		public List<HomeBannerEntityInfo> bannerContent;


		public class HomeBannerEntityInfo {
			public String content;
			public String type;
			public String id;
			public String title;
			//展示图片
			public String imgUrl;
			public String webViewUrl;
			public String patientId;
			public String doctorId;
			public String doctorName;
			public String doctorSpecialize;
			public String doctorInfo;
			public String hospitalFaculty;
			public ShareInfoEntity shareInfo;

		}

		public class HomeBannerMaxId {
			public String maxDoctorId;
			public String maxSourceId;
		}

	}
}
