/*
 * Holds a paged doctor list response. Content carries a list-level productCellType, the paging
 * figures in PageInfoBean and one DoctorListBean per doctor. Paging values and counts are kept as
 * strings, so callers convert them before any arithmetic. Most fields sit behind plain getters and
 * setters, while a few doctor fields are public and have none.
 */
package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class DoctorListEntity extends ResponseData
{
	public Content content;

	/**
	 * Inner, non-static class, so building one by hand needs an outer entity, as entity.new
	 * Content().
	 */
	public class Content
	{
		/**
		 * This is the list-level cell type. Each DoctorListBean also carries its own
		 * productCellType, and the two are stored independently.
		 */
		private String productCellType;
		private PageInfoBean pageInfo;
		/**
		 * May be null if the response omits it; nothing here substitutes an empty list.
		 */
		private List<DoctorListBean> doctorList;

		public void setProductCellType(String productCellType)
		{
			this.productCellType = productCellType;
		}

		public String getProductCellType()
		{
			return productCellType;
		}

		public PageInfoBean getPageInfo()
		{
			return pageInfo;
		}

		public void setPageInfo(PageInfoBean pageInfo)
		{
			this.pageInfo = pageInfo;
		}

		public List<DoctorListBean> getDoctorList()
		{
			return doctorList;
		}

		public void setDoctorList(List<DoctorListBean> doctorList)
		{
			this.doctorList = doctorList;
		}

		/**
		 * Paging values are stored as received text. pages is not derived from total and pagesize
		 * here, so "45" and "20" need not come with "3".
		 */
		public class PageInfoBean
		{
			private String total;
			private String pages;
			private String nowpage;
			private String pagesize;

			public String getTotal()
			{
				return total;
			}

			public void setTotal(String total)
			{
				this.total = total;
			}

			public String getPages()
			{
				return pages;
			}

			public void setPages(String pages)
			{
				this.pages = pages;
			}

			public String getNowpage()
			{
				return nowpage;
			}

			public void setNowpage(String nowpage)
			{
				this.nowpage = nowpage;
			}

			public String getPagesize()
			{
				return pagesize;
			}

			public void setPagesize(String pagesize)
			{
				this.pagesize = pagesize;
			}


		}

		/**
		 * One doctor entry. Because it is nested in Content, manual creation needs a Content
		 * instance, as content.new DoctorListBean().
		 */
		public class DoctorListBean
		{
			private String spaceId;
			private String doctorId;
			private String doctorName;
			private String doctorHeadImgUrl;
			private String grade;
			private String educateGrade;
			private String hospitalName;
			private String hospitalFacultyName;
			/**
			 * attitude through memberClubUrl are public and have no accessors, so they are read
			 * and written directly, unlike the private fields around them.
			 */
			public	String attitude;
			public String effect;
			public String specialize;
			public String isSanJiaTag;
			public String memberClubUrl;
			/**
			 * Price, unit and the counts stay text, so turning a value such as "30" into a number
			 * is left to callers.
			 */
			private String price;
			private String productUnit;
			private String familyCount;
			private String userGoodCommentCount;
			/**
			 * getTagsList returns this same list object, so a caller's changes to it show in this
			 * entity.
			 */
			private List<String> tagsList;
			private String productCellType;

			public void setTagsList(List<String> tagsList){
				this.tagsList = tagsList;
			}

			public List<String> getTagsList(){
				return this.tagsList;
			}

			public void setProductCellType(String productCellType){
				this.productCellType = productCellType;
			}

			public String getProductCellType(){
				return this.productCellType;
			}

			public void setSpaceId(String spaceId)
			{
				this.spaceId = spaceId;
			}

			public void setDoctorId(String doctorId)
			{
				this.doctorId = doctorId;
			}

			public void setDoctorName(String doctorName)
			{
				this.doctorName = doctorName;
			}

			public void setDoctorHeadImgUrl(String doctorHeadImgUrl)
			{
				this.doctorHeadImgUrl = doctorHeadImgUrl;
			}

			public void setGrade(String grade)
			{
				this.grade = grade;
			}

			public void setEducateGrade(String educateGrade)
			{
				this.educateGrade = educateGrade;
			}

			public void setHospitalName(String hospitalName)
			{
				this.hospitalName = hospitalName;
			}

			public void setHospitalFacultyName(String hospitalFacultyName)
			{
				this.hospitalFacultyName = hospitalFacultyName;
			}

			public void setPrice(String price)
			{
				this.price = price;
			}

			public void setProductUnit(String productUnit)
			{
				this.productUnit = productUnit;
			}

			public void setFamilyCount(String familyCount)
			{
				this.familyCount = familyCount;
			}

			public void setUserGoodCommentCount(String userGoodCommentCount)
			{
				this.userGoodCommentCount = userGoodCommentCount;
			}

			public String getSpaceId()
			{
				return spaceId;
			}

			public String getDoctorId()
			{
				return doctorId;
			}

			public String getDoctorName()
			{
				return doctorName;
			}

			public String getDoctorHeadImgUrl()
			{
				return doctorHeadImgUrl;
			}

			public String getGrade()
			{
				return grade;
			}

			public String getEducateGrade()
			{
				return educateGrade;
			}

			public String getHospitalName()
			{
				return hospitalName;
			}

			public String getHospitalFacultyName()
			{
				return hospitalFacultyName;
			}

			public String getPrice()
			{
				return price;
			}

			public String getProductUnit()
			{
				return productUnit;
			}

			public String getFamilyCount()
			{
				return familyCount;
			}

			public String getUserGoodCommentCount()
			{
				return userGoodCommentCount;
			}

		}
	}
}
