/*
 * Response model for a doctor's visit details. Its content carries the doctor's name, hospital
 * city and address, notes, schedule entries and consultation info with nested location-tagged
 * rows. It also holds several string flags and a service list. ServiceListEntity keeps its flags
 * private behind getters and setters and combines four of them in isShowSpecialAppointment.
 */
package com.selvotec.prehospital.drinformation;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 出诊详情
 * 
 */
public class DoctorVisitDetailEntity extends ResponseData {

	public Content content;
	public class Content {
		public String doctorName;
		public String adminComment;// 特别提示
		public String cityOfHospital; // 城市
		public String hospitalAddress; // 地址
		public String scheduleComment; // 出诊备注信息
		public String visitSchedule; // 出诊写入
		public String stopSchedule; // 停诊
		/**
		 * Each entry describes one schedule slot, with type, time, address, price and appointment
		 * fields, all as strings.
		 */
		public ArrayList<ScheduleList> scheduleList;
		public BusinessInfo businessInfo; // 会诊内容
		public String isBookindOpen;
		public String isOpenFamilyDoctorService;
		public String spaceId;
		public ServiceListEntity serviceList;

		public class ScheduleList {
			public String scheduleType;
			public String scheduleTime;
			public String scheduleAddress;
			public String scheduleDesc;
			public String locationId;
			public String appointmentName;
			public String schedulePrice;
			public String appointmentType;
		}

		public class BusinessInfo {
			public String spaceId;
			public String doctorName;
			public String doctorId;
			public String icon;
			/**
			 * This field has the same name as its enclosing class; it holds the text rows, each
			 * tagged with a locationId.
			 */
			public List<BusinessInfoStr> businessInfo;
			public class BusinessInfoStr{
				public String busiInfo;
				public String locationId;
			}
		}

		public class ServiceListEntity{
		    /**
		     * Each flag is a string; isShowSpecialAppointment counts a flag as on only when it
		     * equals "1".
		     */
		    private String isAsk;
		    private String isPhoneOpenedForFront;
		    private String isBookingOpened;
		    private String isConfirmed;
		    private String isMember;
		    private String isReservation;
		    private String isOpenRegistration;

			public boolean isShowSpecialAppointment(){
				// True when any of booking, membership, reservation or registration is exactly
				// "1"; null or any other value counts as off. For example, isMember "1" with the
				// rest null gives true. isAsk, isPhoneOpenedForFront and isConfirmed are not
				// consulted.
				return "1".equals(isBookingOpened) || "1".equals(isMember) || "1".equals(isReservation) || "1".equals(isOpenRegistration);
		    }
			public void setIsAsk(String isAsk){
				this.isAsk = isAsk;
			}

			public void setIsPhoneOpenedForFront(String isPhoneOpenedForFront){
				this.isPhoneOpenedForFront = isPhoneOpenedForFront;
			}

			public void setIsBookingOpened(String isBookingOpened){
				this.isBookingOpened = isBookingOpened;
			}

			public void setIsConfirmed(String isConfirmed){
				this.isConfirmed = isConfirmed;
			}

			public void setIsMember(String isMember){
				this.isMember = isMember;
			}

			public void setIsReservation(String isReservation){
				this.isReservation = isReservation;
			}

			public void setIsOpenRegistration(String isOpenRegistration){
				this.isOpenRegistration = isOpenRegistration;
			}

			public String getIsAsk(){
				return isAsk;
			}

			public String getIsPhoneOpenedForFront(){
				return isPhoneOpenedForFront;
			}

			public String getIsBookingOpened(){
				return isBookingOpened;
			}

			public String getIsConfirmed(){
				return isConfirmed;
			}

			public String getIsMember(){
				return isMember;
			}

			public String getIsReservation(){
				return isReservation;
			}

			public String getIsOpenRegistration(){
				return isOpenRegistration;
			}
		}

	}

}
