/*
 * Response data for a doctor introduction. content.doctorInfo holds a DoctorInfoEntity with the
 * doctor's profile strings, hospitalFacultyList and a list of HospitalListEntity rows, each with a
 * hospital name, a faculty and an address. The entity classes are plain holders: getters and
 * setters only store or return their fields, with no checks or conversion.
 */
package com.selvotec.prehospital.drinformation;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;
import java.util.List;

public class DoctorInfoIntroduceEntity extends ResponseData {

	/**
	 * Package-private, unlike the public content fields of the other response classes here, so
	 * only code in this package can read it directly.
	 */
	Content content;

	public class Content {
		/**
		 * Content is a non-static inner class, so creating one needs an enclosing
		 * DoctorInfoIntroduceEntity instance.
		 */
		public DoctorInfoEntity doctorInfo;
	}

	/**
	 * Static, so it can be created on its own without an enclosing entity instance.
	 */
	public static class DoctorInfoEntity {
		private String headImgUrl;
		private String doctorName;
		private String doctorGrade;
		private String doctorEducate;
		private String specialize;
		private String promotionWord;
		private String hospital;
		private String hospitalFaculty;
		private String doctorIntro;
		private String announceTitle;
		private String announce;
		private List<String> hospitalFacultyList;
		private List<HospitalListEntity> hospitalList;
		private String touchUrl;
		/**
		 * Public and without accessors, while the other fields are private and reached through
		 * getters and setters.
		 */
		public ArrayList<String> markDocUrl;
		/**
		 * Has only a getter, getLargeHeadImageUrl, whose name spells out Image unlike the field;
		 * there is no setter.
		 */
		private String largeHeadImgUrl;
		
		public String getLargeHeadImageUrl() {
			return largeHeadImgUrl;
		}

		public void setHeadImgUrl(String headImgUrl) {
			this.headImgUrl = headImgUrl;
		}

		public void setDoctorName(String doctorName) {
			this.doctorName = doctorName;
		}

		public void setDoctorGrade(String doctorGrade) {
			this.doctorGrade = doctorGrade;
		}

		public void setDoctorEducate(String doctorEducate) {
			this.doctorEducate = doctorEducate;
		}

		public void setSpecialize(String specialize) {
			this.specialize = specialize;
		}

		public void setPromotionWord(String promotionWord) {
			this.promotionWord = promotionWord;
		}

		public void setHospital(String hospital) {
			this.hospital = hospital;
		}

		public void setHospitalFaculty(String hospitalFaculty) {
			this.hospitalFaculty = hospitalFaculty;
		}

		public void setDoctorIntro(String doctorIntro) {
			this.doctorIntro = doctorIntro;
		}

		public void setAnnounceTitle(String announceTitle) {
			this.announceTitle = announceTitle;
		}

		public void setAnnounce(String announce) {
			this.announce = announce;
		}

		public void setHospitalFacultyList(List<String> hospitalFacultyList) {
			this.hospitalFacultyList = hospitalFacultyList;
		}

		public void setHospitalList(List<HospitalListEntity> hospitalList) {
			this.hospitalList = hospitalList;
		}

		public String getHeadImgUrl() {
			return headImgUrl;
		}

		public String getDoctorName() {
			return doctorName;
		}

		public String getDoctorGrade() {
			return doctorGrade;
		}

		public String getDoctorEducate() {
			return doctorEducate;
		}

		public String getSpecialize() {
			return specialize;
		}

		public String getPromotionWord() {
			return promotionWord;
		}

		public String getHospital() {
			return hospital;
		}

		public String getHospitalFaculty() {
			return hospitalFaculty;
		}

		public String getDoctorIntro() {
			return doctorIntro;
		}

		public String getAnnounceTitle() {
			return announceTitle;
		}

		public String getAnnounce() {
			return announce;
		}

		public List<String> getHospitalFacultyList() {
			return hospitalFacultyList;
		}

		public List<HospitalListEntity> getHospitalList() {
			return hospitalList;
		}
		
		public String getTouchUrl(){
			return touchUrl;
		}
		public void setTouchUrl(String touchUrl){
			this.touchUrl=touchUrl;
		}

		/**
		 * Static row type for one entry of hospitalList.
		 */
		public static class HospitalListEntity {
			private String hospitalName;
			/**
			 * The field name starts with a capital F; it is read and written through getFaculty
			 * and setFaculty.
			 */
			private String Faculty;
			private String hospitalAddress;

			public void setHospitalName(String hospitalName) {
				this.hospitalName = hospitalName;
			}

			public void setFaculty(String Faculty) {
				this.Faculty = Faculty;
			}

			public void setHospitalAddress(String hospitalAddress) {
				this.hospitalAddress = hospitalAddress;
			}

			public String getHospitalName() {
				return hospitalName;
			}

			public String getFaculty() {
				return Faculty;
			}

			public String getHospitalAddress() {
				return hospitalAddress;
			}
		}
	}

}
