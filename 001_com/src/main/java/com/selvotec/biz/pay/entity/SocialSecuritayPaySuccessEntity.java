package com.selvotec.biz.pay.entity;

import java.util.List;

/**
 * The pay SDK's answer to an insurance payment: its code and message, and the settlement (total,
 * paid by insurance, by the personal account and in cash).
 */
public class SocialSecuritayPaySuccessEntity {
    private String retcode;
    private String retmsg;
    private List<Data> data;

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String jsid;
        private String fyje;
        private String ybzfje;
        private String grzhzfje;
        private String grxjzfje;

        public String getJsid() {
            return jsid;
        }

        public String getFyje() {
            return fyje;
        }

        public String getYbzfje() {
            return ybzfje;
        }

        public String getGrzhzfje() {
            return grzhzfje;
        }

        public String getGrxjzfje() {
            return grxjzfje;
        }
    }
}
