package com.fenvoNex.dao;

import java.util.List;

/**
 * The insurance payment service's calls; each answers with the service's raw reply, or null when
 * the call failed.
 */
public interface PayDao {

	String LaunchHealthInsurancePayment(String appid, String appsecret,
			String bundleid, String ryxm, String sfzh, String klx,
			String yljgdm, String czy, String ncburl, String version,
			String ptype);

	String PrescriptionExtraction(String ybzfid, String ybpwd);

	String InitiatePreSettlement(String ybzfid, List<String> cfid);

	String ExpenseSettlement(String ybzfid, List<String> cfid);

	String RegistrationSettlement(String ybzfid, String ybpwd,
			String ddid, String dpoc, String dpoa, String ksdm, String ysdm);

	String checkMedicalInsuranceInfo(String appid, String appsecret,
			String bundleid, String yljgdm, String ryxm, String sfzh,
			String version);

	String netMedicalPreSettlement(String ybzfid, String yljgdm,
			String ddid, String dpocd, String dpoa, String ksdm, String ysdm,
			String yllb, String ryzdbm, String ryzdmc, String fphm);

	String netMedicalSettlement(String ybpwd, String ybzfid);

	String medicalInsuranceRefund(String appid, String appsecret,
			String bundleid, String yljgdm, String jsid, String sfzh,
			String version);

	String queryOutpatientService(String appid, String appsecret,
			String bundleid, String version, String yljgdm, String ryxm,
			String sfzh, String yllb);

	String queryOutpatientService(String appid, String appsecret,
			String bundleid, String version, String yljgdm, String ryxm,
			String sfzh, String yllb, String qy_yljg, String updflg);

	String revisePassword(String appid, String appsecret,
			String bundleid, String yljgdm, String sfzh, String ryxm,
			String version, String oybpwd, String nybpwd);

	String getVerificationCode(String appid, String appsecret,
			String bundleid, String yljgdm, String sfzh, String ryxm,
			String version, String vctype);

	String checkVerificationCode(String appid, String appsecret,
			String bundleid, String yljgdm, String sfzh, String ryxm,
			String version, String verCode, String vctype);
}
