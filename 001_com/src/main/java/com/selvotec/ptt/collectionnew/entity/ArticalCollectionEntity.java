/*
 * Parsed response for collected articles, whose entries also build the two display lines of an
 * article row.
 */
package com.selvotec.ptt.collectionnew.entity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ArticalCollectionEntity extends CollectionBaseEntity<ArticalCollectionEntity.ContentEntity>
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
	 * Inner, not static, so each entry is tied to an enclosing ArticalCollectionEntity instance.
	 */
	public class ContentEntity  extends  CollectionContentBaseEntity
	{
		private String author;
		private String ctime;
		private String hits;
		private String title;
		private String hospital;



		/**
		 * Missing ctime or hits are replaced in the fields themselves, so later getters return the
		 * defaults too; ctime null and hits "12" give "发表于00:00:00  12已读".
		 */
		public String getTimaAndHits()
		{
			if (StringUtils.isEmpty(ctime))
			{
				ctime = "00:00:00";
			}
			if (StringUtils.isEmpty(hits))
			{
				hits = "0";
			}
			return "发表于" + ctime +"  "+ hits + "已读";
		}

		/**
		 * Returns null when both author and hospital are empty, the hospital alone when only the
		 * author is empty, and otherwise the author joined to the hospital by two spaces.
		 */
		public String getAuthorAndHospital()
		{
			String authorAndHospital=null;

			if (StringUtils.isEmpty(author)){
				if (StringUtils.isEmpty(hospital)){
					authorAndHospital= null;
				}else{
					authorAndHospital=hospital;
				}
			}else{
				// Example: author "ABCDEFGHIJ" and hospital "H" give "ABCDEFG...  H"; this branch
				// checks the hospital only against null, not emptiness.
				if(author.length()>7)
				{
					// long author names are cut to 7 characters
					authorAndHospital=author.substring(0,7)+"...";
					if(hospital!=null)
						authorAndHospital=authorAndHospital+"  "+hospital;
				}
				else{
					if (StringUtils.isEmpty(hospital)){
						authorAndHospital=author;
					}else{
						authorAndHospital=author+"  "+hospital;
					}
				}
			}
			return authorAndHospital;


		}

		public void setHits(String hits)
		{
			this.hits = hits;
		}

		public void setCollectionType(String collectionType) {
			this.collectionType = collectionType;
		}

		public void setAuthor(String author)
		{
			this.author = author;
		}

		public void setCtime(String ctime)
		{
			this.ctime = ctime;
		}

		public void setId(String id)
		{
			this.id = id;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}

		public void setHospital(String hospital)
		{
			this.hospital = hospital;
		}

		public String getHits()
		{
			return hits;
		}

		public String getCollectionType() {
			return collectionType;
		}

		public String getAuthor()
		{
			return author;
		}

		public String getCtime()
		{
			return ctime;
		}

		public String getId()
		{
			return id;
		}

		public String getTitle()
		{
			return title;
		}

		public String getHospital() {
			return hospital;
		}


	}
}
