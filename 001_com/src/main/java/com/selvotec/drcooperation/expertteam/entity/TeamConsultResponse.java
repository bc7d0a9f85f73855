/*
 * Response body for a team consultation list. It extends the shared ResponseEntity with a Content
 * object, which wraps the list of DoctorTeamConsultEntity items, and a PageInfoBean that holds
 * paging data. Callers reach the list through getContent().getTeamReceptionList(), and both fields
 * stay null until they are set.
 */
package com.selvotec.drcooperation.expertteam.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

public class TeamConsultResponse extends ResponseEntity {

  private Content content;
  private PageInfoBean pageInfo;

  public Content getContent() {
    return content;
  }

  public void setContent(Content content) {
    this.content = content;
  }

  public PageInfoBean getPageInfo() {
    return pageInfo;
  }

  public void setPageInfo(PageInfoBean pageInfo) {
    this.pageInfo = pageInfo;
  }

  public static class Content {
    private List<DoctorTeamConsultEntity> teamReceptionList;

    public List<DoctorTeamConsultEntity> getTeamReceptionList() {
      return teamReceptionList;
    }

    public void setTeamReceptionList(List<DoctorTeamConsultEntity> teamReceptionList) {
      this.teamReceptionList = teamReceptionList;
    }
  }

  /**
   * Paging values are held as strings, so callers must parse pageCount, pageId, pageSize or
   * recordCount before doing any arithmetic with them.
   */
  public static class PageInfoBean {
    public String pageCount;
    public String pageId;
    public String pageSize;
    public String recordCount;
  }
}
