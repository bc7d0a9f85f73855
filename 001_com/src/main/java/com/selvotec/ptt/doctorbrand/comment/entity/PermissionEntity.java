/*
 * Response body for a permission query: it extends ResponseData and carries a ContentEntity with
 * the string flags canComment and canVote plus a combined hospital and faculty name.
 */
package com.selvotec.ptt.doctorbrand.comment.entity;

import com.selvotec.android.base.api.ResponseData;

public class PermissionEntity extends ResponseData
{

    /**
     * content : {"canComment":"0","canVote":"0"}
     * msg : 查询成功
     */

    private ContentEntity content;

    public void setContent(ContentEntity content)
    {
        this.content = content;
    }

    /**
     * msg is not declared in this class; it is the field inherited from ResponseData.
     */
    public void setMsg(String msg)
    {
        this.msg = msg;
    }

    public ContentEntity getContent()
    {
        return content;
    }

    public String getMsg()
    {
        return msg;
    }

    /**
     * A non-static inner class, so creating one requires an enclosing PermissionEntity instance.
     * All three values stay as strings such as "0" and are never converted here.
     */
    public class ContentEntity
    {
        /**
         * canComment : 0
         * canVote : 0
         * hospitalFacultyFullName : 医院-科室
         */

        private String canVote;
        private String canComment;
        private String hospitalFacultyFullName;

        public void setCanVote(String canVote)
        {
            this.canVote = canVote;
        }

        public void setCanComment(String canComment)
        {
            this.canComment = canComment;
        }

        public void setHospitalFacultyFullName(String hospitalFacultyFullName)
        {
            this.hospitalFacultyFullName = hospitalFacultyFullName;
        }

        public String getCanVote()
        {
            return canVote;
        }

        public String getCanComment()
        {
            return canComment;
        }

        public String getHospitalFacultyFullName()
        {
            return hospitalFacultyFullName;
        }
    }
}
