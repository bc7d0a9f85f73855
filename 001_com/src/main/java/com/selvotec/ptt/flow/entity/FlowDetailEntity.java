/*
 * Models a response whose only own field is a FlowContentEntity: a large set of mostly String
 * fields, plus nested types for the item list, buttons, people, recipe and tip data. There is no
 * logic beyond accessors. Values go in through setters or direct field writes and come out through
 * getters, and no method needs another to be called first. Many getters turn a blank value (null,
 * "" or whitespace only, as StringUtils.isBlank defines it) into "", and getIsRegistrationFlow
 * turns it into "0". Other getters return the field raw, so whether a caller needs a null check
 * depends on the getter. The few derived values come from exact string matches such as "1" or "2",
 * and from parsing BtnInfo.src4New into an int whose bits are tested against the ASK_TAG masks.
 */
package com.selvotec.ptt.flow.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.biz.coupon.entity.PostCouponInfoEntity;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Adds one field to ResponseData. content stays null until setContent is called, so any chain such
 * as getContent().getTitle() has to check for null first.
 */
public class FlowDetailEntity extends ResponseData {
    /**
     * These are single-bit flags that can be ORed together. They are the masks used by
     * BtnInfo.isOpenImage, isOpenPhone and isOpenVideo. For example, ASK_TAG_IMAGE | ASK_TAG_VIDEO
     * is 5.
     */
    public static final int ASK_TAG_IMAGE = 1;
    /**
     * Bit 1, with value 2. isOpenPhone masks getSrcInt() with it, so a src4New of "2" or "6" tests
     * positive, while "1", "4" and "5" do not.
     */
    public static final int ASK_TAG_PHONE = 2;
    /**
     * Bit 2, with value 4. A src4New of "4", "5", "6" or "7" sets it, while "8" does not, because
     * 8 & 4 is 0.
     */
    public static final int ASK_TAG_VIDEO = 4;

    /**
     * No default object is created here, so this stays null on a new instance until setContent
     * stores one.
     */
    private FlowContentEntity content;

    /**
     * Replaces the payload as a whole. The previous FlowContentEntity is dropped, not merged field
     * by field.
     */
    public void setContent(FlowContentEntity content) {
        this.content = content;
    }

    public FlowContentEntity getContent() {
        return content;
    }

    /**
     * Holds the page data as mostly string flags. Its getters come in two kinds: raw ones that may
     * return null, and normalizing ones that map a blank value to "" (or to "0" in
     * getIsRegistrationFlow). Check which kind a getter is before calling equals on its result.
     */
    public static class FlowContentEntity {
        /**
         * This field is public and has no accessor, so code reads and writes it directly and
         * nothing normalizes it; an absent value stays null.
         */
        public String isShowAssistantMessage;

        /**
         * getDoctorServices returns this field as stored, so it reads null when nothing has been
         * set.
         */
        private DoctorServicesEntity doctorServices;//底部按钮服务
        private String canScaleFill;
        private String isShowTelPacket;
        private String lastPostId;
        /**
         * getPatientList returns this list by reference and may return null. Changes made to the
         * returned list show up in this object.
         */
        private List<PatientListEntity> patientList;
        /**
         * Public and read directly. Unlike most flags here, it has no getter that could map a
         * blank value to "".
         */
        public String hiddenCommonBtn;
        private String isCanSend;
        private String isRegistrationFlow;
        private Phone phone;
        private Booking booking;
        /**
         * getIsTreated returns this field raw. A numeric test of it must first handle null and
         * text that is not a number.
         */
        private String isTreated;//是否加入随诊? 0,没加入  >0 已加入
        private String caseId;
        private String caseType;
        private String title;
        private DoctorInfoEntity doctorInfo;
        private UserInfoEntity userInfo;
        private PatientInfoEntity patientInfo;
        private MsgInfo msgInfo;
        private String isOwner;
        private String hasMore;
        private String ifShowTopRightFamilyDoctorBtn;

        private String isFamilyDoctorOrderProcessing; //是否是处于有效期的家庭医生订单
        private String familyDoctorOrderValidTime;
        /**
         * Exposed through getServiceInfo, whose name differs from the field's. This class has no
         * setter for it.
         */
        private ServiceInfo serviceBtnInfo;
        private PostCouponInfoEntity youhuiquanInfo;
        private String disease;
        private String title4Share;
        private String disease4Share;
        /**
         * The four share fields have getters but no setters, so only a direct field write can fill
         * them.
         */
        private String touchUrl4Share;
        private String spaceReply4Share;
        private List<String> patientContent;
        /**
         * Shares its name with FlowDetailEntity.content but is a different field. This one is the
         * ordered list of ContentEntity items, and getContent here returns it by reference,
         * possibly null.
         */
        private List<ContentEntity> content;
        private String isOpenOperation;
        private String isShowBookingBtn;
        private String isOldPatient;
        private String rightNowBtnName;
        private String clinicStatus;//0,未预约  1,已预约
        private String isShowClinicMsg;
        private String isOpenRegistration;
        private String isFree;
        private String guideFlowId;
        private String isPatientSignined;
        private String spaceCloseCase;
        private String isPatientSignin4Auditing;
        private String isShowHolidayNotice;
        private String lastMsgId;
        private String canUserReply;//当前用户是否允许回复 1，允许  0，不允许
        /**
         * recipeInfo : {"isOpenRecipe":"0","waitRecipeOrderId":"","nowRecipeOrderId":"","totalOrderId":"","isSkinDoctor":"0","isEverApply":"0"}
         */

        private RecipeInfo recipeInfo;//开方

        /**
         * A primitive long, so it reads 0 until set, and so does lastUndoTaskCtime. A 0 therefore
         * cannot tell an unset value from a real value of 0.
         */
        private long lastUndoTaskId;//最近待评价任务ID
        private String lastUndoTaskDate;//最近待评价任务日期
        private long lastUndoTaskCtime;//最近待评价任务时间

        /**
         * Public with no accessor, like yellowTipInfo below. Both are null unless code assigns
         * them directly.
         */
        public UpdateInfo updateAppTips;

        public YellowTipInfo yellowTipInfo;

        /**
         * Returns the raw field, unlike getTitle. A caller building share text must handle null
         * itself.
         */
        public String getTitle4Share() {
            return title4Share;
        }

        public String getDisease4Share() {
            return disease4Share;
        }

        public String getTouchUrl4Share() {
            return touchUrl4Share;
        }

        public String getSpaceReply4Share() {
            return spaceReply4Share;
        }

        /**
         * Returns the raw value, which may be null. Compare getLastPostId, which maps a blank
         * value to "".
         */
        public String getLastMsgId() {
            return lastMsgId;
        }

        public void setLastMsgId(String lastMsgId) {
            this.lastMsgId = lastMsgId;
        }


        public String getIsCanSend() {
            return isCanSend;
        }

        public void setIsCanSend(String isCanSend) {
            this.isCanSend = isCanSend;
        }

        /**
         * This is the only getter in this class whose blank fallback is "0" rather than "". null,
         * "" and " " all give "0", while "1" passes through unchanged.
         */
        public String getIsRegistrationFlow() {
            return StringUtils.isBlank(isRegistrationFlow) ? "0" : isRegistrationFlow;
        }

        public void setIsRegistrationFlow(String isRegistrationFlow) {
            this.isRegistrationFlow = isRegistrationFlow;
        }

        /**
         * Raw value, with no blank mapping, so a missing order flag reaches the caller as null.
         */
        public String getIsFamilyDoctorOrderProcessing() {
            return isFamilyDoctorOrderProcessing;
        }

        public void setIsFamilyDoctorOrderProcessing(String isFamilyDoctorOrderProcessing) {
            this.isFamilyDoctorOrderProcessing = isFamilyDoctorOrderProcessing;
        }

        public String getFamilyDoctorOrderValidTime() {
            return familyDoctorOrderValidTime;
        }

        public void setFamilyDoctorOrderValidTime(String familyDoctorOrderValidTime) {
            this.familyDoctorOrderValidTime = familyDoctorOrderValidTime;
        }

        /**
         * A blank value maps to "". A caller testing "1".equals(...) or calling equals on the
         * result gets false for a missing value rather than a NullPointerException.
         */
        public String getIsOldPatient() {
            return StringUtils.isBlank(isOldPatient) ? "" : isOldPatient;
        }


        public String getIsShowBookingBtn() {
            return StringUtils.isBlank(isShowBookingBtn) ? "" : isShowBookingBtn;
        }

        /**
         * Same blank-to-"" rule. A value of spaces alone is reported as "", so an intentional
         * whitespace value cannot be told apart from an absent one.
         */
        public String getIsOpenOperation() {
            return StringUtils.isBlank(isOpenOperation) ? "" : isOpenOperation;
        }

        /**
         * Returns the list by reference, possibly null. Nothing here copies it or fills in an
         * empty list.
         */
        public List<String> getPatientContent() {
            return patientContent;
        }

        public void setPatientContent(List<String> patientContent) {
            this.patientContent = patientContent;
        }

        /**
         * A blank name comes back as "", so TextUtils.isEmpty on the result is the check for "no
         * name". A name made only of spaces also comes back as "".
         */
        public String getRightNowBtnName() {
            return StringUtils.isBlank(rightNowBtnName) ? "" : rightNowBtnName;
        }

        /**
         * Unlike the normalizing getters around it, this returns the field as is, so null reaches
         * the caller.
         */
        public String getClinicStatus() {
            return clinicStatus;
        }

        public void setClinicStatus(String clinicStatus) {
            this.clinicStatus = clinicStatus;
        }

        public String getIsShowClinicMsg() {
            return isShowClinicMsg;
        }

        public void setIsShowClinicMsg(String isShowClinicMsg) {
            this.isShowClinicMsg = isShowClinicMsg;
        }

        public String getIsOpenRegistration() {
            return isOpenRegistration;
        }

        public void setIsOpenRegistration(String isOpenRegistration) {
            this.isOpenRegistration = isOpenRegistration;
        }

        /**
         * setIsFree stores its argument unchanged and the mapping happens on read. After
         * setIsFree(null), this getter still returns "".
         */
        public String getIsFree() {
            return StringUtils.isBlank(isFree) ? "" : isFree;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        /**
         * There is no setter, so this value comes only from a direct field write. It is returned
         * raw.
         */
        public String getGuideFlowId() {
            return guideFlowId;
        }

        public String getIsPatientSignined() {
            return isPatientSignined;
        }

        public void setIsPatientSignined(String isPatientSignined) {
            this.isPatientSignined = isPatientSignined;
        }

        public String getIsShowHolidayNotice() {
            return isShowHolidayNotice;
        }

        public void setIsShowHolidayNotice(String isShowHolidayNotice) {
            this.isShowHolidayNotice = isShowHolidayNotice;
        }

        public String getSpaceCloseCase() {
            return StringUtils.isBlank(spaceCloseCase) ? "" : spaceCloseCase;
        }

        public void setSpaceCloseCase(String spaceCloseCase) {
            this.spaceCloseCase = spaceCloseCase;
        }

        /**
         * A blank value maps to "". Any other text, including "0", is returned exactly as stored.
         */
        public String getIsPatientSignin4Auditing() {
            return StringUtils.isBlank(isPatientSignin4Auditing) ? "" : isPatientSignin4Auditing;
        }

        public void setIsPatientSignin4Auditing(String isPatientSignin4Auditing) {
            this.isPatientSignin4Auditing = isPatientSignin4Auditing;
        }

        /**
         * Stores any string, including null. The normalization happens later in getHasMore, so the
         * field itself may still be blank.
         */
        public void setHasMore(String hasMore) {
            this.hasMore = hasMore;
        }

        public void setIsOwner(String isOwner) {
            this.isOwner = isOwner;
        }

        /**
         * For example, after setHasMore("  ") this returns "", not the two spaces. After
         * setHasMore("1") it returns "1".
         */
        public String getHasMore() {
            return StringUtils.isBlank(hasMore) ? "" : hasMore;
        }

        public String getIsOwner() {
            return StringUtils.isBlank(isOwner) ? "" : isOwner;
        }

        public PostCouponInfoEntity getYouhuiquanInfo() {
            return youhuiquanInfo;
        }

        public void setYouhuiquanInfo(PostCouponInfoEntity youhuiquanInfo) {
            this.youhuiquanInfo = youhuiquanInfo;
        }

        public long getLastUndoTaskId() {
            return lastUndoTaskId;
        }

        public void setLastUndoTaskId(int lastUndoTaskId) {
            this.lastUndoTaskId = lastUndoTaskId;
        }

        public String getLastUndoTaskDate() {
            return lastUndoTaskDate;
        }

        public void setLastUndoTaskDate(String lastUndoTaskDate) {
            this.lastUndoTaskDate = lastUndoTaskDate;
        }

        public long getLastUndoTaskCtime() {
            return lastUndoTaskCtime;
        }

        public void setLastUndoTaskCtime(long lastUndoTaskCtime) {
            this.lastUndoTaskCtime = lastUndoTaskCtime;
        }


        /**
         * Returns serviceBtnInfo. Its btnArray holds the BtnInfo items whose src4New is tested
         * against the ASK_TAG masks.
         */
        public ServiceInfo getServiceInfo() {
            return serviceBtnInfo;
        }

        public MsgInfo getMsgInfo() {
            return msgInfo;
        }

        public void setMsgInfo(MsgInfo msgInfo) {
            this.msgInfo = msgInfo;
        }

        /**
         * Returns null when no Booking was set. Booking's own getters also return raw values.
         */
        public Booking getBooking() {
            return booking;
        }

        public void setBooking(Booking booking) {
            this.booking = booking;
        }

        public Phone getPhone() {
            return phone;
        }

        public void setPhone(Phone phone) {
            this.phone = phone;
        }

        /**
         * Raw value. The field note describes 0 versus a greater number, so comparing the text
         * with "0" alone misses null and "".
         */
        public String getIsTreated() {
            return isTreated;
        }

        public void setIsTreated(String isTreated) {
            this.isTreated = isTreated;
        }

        public void setCaseId(String caseId) {
            this.caseId = caseId;
        }

        public void setCaseType(String caseType) {
            this.caseType = caseType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDoctorInfo(DoctorInfoEntity doctorInfo) {
            this.doctorInfo = doctorInfo;
        }

        public void setUserInfo(UserInfoEntity userInfo) {
            this.userInfo = userInfo;
        }

        public void setPatientInfo(PatientInfoEntity patientInfo) {
            this.patientInfo = patientInfo;
        }


        public RecipeInfo getRecipeInfo() {
            return recipeInfo;
        }

        public void setRecipeInfo(RecipeInfo recipeInfo) {
            this.recipeInfo = recipeInfo;
        }

        public void setCanUserReply(String canUserReply) {
            this.canUserReply = canUserReply;
        }

        public void setDisease(String disease) {
            this.disease = disease;
        }

        public void setDoctorServices(DoctorServicesEntity doctorServices) {
            this.doctorServices = doctorServices;
        }

        public void setCanScaleFill(String canScaleFill) {
            this.canScaleFill = canScaleFill;
        }

        public void setIsShowTelPacket(String isShowTelPacket) {
            this.isShowTelPacket = isShowTelPacket;
        }

        public void setLastPostId(String lastPostId) {
            this.lastPostId = lastPostId;
        }


        public void setPatientList(List<PatientListEntity> patientList) {
            this.patientList = patientList;
        }


        public void setContent(List<ContentEntity> content) {
            this.content = content;
        }

        /**
         * Returned raw, so callers must treat null as a separate case from "0".
         */
        public String getIfShowTopRightFamilyDoctorBtn() {
            return ifShowTopRightFamilyDoctorBtn;
        }

        public void setIfShowTopRightFamilyDoctorBtn(String ifShowTopRightFamilyDoctorBtn) {
            this.ifShowTopRightFamilyDoctorBtn = ifShowTopRightFamilyDoctorBtn;
        }

        /**
         * getCaseId and getCaseType return raw values. getTitle below is the only one of this
         * group that maps blank to "".
         */
        public String getCaseId() {
            return caseId;
        }

        public String getCaseType() {
            return caseType;
        }

        public String getTitle() {
            return StringUtils.isBlank(title) ? "" : title;
        }

        /**
         * The nested objects returned here and by the next two getters come back as stored,
         * possibly null and not copied, so edits made through them change this object.
         */
        public DoctorInfoEntity getDoctorInfo() {
            return doctorInfo;
        }

        public UserInfoEntity getUserInfo() {
            return userInfo;
        }

        public PatientInfoEntity getPatientInfo() {
            return patientInfo;
        }


        /**
         * A blank value comes back as "", which equals neither "1" nor "0". A caller that compares
         * with only one of them must decide which side "" falls on.
         */
        public String getCanUserReply() {
            return StringUtils.isBlank(canUserReply) ? "" : canUserReply;
        }

        public String getDisease() {
            return disease;
        }

        public DoctorServicesEntity getDoctorServices() {
            return doctorServices;
        }

        public String getCanScaleFill() {
            return StringUtils.isBlank(canScaleFill) ? "" : canScaleFill;
        }

        /**
         * Returned raw, unlike the nearby getCanScaleFill and getLastPostId, which map blank to
         * "".
         */
        public String getIsShowTelPacket() {
            return isShowTelPacket;
        }

        /**
         * Maps a blank value to "", so the result can be placed straight into a request string
         * without producing the text "null".
         */
        public String getLastPostId() {
            return StringUtils.isBlank(lastPostId) ? "" : lastPostId;
        }


        public List<PatientListEntity> getPatientList() {
            return patientList;
        }


        /**
         * Returns the item list by reference. Reordering or removing items through it changes this
         * object's list.
         */
        public List<ContentEntity> getContent() {
            return content;
        }


        /**
         * One item of the content list. Besides its data fields it has view fields (state,
         * checkState, mPosition, isActive, isOpenedDetail) with their own initial values and
         * setters, and no getter normalizes them.
         */
        public static class ContentEntity {

            private String cardTheme;
            /**
             * Returned by reference from getCardList, possibly null. This class has no setter for
             * it.
             */
            private List<Card> cardList;
            private String title;//消息标题
            private String subTitle;//小标题
            private List<LinkToEntity> linkTo;//成长档案单元格信息
            private String adminComment;

            private String type;//消息类型
            private AttachmentsEntity attachments;
            private String ctime;
            private String isPrivate;
            //我的病历，投诉/住院/体检/住院/化验报告/私密/补充病史
            private String tplType;
            private String isHaveHtmlTags;
            private String isTreated;
            private String postTime;
            private String isCureExp;
            private List<ContentListEntity> contentList;
            private List<ContentListEntity> telCommet;//电话预约时间
            /**
             * Public with no accessor, as is flowToken on the next line. Both are read directly,
             * and a missing value is null.
             */
            public String registrOrderId;
            public String flowToken;
            private Present present;

            /**
             * Starts at 1 on each new instance and changes only through setState.
             */
            private int state = 1;

            /**
             * Starts at 3 on each new instance and changes only through setCheckState. Nothing in
             * this class links its value to state.
             */
            private int checkState = 3;

            //在单元格的title前面显示
            private Insurance insurance;

            //普通消息时显示灰色
            private String isShowGray;

            /**
             * Starts at 0. It is reached through setPosition and getPosition, whose names drop the
             * m prefix.
             */
            private int mPosition;

            private String urlType;
            private UrlParams urlParams;
            private List<ThankLetter> thankLetter;//感谢信
            private String downloadUrl;
            private String showCancelButton;//付款消息有这个取消按钮
            private String showstate;
            private String recipedetailId;//生殖用药
            private String postId;
            private String percent;//付款百分比

            public int getCheckState() {
                return checkState;
            }

            public void setCheckState(int checkState) {
                this.checkState = checkState;
            }

            /**
             * Maps a blank value to "". Code that parses the result as a number must handle "" as
             * well as text that is not numeric.
             */
            public String getPercent() {
                return StringUtils.isBlank(percent) ? "" : percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            /**
             * Holds parameters paired with urlType. It has getters only, so its fields can be
             * filled only by direct writes, and each getter returns null for an absent field.
             */
            public static class UrlParams {
                private String orderId;
                private String status;
                private String spaceId;
                private String doctorId;
                private String patientId;
                private String proposalId;
                private String isShowSeeRay;

                public String getProposalId() {
                    return proposalId;
                }

                public String getSpaceId() {
                    return spaceId;
                }

                public String getStatus() {
                    return status;
                }

                public String getOrderId() {
                    return orderId;
                }

                public String getDoctorId() {
                    return doctorId;
                }

                public String getPatientId() {
                    return patientId;
                }

                public String getIsShowSeeRay() {
                    return isShowSeeRay;
                }
            }

            public String getCardTheme() {
                return cardTheme;
            }

            public List<Card> getCardList() {
                return cardList;
            }

            /**
             * getUrlType returns the raw value. A caller branching on it must handle null itself.
             */
            public String getUrlType() {
                return urlType;
            }

            public UrlParams getUrlParams() {
                return urlParams;
            }

            /**
             * Returned raw, so a missing gray flag reads as null, not "".
             */
            public String getIsShowGray() {
                return isShowGray;
            }

            /**
             * Reads headImg, which is declared further down. In Java the order of instance field
             * declarations does not affect access from methods.
             */
            public String getHeadImg() {
                return headImg;
            }

            public String getRecipedetailId() {
                return recipedetailId;
            }

            public void setRecipedetailId(String recipedetailId) {
                this.recipedetailId = recipedetailId;
            }

            public String getShowstate() {
                return showstate;
            }

            public void setShowstate(String showstate) {
                this.showstate = showstate;
            }

            /**
             * A blank value maps to "". Other text, such as an id with leading spaces, is returned
             * unchanged.
             */
            public String getPostId() {
                return StringUtils.isBlank(postId) ? "" : postId;
            }

            public void setPostId(String postId) {
                this.postId = postId;
            }

            /**
             * Returns the raw text. isCancel below turns one specific value of it into a boolean.
             */
            public String getShowCancelButton() {
                return showCancelButton;
            }

            public void setShowCancelButton(String showCancelButton) {
                this.showCancelButton = showCancelButton;
            }

            /**
             * True only for the exact text "2". null, "", "1" and " 2" all give false, and calling
             * equals on the literal keeps a null field from throwing.
             */
            public boolean isCancel() {
                return "2".equals(showCancelButton);
            }

            public String getDownloadUrl() {
                return downloadUrl;
            }

            public void setDownloadUrl(String downloadUrl) {
                this.downloadUrl = downloadUrl;
            }

            public List<ThankLetter> getThankLetter() {
                return thankLetter;
            }

            /**
             * Stores the given list by reference. Later changes to that list show through
             * getThankLetter.
             */
            public void setThankLetter(List<ThankLetter> thankLetterList) {
                this.thankLetter = thankLetterList;
            }

            private String headImg;//感谢信头像
            /**
             * Has a getter, getPrivateText, but no setter in this class.
             */
            private String privateText;
            public String purchaseOrderId; //捐赠订单ID

            /**
             * Writes mPosition. The value is not checked, so a negative position is stored as
             * given.
             */
            public void setPosition(int position) {
                this.mPosition = position;
            }

            public int getPosition() {
                return mPosition;
            }

            public Insurance getInsurance() {
                return insurance;
            }

            public Present getPresent() {
                return present;
            }

            public void setPresent(Present present) {
                this.present = present;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            /**
             * A blank title maps to "". getSubTitle below follows the same rule.
             */
            public String getTitle() {
                return StringUtils.isBlank(title) ? "" : title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return StringUtils.isBlank(subTitle) ? "" : subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            /**
             * Starts false. Two setters, setActive and setIsActive, both write this flag with the
             * argument unchanged, and isActive() reads it.
             */
            private boolean isActive = false;

            public void setActive(boolean active) {
                isActive = active;
            }

            public void setLinkTo(List<LinkToEntity> linkTo) {
                this.linkTo = linkTo;
            }

            public List<LinkToEntity> getLinkTo() {
                return linkTo;
            }

            public boolean isActive() {
                return isActive;
            }

            public void setIsActive(boolean isActive) {
                this.isActive = isActive;
            }


            public void setAdminComment(String adminComment) {
                this.adminComment = adminComment;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setAttachments(AttachmentsEntity attachments) {
                this.attachments = attachments;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public void setIsPrivate(String isPrivate) {
                this.isPrivate = isPrivate;
            }

            public void setTplType(String tplType) {
                this.tplType = tplType;
            }

            public void setIsHaveHtmlTags(String isHaveHtmlTags) {
                this.isHaveHtmlTags = isHaveHtmlTags;
            }

            public void setIsTreated(String isTreated) {
                this.isTreated = isTreated;
            }

            public void setPostTime(String postTime) {
                this.postTime = postTime;
            }

            public void setIsCureExp(String isCureExp) {
                this.isCureExp = isCureExp;
            }

            public void setContentList(List<ContentListEntity> contentList) {
                this.contentList = contentList;
            }

            public void setTelCommet(List<ContentListEntity> telCommet) {
                this.telCommet = telCommet;
            }

            /**
             * Reads isOpenedDetail, which is declared a few lines below and starts false.
             */
            public boolean isOpenedDetail() {
                return isOpenedDetail;
            }

            public void setOpenedDetail(boolean openedDetail) {
                isOpenedDetail = openedDetail;
            }

            //控制集体打开消息详情
            private boolean isOpenedDetail = false;

            /**
             * A blank value maps to "". getType, getIsPrivate, getTplType and getPostTime below
             * follow the same rule.
             */
            public String getAdminComment() {
                return StringUtils.isBlank(adminComment) ? "" : adminComment;
            }

            /**
             * Because a blank type comes back as "", a Java switch on the result will not throw
             * the NullPointerException that a switch on a null String would.
             */
            public String getType() {
                return StringUtils.isBlank(type) ? "" : type;
            }

            public AttachmentsEntity getAttachments() {
                return attachments;
            }

            /**
             * Returns ctime raw, while getPostTime maps blank to "". The two time fields therefore
             * need different null handling.
             */
            public String getCtime() {
                return ctime;
            }

            public String getIsPrivate() {
                return StringUtils.isBlank(isPrivate) ? "" : isPrivate;
            }

            public String getTplType() {
                return StringUtils.isBlank(tplType) ? "" : tplType;
            }

            /**
             * Raw value, so null is possible. It is not turned into a boolean anywhere in this
             * class.
             */
            public String getIsHaveHtmlTags() {
                return isHaveHtmlTags;
            }

            public String getIsTreated() {
                return isTreated;
            }

            public String getPostTime() {
                return StringUtils.isBlank(postTime) ? "" : postTime;
            }

            public String getIsCureExp() {
                return isCureExp;
            }

            public List<ContentListEntity> getContentList() {
                return contentList;
            }

            public List<ContentListEntity> getTelCommet() {
                return telCommet;
            }

            private String feedbackType;//反馈类型，0表示未反馈，1表示"对其他体征有帮助"，2表示"对胎动不敏感"，3表示"胎动感觉正常",4表示“其他”
            private String isRead;//反馈是否被医生查看
            private String isFeedback;//反馈类型0为查看1为反馈
            private String multiTaskId;//反馈多任务ID
            private String iconUrl;

            /**
             * Returns the text as stored. The codes listed on the field are not checked here, so
             * any string or null can come back.
             */
            public String getFeedbackType() {
                return feedbackType;
            }

            public void setFeedbackType(String feedbackType) {
                this.feedbackType = feedbackType;
            }

            public String getIsRead() {
                return isRead;
            }

            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }

            public String getIsFeedback() {
                return isFeedback;
            }

            public void setIsFeedback(String isFeedback) {
                this.isFeedback = isFeedback;
            }

            public String getMultiTaskId() {
                return multiTaskId;
            }

            public void setMultiTaskId(String multiTaskId) {
                this.multiTaskId = multiTaskId;
            }

            /**
             * Reads feedbackContent, which is declared below this method. The value is returned
             * raw.
             */
            public String getFeedbackContent() {
                return feedbackContent;
            }

            public void setFeedbackContent(String feedbackContent) {
                this.feedbackContent = feedbackContent;
            }

            private String feedbackContent;//反馈文字

            public String getIconUrl() {
                return iconUrl;
            }

            public String getPrivateText() {
                return privateText;
            }


            //			connent 多个内容  url 跳转Url  number 礼品编号  warmHeart 暖心礼品名称 nameKey 暖心使者 presentOrderId 礼品id
            public static class Present {
                /**
                 * Every getter in Present except getNameKey maps a blank field to "", so nameKey
                 * is the only field here that can reach a caller as null.
                 */
                private String url;
                private String content;
                private String number;
                private String warmHeart;
                private String presentOrderId;
                private String name;
                private String nameKey;

                public String getUrl() {
                    return StringUtils.isBlank(url) ? "" : url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getContent() {
                    return StringUtils.isBlank(content) ? "" : content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getPresentOrderId() {
                    return StringUtils.isBlank(presentOrderId) ? "" : presentOrderId;
                }

                public void setPresentOrderId(String presentOrderId) {
                    this.presentOrderId = presentOrderId;
                }

                public String getName() {
                    return StringUtils.isBlank(name) ? "" : name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getNameKey() {
                    return nameKey;
                }

                public void setNameKey(String nameKey) {
                    this.nameKey = nameKey;
                }

                public String getWarmHeart() {
                    return StringUtils.isBlank(warmHeart) ? "" : warmHeart;
                }

                public void setWarmHeart(String warmHeart) {
                    this.warmHeart = warmHeart;
                }

                public String getNumber() {
                    return StringUtils.isBlank(number) ? "" : number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }
            }

            /**
             * Has getters and no setters. getStatucDesc is the getter for statusDesc, and every
             * getter returns its field raw, so null is possible.
             */
            public static class Insurance {
                private String bigIconUrl;
                private String coverageDesc;
                private String price;
                private String smallIconUrl;
                private String statusDesc;

                public String getSmallIconUrl() {
                    return smallIconUrl;
                }

                public String getBigIconUrl() {
                    return bigIconUrl;
                }

                public String getPrice() {
                    return price;
                }

                public String getStatucDesc() {
                    return statusDesc;
                }

                public String getCoverageDesc() {
                    return coverageDesc;
                }
            }

            /**
             * Describes one card, with title and content styling kept as strings such as colors,
             * sizes, overstriking flags and line settings. All getters return raw fields and there
             * are no setters. attachments has package access, so code in this package can write it
             * directly.
             */
            public static class Card {
                List<AttachmentEntity> attachments;
                private String cardType;
                private String title;
                private String scheme;
                private String foldType;//1.折叠 2.展开
                private String content;
                private String contentColor;
                private String contentSize;
                private String contentOverstriking;
                private String lineColor;
                private String lineHeight;
                private String iconUrl;//1.左文右图的图片
                private String titleColor;
                private String titleSize;
                private String titleOverstriking;
                /**
                 * A list of styled segments, returned by reference and possibly null.
                 */
                private List<Content> contentList;

                public String getCardType() {
                    return cardType;
                }

                public String getTitle() {
                    return title;
                }

                public String getTitleOverstriking() {
                    return titleOverstriking;
                }

                public String getTitleColor() {
                    return titleColor;
                }

                public String getTitleSize() {
                    return titleSize;
                }

                public String getFoldType() {
                    return foldType;
                }

                public String getScheme() {
                    return scheme;
                }

                public String getContent() {
                    return content;
                }

                public String getContentOverstriking() {
                    return contentOverstriking;
                }

                public String getContentColor() {
                    return contentColor;
                }

                public String getContentSize() {
                    return contentSize;
                }

                public String getLineHeight() {
                    return lineHeight;
                }

                public String getLineColor() {
                    return lineColor;
                }

                public List<Content> getContentList() {
                    return contentList;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public List<AttachmentEntity> getAttachments() {
                    return attachments;
                }

                /**
                 * A styled segment inside Card.contentList. Like Card, it has getters only and
                 * returns raw values.
                 */
                public static class Content {
                    private String content;
                    private String contentColor;
                    private String contentSize;
                    private String contentOverstriking;
                    private String iconUrl;

                    public String getIconUrl() {
                        return iconUrl;
                    }

                    public String getContent() {
                        return content;
                    }

                    public String getContentOverstriking() {
                        return contentOverstriking;
                    }

                    public String getContentColor() {
                        return contentColor;
                    }

                    public String getContentSize() {
                        return contentSize;
                    }
                }
            }

            /**
             * Only getUrl maps a blank value to ""; getName and getComment may return null. The
             * fields have package access, so code in this package can set them without going
             * through the setters.
             */
            public static class LinkToEntity {
                String name;//标题
                String url;//链接
                String comment;


                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return StringUtils.isBlank(url) ? "" : url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }
            }

            /**
             * Nests itself through contentArray, so it forms a tree of title and content pairs.
             * getTitle and getContent map blank to "", while getContentArray returns the list raw,
             * possibly null.
             */
            public static class ContentListEntity {
                private List<ContentListEntity> contentArray;
                private String title;
                private String content;

                public List<ContentListEntity> getContentArray() {
                    return contentArray;
                }

                /**
                 * This is the only setter in the class. title and contentArray have no setter
                 * here.
                 */
                public void setContent(String content) {
                    this.content = content;
                }

                public String getTitle() {
                    return StringUtils.isBlank(title) ? "" : title;
                }


                public String getContent() {
                    return StringUtils.isBlank(content) ? "" : content;
                }

                @Override
                public String toString() {
                    // Prints the raw fields, so a missing title shows as 'null' rather than ''.
                    // contentArray prints through List.toString, which calls this method on each
                    // child, so nested levels appear in the output.
                    return "ContentListEntity{" +
                            "title='" + title + '\'' +
                            ", content='" + content + '\'' +
                            ", contentArray=" + contentArray +
                            '}';
                }
            }

            /**
             * Groups attachments by kind into five lists. Only image and video have setters. Each
             * getter returns its list raw, so a kind with no attachments reads as null unless an
             * empty list was stored.
             */
            public static class AttachmentsEntity {
                List<AttachmentEntity> image;
                List<AttachmentEntity> sound;
                List<AttachmentEntity> writereport;
                List<AttachmentEntity> video;

                List<AttachmentEntity> other;

                public void setImage(List<AttachmentEntity> image) {
                    this.image = image;
                }

                public List<AttachmentEntity> getImage() {
                    return image;
                }

                public List<AttachmentEntity> getSound() {
                    return sound;
                }

                public List<AttachmentEntity> getWritereport() {
                    return writereport;
                }

                public List<AttachmentEntity> getOther() {
                    return other;
                }

                public List<AttachmentEntity> getVideo() {
                    return video;
                }

                public void setVideo(List<AttachmentEntity> video) {
                    this.video = video;
                }

                @Override
                public String toString() {
                    // Each list prints through List.toString, which calls
                    // AttachmentEntity.toString on each element. A null list prints as null.
                    return "AttachmentsEntity{" +
                            "image=" + image +
                            ", sound=" + sound +
                            ", writereport=" + writereport +
                            ", video=" + video +
                            ", other=" + other +
                            '}';
                }
            }

            /**
             * One attachment. Every field is a package-private String, and since String is
             * serializable, Java serialization of this class can include every field.
             */
            public static class AttachmentEntity implements Serializable {
                String type;
                String reportTitle;
                String url;
                String turl;//缩略图地址
                String murl;
                //video
                String fileUrl;
                //sound
                String soundtime;
                //text
                String innerHtml;
                String attachmentId;
                String size;

                /**
                 * A blank value maps to "". getFileUrl, getUrl, getTurl, getSoundtime and getSize
                 * below follow the same rule.
                 */
                public String getMurl() {
                    return StringUtils.isBlank(murl) ? "" : murl;
                }

                /**
                 * Has its own accessors, gettAttachmentId and settAttachmentId, named by prefixing
                 * get and set to the field name as it stands.
                 */
                String tAttachmentId;

                public String getFileUrl() {
                    return StringUtils.isBlank(fileUrl) ? "" : fileUrl;
                }

                public void setFileUrl(String fileUrl) {
                    this.fileUrl = fileUrl;
                }

                public void setType(String type) {
                    this.type = type;
                }


                public void setReportTitle(String reportTitle) {
                    this.reportTitle = reportTitle;
                }

                public void setTurl(String turl) {
                    this.turl = turl;
                }

                public void setMurl(String murl) {
                    this.murl = murl;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setSoundtime(String soundtime) {
                    this.soundtime = soundtime;
                }

                public void setInnerHtml(String innerHtml) {
                    this.innerHtml = innerHtml;
                }

                public String getType() {
                    return type;
                }

                public String getReportTitle() {
                    return reportTitle;
                }


                public String getUrl() {
                    return StringUtils.isBlank(url) ? "" : url;
                }

                public String getTurl() {
                    return StringUtils.isBlank(turl) ? "" : turl;
                }

                public String getSoundtime() {
                    return StringUtils.isBlank(soundtime) ? "" : soundtime;
                }

                /**
                 * Returns innerHtml raw, unlike most getters in this class, so null can come back.
                 */
                public String getInnerhtml() {
                    return innerHtml;
                }


                public String getAttachmentId() {
                    return attachmentId;
                }

                public void setAttachmentId(String attachmentId) {
                    this.attachmentId = attachmentId;
                }

                public String gettAttachmentId() {
                    return tAttachmentId;
                }

                public void settAttachmentId(String tAttachmentId) {
                    this.tAttachmentId = tAttachmentId;
                }

                public String getSize() {
                    return StringUtils.isBlank(size) ? "" : size;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                @Override
                public String toString() {
                    // Prints six fields. murl, fileUrl, attachmentId, tAttachmentId and size do
                    // not appear. The values are the raw fields, so a null url prints as
                    // url='null'.
                    return "AttachmentEntity{" +
                            "type='" + type + '\'' +
                            ", reportTitle='" + reportTitle + '\'' +
                            ", url='" + url + '\'' +
                            ", turl='" + turl + '\'' +
                            ", soundtime='" + soundtime + '\'' +
                            ", innerhtml='" + innerHtml + '\'' +
                            '}';
                }
            }

            //感谢信list
            public static class ThankLetter {
                /**
                 * ThankLetter holds a title and a content string. Both getters return the raw
                 * fields, which are declared below them, and may return null.
                 */
                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                private String title;
                private String content;
            }
        }


        /**
         * Holds the ids and name for one entry of patientList. It has plain setters and getters
         * and does no normalization.
         */
        public static class PatientListEntity {
            private String patientId;
            private String caseId;
            private String spaceId;
            private String patientName;

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public void setCaseId(String caseId) {
                this.caseId = caseId;
            }

            public void setSpaceId(String spaceId) {
                this.spaceId = spaceId;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public String getPatientId() {
                return patientId;
            }

            public String getCaseId() {
                return caseId;
            }

            public String getSpaceId() {
                return spaceId;
            }

            public String getPatientName() {
                return patientName;
            }
        }

        /**
         * Holds one string for each button flag or label, plus a nested Recipe.
         * getPresentBtnTitle, getIsMember, getRegistrationBtn, getDoctorAllowAskBtn and getVideo
         * map blank to ""; the other getters return raw values.
         */
        public static class DoctorServicesEntity {
            private String telBtn;
            private String isOpenEvection;
            private String applyClinic;
            private String warmHeart; //暖心礼品按钮
            private String presentBtn;
            private String consultionBtn;
            private String reservation; //是否开启电话预约 0：不开启， 1：开启
            private String bookingBtn; //预约加号按钮
            private String familyDoctor;//签约按钮
            private String isMember;
            private String registrationBtn;
            private String patientSigninBtn;
            private String commentBtn;
            private String doctorAllowAskBtn;
            private String video;//视频问诊按钮
            private String presentBtnTitle;//礼品按钮文案
            private String familyDoctorBtnTitle;//家庭医生按钮文案
            private String telBtnTitle;//电话问诊按钮文案
            private Recipe recipe; //处方单

            /**
             * Returns null when no Recipe was set. This class has no setter for it.
             */
            public Recipe getRecipe() {
                return recipe;
            }

            /**
             * Has public fields only, which code reads directly. Nothing normalizes them, so a
             * missing isshowapplyrecipe is null.
             */
            public static class Recipe {
                public String isshowapplyrecipe;//是否展示按钮
                public String recipeButtonText;//  按钮展示文案
                public String toRecipeUrl; //跳转地址
            }

            public String getFamilyDoctorBtnTitle() {
                return familyDoctorBtnTitle;
            }

            public String getTelBtnTitle() {
                return telBtnTitle;
            }

            public void setFamilyDoctorBtnTitle(String familyDoctorBtnTitle) {
                this.familyDoctorBtnTitle = familyDoctorBtnTitle;
            }

            public String getPresentBtnTitle() {
                return StringUtils.isBlank(presentBtnTitle) ? "" : presentBtnTitle;
            }

            public void setPresentBtnTitle(String presentBtnTitle) {
                this.presentBtnTitle = presentBtnTitle;
            }

            public String getIsOpenEvection() {
                return isOpenEvection;
            }

            public void setIsOpenEvection(String isOpenEvection) {
                this.isOpenEvection = isOpenEvection;
            }

            public String getApplyClinic() {
                return applyClinic;
            }

            public void setApplyClinic(String applyClinic) {
                this.applyClinic = applyClinic;
            }

            public String getIsMember() {
                return StringUtils.isBlank(isMember) ? "" : isMember;
            }

            public void setFamilyDoctor(String familyDoctor) {
                this.familyDoctor = familyDoctor;
            }

            public String getFamilyDoctor() {
                return familyDoctor;
            }

            public String getRegistrationBtn() {
                return StringUtils.isBlank(registrationBtn) ? "" : registrationBtn;
            }

            public void setRegistrationBtn(String registrationBtn) {
                this.registrationBtn = registrationBtn;
            }

            public void setTelBtn(String telBtn) {
                this.telBtn = telBtn;
            }

            public void setConsultionBtn(String consultionBtn) {
                this.consultionBtn = consultionBtn;
            }

            public void setWarmHeart(String warmHeart) {
                this.warmHeart = warmHeart;
            }

            public void setReservation(String reservation) {
                this.reservation = reservation;
            }

            public void setBookingBtn(String bookingBtn) {
                this.bookingBtn = bookingBtn;
            }

            public void setPatientSigninBtn(String patientSigninBtn) {
                this.patientSigninBtn = patientSigninBtn;
            }

            public void setCommentBtn(String commentBtn) {
                this.commentBtn = commentBtn;
            }

            public void setDoctorAllowAskBtn(String doctorAllowAskBtn) {
                this.doctorAllowAskBtn = doctorAllowAskBtn;
            }


            public String getTelBtn() {
                return telBtn;
            }


            public String getConsultionBtn() {
                return consultionBtn;
            }

            public String getWarmHeart() {
                return warmHeart;
            }

            public String getReservation() {
                return reservation;
            }

            public String getBookingBtn() {
                return bookingBtn;
            }


            public String getPatientSigninBtn() {
                return patientSigninBtn;
            }

            public String getCommentBtn() {
                return commentBtn;
            }

            public String getDoctorAllowAskBtn() {
                return StringUtils.isBlank(doctorAllowAskBtn) ? "" : doctorAllowAskBtn;
            }

            /**
             * This class has no setter for video. The getter maps blank to "", so an unset field
             * reads as "".
             */
            public String getVideo() {
                return StringUtils.isBlank(video) ? "" : video;
            }

            public String getPresentBtn() {
                return presentBtn;
            }


            public void setPresentBtn(String presentBtn) {
                this.presentBtn = presentBtn;
            }
        }

        /**
         * Read-only text for a phone section, with getters that return raw values. Its
         * isShowHolidayNotice is a separate field from the ones with the same name on
         * FlowContentEntity and Booking, so each must be read from its own object.
         */
        public static class Phone {
            private String phoneTip;
            private String phoneTitle;
            private String phoneIntro;
            private String isShowHolidayNotice;//是否展示节假日提示 0:不显示 1:显示

            public String getPhoneIntro() {
                return phoneIntro;
            }

            public String getPhoneTip() {
                return phoneTip;
            }

            public String getPhoneTitle() {
                return phoneTitle;
            }

            public String getIsShowHolidayNotice() {
                return isShowHolidayNotice;
            }

        }

        /**
         * Has the same layout as Phone, with booking fields. Its getters return raw values and
         * there are no setters.
         */
        public static class Booking {
            private String bookingTip;
            private String bookingTitle;
            private String bookingIntro;
            private String isShowHolidayNotice;//是否展示节假日提示 0:不显示 1:显示

            public String getBookingIntro() {
                return bookingIntro;
            }

            public String getBookingTip() {
                return bookingTip;
            }

            public String getBookingTitle() {
                return bookingTitle;
            }

            public String getIsShowHolidayNotice() {
                return isShowHolidayNotice;
            }
        }

        /**
         * Only getPatientId maps blank to ""; getPatientName and getPatientPhone may return null.
         */
        public static class PatientInfoEntity {
            private String patientId;
            private String patientName;
            private String patientPhone;

            public String getPatientPhone() {
                return patientPhone;
            }

            public void setPatientPhone(String patientPhone) {
                this.patientPhone = patientPhone;
            }

            public void setPatientId(String patientId) {
                this.patientId = patientId;
            }

            public void setPatientName(String patientName) {
                this.patientName = patientName;
            }

            public String getPatientId() {
                return StringUtils.isBlank(patientId) ? "" : patientId;
            }

            public String getPatientName() {
                return patientName;
            }
        }

        /**
         * Offers the open flag both as raw text through getIsOpenRecipe and as a boolean through
         * isOpenRecipe. The other fields are plain raw strings.
         */
        public static class RecipeInfo {
            private String isOpenRecipe;
            private String waitRecipeOrderId;
            private String nowRecipeOrderId;
            private String totalOrderId;
            private String isSkinDoctor;
            private String isEverApply;

            public String getIsOpenRecipe() {
                return isOpenRecipe;
            }

            /**
             * True only for exactly "1"; "0", "", null and " 1" all give false. The literal is the
             * receiver, so a null field does not throw.
             */
            public boolean isOpenRecipe() {
                return "1".equals(isOpenRecipe);
            }

            public void setIsOpenRecipe(String isOpenRecipe) {
                this.isOpenRecipe = isOpenRecipe;
            }

            public String getWaitRecipeOrderId() {
                return waitRecipeOrderId;
            }

            public void setWaitRecipeOrderId(String waitRecipeOrderId) {
                this.waitRecipeOrderId = waitRecipeOrderId;
            }

            public String getNowRecipeOrderId() {
                return nowRecipeOrderId;
            }

            public void setNowRecipeOrderId(String nowRecipeOrderId) {
                this.nowRecipeOrderId = nowRecipeOrderId;
            }

            public String getTotalOrderId() {
                return totalOrderId;
            }

            public void setTotalOrderId(String totalOrderId) {
                this.totalOrderId = totalOrderId;
            }

            public String getIsSkinDoctor() {
                return isSkinDoctor;
            }

            public void setIsSkinDoctor(String isSkinDoctor) {
                this.isSkinDoctor = isSkinDoctor;
            }

            public String getIsEverApply() {
                return isEverApply;
            }

            public void setIsEverApply(String isEverApply) {
                this.isEverApply = isEverApply;
            }
        }

        /**
         * Holds a single user id with plain accessors and no normalization.
         */
        public static class UserInfoEntity {
            private String userId;

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserId() {
                return userId;
            }
        }

        /**
         * getNeedCheckPatient4Clinic, getDoctorId, getDoctorName, getHospitalName,
         * getHospitalFacultyName, getGrade and getLogoUrl map blank to ""; the other getters
         * return raw values. spaceUserName, spaceSex and needCheckPatient4Clinic have getters but
         * no setters.
         */
        public static class DoctorInfoEntity {
            private String doctorId;
            private String spaceId;
            private String spaceUserName;
            private String spaceSex;
            private String doctorName;
            private String hospitalName;
            private String hospitalFacultyName;
            private String grade;
            private String logoUrl;
            private String educateGrade;
            private String userId;
            private String title;
            private String newCaseIntro;//新病例介绍文本
            private String attitude;//0.差，1.好，5.很好
            private String effect;//0.一般，1.有效，5.很有效
            /**
             * Kept as a String, and getPatientCnt returns it raw. Code that parses it must guard
             * against null and text that is not a number.
             */
            private String patientCnt;//	(int)	该医生管理的患者数
            private String needCheckPatient4Clinic;//判断是否需要审核才能预约门诊

            public String getNeedCheckPatient4Clinic() {
                return StringUtils.isBlank(needCheckPatient4Clinic) ? "" : needCheckPatient4Clinic;
            }

            public void setDoctorId(String doctorId) {
                this.doctorId = doctorId;
            }

            public void setSpaceId(String spaceId) {
                this.spaceId = spaceId;
            }

            public void setDoctorName(String doctorName) {
                this.doctorName = doctorName;
            }

            public void setHospitalName(String hospitalName) {
                this.hospitalName = hospitalName;
            }

            public void setHospitalFacultyName(String hospitalFacultyName) {
                this.hospitalFacultyName = hospitalFacultyName;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public void setEducateGrade(String educateGrade) {
                this.educateGrade = educateGrade;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setNewCaseIntro(String newCaseIntro) {
                this.newCaseIntro = newCaseIntro;
            }

            public void setAttitude(String attitude) {
                this.attitude = attitude;
            }

            public void setEffect(String effect) {
                this.effect = effect;
            }

            public void setPatientCnt(String patientCnt) {
                this.patientCnt = patientCnt;
            }

            public String getDoctorId() {
                return StringUtils.isBlank(doctorId) ? "" : doctorId;
            }

            public String getSpaceId() {
                return spaceId;
            }

            public String getSpaceUserName() {
                return spaceUserName;
            }

            public String getSpaceSex() {
                return spaceSex;
            }

            public String getDoctorName() {
                return StringUtils.isBlank(doctorName) ? "" : doctorName;
            }

            public String getHospitalName() {
                return StringUtils.isBlank(hospitalName) ? "" : hospitalName;
            }

            public String getHospitalFacultyName() {
                return StringUtils.isBlank(hospitalFacultyName) ? "" : hospitalFacultyName;
            }

            public String getGrade() {
                return StringUtils.isBlank(grade) ? "" : grade;
            }

            public String getLogoUrl() {
                return StringUtils.isBlank(logoUrl) ? "" : logoUrl;
            }

            public String getEducateGrade() {
                return educateGrade;
            }

            public String getUserId() {
                return userId;
            }

            public String getTitle() {
                return title;
            }

            public String getNewCaseIntro() {
                return newCaseIntro;
            }

            public String getAttitude() {
                return attitude;
            }

            public String getEffect() {
                return effect;
            }

            public String getPatientCnt() {
                return patientCnt;
            }
        }

        /**
         * btns is a List<?>, so its element type is not fixed here and readers must check each
         * element's type before casting. Only getMsg maps blank to "", and promiseLabels has no
         * setter.
         */
        public static class MsgInfo {
            private String msg;
            private String phone;
            private String msgWithoutPhone;
            private List<?> btns;
            private List<String> promiseLabels;

            public List<String> getPromiseLabels() {
                return promiseLabels;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setMsgWithoutPhone(String msgWithoutPhone) {
                this.msgWithoutPhone = msgWithoutPhone;
            }

            public void setBtns(List<?> btns) {
                this.btns = btns;
            }

            public String getMsg() {
                return StringUtils.isBlank(msg) ? "" : msg;
            }

            public String getPhone() {
                return phone;
            }

            public String getMsgWithoutPhone() {
                return msgWithoutPhone;
            }

            public List<?> getBtns() {
                return btns;
            }
        }

        /**
         * A titled list of BtnInfo items. Both getters return raw values and there are no setters.
         */
        public static class ServiceInfo {
            private String title;
            private List<BtnInfo> btnArray;

            public String getTitle() {
                return title;
            }

            public List<BtnInfo> getBtnArray() {
                return btnArray;
            }

            /**
             * Reads its flags from text. type selects a kind through exact matches with "0", "1"
             * and "2"; src4New is parsed into a bit set for the three isOpen methods; isShow and
             * isShowAsk test their own fields for "1".
             */
            public static class BtnInfo {
                private String title;
                private String type;

                /**
                 * isBookingOpened : 0
                 * isMember : 0
                 * isOpenRegistration : 1
                 * isReservation : 0
                 * isShow : 1
                 * isShow4New : 1
                 * title : 预约
                 * type : 1
                 */

                private String isBookingOpened;
                private String isMember;//是否加入服务包
                private String isOpenRegistration;
                private String isReservation;
                private String isShow;
                private String isShow4New;
                private String src4New;//来源，1图文 2电话 4视频

                /**
                 * Parses src4New as a decimal int on every call, with no cached result. Null or ""
                 * skip the parse. Text that Integer.parseInt rejects, such as "2a", " 2", or
                 * "3000000000" (outside the int range), throws NumberFormatException, which is
                 * caught. Every failure reads as no tags set.
                 */
                public int getSrcInt() {
                    // 0 is the result for every empty or unparsable input. It has no ASK_TAG bit
                    // set, so all three isOpen tests return false for it.
                    int src = 0;
                    try {
                        // TextUtils.isEmpty is true only for null or length 0. Whitespace is not
                        // trimmed, so " " reaches parseInt and fails there.
                        if (!TextUtils.isEmpty(src4New)) {
                            src = Integer.parseInt(src4New);
                        }
                    } catch (NumberFormatException e) {
                        // The stack trace is printed and the exception is not rethrown, so the
                        // method still returns the initial 0.
                        e.printStackTrace();
                    }
                    return src;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
                }

                /**
                 * True only when type is exactly "0". null, "", "00" and " 0" all give false.
                 */
                public boolean isAskType() {
                    return !TextUtils.isEmpty(type) && TextUtils.equals("0", type);
                }

                /**
                 * The same exact-match test against "1", so a type of "01" is not a booking type.
                 */
                public boolean isBookingType() {
                    return !TextUtils.isEmpty(type) && TextUtils.equals("1", type);
                }

                /**
                 * Matches "2" only. Because the three type tests compare with distinct strings, at
                 * most one of them can be true for any value.
                 */
                public boolean isFamilyDoctorType() {
                    return !TextUtils.isEmpty(type) && TextUtils.equals("2", type);
                }

                public String getIsBookingOpened() {
                    return isBookingOpened;
                }


                public String getIsMember() {
                    return isMember;
                }

                public String getIsReservation() {
                    return isReservation;
                }


                public String getIsOpenRegistration() {
                    return isOpenRegistration;
                }

                /**
                 * Tests the ASK_TAG_IMAGE bit. Each call parses src4New again, so
                 * nothing is cached and a changed field takes effect at once. For example, src4New
                 * "5" gives true here and in isOpenVideo, and false in isOpenPhone.
                 */
                public boolean isOpenImage() {
                    int src = getSrcInt();
                    // Masking and then comparing with the mask tests one bit. With a one-bit mask
                    // this gives the same result as (src & ASK_TAG_IMAGE) != 0.
                    return (src & ASK_TAG_IMAGE) == ASK_TAG_IMAGE;
                }

                /**
                 * Tests the ASK_TAG_PHONE bit. Values such as "3" or "7" also
                 * pass, because only this bit is checked and the others are ignored.
                 */
                public boolean isOpenPhone() {
                    int src = getSrcInt();
                    // For src4New "6", 6 & 2 is 2, so phone is open. For "4", 4 & 2 is 0, so it is
                    // closed.
                    return (src & ASK_TAG_PHONE) == ASK_TAG_PHONE;
                }

                /**
                 * Tests the ASK_TAG_VIDEO bit. A negative value such as "-1" has
                 * every bit set, so all three checks return true for it.
                 */
                public boolean isOpenVideo() {
                    int src = getSrcInt();
                    // For src4New "3", 3 & 4 is 0, so video is closed even though image and phone
                    // are open.
                    return (src & ASK_TAG_VIDEO) == ASK_TAG_VIDEO;
                }

                public boolean isShow() {
                    // TextUtils.equals accepts null, so a missing isShow gives false. Only the
                    // exact text "1" counts as shown.
                    return TextUtils.equals("1", isShow);
                }

                public boolean isShowAsk() {
                    // Reads isShow4New, not isShow, so the two visibility tests are independent; a
                    // button can pass one and fail the other.
                    return TextUtils.equals("1", isShow4New);
                }
            }
        }

        /**
         * Public fields with no accessors, held in updateAppTips and read directly. Nothing
         * normalizes them.
         */
        public static class UpdateInfo {
            public String baseFlowId;
            public String content;
            public String btnContent;
        }

        /**
         * Every field is a public String with no accessor and no normalization. Each reader must
         * handle null, and must parse any field it treats as a number.
         */
        public static class YellowTipInfo {
            public String isShowYellowTip; //	是否显示病历最上面的黄条提示 1：显示 其他：不显示
            public String yellowText;
            public String spaceLeftCnt; //	0：病历关闭  其他：留言数
            public String isShowRemainingTime; //	1：显示
            public String remainingTimeText; //	可问大夫XX小时XX分
            public String remainingTime; //	剩余可问分钟
            public String askPackageUrl; //	购买随访url
            public String isShowAskPackage; //	是否显示购买随访配置
        }
    }
}
