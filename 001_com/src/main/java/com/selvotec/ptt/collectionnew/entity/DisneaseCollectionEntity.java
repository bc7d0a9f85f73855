/*
 * Parsed response for collected diseases; each entry carries a name, a key and a doctor count, and
 * can turn that count into a consultation label.
 */
package com.selvotec.ptt.collectionnew.entity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DisneaseCollectionEntity extends CollectionBaseEntity<DisneaseCollectionEntity.ContentEntity>
{
	private List<ContentEntity> content;

	public void setContent(List<ContentEntity> content)
	{
		this.content = content;
	}

	@Override
	public List<ContentEntity> getContent()
	{
		return content;
	}

	/**
	 * Static nested, so entries can be created without an outer entity.
	 */
	public static class ContentEntity extends CollectionContentBaseEntity
	{
		private String collectionKey;
		private String name;
		private String spaceDoctorCnt;

		public void setCollectionType(String collectionType) {
			this.collectionType = collectionType;
		}


		/**
		 * Returns null for a null, empty or "0" count and otherwise appends the fixed suffix, so
		 * "5" gives "5位大夫提供在线咨询"; the count is compared as text, so "00" still yields a label.
		 */
		public String getSpaceDoctorCntString(){
			return (StringUtils.isEmpty(spaceDoctorCnt) ||spaceDoctorCnt.equals("0")) ? null : spaceDoctorCnt+"位大夫提供在线咨询";
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		public void setCollectionKey(String collectionKey)
		{
			this.collectionKey = collectionKey;
		}

		public void setSpaceDoctorCnt(String spaceDoctorCnt)
		{
			this.spaceDoctorCnt = spaceDoctorCnt;
		}

		public String getCollectionType() {
			return collectionType;
		}

		public String getName()
		{
			return name;
		}

		public String getId()
		{
			return id;
		}

		public String getCollectionKey()
		{
			return collectionKey;
		}

		public String getSpaceDoctorCnt()
		{
			return spaceDoctorCnt;
		}
	}
}
