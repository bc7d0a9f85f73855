/*
 * Parses one disease record (request key 18) from a JSON response into a single DiseaseEntity.
 * httpExtendUrl adds the endpoint name to the inherited URL builder, and parseContent routes the
 * response to the parser. Both work on state inherited from Entrance.
 */
package com.selvotec.android.platform.data.datasource.disease;

import com.selvotec.android.framework.utils.Utiles;
import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.DiseaseEntity;

import java.util.List;

import org.json.JSONObject;

public class Disease extends Entrance {
	private DiseaseEntity disease = new DiseaseEntity();
	/**
	 * JSON field names, read in order: indexes 0 to 3 go to id, name, key and content.
	 */
	private static final String[] item = { "id", "name", "key", "content" };
	private List<String> diseaseInfo;

	public DiseaseEntity getDisease() {
		return disease;
	}

	public List<String> getDiseaseInfo() {
		return diseaseInfo;
	}

	private static final String DISEASE_CONTENT_NO_INFO_ERROR = "暂时没有此疾病的介绍信息";

	/**
	 * Returns false after printing the stack trace if "content" or any of id, name or key is
	 * missing; fields set before the failure stay on the entity.
	 */
	private boolean parseDiseaseJson(JSONObject jsonObject) {
		boolean flag;
		try {
			jsonEntry = jsonObject.getJSONObject("content");
			if (jsonEntry != null) {
				if (disease == null || disease == null) {
					disease = new DiseaseEntity();
				}
			}
			disease.setId(jsonEntry.getString(item[0]));
			disease.setName(jsonEntry.getString(item[1]));
			disease.setKey(jsonEntry.getString(item[2]));
			// A null "content" becomes the fixed no-info message; otherwise "a" tags are stripped
			// by Utiles and leftover closing tags removed.
			String content = jsonEntry.isNull(item[3]) ? DISEASE_CONTENT_NO_INFO_ERROR : Utiles.fiterHtmlTag(jsonEntry.getString(item[3]), "a").replace("</a>", "");
			disease.setContent(content);
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}
		return flag;
	}

	@Override
	protected boolean parseContent(int key, org.json.JSONObject jsonObject) {
		boolean flag = false;
		switch (key) {
			case 18:
				flag = parseDiseaseJson(jsonObject);
				break;
			default:
				break;
		}
		return flag;
	}

	@Override
	protected String httpExtendUrl(int key) {
		if(extendUrl==null)
			extendUrl = new StringBuilder();
		switch (key) {
		case 18:
			extendUrl.append("getDiseaseByDiseaseKey?");
			break;
		}
		return super.httpExtendUrl(key);
	}
}
