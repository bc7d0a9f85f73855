/*
 * Wraps calls to a remote insurance payment service, one method per call. Each method packs its
 * arguments into form name/value pairs, adds an endpoint path to the URL base inherited from
 * BaseService, and posts the pairs through HttpUtils.httpPost. The response body is returned as a
 * raw, unparsed string. No state is kept between calls; the inherited URL is the only shared
 * value, and several calls send the same ybzfid key. An exception thrown by the post is printed
 * and turned into a null return, so callers must test for null rather than catch.
 */
package com.fenvoNex.server;

import com.fenvoNex.dao.PayDao;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts the insurance payment requests to the service and returns the raw
 * response, or null when the request fails.
 */
public class UserService extends BaseService implements PayDao {

	/**
	 * Sends eleven fields to requestYBZF, each under a key spelled exactly like its parameter.
	 * Renaming a Java parameter changes nothing on the wire, but editing a key string changes the
	 * request the service receives.
	 */
	@Override
	public String LaunchHealthInsurancePayment(String appid, String appsecret,
			String bundleid, String ryxm, String sfzh, String klx,
			String yljgdm, String czy, String ncburl, String version,
			String ptype) {
		String restapi;
		// The inherited URL ends in a slash, so every endpoint path here is written without a
		// leading one; adding one would produce a double slash in the request address.
		String url = URL+ "business/yibaoBusiness/requestYBZF";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", appid));
		params.add(new BasicNameValuePair("appsecret", appsecret));
		params.add(new BasicNameValuePair("bundleid", bundleid));
		params.add(new BasicNameValuePair("ryxm", ryxm));
		params.add(new BasicNameValuePair("sfzh", sfzh));
		params.add(new BasicNameValuePair("klx", klx));
		params.add(new BasicNameValuePair("yljgdm", yljgdm));
		params.add(new BasicNameValuePair("czy", czy));
		params.add(new BasicNameValuePair("ncburl", ncburl));
		params.add(new BasicNameValuePair("version", version));
		params.add(new BasicNameValuePair("ptype", ptype));
		try {
			// Only this call sits inside the try, so an exception from building the pair list
			// would not be caught here.
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			// printStackTrace writes to standard error. The exception is then dropped, and the
			// caller sees only null, with neither the exception type nor its message.
			e.printStackTrace();
			restapi = null;
		}
		return restapi;
	}

	/**
	 * Posts only ybzfid and ybpwd to getPrescription and returns whatever body comes back.
	 */
	@Override
	public String PrescriptionExtraction(String ybzfid, String ybpwd) {
		String restapi;
		String url = URL+ "business/yibaoBusiness/getPrescription";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ybzfid", ybzfid));
		params.add(new BasicNameValuePair("ybpwd", ybpwd));
		try {
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			restapi = null;
		}
		return restapi;
	}

	/**
	 * Sends ybzfid once, followed by the cfid list, to settlePrescription. The loop runs before
	 * the try, so a null list throws NullPointerException to the caller instead of producing the
	 * null return.
	 */
	@Override
	public String InitiatePreSettlement(String ybzfid, List<String> cfid) {
		String restapi;
		String url = URL+ "business/yibaoBusiness/settlePrescription";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ybzfid", ybzfid));
		// One pair is added per element, all under the same key "cfid". For the list ["a","b"] the
		// pairs are ybzfid, cfid=a, cfid=b. An empty list sends ybzfid alone.
		for (int i = 0; i < cfid.size(); i++) {
			params.add(new BasicNameValuePair("cfid", cfid.get(i)));
		}
		try {
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			restapi = null;
		}
		return restapi;
	}

	/**
	 * Builds the same pairs as InitiatePreSettlement, ybzfid then a repeated cfid per element, but
	 * posts them to confirmPayment. A null cfid list likewise fails outside the try.
	 */
	@Override
	public String ExpenseSettlement(String ybzfid, List<String> cfid) {
		String restapi;
		String url = URL+ "business/yibaoBusiness/confirmPayment";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ybzfid", ybzfid));
		for (int i = 0; i < cfid.size(); i++) {
			params.add(new BasicNameValuePair("cfid", cfid.get(i)));
		}
		try {
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			restapi = null;
		}
		return restapi;
	}

	/**
	 * Sends seven fields to registerPayment. The key here is "dpoc", while netMedicalPreSettlement
	 * sends "dpocd", so the two methods do not share one key string.
	 */
	@Override
	public String RegistrationSettlement(String ybzfid, String ybpwd,
			String ddid, String dpoc, String dpoa, String ksdm, String ysdm) {
		String restapi;
		String url = URL+ "business/yibaoBusiness/registerPayment";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ybzfid", ybzfid));
		params.add(new BasicNameValuePair("ybpwd", ybpwd));
		params.add(new BasicNameValuePair("ddid", ddid));
		params.add(new BasicNameValuePair("dpoc", dpoc));
		params.add(new BasicNameValuePair("dpoa", dpoa));
		params.add(new BasicNameValuePair("ksdm", ksdm));
		params.add(new BasicNameValuePair("ysdm", ysdm));
		try {
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			restapi = null;
		}
		return restapi;
	}

	/**
	 * Posts appid, appsecret, bundleid, yljgdm, ryxm, sfzh and version to insuranceCheck. These
	 * are the same seven keys that the refund call uses, except that refund swaps ryxm for jsid.
	 */
	@Override
	public String checkMedicalInsuranceInfo(String appid, String appsecret,
			String bundleid, String yljgdm, String ryxm, String sfzh,
			String version) {
		String restapi;
		String url = URL+ "business/yibaoBusiness/insuranceCheck";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", appid));
		params.add(new BasicNameValuePair("appsecret", appsecret));
		params.add(new BasicNameValuePair("bundleid", bundleid));
		params.add(new BasicNameValuePair("yljgdm", yljgdm));
		params.add(new BasicNameValuePair("ryxm", ryxm));
		params.add(new BasicNameValuePair("sfzh", sfzh));
		params.add(new BasicNameValuePair("version", version));
		try {
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			restapi = null;
		}
		return restapi;
	}

	/**
	 * Posts eleven fields to settleWWWPrescription. yljgdm is the second parameter but is added
	 * after ddid, so the pair order differs from the argument order.
	 */
	@Override
	public String netMedicalPreSettlement(String ybzfid, String yljgdm,
			String ddid, String dpocd, String dpoa, String ksdm, String ysdm,
			String yllb, String ryzdbm, String ryzdmc, String fphm) {
		String restapi;
		String url = URL+ "business/yibaoBusiness/settleWWWPrescription";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ybzfid", ybzfid));
		params.add(new BasicNameValuePair("ddid", ddid));
		params.add(new BasicNameValuePair("yljgdm", yljgdm));
		params.add(new BasicNameValuePair("dpocd", dpocd));
		params.add(new BasicNameValuePair("dpoa", dpoa));
		params.add(new BasicNameValuePair("ksdm", ksdm));
		params.add(new BasicNameValuePair("ysdm", ysdm));
		params.add(new BasicNameValuePair("yllb", yllb));
		params.add(new BasicNameValuePair("ryzdbm", ryzdbm));
		params.add(new BasicNameValuePair("ryzdmc", ryzdmc));
		params.add(new BasicNameValuePair("fphm", fphm));
		try {
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			restapi = null;
		}
		return restapi;
	}

	/**
	 * The parameters arrive as (ybpwd, ybzfid), the reverse of the order in which they are added.
	 * A caller that passes ybzfid first sends each value under the other key, and no error is
	 * raised here.
	 */
	@Override
	public String netMedicalSettlement(String ybpwd, String ybzfid) {
		String restapi;
		String url = URL+ "business/yibaoBusiness/confirmWWWPayment";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("ybzfid", ybzfid));
		params.add(new BasicNameValuePair("ybpwd", ybpwd));
		try {
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			restapi = null;
		}
		return restapi;

	}

	/**
	 * Posts to refund. The key set matches checkMedicalInsuranceInfo except that jsid takes the
	 * place of ryxm; appid, appsecret, bundleid, yljgdm, sfzh and version are sent in the same
	 * order.
	 */
	@Override
	public String medicalInsuranceRefund(String appid, String appsecret,
			String bundleid, String yljgdm, String jsid, String sfzh,
			String version) {
		String restapi;
		String url = URL+ "business/yibaoBusiness/refund";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", appid));
		params.add(new BasicNameValuePair("appsecret", appsecret));
		params.add(new BasicNameValuePair("bundleid", bundleid));
		params.add(new BasicNameValuePair("yljgdm", yljgdm));
		params.add(new BasicNameValuePair("jsid", jsid));
		params.add(new BasicNameValuePair("sfzh", sfzh));
		params.add(new BasicNameValuePair("version", version));
		try {
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			restapi = null;
		}
		return restapi;
	}

	/**
	 * This eight-argument overload posts to insuranceSignedQuery. The ten-argument overload below
	 * sends the same keys plus two more, but to insuranceSigned, so Java chooses the endpoint from
	 * the number of arguments passed.
	 */
	@Override
	public String queryOutpatientService(String appid, String appsecret,
			String bundleid, String version, String yljgdm, String ryxm,
			String sfzh, String yllb) {
		String restapi;
		String url = URL+ "business/yibaoBusiness/insuranceSignedQuery";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", appid));
		params.add(new BasicNameValuePair("appsecret", appsecret));
		params.add(new BasicNameValuePair("bundleid", bundleid));
		params.add(new BasicNameValuePair("version", version));
		params.add(new BasicNameValuePair("yljgdm", yljgdm));
		params.add(new BasicNameValuePair("ryxm", ryxm));
		params.add(new BasicNameValuePair("sfzh", sfzh));
		params.add(new BasicNameValuePair("yllb", yllb));
		try {
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			restapi = null;
		}
		return restapi;
	}

	/**
	 * Sends the eight keys of the shorter overload, then qy_yljg and updflg, to insuranceSigned.
	 * Passing ten arguments, even when the last two are null, selects this endpoint rather than
	 * insuranceSignedQuery.
	 */
	@Override
	public String queryOutpatientService(String appid, String appsecret,
			String bundleid, String version, String yljgdm, String ryxm,
			String sfzh, String yllb, String qy_yljg, String updflg) {
		String restapi;
		String url = URL+ "business/yibaoBusiness/insuranceSigned";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", appid));
		params.add(new BasicNameValuePair("appsecret", appsecret));
		params.add(new BasicNameValuePair("bundleid", bundleid));
		params.add(new BasicNameValuePair("version", version));
		params.add(new BasicNameValuePair("yljgdm", yljgdm));
		params.add(new BasicNameValuePair("ryxm", ryxm));
		params.add(new BasicNameValuePair("sfzh", sfzh));
		params.add(new BasicNameValuePair("yllb", yllb));
		params.add(new BasicNameValuePair("qy_yljg", qy_yljg));
		params.add(new BasicNameValuePair("updflg", updflg));
		try {
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			restapi = null;
		}
		return restapi;
	}

	/**
	 * oybpwd and nybpwd go out under the keys "oldPwd" and "newPwd". bundleid is added after
	 * version, so here neither key names nor pair order follow the parameter list.
	 */
	@Override
	public String revisePassword(String appid, String appsecret,
			String bundleid, String yljgdm, String sfzh, String ryxm,
			String version, String oybpwd, String nybpwd) {
		String restapi;
		String url = URL+ "business/yibaoBusiness/insuranceUpdpwd";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", appid));
		params.add(new BasicNameValuePair("appsecret", appsecret));
		params.add(new BasicNameValuePair("yljgdm", yljgdm));
		params.add(new BasicNameValuePair("sfzh", sfzh));
		params.add(new BasicNameValuePair("ryxm", ryxm));
		params.add(new BasicNameValuePair("version", version));
		params.add(new BasicNameValuePair("bundleid", bundleid));
		params.add(new BasicNameValuePair("oldPwd", oybpwd));
		params.add(new BasicNameValuePair("newPwd", nybpwd));
		try {
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			restapi = null;
		}
		return restapi;
	}

	/**
	 * vctype is sent under the key "type", not under its parameter name. checkVerificationCode
	 * uses the same key for its own vctype.
	 */
	@Override
	public String getVerificationCode(String appid, String appsecret,
			String bundleid, String yljgdm, String sfzh, String ryxm,
			String version, String vctype) {
		String restapi;
		String url = URL+ "business/yibaoBusiness/insuranceGencode";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", appid));
		params.add(new BasicNameValuePair("appsecret", appsecret));
		params.add(new BasicNameValuePair("bundleid", bundleid));
		params.add(new BasicNameValuePair("yljgdm", yljgdm));
		params.add(new BasicNameValuePair("sfzh", sfzh));
		params.add(new BasicNameValuePair("ryxm", ryxm));
		params.add(new BasicNameValuePair("type", vctype));
		params.add(new BasicNameValuePair("version", version));
		try {
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			restapi = null;
		}
		return restapi;
	}

	/**
	 * Posts to insuranceCheckcode. The seven fields shared with getVerificationCode come first,
	 * then verCode under "code" and vctype under "type".
	 */
	@Override
	public String checkVerificationCode(String appid, String appsecret,
			String bundleid, String yljgdm, String sfzh, String ryxm,
			String version, String verCode, String vctype) {
		String restapi;
		String url = URL+ "business/yibaoBusiness/insuranceCheckcode";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("appid", appid));
		params.add(new BasicNameValuePair("appsecret", appsecret));
		params.add(new BasicNameValuePair("yljgdm", yljgdm));
		params.add(new BasicNameValuePair("sfzh", sfzh));
		params.add(new BasicNameValuePair("ryxm", ryxm));
		params.add(new BasicNameValuePair("version", version));
		params.add(new BasicNameValuePair("bundleid", bundleid));
		params.add(new BasicNameValuePair("code", verCode));
		params.add(new BasicNameValuePair("type", vctype));
		try {
			restapi = HttpUtils.httpPost(url, params);
		} catch (Exception e) {
			e.printStackTrace();
			restapi = null;
		}
		return restapi;

	}

}
