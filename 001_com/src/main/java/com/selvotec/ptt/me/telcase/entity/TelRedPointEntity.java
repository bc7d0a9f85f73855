/*
 * Carries the red-point counts for the flow, intention and proposal sections as ints inside a
 * private content object. The top-level getters only delegate to content, so content must be
 * non-null before any of them is called.
 */
package com.selvotec.ptt.me.telcase.entity;

import com.selvotec.android.base.api.ResponseData;

/**
 * 电话亮点数字信息
 */

public class TelRedPointEntity extends ResponseData  {
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    /**
     * Delegates to content without a null check.
     */
    public int getIntention() {
        return content.getIntention();
    }

    public int getProposal() {
        return content.getProposal();
    }

    /**
     * The annotation only silences unused-member warnings, and the method works like the other two
     * getters.
     */
    @SuppressWarnings("unused")
    public int getFlow() {
        return content.getFlow();
    }
    
    /**
     * A non-static inner class whose three counts are plain ints, so each one is 0 until it is
     * set.
     */
    public class Content {
        private int flow;
        private int intention;
        private int proposal;

        public int getFlow() {
            return flow;
        }

        public void setFlow(int flow) {
            this.flow = flow;
        }

        public int getIntention() {
            return intention;
        }

        public void setIntention(int intention) {
            this.intention = intention;
        }

        public int getProposal() {
            return proposal;
        }

        public void setProposal(int proposal) {
            this.proposal = proposal;
        }
    }
}
