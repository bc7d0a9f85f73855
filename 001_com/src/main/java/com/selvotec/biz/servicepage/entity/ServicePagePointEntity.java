/*
 * Holds red-dot counts as strings for the service page's check, surgery, prescription and doctor
 * entries, and converts each count to a show-or-hide flag.
 */
package com.selvotec.biz.servicepage.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;

public class ServicePagePointEntity extends ResponseData implements Serializable {

	public Content content;

	public static final class Content implements Serializable {
		public String checkRedPoint;
		public String surgeryRedPoint;
		public String prescriptionRedPoint;
		public String myDoctorRedPointCnt;

		public boolean isShowCheckPoint(){
			// Parses the count. Null or non-numeric text throws, the trace is printed, and the
			// count stays 0. So "3" shows the dot, while "0", "-1", "abc" or null hide it. The
			// other three checks follow the same rule.
			int redPointNum = 0;
			try {
				redPointNum = Integer.parseInt(checkRedPoint);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return redPointNum > 0;
		}
		public boolean isShowSurgeryPoint(){
			int redPointNum = 0;
			try {
				redPointNum = Integer.parseInt(surgeryRedPoint);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return redPointNum > 0;
		}

		public boolean isShowRecipePoint(){
			int redPointNum = 0;
			try {
				redPointNum = Integer.parseInt(prescriptionRedPoint);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return redPointNum > 0;
		}

		public boolean isShowDoctorPoint(){
			int myDoctorRedCnt = 0;
			try {
				myDoctorRedCnt = Integer.parseInt(myDoctorRedPointCnt);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return myDoctorRedCnt > 0;
		}
	}
}
