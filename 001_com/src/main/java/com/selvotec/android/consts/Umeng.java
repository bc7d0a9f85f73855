/*
 * Holds a single interface made only of String constants whose values read as fixed identifiers
 * for screens, buttons and user actions, so other code can name a key by field instead of retyping
 * the literal. It has no methods, no mutable state and no call order: a caller reads a field such
 * as Umeng.CLICK, or implements the interface to use the names unqualified. Each initializer is a
 * string literal, so every field is a compile-time constant whose text the compiler copies into
 * each class that reads it. A String equals test on these values is exact, so case, spaces,
 * underscores and trailing blanks all make keys distinct, while several differently named fields
 * hold identical text.
 */
package com.selvotec.android.consts;

/**
 * The interface serves only as a namespace. Every field is implicitly public, static and final
 * whichever of those modifiers its declaration spells out, so bare declarations, ones marked
 * public and ones marked public static final all behave alike. Because the values are inlined at
 * compile time, editing one reaches a calling class only after that class is recompiled; a stale
 * build keeps the old text.
 */
public interface Umeng {
    /**
     * The first few fields carry no modifiers at all and are still public static final constants.
     * "User" and USER_ORDER's "UserOrder" are unrelated under equals; only a prefix test on "User"
     * would link them.
     */
    String USER = "User";
    String COME_BACK_HOME = "ComeBackHome";
    String NOEXCHANGE_DOCTOR_AND_PATIENT_PAGE = "NoexchangeDoctorandpatientpage";
    String GIVE_UP_PHONE = "GiveUpPhone";
    String COMMON_PROBLEMS = "Commonproblems";
    String CHOSE_DISEASE_AND_HOSPITAL = "ChoseDiseaseAndHospital";

    /**
     * CLICK holds the plain word "click", while the six CLICK_ fields after it hold short
     * lowercase sub-keys that never contain that word, so a search of the values for "click" finds
     * CLICK but none of the CLICK_ fields.
     */
    public String CLICK = "click";
    public String CLICK_BUYBTN = "buybtn";
    public String CLICK_SHANCHANG = "shanchang";
    public String CLICK_JIESHAO = "jieshao";
    public String CLICK_COMMENTSALL = "commentsall";
    public String CLICK_PRICE = "price";
    public String CLICK_UPLOADINFOS = "uploadinfos";
    /**
     * From here the values switch to capitalised words joined with no separator, such as
     * "BookPhone" and "RecommendOrder". String comparison is case-sensitive, so "BookPhone" and
     * "bookphone" are two keys, and changing capitalisation here changes the key as much as
     * changing the spelling would.
     */
    public String BOOK_PHONE = "BookPhone";
    public String BOOK_ORDER = "BookOrder";
    public String RECOMMEND_PHONE = "RecommendPhone";
    public String RECOMMEND_ORDER = "RecommendOrder";
    public String USER_ORDER = "UserOrder";
    /**
     * The field name is a shortened form of its value; a lookup by value needs the full text
     * "Telephoneconsultationorderfeedbackbutton", not anything derived from the field name.
     */
    public String TELPHONE_ORDER_FEEDBACK = "Telephoneconsultationorderfeedbackbutton";
    /**
     * A hyphen is legal inside a String but not in a Java identifier, so the field is FAQNET while
     * the value keeps "FAQ-NET"; the next value differs from it only in the three letters after
     * the hyphen.
     */
    public String FAQNET = "FAQ-NET";
    public String FAQTEL = "FAQ-TEL";

    /**
     * The value joins capitalised words with an underscore, "Self_DoctorTask", and is equal
     * neither to "SelfDoctorTask" nor to "self_doctortask"; the two DoctorTask values below use
     * the same underscore style.
     */
    public String SELF_DOCTORTASK = "Self_DoctorTask";

    public String DOCTORTASKDETAIL_READPAPER = "DoctorTaskDetail_ReadPaper";
    public String DOCTORTASK_DONE = "DoctorTask_Done";

    public String FRONTPAGE_TASKALERT = "FrontPage_TaskAlert";
    /**
     * The Flow_ values use a capital F and underscores, which keeps them apart from the lowercase
     * flow_ and flowdetails_ values later on: "Flow_ViewTask" and "flow_viewtask" are different
     * strings, and startsWith("flow") matches none of this run.
     */
    public String FLOW_VIEWTASK = "Flow_ViewTask";
    public String FLOW_READTASK_CLICK = "Flow_ReadTask_Click";
    public String FLOW_REMIND_CLICK = "Flow_Remind_Click";
    /**
     * The field name spells YELLO while the value reads "Flow_Recheck_yellowtip", lowercase after
     * the second underscore; only the value's spelling matters to anything that compares keys.
     */
    public String FLOW_RECHECK_YELLO_TIP = "Flow_Recheck_yellowtip";
    public String FLOW_SURVEYFILL = "Flow_SurveyFill";

    /**
     * These three values spell "Finddocter" and end in "_homepage". The FIND_DOCTER_SEARCH_BY_
     * fields in the later FindDocter run hold the same text without that ending, so
     * "FinddocterSearchByLocation_homepage" and "FinddocterSearchByLocation" are separate keys,
     * and a startsWith test on the shorter one matches both.
     */
    public String FIND_DOCTOR_SEARCH_BY_LOCATION = "FinddocterSearchByLocation_homepage";
    public String FIND_DOCTOR_SEARCH_BY_DISEASE = "FinddocterSearchByDisease_homepage";
    public String FIND_DOCTOR_SEARCH_BY_HOSPITAL = "FinddocterSearchByHospital_homepage";
    public String HOMEPAGE_COMMONDISEASESAREACLICK = "homepage_commondiseasesareaclick";
    public String HOMEPAGE_DEPARTMENTSLIST = "homepage_departmentslist";
    /**
     * "FindDoctorSearch" differs by one letter from FIND_DOCTER_SEARCH's "FindDocterSearch"
     * further down; both fields exist, equals treats them as distinct, and the two names are not
     * interchangeable.
     */
    public String FIND_DOCTOR_SEARCH = "FindDoctorSearch";
    public String HOMEPAGE_SEARCH = "homepage_search";
    /**
     * Field name and value share no words here; the key is
     * "homepage_highqualityconsultingareaclick", which places it in the same lowercase homepage_
     * family as the two values above it.
     */
    public String CONSULT_DISEASE_ALL = "homepage_highqualityconsultingareaclick";
    /**
     * The value holds a space: "Reservation plus" is 16 characters, eleven letters, one space and
     * four more letters. The RESERVATION_PLUS_ values later begin "Reservationplus" with no space,
     * so neither equals nor startsWith links this key to them, and collapsing whitespace would
     * change it.
     */
    public String BOOKING_PROBLEMS = "Reservation plus";
    public String HOSPITAL_BOOKING_PLUS = "hospitalpage_plus";
    public String FIND_DOCTOR_TO_BOOKING = "FindDoctorToBooking";
    public String SERVICE_TO_BOOKING = "ServiceToBooking";
    /**
     * The next four values nest: "plusDoctorListPage" is a prefix of "plusDoctorListPage_disease",
     * which in turn prefixes both "_switchCity" variants, the blank one inserting "_blank" first.
     * startsWith("plusDoctorListPage") therefore matches all four, and only equals separates them.
     */
    public String BOOKING_DOCTORLIST = "plusDoctorListPage";
    public String BOOKING_DOCTORLIST_BY_DISEASE = "plusDoctorListPage_disease";
    public String BOOKING_DOCTORLIST_CLICK_CHANGE_AREA = "plusDoctorListPage_disease_switchCity";
    public String DOCTORLIST_EMPTYPAGE_CLICK_OTHER_AREA = "plusDoctorListPage_disease_blank_switchCity";
    /**
     * This value starts "plusHospitalListPage", so it falls outside a prefix test on
     * "plusDoctorListPage" even though it shares the "_disease" ending with the doctor-list keys.
     */
    public String PLUS_DISEASE_LIST = "plusHospitalListPage_disease";

    public String CHECK_INFO = "CheckInfo";
    /**
     * "uncheckedcondition" ends with "checkedcondition", so endsWith or contains on
     * "checkedcondition" matches both this field and the next one; only equals keeps them apart.
     */
    public String CHECKED_CONDITION = "checkedcondition";
    public String UNCHECKED_CONDITION = "uncheckedcondition";
    public String DISEASE_AND_TREATMENT_CONDITION = "DiseaseAndTreatmentCondition";
    public String COMMIT_RESULT = "CommitResult";
    public String USEDRUG = "UseDrug";
    public String SERVER_JIAHAO = "serverjiahao";

    /**
     * Page values end in "Page" and button values in "ButtonClick", both capitalised without
     * separators, as in "SignupPage" and "SignupButtonClick"; they share the leading word, so only
     * the full text tells a page key from its button key.
     */
    public String FIND_PASSWORD_PAGE = "FindPasswordPage";
    public String SET_PASSWORD_PAGE = "SetPasswordPage";
    public String SIGNUP_PAGE = "SignupPage";
    public String SET_PASSWORD_BUTTON_CLICK = "SetPasswordButtonClick";
    public String SIGNUP_BUTTON_CLICK = "SignupButtonClick";

    /**
     * "QuickSigninPage" and "QuickSigninButtonClick" share their first 11 characters and part at
     * the twelfth, 'P' against 'B'.
     */
    public String QUICK_SIGNIN_PAGE = "QuickSigninPage";
    public String NORMAL_SIGNIN_PAGE = "NormalSigninPage";
    public String QUICK_SIGNIN_BUTTON_CLICK = "QuickSigninButtonClick";

    /**
     * The four doctorevection_ values combine a free or pay segment with a mark or order ending,
     * for example "doctorevection_" + "payconsultion" + "_orderdoctor"; the field names abbreviate
     * the middle, so the value is the text to search for.
     */
    public String FREE_CONSULT_MARK = "doctorevection_freeconsultion_markdoctor";
    public String FREE_CONSULT_ORDER = "doctorevection_freeconsultion_orderdoctor";
    public String PAY_CONSULT_MARK = "doctorevection_payconsultion_markdoctor";
    public String PAY_CONSULT_ORDER = "doctorevection_payconsultion_orderdoctor";
    public String MY_RECOMMENDED_FRIENDS = "myRecommendedfriends";
    public String TELPRODUCT = "TelProduct";
    public String DOCTELPAGE = "DocTelPage";
    public String TEL_SAVE_PHONE = "TelSavePhone";
    public String TELORDER_BOOK_ALL_COMMENT_TAG = "telorderbookAllCommentTag";
    /**
     * Each _FROMSPACE field appends lowercase "fromspace" to a base value with no separator and
     * keeps the base's capitalisation: "CommitResult" becomes "CommitResultfromspace" and
     * "checkedcondition" becomes "checkedconditionfromspace". Each base is therefore a prefix of
     * its variant, and a startsWith test on the base catches both.
     */
    public String COMMIT_RESULT_FROMSPACE = "CommitResultfromspace";
    public String CHECKED_CONDITION_FROMSPACE = "checkedconditionfromspace";
    public String UNCHECKED_CONDITION_FROMSPACE = "uncheckedconditionfromspace";
    /**
     * The same rule turns "AddPatient" into "AddPatientfromspace" and "PatientHelp" into
     * "PatientHelpfromspace"; ADD_PATIENT_COMMIT's "AddPatientandSave" is another extension of
     * "AddPatient", so a prefix test on "AddPatient" catches three keys.
     */
    public String ADD_PATIENT = "AddPatient";
    public String ADD_PATIENT_FROMSPACE = "AddPatientfromspace";
    public String ADD_PATIENT_COMMIT = "AddPatientandSave";
    public String PATIENT_HELP = "PatientHelp";
    public String PATIENT_HELP_FROMSPACE = "PatientHelpfromspace";
    public String PATIENT_INFO = "Patientinformation";
    public String PATIENT_INFO_FROMSPACE = "Patientinformationfromspace";
    public String PATIENT_MANAGEMENT = "myPatientmanagement";
    /**
     * Like MY_RECOMMENDED_FRIENDS, PATIENT_MANAGEMENT and ADD_NEW_PATIENT, these two values begin
     * with lowercase "my", which belongs to each key; "Setprivacypassword" alone equals neither,
     * and a case-sensitive startsWith("my") skips capitalised keys such as "MyDoctor".
     */
    public String PRIVACY_PASSWORD_CREATE = "mySetprivacypassword";
    public String PRIVACY_PASSWORD_COLSE = "myClosetheprivacypassword";
    /**
     * These two differ only in the last segment, "toPlus" against "toTel", both capitalised; the
     * BizPlustoTelFinish values later end in lowercase "toplus" and "totel", so the same closing
     * words carry different case across the two runs.
     */
    public String BIZ_PLUS_TO_TEL_LINE_CANCEL_TO_PLUS = "BizPlustoTellinecanceltoPlus";
    public String BIZ_PLUS_TO_TEL_LINE_CANCEL_TO_TEL = "BizPlustoTellinecanceltoTel";
    public String ADD_NEW_PATIENT = "myNumberofnewpatients";
    /**
     * Its value is identical to SUBMIT_APPLICATION_DETAIL_PAY_BUTTON's, so anything holding the
     * string cannot tell which field produced it, and two case labels in one String switch using
     * these two constants would not compile, since their values are equal.
     */
    public String TELEPHONE_CONSULTATION_DETAIL_PAY_BUTTON = "Submitapplicationdetailspagethepaybutton";
    public String TELEPHONE_APPLICATION_DETAIL_PAY_SUCCESS = "Telephoneconsultationapplicationdetailforpaymentsuccess";
    public String ONLINE_CONSULTING_PROBLEMS = "Onlineconsultation";
    /**
     * Parentheses are ordinary characters in "INetworkConsulting(button)" and count towards
     * equality; in a regular expression they would form a group unless the text is quoted, for
     * example with Pattern.quote.
     */
    public String NETWORK_CONSULTING = "INetworkConsulting(button)";
    public String NETWORK_CONSULTING_ORDERS_COMMON = "Networkconsultingordersacommonproblembutton";
    public String NETWORK_CONSULTING_ORDER_FEEDBACK = "Networkconsultingorderfeedbackproblembutton";
    /**
     * Only the first letter separates "Telephoneconsultation" from
     * UMENG_EVENT_TELEPHONECONSULTATION's "telephoneconsultation": equals returns false for the
     * pair while equalsIgnoreCase returns true, so case-folding the keys would merge two fields.
     */
    public String TELEPHONE_CONSULTING_PROBLEM = "Telephoneconsultation";
    public String OTHER_PROBLEM = "Otherproblems";
    public String HELP_AND_FEEDBACK = "Helpandfeedback";
    public String HELP_AND_FEEDBACK_BUTTON = "Helpandfeedbackbutton";
    public String FEEDSUBMIT_BUTTON = "Submitbutton";
    /**
     * The VIP-named fields hold lowercase values with no common prefix, so nothing in the text
     * marks them as one run; only FIRST_ITEM_VIP's value carries the "app_" prefix used by the
     * app_ run further down.
     */
    public String CONSULTING_VIP = "tuwenzixun";
    public String TEL_CONSULTING_VIP = "dianhuazixun";
    public String SEE_DOCTOR_ONLINE_VIP = "kanbinggoumai";
    public String PINZHIYUYUE_VIP = "pinzhiyuyue";
    public String MINGYIGUAHAO_VIP = "mingyiguahao";
    public String MAINFEIZHUANZHEN_VIP = "mianfeizhuanzhen";
    /**
     * This value, "jiatingyisheng", also appears whole inside APP_JIATINGYISHENG's
     * "app_jiatingyisheng", so a contains test on it matches both keys.
     */
    public String JIATINGYISHENG_VIP = "jiatingyisheng";
    public String FIRST_ITEM_VIP = "app_liuvipfuwu";
    public String ONLINE_SUBMISSION_APPLICATION_COMMON = "Onlinesubmissionofapplicationscommonquestionsbuttons";
    public String ONLINE_SUBMISSION_APPLICATION_FEEDBACK = "Onlinesubmissionapplicationfeedbackbutton";
    public String TELPHONE_INTENTION_QUESTION = "Submitapplicationthecommonquestionbutton";
    public String TELPHONE_INTENTION_FEEDBACK = "Submitapplicationfeedbackbutton";
    /**
     * The value has a space before "button": "Telephoneconsultationorderlistpayment button". The
     * space counts towards equality, so the text without it is a different key, and splitting on
     * whitespace would break it into two tokens.
     */
    public String TELEPHONE_CONSULTATION_ORDER_LIST_GO_PAY = "Telephoneconsultationorderlistpayment button";
    public String TELEPHONE_DETAIL_VISIT_TO_SUCCESS = "Telephoneconsultationorderdetailspageareturnvisittosuccess";
    /**
     * This value and the next share the ending "checkpatientssubmitinformationbutton" but begin
     * with "Submitapplication" and "Telephoneconsultationorder" respectively; the leading words
     * are all that separate the two keys.
     */
    public String TELEPHONE_CHECK_PATIENT_SUBMIT_INFORMATION = "Submitapplicationcheckpatientssubmitinformationbutton";
    public String ORFER_CHECK_PATIENT_SUBMIT_INFORMATION = "Telephoneconsultationordercheckpatientssubmitinformationbutton";
    public String TELPHONE_ORDER_QUESTION = "Telephoneconsultationordersthecommonproblembutton";
    public String WAITING_LIST_PAGE = "Waitinglistpage";
    public String WAITING_FOR_REPLY_DETAIL = "Waitingforreplywaitingforthereply";
    public String SUBMISSION_APPLICATION_NET_DETAIL = "Submissionofapplicationfordetailsofapplication";
    public String EXCHANGE_LIST_PAGE = "Exchangelistpage";
    public String CONSULT_SERVICE_INTRODUCEMENT = "consultingservice";
    public String CONSULTINGSERVICE_FREE = "consultingservice_free";
    public String CONSULTINGSERVICE_CHARGE = "consultingservice_charge";
    /**
     * In this run the values, not the names, decide the grouping: each TELEPHONE_INTENTION field
     * holds text starting "Submitapplication", while each TELEPHONE_ORDER field starts
     * "Telephoneconsultationorder".
     */
    public String TELEPHONE_INTENTION_DETAIL = "Submitapplicationfordetails";
    public String TELEPHONE_INTENTION_TAB = "Submitapplicationtab";
    /**
     * Same text as SUBMIT_APPLICATION_LIST below, "Submitapplicationlist", so the two fields are
     * interchangeable wherever only the value matters; NET_SUBMIT_LIST_PAGE differs from both only
     * by its leading "Net".
     */
    public String TELEPHONE_INTENTION = "Submitapplicationlist";
    /**
     * Same value as TELEPHONE_CONSULTATION_ORDER_LIST two lines down,
     * "Telephoneconsultationorderlistpage", so any map or counter keyed by the string treats the
     * two fields as one key.
     */
    public String TELEPHONE_ORDER = "Telephoneconsultationorderlistpage";
    public String TELEPHONE_ORDER_TAB = "Telephoneconsultationordertab";
    public String TELEPHONE_CONSULTATION_ORDER_LIST = "Telephoneconsultationorderlistpage";
    public String NET_SUBMIT_LIST_PAGE = "NetSubmitapplicationlist";
    public String TELEPHONE_ORDER_DETAIL = "Telephoneconsultationordertelephoneconsultationorderdetails";
    public String TELEPHONE_ORDER_DETAIL_PAY_SUCCESS = "Telephoneconsultationorderlistdetailpaidsuccesspage";
    /**
     * Equal to TELEPHONE_CONSULTATION_DETAIL_PAY_BUTTON; changing only one of the two literals
     * would split what is now a single key into two.
     */
    public String SUBMIT_APPLICATION_DETAIL_PAY_BUTTON = "Submitapplicationdetailspagethepaybutton";
    /**
     * The value holds only the generic "Emptypage", so nothing in the key itself ties it to the
     * telephone submission its field name mentions.
     */
    public String TELEPHONE_SUBMIT_EMPTY = "Emptypage";
    public String SUBMIT_APPLICATION_LIST = "Submitapplicationlist";
    /**
     * The first four drug diary values are all lowercase, "drugdiarylogin" and the like, whereas
     * DIARY_LIST_HOME, DIARY_ADD_DRUG_DIARY and DIARY_DETITAL_COMMIT_CLICK use "Drugdiary" with a
     * capital D; a case-sensitive contains("drugdiary") finds these four but none of the
     * capitalised ones.
     */
    public String DRUG_DIARY_LOGIN = "drugdiarylogin";
    public String DRUG_DIARY_STARTUSE = "drugdiarystartuse";
    public String DRUG_DIARY_PATIENTSELECT = "drugdiarypatientselect";
    public String DRUG_DIARY_GUIDE = "drugdiaryguide";
    public String DRUG_DIARY_ADD_MEDICINE_CLICK = "AddMedicine";
    public String DRUG_DIARY_MEDICINE_DETAIL_CLICK = "MedicineDetail";
    public String DIARY_LIST_HOME = "Drugdiarylist";
    public String DIARY_ADD_DRUG_DIARY = "AddDrugdiary";
    public String DIARY_DETITAL_COMMIT_CLICK = "UploadDrugdiary";
    public String DIARY_WRITE_PRESCRIPTION = "Prescriptionfilling";
    public String DIARY_WRITE_PRESCRIPTION_FINISH_CLICK = "Prescriptionfillfinished";
    public String DIARY_MEDICINE_CHEST = "Medicinechest";
    /**
     * Each value in this run ends in "_F" or "_Y", and the two members of a pair differ only in
     * that last letter, as "T_consult_F" and "T_consult_Y" do. V_NULL_Y differs in form with its
     * all-lowercase "v_null_y", and DIAGNOSE_F and DIAGNOSE_Y gain a "P_L_" prefix their field
     * names lack.
     */
    public String T_CONSULT_F = "T_consult_F";
    public String V_NULL_Y = "v_null_y";
    public String T_CONSULT_Y = "T_consult_Y";
    public String V_DIAGNOSE_F = "V_diagnose_F";
    public String V_DIAGNOSE_Y = "V_diagnose_Y";
    public String T_DIAGNOSE_F = "T_diagnose_F";
    public String T_DIAGNOSE_Y = "T_diagnose_Y";
    /**
     * Because the endings are shared, endsWith("consult_F") is true for "T_consult_F",
     * "pay_consult_F" and "free_consult_F" alike; the leading segment is what tells them apart.
     */
    public String PAY_CONSULT_F = "pay_consult_F";
    public String PAY_CONSULT_Y = "pay_consult_Y";
    public String FREE_CONSULT_F = "free_consult_F";
    public String FREE_CONSULT_Y = "free_consult_Y";
    public String DIAGNOSE_F = "P_L_diagnose_F";
    public String DIAGNOSE_Y = "P_L_diagnose_Y";

    /**
     * The field names spell DIEASE, while all three values extend "diseaserelatedconsultation"
     * with "page", "listclick" or "zixunbuttonclick".
     */
    public String DIEASE_RELATED_CONSULTATION_PAGE = "diseaserelatedconsultationpage";
    public String DIEASE_RELATED_LIST_CLICK = "diseaserelatedconsultationlistclick";
    public String DIEASE_RELATED_CONSULATION_BUTTON = "diseaserelatedconsultationzixunbuttonclick";
    /**
     * Shares the "DoctorTaskDetail_" prefix with DOCTORTASKDETAIL_READPAPER near the top; the
     * distance between the two declarations has no effect, since field order in an interface does
     * not matter to callers.
     */
    public String DOCTORTASKDETAIL_SURVEYFILL = "DoctorTaskDetail_SurveyFill";

    public String DISEASE_DIARY = "DiseaseDiary";

    /**
     * Both values start "Reservationplus" with no space and a lowercase p, which separates them
     * from BOOKING_PROBLEMS's "Reservation plus"; between themselves they differ only after that
     * prefix.
     */
    public String RESERVATION_PLUS_SUBMIT_APPLICATION_LIST_PAGE = "Reservationplussubmitanapplicationlistpage";
    public String RESERVATION_PLUS_ORDER_LIST_PAGE = "Reservationplusorderlistpage";

    /**
     * All three values extend "articledetailscomment", including the send-button one whose field
     * name leaves COMMENT out.
     */
    public String ARTICLE_DETAILS_COMMENT_PAGE = "articledetailscommentpage";
    public String ARTICLE_DETAILS_COMMENT_YUANWEN_CLICK = "articledetailscommentyuanwenclick";
    public String ARTICLE_DETAILS_SEND_BUTTON_CLICK = "articledetailscommentsendbuttonclick";

    public String MYRESERVATIONPLUS = "Myreservationplus";
    public String MYCOLLECTION = "Mycollection";
    /**
     * MESSAGE holds the bare lowercase "message", which appears inside "showmessagedetail" but not
     * inside "Messagelist" or "Messageclassificationlist", whose capital M makes
     * contains("message") false.
     */
    public String MESSAGE_CLICK = "showmessagedetail";
    public String MESSAGE = "message";
    public String MESSAGE_LIST = "Messagelist";
    public String MESSAGE_CLASSIFICATION_LIST = "Messageclassificationlist";
    /**
     * Both values contain "treatmenteffectevaluation", once after "I_" and once before
     * "_entrancepage", so they share a substring while neither is a prefix of the other.
     */
    public String I_TREATMENT_EFFECT_EVALUATION = "I_treatmenteffectevaluation";
    public String TREATMENT_EFFECT_EVALUATION_ENTRANCE_PAGE = "treatmenteffectevaluation_entrancepage";
    public String MYDOCTOR = "MyDoctor";
    /**
     * Four of the five knowledge values start with a capital K; DISEASE_KNOWLEDGE_LIST_CLICK's
     * "knowledgediseaselistclick" starts lowercase, so startsWith("Knowledge") leaves it out.
     */
    public String KNOWLEDGE_KNOWLEDGETAB = "Knowledge_knowledgetab";
    public String KNOWLEDGE_SEARCH = "Knowledge_search";
    public String KNOWLEDGE_DEFAULT_LICK_CLICK = "Knowledgelistclick";
    public String KNOWLEDGE_CONTENT_LIST_CLICK = "KnowledgeContentlistclick";
    public String DISEASE_KNOWLEDGE_LIST_CLICK = "knowledgediseaselistclick";
    /**
     * "FindDocter" is a prefix of "FindDocterSearch", so startsWith("FindDocter") matches both,
     * but not the "FinddocterSearchBy..." values, whose fifth character is a lowercase 'd' instead
     * of 'D'.
     */
    public String FIND_DOCTER = "FindDocter";
    public String FIND_DOCTER_SEARCH = "FindDocterSearch";
    public String FIND_DOCTER_SEARCH_BY_LOCATION = "FinddocterSearchByLocation";
    public String FIND_DOCTER_SEARCH_BY_DISEASE = "FinddocterSearchByDisease";
    public String FIND_DOCTER_SEARCH_BY_HOSPITAL = "FinddocterSearchByHospital";

    /**
     * Here each field name equals its value. "BizPlustoTelFinish" prefixes the next two, which
     * append lowercase "toplus" and "totel"; the earlier BizPlustoTellinecancel values also begin
     * "BizPlustoTel", so startsWith("BizPlustoTel") takes in all five.
     */
    public String BizPlustoTelFinish = "BizPlustoTelFinish";
    public String BizPlustoTelFinishtoplus = "BizPlustoTelFinishtoplus";
    public String BizPlustoTelFinishtotel = "BizPlustoTelFinishtotel";
    /**
     * These values spell "UMeng" with a capital M, while some later fields whose names begin
     * UMENG_EVENT hold "Umeng" or "Ument", so a case-sensitive prefix test on "UMengEvent" does
     * not catch every such field.
     */
    public String UMENG_EVENT_HOTLINE_PHONE_SERVICE_CONTENTS_PAGE_BUTTON_CLICK = "UMengEventHotlinePhoneserviceContentspageButtonClick";
    public String UMENG_EVENT_HOTLINE_PHONE_SERVICE_EVALUATE_PAGE_BUTTON_CLICK = "UMengEventHotlinePhoneserviceEvaluatepageButtonClick";
    public String UMENG_EVENT_SERVICE_HOTLINE_PAGE_BUTTON_CLICK = "UMengEventServiceHotlinepageButtonClick";
    public String UMENG_EVENT_HOTLINE_PHONE_SERVICE_EVALUATE_PAGE = "UMengEventHotlinePhoneserviceEvaluatepage";
    /**
     * The three THOUCH_ fields hold values starting "touchthesisdetails", which contain
     * "thesisdetails" just as the THESIS_DETAILS_ values below start with it;
     * contains("thesisdetails") matches both runs, while startsWith matches only the second.
     */
    public String THOUCH_THESIS_DETAILS_PAGE = "touchthesisdetails";
    public String THOUCH_THESIS_DETAILS_COLLECTION_CLICK = "touchthesisdetailscollectionclick";
    public String THOUCH_THESIS_DETAILS_SHARE_CLICK = "touchthesisdetailsshareclick";
    public String THESIS_DETAILS_SHARE_CLICK = "thesisdetailsshareclick";
    public String THESIS_DETAILS_WEINXIN_CLICK = "thesisdetailsweixinclick";
    public String THESIS_DETAILS_PENGYOUQUAN_CLICK = "thesisdetailspengyouquanclick";
    public String THESIS_DETAILS_QQ_CLICK = "thesisdetailsqqclick";
    public String THESIS_DETAILS_QQZONE_CLICK = "thesisdetailsqzoneclick";

    public String THESIS_DETAILS_RELATETEDREADING_LIST_CLICK = "thesisdetailsrelatedreadinglistclick";
    public String THESIS_DETAILS_COLLECTION_CLICK = "thesisdetailscollectionclick";
    public String THESIS_DETAILS_PAGE = "thesisdetailspage";
    public String SUBSCRIBE = "Subscribe";

    /**
     * startsWith("hospitalinfo") matches the first four values here and startsWith("hospitalmap")
     * the map page and its three clicks; the outpatient-time key fits neither.
     */
    public String HOSPITAL_INFO_CLICK = "hospitalinfoclick";
    public String HOSPITAL_INFO_PAGE = "hospitalinfopage";
    public String HOSPITAL_INFO_ADDRESS_CLICK = "hospitalinfoaddressclick";
    public String HOSPITAL_INFO_SHARE_CLICK = "hospitalinfoshareclick";
    public String HOSPITAL_OUT_PATIENT_TIME_CLICK = "hospitaloutpatienttimeclick";
    public String HOSPITALMAP_PAGE = "hospitalmappage";

    public String HOSPITALMAP_HOSPITAL_ADDRESS_CLICK = "hospitalmaphospitaladdressclick";
    public String HOSPITALMAP_MYADDRESS_CLICK = "hospitalmapmyaddressclick";
    public String HOSPITALMAP_TRAVEL_ROUTE_CLICK = "hospitalmaptravelrouteclick";
    /**
     * PLUS_BUTTON's "docinfocenterpage_plusbutton" is a prefix of DOC_INFO_PLUS_BUTTON's
     * "docinfocenterpage_plusbuttontotal" further down, so only equals keeps those two keys apart.
     */
    public String MEMBER_GUTTON = "docinfocenterpage_memberbutton";
    public String PLUS_BUTTON = "docinfocenterpage_plusbutton";
    public String MYVOTE_BUTTON = "docinfocenterpage_myvotebutton";
    public String VOTEAREA1 = "docinfocenterpage_votearea1";
    public String PATIENT_VOTE_LIST_VOTE = "Patientvotinglistpage_vote";
    public String DEARTMENT_COLLECTION_CLICK = "departmentpage_collectionclick";
    public String DEPARTMENT_DETIAL_CLICK = "departmentpage_departmentinfoclick";
    public String HOSPITAL_COLLECCTION_CLICK = "hospitalcollectionclick";
    public String HOSPITAL_DEPARTMENT = "hospitalpage_departmentclick";
    /**
     * Same text as PRCIPE_PAY_SUCCESS_VISIT lower down, and ORDERDETAIL_PHOTO_VISIT on the next
     * line equals PRCIPE_ORDER_DETAIL_VISIT; each pair is one key under two names, and changing
     * only one literal would split it.
     */
    public String PAYSUCCESS_PRESCRIPTION_VISIT = "paysuccess_prescription_visit";
    public String ORDERDETAIL_PHOTO_VISIT = "orderdetail_photo_visit";
    /**
     * Both values begin "flow_dest_" and end "_click", lowercase throughout, unlike the
     * capitalised Flow_ values near the top.
     */
    public String FLOW_APPLY_PRESCRIBE_BUTTON = "flow_dest_applyprescriptionbutton_click";
    public String FLOW_ASSISTANT__BUTTON = "flow_dest_assistantbutton_click";


    /**
     * "diseasepage" is all lowercase, but the click values after it begin "diseasePage_" with a
     * capital P, so startsWith("diseasepage") skips them and instead matches the later team keys
     * such as "diseasepage_dctorteam".
     */
    public String DISEASE_PAGE = "diseasepage";
    public String DISEASE_COLLECTION_CLICK = "diseasePage_diseasecollectionclick";
    public String DISEASE_INTRODUCTION_CLICK = "diseasePage_diseaseintroductionclick";
    public String RELATED_ARTICLE_CLICK = "diseasePage_relatedarticlesclick";
    public String RELATED_CONSULT_CLICK = "diseasePage_relatedconsultingclick";
    /**
     * Each list variant inserts "list" before "click", so "diseasePage_relatedarticlesclick"
     * becomes "diseasePage_relatedarticleslistclick"; the pair share a prefix up to the plural
     * word, but neither starts with the other.
     */
    public String RELATED_ARTICLE_CLICK_MORE = "diseasePage_relatedarticleslistclick";
    public String RELATED_CONSULT_CLICK_MORE = "diseasePage_relatedconsultinglistclick";
    public String SYMPTOMATIC_DOCTOR_CLICK = "diseasePage_symptomaticdoctorclick";
    public String SYMPTOMATIC_HOSPITAL_CLICK = "diseasePage_symptomatichospitalclick";
    public String HOSPITAL_FEATURE_DISEASE_AREA_CLICK = "hospitalpage_characteristicsdiseaseareaclick";
    public String HOSPITAL_DISEASE_DOCTOR_LIST_PAGE = "hospitaldiseasedoctorlistpage";
    public String HOSPITAL_DISEASE_DOCTOR_LIST_SCREEN_AREA = "hospital_diseasepage_dorctorlistscreenareaclick";
    public String HOSPITAL_DISEASE_DOCTOR_LIST_SCREEN_CLICK = "hospital_diseasepage_dorctorlistscreenbuttonclick";
    /**
     * This value and RECOMMEND_DOCTOR_ITEM_CLICK's share the ending "_dorctorlistareaclice" and
     * differ only in "diseasepage" against "departmentpage" after "hospital_", a link their field
     * names do not show.
     */
    public String HOSPITAL_DOCTOR_ITEM_CLICK = "hospital_diseasepage_dorctorlistareaclice";
    public String HOSPITAL_DOCTOR_LIST_SCREEN_AREA_CLICK = "hospital_departmentpage_dorctorlistscreenareaclick";
    public String HOSPITAL_DOCTOR_LIST_SCREEN_BUTTON_CLICK = "hospital_departmentpage_dorctorlistscreenbuttonclick";
    public String RECOMMEND_DOCTOR_ITEM_CLICK = "hospital_departmentpage_dorctorlistareaclice";
    public String RECOMMEND_DOCTOR_SCREEN_AREA_CLICK = "hospital_departmentpage_recommendeddoctorscreenareaclick";
    public String RECOMMEND_DOCTOR_SCREEN_BUTTON_CLICK = "hospital_departmentpage_recommendeddoctorscreenbuttonclick";
    /**
     * The prefix "diseasePage_symptomaticdoctor_list" is shared by seven values in this stretch,
     * including the listblank_ pair and the list_ service key below, so a prefix test on it cannot
     * single out any one of them.
     */
    public String SYMPTOMATICDOCTOR_LIST_AREA_CLICK = "diseasePage_symptomaticdoctor_listareaclick";
    public String SYMPTOMATICDOCTOR_LIST_SELECTAREA_CLICK = "diseasePage_symptomaticdoctor_listselectareaclick";
    public String SYMPTOMATICDOCTOR_LIST_SCREEN_CLICK = "diseasePage_symptomaticdoctor_listscreenclick";
    public String SYMPTOMATICDOCTOR_LIST_SELECTAREA_PAGE = "diseasePage_symptomaticdoctor_listselectareapage";
    public String SYMPTOMATICHOSPITAL_LIST_SELECTAREA_CLICK = "diseasePage_symptomatichospital_listselectareaclick";
    public String SYMPTOMATICHOSPITAL_COMPREHENSIVE_RANKAREA_CLICK = "diseasePage_symptomatichospital_comprehensiverankareaclick";
    public String SYMPTOMATICHOSPITAL_COMPREHENSIVE_RANK_CLICK = "diseasePage_symptomatichospital_comprehensiverankclick";
    /**
     * HOME_LIST_SELECTAREA_PAGE on the next line holds exactly this string, so the two names
     * denote one key; the HOME in that field's name has no counterpart in its value.
     */
    public String SYMPTOMATICHOSPITAL_LIST_SELECTAREA_PAGE = "diseasePage_symptomatichospital_listselectareapage";
    public String HOME_LIST_SELECTAREA_PAGE = "diseasePage_symptomatichospital_listselectareapage";
    public String DISEASEPAGE_SYMPTOMATIC_HOSPITAL_PAGE = "diseasePage_symptomatichospitalpage";
    public String DISEASEPAGE_SYMPTOMATIC_DOCTOR_PAGE = "diseasePage_symptomaticdoctorpage";
    /**
     * The listblank_ values spell "relateddesease", and the doctor and consulting pairs differ
     * only in "symptomaticdoctor" against "relatedconsulting" before "_listblank_".
     */
    public String DISEASEPAGE_SYMTOMATIC_DOCTOR_PAGE_RELATED_CLICK = "diseasePage_symptomaticdoctor_listblank_relateddeseaseclick";
    public String DISEASEPAGE_SYMTOMATIC_DOCTOR_PAGE_RELATED_SHOW = "diseasePage_symptomaticdoctor_listblank_relateddeseasepage";
    public String DISEASEPAGE_SYMTOMATIC_REQUEST_PAGE_RELATED_CLICK = "diseasePage_relatedconsulting_listblank_relateddeseaseclick";
    public String DISEASEPAGE_SYMTOMATIC_REQUEST_PAGE_RELATED_SHOW = "diseasePage_relatedconsulting_listblank_relateddeseasepage";
    public String SYMPTOMATICDOCTOR_SERVICE_TYPE_SCREEN_CLICK = "diseasePage_symptomaticdoctor_list_serviceareaclick";
    /**
     * Ends with "diseasedoctorlistpage", as HOSPITAL_DISEASE_DOCTOR_LIST_PAGE's
     * "hospitaldiseasedoctorlistpage" does; the leading word is the only difference.
     */
    public String RECOMMEND_DOCTOR_PAGER = "departmentdiseasedoctorlistpage";
    public String HOSPITAL_FEATURE_DISEASE = "hospitalpage_characteristicsdiseaseclick";
    public String HOSPITAL_SERVICE_STAR = "hospitalpage_servicestarclick";
    /**
     * The bare "hospitalpage" is a prefix of every "hospitalpage_" value, such as
     * "hospitalpage_plus" and "hospitalpage_departmentclick", so only an equals test isolates this
     * key.
     */
    public String HOSPITAL_MESSAGE_PAGE = "hospitalpage";
    public String HOSPITAL_PAGE_RECOMMENGDOCTOR = "hospitalpage_recommenddoctorareaclick";
    public String SERVICE = "Service";
    public String ALL_DISEASE_IN_HOSPITAL = "hospitalpage_characteristicsdiseasepage";
    public String ALL_SECTION_IN_HOSPITAL = "hospitalpage_departmentpage";
    public String DISEASE_DISEASE_ARTICLE_LIST_CLICK = "diseasediseasearticlelistclick";
    public String SEARCH_PAGER = "searchpage";
    /**
     * The three detail values share "family_doctor_service_detail_page_from_" and differ only in
     * the source segment, doc_list, work_station or yellow_page; the same tails recur in the
     * family_doctor_my_page_from_ values below.
     */
    public String FAMILY_DOCTOR_SERVICE_DETAIL_PAGE_FROM_DOC_LIST = "family_doctor_service_detail_page_from_doc_list";
    public String FAMILY_DOCTOR_SERVICE_DETAIL_PAGE_FROM_WORK_STATION = "family_doctor_service_detail_page_from_work_station";
    public String FAMILY_DOCTOR_SERVICE_DETAIL_PAGE_FROM_YELLOW_PAGE = "family_doctor_service_detail_page_from_yellow_page";
    public String FAMILY_DOCTOR_SERVICE_DETAIL_PAY_BUTTON_CLIK = "familydoctor_fuwuxuanze_quzhifuquxufei";
    /**
     * Same text as FAMILY_DOCTOR_SERVICE_INDEX_PAGE_FROM_HOME_PAGE three lines down, although this
     * field's name mentions a select-doctor list; both fields yield the one key
     * "family_doctor_service_index_page_from_home_page".
     */
    public String FAMILY_DOCTOR_SERVICE_SELECT_DOCTOR_LIST_PAGE = "family_doctor_service_index_page_from_home_page";
    /**
     * Several family-doctor values end in "_clik", so endsWith("_click") is false for
     * "family_doctor_service_select_doctor_button_clik" and its siblings.
     */
    public String FAMILY_DOCTOR_SERVICE_SELECT_DOCTOR_BUTTON_CLIK = "family_doctor_service_select_doctor_button_clik";
    public String FAMILY_DOCTOR_SERVICE_INDEX_PAGE_FROM_ME = "family_doctor_service_index_page_from_me";
    public String FAMILY_DOCTOR_SERVICE_INDEX_PAGE_FROM_HOME_PAGE = "family_doctor_service_index_page_from_home_page";
    public String FAMILY_DOCTOR_PAY_SUCCESS_PAGE = "family_doctor_pay_success_page";
    public String FAMILY_DOCTOR_MY_PAGE_FROM_ME = "family_doctor_my_page_from_me";
    public String FAMILY_DOCTOR_MY_PAGE_FROM_DIAL = "family_doctor_my_page_from_dial";
    public String FAMILY_DOCTOR_MY_PAGE_CONNECT_BUTTON_CLIK = "family_doctor_my_page_connect_button_clik";
    /**
     * FAMILY_DOCTOR_MY_PAGE_NOW_DIAL_BUTTON_CLIK holds this identical string, so the NOW in its
     * name has no counterpart in the key and the two fields cannot be told apart at run time.
     */
    public String FAMILY_DOCTOR_MY_PAGE_DIAL_BUTTON_CLIK = "family_doctor_my_page_dial_button_clik";
    public String FAMILY_DOCTOR_MY_PAGE_COMMENT_BUTTON_CLIK = "family_doctor_my_page_comment_button_clik";
    public String FAMILY_DOCTOR_MY_PAGE_CONSULT_BUTTON_CLIK = "family_doctor_my_page_consult_button_clik";
    public String FAMILY_DOCTOR_MY_PAGE_NOW_DIAL_BUTTON_CLIK = "family_doctor_my_page_dial_button_clik";
    public String FAMILY_DOCTOR_MY_PAGE_FROM_YELLOW_PAGE = "family_doctor_my_page_from_yellow_page";
    public String FAMILY_DOCTOR_MY_PAGE_FROM_WORK_STATION = "family_doctor_my_page_from_work_station";
    public String DOC_INFO_PLUS_BUTTON = "docinfocenterpage_plusbuttontotal";
    public String HOME_EXPERTS_CLICK = "home_experts_click";

    public String SEARCH_DOCTOR_ITEM_LIST_CLICK = "searchdoctoritemlistclick";
    public String MEDICINE_JOURNAL = "medicinediaryclick";
    /**
     * The Speed values are capitalised words without separators; "SpeedHomePay" and
     * "SpeedHomePage" share "SpeedHomePa" and part only at the twelfth character, 'y' against 'g'.
     */
    public String SPEED_HOME_PAGE = "SpeedHomePage";
    public String SPEED_HOME_NIGHT = "SpeedHomeNight";
    public String SPEED_HOME_SHOW_PAY = "SpeedHomeShowPay";
    public String SPEED_HOME_WRITE = "SpeedHomeWrite";
    public String SPEED_RETURN_MONEY_SHOW = "SpeedReturnMoneyShow";
    public String SPEED_RETURN_MONEY_CLICK = "SpeedReturnMoneyClick";
    public String SPEED_HOME_PAY = "SpeedHomePay";
    public String SPEED_HOME_DOCLIST_CLICK = "SpeedHomeDocListClick";
    public String SPEED_HOME_SUBMIT = "SpeedHomeSubmit";
    public String SPEED_DOC_LIST_SUBMIT = "SpeedDocListSubmit";
    public String SPEED_DOC_LIST_ITEM = "SpeedDocListitem";
    /**
     * Starts with a lowercase t; apart from that first letter it is the same text as
     * TELEPHONE_CONSULTING_PROBLEM's value.
     */
    public String UMENG_EVENT_TELEPHONECONSULTATION = "telephoneconsultation";
    /**
     * "onlinetreatment_old_" begins three click keys, and the dermatolog add-button key mirrors
     * the old one with "dermatolog" in place of "old".
     */
    public String ONLINETREATMENT_VISIT = "onlinetreatment_visit";
    public String ONLINETREATMENT_OLD_VOTE_CLICK = "onlinetreatment_old_vote_click";
    public String ONLINETREATMENT_OLD_HEAD_CLICK = "onlinetreatment_old_head_click";
    public String ONLINETREATMENT_OLD_ADDBUTTON_CLICK = "onlinetreatment_old_addbutton_click";
    public String ONLINETREATMENT_DERMATOLOG_ADDBUTTON_CLICK = "onlinetreatment_dermatolog_addbutton_click";
    public String CONSULTION_RECODES_FLOW = "consultationrecordsflow";
    public String CONSULTATION_SUBMIT_SUCCESS_KNOWLEDGE_BUTTON_CLICK = "consultationsubmitsuccessknowledgebuttonclick";
    /**
     * The field name mixes capitals and an underscore, while its value is the all-lowercase
     * "checkmyadvice"; field names are case-sensitive, so code must spell it CheckMy_Advice.
     */
    public String CheckMy_Advice = "checkmyadvice";

    /**
     * Payment keys come in page and click pairs that differ only in the last word,
     * "net_consultation_order_pay_page" with "net_consultation_order_pay_click", and the
     * telephone_ pair further down in the same form.
     */
    public String NET_ORDER_PAY = "net_consultation_order_pay_page";
    public String SEARCH_CANCEL_BUTTON_CLICK = "searchcancelbuttonclick";
    public String SEARCH_SEARCH_BUTTON_CLICK = "searchsearchbuttonclick";
    public String SEARCH_SEARCH_KEYBOARD_BUTTON_CLICK = "searchsearchkeyboardbuttonclick";
    /**
     * The step number is part of the text, "ask_step_1" to "ask_step_3"; building "ask_step_" plus
     * a number yields one of these keys only for 1, 2 or 3, and "ask_step_4" matches no field
     * here.
     */
    public String NET_CONSULT_ASK_STEP1 = "ask_step_1";
    public String NET_CONSULT_ASK_STEP2 = "ask_step_2";
    public String NET_CONSULT_ASK_STEP3 = "ask_step_3";
    public String NET_CONSULT_ASK_FINISH = "ask_finish";
    public String NET_CONSULT_ASK_UPLOAD_SUCC = "ask_upload_succ";
    public String SEARCH_ALLTAB_GOTO_CONSULTATION_CLICK = "searchpage_alltab_goto_consultation_click";
    public String SEARCH_CONSULT_ITEM_LIST_CLICK = "searchpage_consultationlist_click";
    /**
     * The item-list clicks take two forms: "search" plus a noun plus "itemlistclick", as in
     * "searchdiseaseitemlistclick", and "searchpage_" plus a list name plus "_click", as in
     * "searchpage_articlelist_click", so no single prefix test covers both.
     */
    public String SEARCH_DISEASE_ITEM_LIST_CLLICK = "searchdiseaseitemlistclick";
    public String SEARCH_HOSPITAL_ITEM_LIST_CLICK = "searchhospitalitemlistclick";
    public String SEARCH_DEPARTMENT_ITEM_LIST_CLICK = "searchdepartmentitemlistclick";
    public String SEARCH_ARTICLE_ITEM_LIST_CLICK = "searchpage_articlelist_click";
    public String SEARCH_HISTORY_ITEM_LIST_CLICK = "searchpage_keywordhistorylist_click";

    /**
     * The value carries NOEXCHANGE_DOCTOR_AND_PATIENT_PAGE's stem "NoexchangeDoctorandpatient"
     * after "Pay" and ends in "buttonclik" instead of "page".
     */
    public String PAY_NOEXCHANGE_DOCTOR_AND_PATIENT_BUTTON_CLIK = "PayNoexchangeDoctorandpatientbuttonclik";
    public String NET_ORDER_PAY_CLICK = "net_consultation_order_pay_click";
    public String TEL_ORDER_PAY = "telephone_consultation_order_pay_page";
    public String TEL_ORDER_PAY_CLICK = "telephone_consultation_order_pay_click";
    public String NET_CONSULT_LIST_PAY_CLICK = "net_consult_list_pay_click";

    public String ZIXUN_LIST_ZILIAO = "zixun_list_ziliao";
    /**
     * "zhishi_fufeiyuyin" is a prefix of the next value, which adds "_more", while the two
     * FUFEIYUYIN_ values start at "fufeiyuyin_" without the "zhishi_" segment.
     */
    public String ZHISHI_FUFEIYUYIN = "zhishi_fufeiyuyin";
    public String ZHISHI_FUFEIYUYIN_MORE = "zhishi_fufeiyuyin_more";
    public String FUFEIYUYIN_BUY = "fufeiyuyin_buy";
    public String FUFEIYUYIN_FENXIANG = "fufeiyuyin_fenxiang";

    /**
     * Every value in this run begins "app_", a prefix shared with FIRST_ITEM_VIP, the app_fuwu
     * service-page values and HOME_NEW_SERVICE_TAB_CLICK. APP_JIUZHENDONGTAI's value is a prefix
     * of APP_JIUZHENDONGTAIHUANGYE's, so only equals tells those two apart.
     */
    public String APP_SHOUYEYIYUAN = "app_shouyeyiyuan";
    public String APP_TEXUMENZHEN = "app_texumenzhen";
    public String APP_NEWBANNER = "app_newbanner";
    public String APP_YUYUEZHUANZHEN = "app_yuyuezhuanzhen";
    public String APP_JISUDIANHUA = "app_jisudianhua";
    public String APP_RENGONGFUWU = "app_rengongfuwu";
    public String APP_SOUSUO = "app_sousuo";
    public String APP_WODEXIAOXI = "app_wodexiaoxi";
    public String APP_MIANFEIZIXUN = "app_mianfeizixun";
    public String APP_ZHUANJIAKANPIAN = "app_zhuanjiakanpian";
    public String APP_ANJIBING = "app_anjibing";
    public String APP_JIATINGYISHENG = "app_jiatingyisheng";
    public String APP_ANZHUANKE = "app_anzhuanke";
    public String APP_KANBING = "app_kanbing";
    public String APP_JIUZHENDONGTAI = "app_jiuzhendongtai";
    public String APP_MINGYIDIANHUA = "app_mingyidianhua";
    public String APP_ANYIYUAN = "app_anyiyuan";
    public String APP_JIUZHENDONGTAIHUANGYE = "app_jiuzhendongtaihuangye";

    /**
     * Each clinic_doctorinfo_ value ends in one segment except "clinic_doctorinfo_zixun_kanbing",
     * which has two; the two clinic_flow_useup_ values differ only in consult against diagnose.
     */
    public String CLINIC_DOCTORINFO_BOOK = "clinic_doctorinfo_yuyueguahao";
    public String CLINIC_DOCTORINFO_CONSULT = "clinic_doctorinfo_consult";
    public String CLINIC_DOCTORINFO_DIAGNOSE = "clinic_doctorinfo_diagnose";
    public String CLINIC_DOCTORINFO_FAMILYDOCTOR = "clinic_doctorinfo_jiatingyisheng";
    public String CLINIC_DOCTORINFO_OPERATE = "clinic_doctorinfo_yuyueshoushu";
    public String CLINIC_DOCTORINFO_ZIXUN_KANBING = "clinic_doctorinfo_zixun_kanbing";
    public String CLINIC_FLOW_USEUP_CONSULT = "clinic_flow_useup_consult";
    public String CLINIC_FLOW_USEUP_DIAGNOSE = "clinic_flow_useup_diagnose";


    /**
     * "orderdetail_photo_" begins three distinct values in this run, visit and two clicks, each
     * adding a segment before "_click" or ending in "_visit"; this visit value and the pay-success
     * visit below repeat earlier fields' text.
     */
    public String PRCIPE_ORDER_DETAIL_VISIT = "orderdetail_photo_visit";
    public String PRCIPE_ORDER_DETAIL_CONCERSITION_CLICK = "orderdetail_photo_chatrecord_click";
    public String PRCIPE_ORDER_DETAIL_OPENRECIPE_CLICK = "orderdetail_photo_openprescription_click";
    public String PRCIPE_PAY_SUCCESS_VISIT = "paysuccess_prescription_visit";
    public String PRCIPE_PAY_SUCCESS_CLICK = "paysuccess_prescription_openorder_click";

    /**
     * These values share "app_fuwu" and are lowercase like the app_ run above; the first three end
     * in "zhifu".
     */
    public String SERVICE_PAGE_PAY_TEL_ASK = "app_fuwudianhuazhifu";
    public String SERVICE_PAGE_PAY_IMAGE_ASK = "app_fuwutuwenzhifu";
    public String SERVICE_PAGE_PAY_VIDEO_ASK = "app_fuwushipinzhifu";
    /**
     * These two sit among the app_fuwu values but use capitalised words ending in "FreeResult";
     * endsWith("FreeResult") matches both and no other value in the interface.
     */
    public String SERVICE_FREE_RESULT = "ServiceFreeResult";
    public String FIND_DOCTOR_FREE_RESULT = "FindDoctorFreeResult";
    //我的服务页功能入口点击事件统计
    public String SERVICE_PAGE_RECIPE = "app_fuwuwodechufang";
    public String SERVICE_PAGE_CHECK_LIST = "app_fuwuwodejianchadan";
    public String SERVICE_PAGE_TAB_DOCTOR = "app_fuwuwodeyisheng";
    public String SERVICE_PAGE_TAB_ORDER = "app_fuwuwodedingdan";
    public String SERVICE_PAGE_OPERATION = "app_fuwuhuizhenshoushudan";

    // 服务包统计
    public String EXPERTS_IMAGE_LIST_VISIT = "experts_image_list_visit";
    public String EXPERTS_IMAGE_PAY_VISIT = "experts_image_pay_visit";
    public String EXPERTS_IMAGE_SUCCESS_VISIT = "experts_image_success_visit";
    public String EXPERTS_IMAGE_BUY_VISIT = "experts_image_buy_visit";
    public String EXPERTS_IMAGE_BUY = "experts_image_buy";
    public String EXPERTS_IMAGE_SUBMIT_VISIT = "experts_image_submit_visit";
    public String EXPERTS_IMAGE_SUBMIT = "experts_image_submit";

    /**
     * The team values spell "dctorteam". "dctorteampage", at the end of this run, is a prefix of
     * "dctorteampage_todocinfocenterpage", which TEAM_SPECIALITY and EXPERT_TEAM_GO_TO_DOCTOR_HOME
     * both hold, so those two fields are one key.
     */
    public String EXPERT_TEAM_MAIN_DOCTOR_HOME = "docinfocenterpage_dctorteam";
    public String EXPERT_TEAM_ITEM = "docinfocenterpage_dctorteamlist";
    public String EXPERT_TEAM_ITEM_DISEASE = "diseasepage_dctorteam";
    public String EXPERT_TEAM_ITEM_DISEASE_ITEM = "diseasepage_dctorteamlist";
    public String EXPERT_TEAM_ITEM_DISEASE_MOEW = "diseasepage_dctorteammore";
    public String TEAM_SPECIALITY = "dctorteampage_todocinfocenterpage";
    public String EXPERT_TEAM_GO_TO_DOCTOR_HOME = "dctorteampage_todocinfocenterpage";
    public String TEMA_DETAIL = "dctorteampage";

    /**
     * These values end in number words and are declared in the order five to two, then six and
     * one; field order in an interface has no effect on the values or on how callers reach them.
     */
    public String FAMILYDOCTOR_SHOUYE_FIVE = "familydoctor_shouye_five";
    public String FAMILYDOCTOR_SHOUYE_FOUR = "familydoctor_shouye_four";
    public String FAMILYDOCTOR_SHOUYE_THREE = "familydoctor_shouye_three";
    public String FAMILYDOCTOR_SHOUYE_TWO = "familydoctor_shouye_two";

    public String FAMILYDOCTOR_SHOUYE_SIX = "familydoctor_shouye_six";
    public String FAMILYDOCTOR_SHOUYE_ONE = "familydoctor_shouye_one";
    public String FAMILYDOCTOR_SHOUYE_ZONGRUKOU = "familydoctor_shouye_zongrukou";
    public String FAMILYDOCTOR_SHOUYE_CHANGJINGALL = "familydoctor_shouye_changjingall";

    /**
     * These values put "UMengEvent" in the middle, after "TelDetails", so startsWith("UMengEvent")
     * misses them although they contain it; "TelDetailsUMengEventpage" is the one with nothing
     * between the two parts.
     */
    public String TEL_DETAILS_ORDER_UMENG_EVENTPAGE = "TelDetailsOrderUMengEventpage";
    public String TEL_DETAILS_UMENG_EVENT_PAGE = "TelDetailsUMengEventpage";
    public String TEL_DETAILS_EXCHANGE_UMENG_EVENT_PAGE = "TelDetailsExchangeUMengEventpage";
    public String TEL_DETAILS_PAYMENT_UMENG_EVENTPAGE = "TelDetailsPaymentUMengEventpage";
    public String TEL_DETAILS_EVALUATE_UMENG_EVENTPAGE = "TelDetailsEvaluateUMengEventpage";
    public String TEL_DETAILS_SUPPLEMENT_UMENG_EVENTPAGE = "TelDetailsSupplementUMengEventpage";
    /**
     * The TelList values end in "ButtonClick" except TEL_LIST_UMENG_EVENTPAGE's, which ends in
     * "Eventpage"; Order, Evaluate, Payment or Consult sits between "TelList" and "UMengEvent".
     */
    public String TEL_LIST_ORDER_UMENG_EVENTPAGE_BUTTON_CLICK = "TelListOrderUMengEventpageButtonClick";
    public String TEL_LIST_UMENG_EVENTPAGE = "TelListUMengEventpage";
    public String TEL_LIST_EVALUATE_UMENG_EVENTPAGE_BUTTON_CLICK = "TelListEvaluateUMengEventpageButtonClick";
    public String TEL_LIST_PAYMENT_UMENG_EVENTPAGE_BUTTON_CLICK = "TelListPaymentUMengEventpageButtonClick";
    public String TEL_LIST_CONSULT_UMENG_EVENTPAGE_BUTTONCLICK = "TelListConsultUMengEventpageButtonClick";
    /**
     * "Consultfree" and "Consultcharge" use a capital C and no separator, unlike
     * "consultingservice_free" and "consultingservice_charge" further up; none of the four equals
     * another.
     */
    public String CONSULTFREE = "Consultfree";
    public String CONSULTCHARGE = "Consultcharge";
    /**
     * The MENZHEN_ fields hold "onlinehospital_" values built from a screen word and an action.
     * "onlinehospital_departmentlist_noselectdepartment" ends with "selectdepartment", so
     * endsWith("selectdepartment") matches it as well as the item-click value.
     */
    public String MENZHEN_FACULTY_PV = "onlinehospital_departmentlist_visit";
    public String MENZHEN_FACULTY_ITEM_CLICK = "onlinehospital_departmentlist_selectdepartment";
    public String MENZHEN_FACULTY_SUBMIT_CLICK = "onlinehospital_departmentlist_noselectdepartment";
    public String MENZHEN_REGISTER_PV = "onlinehospital_selecttime_visit";
    public String MENZHEN_REGISTER_CLICK = "onlinehospital_selecttime_register";
    public String MENZHEN_REGISTER_CHANGE_DATE_CLICK = "onlinehospital_selecttime_changedate";
    public String MENZHEN_SERVICE_SELECT_PV = "onlinehospital_selectmode_visit";
    public String MENZHEN_SERVICE_SELECT_VIDEO_CLICK = "onlinehospital_selectmode_video";
    public String MENZHEN_SERVICE_SELECT_TEL_CLICK = "onlinehospital_selectmode_tel";

    /**
     * The waiting-room values keep the onlinehospital_ scheme with "waitingroom_" as the screen
     * word, so startsWith("onlinehospital_") covers them and the MENZHEN_ values above alike.
     */
    public String MENZHEN_WAITING_ROOM_PV = "onlinehospital_waitingroom_visit";
    public String MENZHEN_WAITING_ROOM_SUPPLY_DATA_CLICK = "onlinehospital_waitingroom_addinformation";
    public String MENZHEN_WAITING_ROOM_CONTACT_ASSISTANT_CLICK = "onlinehospital_waitingroom_needhelp";
    /**
     * No other value in the interface starts with "after"; this key is compared exactly as
     * "afterSelelctVisitDate_Register", lowercase first letter and capitalised segment after the
     * underscore included.
     */
    public String BOOKING_SELECT_TIME = "afterSelelctVisitDate_Register";
    public String DOCTOR_ARTICLE_DETAILS_LISTPAGE = "doctorarticlelistpage";
    public String DOCTOR_ARTICLE_DETAILS_LIST_CLICK = "doctorarticlelistclick";
    public String DOCTOR_ARTICALE_PAGE = "doctorarticlepage";
    /**
     * This run shares only the "_click" ending; the two Tel values start with a capital T and the
     * rest lowercase, so "TelDoclist_click" and "teldoclist_click" would be two keys.
     */
    public String UMENG_EVENT_TELDOCLIST_CLICK = "TelDoclist_click";
    public String UMENG_EVENT_TELGUANZHU_CLICK = "Telguanzhu_click";
    public String UMENG_EVENT_TUIJIAN_CLICK = "tuijian_click";
    public String UMENG_EVENT_ZILIAODONE_CLICK = "ziliaodone_click";
    public String UMENG_EVENT_YIZHU_CLICK = "yizhu_click";
    public String YIZHEN_CLICK = "yizhen_click";

    public String FREE_CONSULT = "FreeConsult";

    public String DOCTOR_REVIEW_PAGE = "doctorreviewpage";
    public String DOCTOR_EXPERIENCE_PAGE = "doctor_servicestar_experiencepage";
    /**
     * The four DOTOR_RELATE_ values extend "doctorrelatedconsultation" with a target word and
     * "click"; DOCTOR_RELATED_PAGE later adds "page" to the same stem, so a prefix test on the
     * stem yields five keys.
     */
    public String DOTOR_RELATE_PHONECONSULUTION = "doctorrelatedconsultationphoneclick";
    public String DOTOR_RELATE_NETCONSULUTION = "doctorrelatedconsultationconsultclick";
    public String DOTOR_RELATE_ORDERCONSULUTION = "doctorrelatedconsultationorderclick";
    public String DOTOR_RELATE_REPORTCONSULUTION = "doctorrelatedconsultationpatientreportclick";
    /**
     * This value and UMENG_EVENT_TELGUANZHU_CLICK's both start "Tel" and end "guanzhu_click";
     * "Telguanzhu_click" has 16 characters and this one 22, and the longer contains the shorter
     * one's ending but not the whole shorter key.
     */
    public String UMENG_EVENT_TELQUXIAOGUANZHU_CLICK = "Telquxiaoguanzhu_click";
    public String PRESENT_PAY_PAGE = "present_pay_page";

    public String NETWORKSERVICEPAGE_PAYBUTTONCLICK = "NetworkServicePage_paybuttonclick";

    /**
     * These values are lowercase and end in "_click"; "operationapplyoperation_click" and
     * "operationapplyoperationliu_click" share everything up to "operationapplyoperation", yet
     * neither is a prefix of the other.
     */
    public String OPERATIONGOTODOCTORHOMEPAGE_CLICK = "operationgotodoctorhomepage_click";
    public String OPERATIONHOMEPAGE_CLICK = "operationhomepage_click";
    public String OPERATIONDEPARTMENTFILTER_CLICK = "operationdepartmentfilter_click";
    public String OPERATIONAREAFILTER_CLICK = "operationareafilter_click";
    public String OPERATIONMORESPECIALDISEASE_CLICK = "operationmorespecialdisease_click";
    public String OPERATIONAPPLYOPERATION_CLICK = "operationapplyoperation_click";
    public String OPERATIONAPPLYOPERATIONLIU_CLICK = "operationapplyoperationliu_click";
    /**
     * "i-home" holds a hyphen, legal in a String but not in a field name; with the two FAQ values
     * it is one of only three hyphenated values here.
     */
    public String I_HOME = "i-home";

    public String BANNER_CLICK = "servicebannerclick";
    public String SERVICE_ICON_CLICK = "serviceiconclick";

    public String HAODOU_CLOSE_CLICK = "haodou_close_click";
    public String HAODOU_DETAIL = "haodou_detail_page";


    public String SEARCH_ALL_HOSPITAL_MORE_BUTTON_CLICK = "searchallhospitalmorebuttonclick";//点击全部综合页面的医院更多按钮
    public String SEARCH_ALL_DOCTOR_MORE_BUTTON_CLICK = "searchalldoctormorebuttonclick";//点击全部综合页面的医生更多按钮
    public String SEARCH_ALL_DEPARTMENT_MORE_BUTTON_CLICK = "searchalldepartmentmorebuttonclick";//点击全部综合页面的科室更多按钮
    public String SEARCH_ALL_DISEASE_MORE_BUTTON_CLICK = "searchalldiseasemorebuttonclick";//点击全部综合页面的疾病更多按钮
    /**
     * Unlike the four "searchall...morebuttonclick" values above it, this one follows the
     * searchpage_ form, so startsWith("searchall") misses it.
     */
    public String SEARCH_ALL_ARTICLE_MORE_BUTTON_CLICK = "searchpage_articlelistmore_click";//点击全部综合页面的文章更多按钮

    /**
     * These values follow "searchpage" plus a list name plus "zixunbuttonclick", except this first
     * one, which has no list name; "searchpagezixunbuttonclick" is therefore a prefix of none of
     * the others.
     */
    public String SEARCH_PAGE_ZIXUN_FAB = "searchpagezixunbuttonclick";//综合咨询按钮
    public String SEARCH_PAGE_ALLLIST_FAB = "searchpagealllistzixunbuttonclick";//综合列表咨询按钮
    public String SEARCH_PAGE_DISEASE_FAB = "searchpagediseaselistzixunbuttonclick";//疾病列表咨询按钮
    public String SEARCH_PAGE_CONSULT_FAB = "searchpagezixunlistzixunbuttonclick";//咨询列表咨询按钮
    public String SEARCH_PAGE_DOCTORLIST_FAB = "searchpagedoctorlistzixunbuttonclick";//医生列表咨询按钮
    public String SEARCH_PAGE_DEPARTMENT_FAB = "searchpagedepartmentlistzixunbuttonclick";//科室列表咨询按钮
    public String SEARCH_PAGE_HOSPITAL_FAB = "searchpagehospitallistzixunbuttonclick";//医院列表咨询按钮
    /**
     * This value ends with a space after "click"; the space belongs to the key, so the same text
     * without it is a different string, and trim() would turn this value into that other one.
     */
    public String SEARCH_PAGE_ARTICLE_FAB = "searchpagearticlelistzixunbuttonclick ";//文章列表咨询按钮
    /**
     * The hotline values put "UMengEvent" first, then Search, Disease, Diseaselist or Article,
     * then "HotlinePhonelistpageButtonClick"; the two article values after them end differently
     * and share none of that tail.
     */
    public String SEARCH_HOTLINE_BUTTON_CLICK = "UMengEventSearchHotlinePhonelistpageButtonClick";
    public String DISEASE_HOTLINE_PHONE_BUTTON_CLICK = "UMengEventDiseaseHotlinePhonelistpageButtonClick";
    public String DISEASE_LIST_HOTLINE_BUTTON_CLICK = "UMengEventDiseaselistHotlinePhonelistpageButtonClick";
    public String ARTICLE_HOTLINE_BUTTON_CLICK = "UMengEventArticleHotlinePhonelistpageButtonClick";
    public String ARTICLE_TELEPHONE_BUTTON_CLICK = "UMengEventArticleTelephonecounselingpageButtonClick";
    public String ARTICLE_REFUSED_PAGE_BUTTON_CLICK = "UMengEventArticleRefusedpageButtonClick";

    /**
     * "departmentpage" is a prefix of the two departmentpage_ click values declared earlier, so
     * only equals isolates it.
     */
    public String DEPARTMENTPAGE = "departmentpage";                                    //科室介绍
    public String DOCTOR_RELATED_PAGE = "doctorrelatedconsultationpage";
    /**
     * The doctor_servicestar_ values nest by segment: "doctor_servicestar_hospital" prefixes seven
     * values in this run, the hospital list and its click plus every hospitaldepartment variant,
     * so a prefix test on it cannot pick one out.
     */
    public String DOCTOR_SERICESTAR_CLICK = "doctor_servicestar_listclick";
    /**
     * Likewise "doctor_servicestar_diseasepage" prefixes the _list, _list_click and _more disease
     * values, the last of which is declared further down among the hospital ones.
     */
    public String DOCTOR_SERVICE_DIEASE = "doctor_servicestar_diseasepage";
    public String DOCTOR_SERVICE_DISEASE_LIST = "doctor_servicestar_diseasepage_list";
    public String DOCTOR_SERVICE_DIEASE_LIST_CLICK = "doctor_servicestar_diseasepage_list_click";
    public String DOCTOR_SERVICE_HOSPITAL = "doctor_servicestar_hospital";
    public String DOCTOR_SERVICE_HOSPITAL_LIST = "doctor_servicestar_hospital_list";
    public String DOCTOR_SERVICE_SECTION = "doctor_servicestar_hospitaldepartment";
    public String DOCTOR_SERVICE_SECTION_MORE = "doctor_servicestar_hospitaldepartment_more";
    public String DOCTOR_SERVICE_SECTION_MORE_LIST = "doctor_servicestar_hospitaldepartment_list";
    public String SERVICESTAR_DISEASE_MORE = "doctor_servicestar_diseasepage_more";               //服务明星疾病链接跳转
    public String DOCTOR_SERVICE_SECTION_MORE_LIST_CLICK = "doctor_servicestar_hospitaldepartment_list_click";    //服务明星科室链接跳转
    public String DOCTOR_SERVICE_HOSPTAL_LIST_CLICK = "doctor_servicestar_hospital_list_click";   //服务明星医院链接跳转


    public String HOME_NEW_SERVICE_TAB_CLICK = "app_newfuwu";

    /**
     * Each gift pair appends "pay" to the page value with no separator, as "giftpage" and
     * "giftpagepay" do; startsWith("giftpage") matches only those two, since the other gift values
     * continue differently after "gift".
     */
    public String GIFT_PAGE = "giftpage";
    public String GIFT_PAGE_PAY = "giftpagepay";
    public String GIFT_DOCINFO_PAGE = "giftdocinfocenterpage";
    public String GIFT_DOCINFO_PAGE_PAY = "giftdocinfocenterpagepay";
    public String GIFT_ARTICLE_PAGE = "giftarticlepage";
    public String GIFT_ARTICLE_PAGE_PAY = "giftarticlepagepay";

    public String GIFT_OTHER_CONVERSATION_PAGE = "giftothersconversationpage";
    public String GIFT_OTHER_CONVERSATION_PAGE_PAY = "giftothersconversationpagepay";

    /**
     * This value, "firstflowthank", does not start with "gift", so a prefix test on "gift" that
     * finds every other conversation key here leaves it out.
     */
    public String GIFT_CONVERSATION_PAGE_TOP = "firstflowthank";
    public String GIFT_CONVERSATION_PAGE_TO_PAY = "giftconversationpagetoppay";
    public String GIFT_CONVERSATION_PAGE_BOTTOM = "giftconversationpagebottom";
    public String GIFT_CONVERSATION_PAGE_BOTTOM_PAY = "giftconversationpagebottompay";

    /**
     * Spelled "UMengEvent" here but "UmengEvent" on the next line, so
     * "UmengEventTel50Doctor50Banner".startsWith("UMengEventTel50Doctor50") is false: the second
     * characters differ, 'm' against 'M'.
     */
    public String UMENG_EVENT_TEL_50_DOCTOR_50 = "UMengEventTel50Doctor50";
    public String UMENG_EVENT_TEL_50_DOCTOR_50_BANNER = "UmengEventTel50Doctor50Banner";
    public String UMENG_EVENT_TEL_50_MY_DOCTOR_BANNER = "UMengEventTel50MydoctorBanner";

    /**
     * Every TelDocList value starts "UMengEventTelDocList"; the sorting values add "Ranking", and
     * SANJIA's value carries it too, so startsWith("UMengEventTelDocListRanking") matches four
     * keys, not three.
     */
    public String UMENG_EVENT_TEL_DOC_LIST_RANKING = "UMengEventTelDocListRanking";
    public String UMENG_EVENT_TEL_DOC_LIST_RANKINGPRICEHTOL = "UMengEventTelDocListRankingPriceHtoL";
    public String UMENG_EVENT_TEL_DOC_LIST_RANKINGPRICELTOH = "UMengEventTelDocListRankingPriceLtoH";
    public String UMENG_EVENT_TEL_DOC_LIST_SANJIA = "UMengEventTelDocListRankingSanjia";
    public String UMENG_EVENT_TEL_DOC_LIST_FACULTY = "UMengEventTelDocListFaculty";
    public String UMENG_EVENT_TEL_DOC_LIST_DISTRICT = "UMengEventTelDocListDistrict";
    public String UMENG_EVENT_TEL_DOC_LIST_SEARCH = "UMengEventTelDocListSearch";
    /**
     * The remaining values each append one capitalised word to "UMengEventTelDocList"; every one
     * of those words also follows "UMengEventTelHome" in the UMengEventTelHome fields below, so
     * the two runs pair up by suffix.
     */
    public String UMENG_EVENT_TEL_DOC_LIST_CHUANRANBING = "UMengEventTelDocListChuanranbing";
    public String UMENG_EVENT_TEL_DOC_LIST_NEIKE = "UMengEventTelDocListNeike";
    public String UMENG_EVENT_TEL_DOC_LIST_XIAOHUA = "UMengEventTelDocListXiaohua";
    public String UMENG_EVENT_TEL_DOC_LIST_GUKE = "UMengEventTelDocListGuke";
    public String UMENG_EVENT_TEL_DOC_LIST_ERKE = "UMengEventTelDocListErke";
    public String UMENG_EVENT_TEL_DOC_LIST_HUXI = "UMengEventTelDocListHuxi";
    public String UMENG_EVENT_TEL_DOC_LIST_XINXUEGUAN = "UMengEventTelDocListXinxueguan";
    public String UMENG_EVENT_TEL_DOC_LIST_FENGSHIMIANYI = "UMengEventTelDocListFengshimianyi";
    public String UMENG_EVENT_TEL_DOC_LIST_ZHONGLIU = "UMengEventTelDocListZhongliu";
    public String UMENG_EVENT_TEL_DOC_LIST_SHENJING = "UMengEventTelDocListShenjing";
    public String UMENG_EVENT_TEL_DOC_LIST_SHENGZHI = "UMengEventTelDocListShengzhi";
    public String UMENG_EVENT_TEL_DOC_LIST_FUCHANKE = "UMengEventTelDocListFuchanke";
    public String UMENG_EVENT_TEL_DOC_LIST_WAIKE = "UMengEventTelDocListWaike";
    public String UMENG_EVENT_TEL_DOC_LIST_KOUQIANG = "UMengEventTelDocListKouqiang";
    public String UMENG_EVENT_TEL_DOC_LIST_ZHENGXING = "UMengEventTelDocListZhengxing";
    public String UMENG_EVENT_TEL_DOC_LIST_ZHONGYI = "UMengEventTelDocListZhongyi";
    public String UMENG_EVENT_TEL_DOC_LIST_MINIAO = "UMengEventTelDocListMiniao";
    public String UMENG_EVENT_TEL_DOC_LIST_PIFUXINGBING = "UMengEventTelDocListPifuxingbing";
    public String UMENG_EVENT_TEL_DOC_LIST_WUGUAN = "UMengEventTelDocListWuguan";
    public String UMENG_EVENT_TEL_DOC_LIST_JINGSHENXINLI = "UMengEventTelDocListJingshenxinli";
    public String UMENG_EVENT_TEL_DOC_LIST_QITA = "UMengEventTelDocListQita";
    public String UMENG_EVENT_TEL_DOC_LIST_NEIFENMI = "UMengEventTelDocListNeifenmi";

    /**
     * These mix three spellings of the prefix, "Umeng", "Ument" and "UMeng"; "UmengPageTelDocList"
     * and UMENG_EVENT_PAGE_DOC_LIST's "UMengPageTelDocList" differ only in one letter's case, so
     * equals keeps them apart and equalsIgnoreCase merges them.
     */
    public String UMENG_EVENT_TEL_RECOMMEND_50_TO_TEL = "UmengEventTelRecommend50ToTel";
    public String UMENG_EVENT_TEL_RECOMMEND_50 = "UmengEventTelRecommend50";
    public String UMENG_EVENT_TEL_COMMENT = "UmentPageTelComment";
    public String UMENG_EVENT_TEL_ALL_DOC_LIST = "UmengPageTelDocList";
    public String UMENG_EVENT_TEL_DOC_DETAIL = "UmengPageTelDocDetail";
    public String UMENG_EVENT_PAGE_DOC_LIST = "UMengPageTelDocList";

    /**
     * This value starts "UmengEvent" while the next two start "UMengEvent", so
     * startsWith("UMengEventTelPay") matches two of the three pay keys.
     */
    public String UMENG_EVENT_TEL_PAY_OFFLINE = "UmengEventTelPayOffLine";
    public String UMENG_EVENT_TEL_PAY_VIEW_ORDER = "UMengEventTelPayViewOrder";
    public String UMENG_EVENT_TEL_PAY_CONFIRM = "UMengEventTelPayConfirm";
    public String UMENG_PAGE_TEL_ORDER_PAY = "UMengPageTelOrderPay";
    public String UMENG_EVENT_PAYMENTORDER_CLICK = "paymentorder_click";
    public String UMENG_EVENT_UMENGEVENTPHONECONSULT_FILLORDER_SUBMITORDER = "UMengEventPhoneConsult_FillOrder_SubmitOrder";

    /**
     * "TelHome" appears inside each "UMengEventTelHome..." value below, so contains("TelHome")
     * matches all of them and this key, while equals matches this key alone.
     */
    public String UMENG_EVENT_TEL_HOME = "TelHome";
    public String UMENG_EVENT_TEL_HOTLINE_DINGDAN_TIANXIE = "UMengEventHotlineDingdantianxiehotlinepage";
    public String UMENG_EVENT_TEL_HOTLINE_LIST = "UMengEventHotlinePhonelistpage";


    /**
     * Both values start "UmengEvent" with a lowercase m and differ only in "Applyfor" against
     * "Payfor" before "VIPofFreeTel".
     */
    public String UMENG_EVENT_APPLYFOR_VIPOFFREETEL = "UmengEventApplyforVIPofFreeTel";
    public String UMENG_EVENT_PAYFORVIPOFFREETEL = "UmengEventPayforVIPofFreeTel";

    /**
     * From here the field names equal their values, so the Java name and the key can be read off
     * each other; the run is split in two with the charge pair between, which changes nothing for
     * callers.
     */
    public String UMengEventTelHomePifuxingbing = "UMengEventTelHomePifuxingbing";
    public String UMengEventTelHomeShenjing = "UMengEventTelHomeShenjing";
    public String UMengEventTelHomeNeifenmi = "UMengEventTelHomeNeifenmi";
    public String UMengEventTelHomeGuke = "UMengEventTelHomeGuke";
    public String UMengEventTelHomeErke = "UMengEventTelHomeErke";
    public String UMengEventTelHomeMiniao = "UMengEventTelHomeMiniao";
    public String UMengEventTelHomeKouqiang = "UMengEventTelHomeKouqiang";
    public String UMengEventTelHomeZhengxing = "UMengEventTelHomeZhengxing";
    public String UMengEventTelHomeWuguan = "UMengEventTelHomeWuguan";
    public String UMengEventTelHomeJingshenxinli = "UMengEventTelHomeJingshenxinli";
    public String UMengEventTelHomeFuchanke = "UMengEventTelHomeFuchanke";


    public String UMengEventChargeTelEnterDisease = "UMengEventChargeTelEnterDisease";
    public String UMengEventChargeTelSuccess = "UMengEventChargeTelSuccess";


    public String UMengEventTelHomeChuanranbing = "UMengEventTelHomeChuanranbing";
    public String UMengEventTelHomeNeike = "UMengEventTelHomeNeike";
    public String UMengEventTelHomeWaike = "UMengEventTelHomeWaike";
    public String UMengEventTelHomeXiaohua = "UMengEventTelHomeXiaohua";
    public String UMengEventTelHomeFengshimianyi = "UMengEventTelHomeFengshimianyi";
    public String UMengEventTelHomeHuxi = "UMengEventTelHomeHuxi";
    public String UMengEventTelHomeShengzhi = "UMengEventTelHomeShengzhi";
    public String UMengEventTelHomeZhongliu = "UMengEventTelHomeZhongliu";
    public String UMengEventTelHomeXinxueguan = "UMengEventTelHomeXinxueguan";
    public String UMengEventTelHomeZhongyi = "UMengEventTelHomeZhongyi";
    public String UMengEventTelHomeQita = "UMengEventTelHomeQita";

    /**
     * The FreeTel values nest: "UMengEventFreeTelFail" prefixes its two button keys and
     * "UMengEventFreeTelSuccess" its back, order and share keys, so each outcome key shares a stem
     * with its follow-ups that only equals separates.
     */
    public String UMengEventFreeTelFail = "UMengEventFreeTelFail";
    public String UMengEventFreeTelFailBackHomeButton = "UMengEventFreeTelFailBackHomeButton";
    public String UMengEventFreeTelFailOtherDocButton = "UMengEventFreeTelFailOtherDocButton";
    public String UMengEventFreeTelSearchEntrance = "UMengEventFreeTelSearchEntrance";
    public String UMengEventFreeTelServeEntrance = "UMengEventFreeTelServeEntrance";
    public String UMengEventFreeTelSuccess = "UMengEventFreeTelSuccess";
    public String UMengEventFreeTelSuccessBack = "UMengEventFreeTelSuccessBack";
    public String UMengEventFreeTelSuccessOrderButton = "UMengEventFreeTelSuccessOrderButton";
    public String UMengEventFreeTelSuccessShareButton = "UMengEventFreeTelSuccessShareButton";
    /**
     * The field name says Serve but the value reads "UMengEventServiceTelButtonClick", while the
     * UMengEventTelServeHome values below do use "Serve"; only the value decides what matches.
     */
    public String UMengEventServeTelButtonClick = "UMengEventServiceTelButtonClick";
    /**
     * This value and four others in the run, the two CallAsisst keys, UMengEventTelFastFind and
     * UMengPageTelRecentOrder, end with a space. "UMengEventTelAsisstantHelp
     * ".equals("UMengEventTelAsisstantHelp") is false, and trimming any of these yields text that
     * no field here holds.
     */
    public String UMengEventTelAsisstantHelp = "UMengEventTelAsisstantHelp ";
    /**
     * Because of its trailing space, this value is not a prefix of the Cancel value on the next
     * line: the character after "Asisst" is a space in one and 'C' in the other.
     */
    public String UMengEventTelCallAsisst = "UMengEventTelCallAsisst ";
    public String UMengEventTelCallAsisstCancel = "UMengEventTelCallAsisstCancel ";
    /**
     * The four values form a two-by-two grid, "FreeTel" or "UnFreeTel" combined with "LoginState"
     * or "UnLoginState"; endsWith("LoginState") is true for all four, while
     * endsWith("UnLoginState") picks out two.
     */
    public String UMengEventTelChooseFreeTelLoginState = "UMengEventTelChooseFreeTelLoginState";
    public String UMengEventTelChooseFreeTelUnLoginState = "UMengEventTelChooseFreeTelUnLoginState";
    public String UMengEventTelChooseUnFreeTelLoginState = "UMengEventTelChooseUnFreeTelLoginState";
    public String UMengEventTelChooseUnFreeTelUnLoginState = "UMengEventTelChooseUnFreeTelUnLoginState";
    public String UMengEventTelFastFind = "UMengEventTelFastFind ";
    public String UMengEventTelServeHomeBack = "UMengEventTelServeHomeBack";
    public String UMengEventTelServeHomeBanner = "UMengEventTelServeHomeBanner";
    public String UMengEventTelServeHomeSearch = "UMengEventTelServeHomeSearch";
    public String UMengPageTelRecentOrder = "UMengPageTelRecentOrder ";

    /**
     * These evaluation values share "UMengEventPrivateHospitalEvaluation"; the additional-evaluate
     * keys further down use "UMengEventPrivateHospitalAdditionalEvaluate" instead.
     */
    public String UMENG_PRIVATE_HOSPITAL_EVALUATION_FIRST_PAGE = "UMengEventPrivateHospitalEvaluationFirstPage";
    public String UMENG_PRIVATE_HOSPITAL_EVALUATION_SECOND_PAGE = "UMengEventPrivateHospitalEvaluationSecondPage";
    public String UMENG_PRIVATE_HOSPITAL_EVALUATION_SUCCESS = "UMengEventPrivateHospitalEvaluationSuccess"; //求预约失败状态下点击线下就诊评价后填写保存成功的次数
    public String UMENG_PRIVATE_HOSPITAL_HOME_FACULTY = "UMengEventPrivateHospitalHomeFaculty"; //扫码选择科室按钮

    /**
     * These appointment values drop "Event" and start "UMengPrivateHospitalDoctorAppoint", so
     * startsWith("UMengEventPrivateHospital") does not reach them.
     */
    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_APPOINT_PLACE_ALERT = "UMengPrivateHospitalDoctorAppointPlaceAlert"; //用户订阅是否允许弹窗

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_CHOICE_APPOINT_TIME = "UMengPrivateHospitalDoctorAppointPopViewItemSelect";   //用户在订阅弹窗选择时间的次数

    /**
     * This value and the direct one below both end in "OrderNow", but "...AppointOrderNow" is not
     * a prefix of "...AppointDirectOrderNow", since "Direct" comes in between.
     */
    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_APPOINT_ORDER_NOW = "UMengPrivateHospitalDoctorAppointOrderNow";    //用户通过订阅弹窗方式提交订阅的次数

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_APPOINT_DIRECT_ORDER_NOW = "UMengPrivateHospitalDoctorAppointDirectOrderNow"; //用户在放号开放时间直接抢号的次数

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_APPOINT_GOTO_REGISTER = "UMengPrivateHospitalDoctorAppointGotoRegister";   //从放号操作成功界面通过我的挂号操作跳到我的挂号列表界面的例次数（不含线下就诊跳转）

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_APPOINT_DIRECT_LOCATION = "UMengPrivateHospitalDoctorAppointDirectLocation"; //从放号操作时订阅成功操作界面通过我的小助手反馈方式跳到我的小助手界面的 次数（不含线下就诊跳转）

    public String UMENG_PRIVATE_HOSPITAL_ADDITONAL_EVALUATE = "UMengEventPrivateHospitalAdditionalEvaluate"; //确认提交线下就诊评价信息

    /**
     * The notes beside this field and UMENG_PRIVATE_HOSPITAL_EVALUATION_SUCCESS agree, yet the
     * values differ, "...AdditionalEvaluateSuccess" against "...EvaluationSuccess", so the two
     * remain separate keys.
     */
    public String UMENG_PRIVATE_HOSPITAL_ADDITONAL_EVALUATE_SUCCESS = "UMengEventPrivateHospitalAdditionalEvaluateSuccess"; //求预约失败状态下点击线下就诊评价后填写保存成功的次数

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_APPOINT_DOCTOR_INFO = "UMengPrivateHospitalDoctorAppointDoctorInfo";  //在操作完毕界面进入医生个人页

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_APPOINT_DOCTOR_VOTE = "UMengPrivateHospitalDoctorAppointDoctorVote"; //在操作完毕界面进入医生投票页

    /**
     * These values start "UMengPrivateHospital" with no "Doctor" segment;
     * "UMengPrivateHospitalWantOrderNoLogin" is a prefix of the next value, which appends
     * "ButLogin", so only equals separates the two.
     */
    public String UMENG_PRIVATEHOSPITAL_ORDERCONFIRM_PATIENTSELECT = "UMengPrivateHospitalOrderConfirmPatientSelect";
    public String UMENG_PRIVATEHOSPITAL_PATIENTSELECT_ADD = "UMengPrivateHospitalPatientSelectAdd";
    public String UMENG_PRIVATEHOSPITAL_WANTORDERNOLOGIN = "UMengPrivateHospitalWantOrderNoLogin";
    public String UMENG_PRIVATEHOSPITAL_WANTORDERNOLOGINBUTLOGIN = "UMengPrivateHospitalWantOrderNoLoginButLogin";

    /**
     * The expert values pair a "Come" key with a "List" key for the hospital-home, hospital-map
     * and search entry points, with hospital shortened to "Hos" in the text; the
     * doctor-visit-detail and service-list Come keys have no List partner.
     */
    public String UMENG_VIP_EXPERT_COME_BANNER_OF_DOCTOR_VISIT_DETAIL = "UMengVipExpertComeBannerOfDoctorVisitDetail"; //在就医详情页头部进入专家到家页

    public String UMENG_VIP_EXPERT_COME_OF_SERVICE_LIST_ITEM = "UMengVipExpertComeOfServiceList"; //在服务列表页列表项进入专家到家页

    public String UMENG_VIP_EXPERT_COME_BANNER_OF_HOSPITAL_HOME = "UMengVipExpertComeBannerOfHosHome"; //在医院首页的banner进入专家到家页

    public String UMENG_VIP_EXPERT_LIST_FROM_HOSPITAL_HOME_BANNER = "UMengVipExpertListFromHosHomeBanner"; //在医院首页的banner进入医生的推荐列表页

    public String UMENG_VIP_EXPERT_COME_BANNER_OF_HOSPITAL_MAP = "UMengVipExpertComeBannerOfHosMap"; //在医院地图部分的banner进入专家到家界面

    public String UMENG_VIP_EXPERT_LIST_FROM_HOSPITAL_MAP_BANNER = "UMengVipExpertListFromHosMapBanner";//在医院地图页部分的banner进入到有医生的列表页

    public String UMENG_VIP_EXPERT_COME_BANNER_OF_SEARCH_HOSPITAL = "UMengVipExpertComeBannerOfSearchHos"; //在搜索菜单的banner进入专家到家界面

    public String UMENG_VIP_EXPERT_LIST_FROM_SEARCH_HOSPITAL_BANNER = "UMengVipExpertListFromSearchHosBanner";//在医院搜索页部分的banner进入到有医生的列表页

    public String UMENG_VIP_CONSULTATION = "UMengVipConsultation";//svip的问诊tab点击queeding按钮就确定

    public String UMENG_VIP_CONSULTATION_SELECT_AREA = "UMengVipConsultationSelectArea";//问诊规划，选择地点

    public String UMENG_VIP_CONSULTATION_SEARCH_HOSPITAL = "UMengVipConsultationSearchHospital";//问诊规划，选择医院

    public String UMENG_VIP_CONSULTATION_SUBMIT_DISEASE = "UMengVipConsultationSubmitDisease";//问诊规划，确认下单

    /**
     * These two start "MemberAppointment_" instead of "UMengVip", so a prefix test on "UMengVip"
     * misses them although their field names start UMENG_VIP_.
     */
    public String UMENG_VIP_CONSULTATION_FROM_COMMUNICATE_LIST = "MemberAppointment_From_Doctor_CommunicateList";

    public String UMENG_VIP_CONSULTATION_MY_MEMBER_APPOINTMENT = "MemberAppointment_My_MemberAppointment";

    public String UMENG_VIP_CONSULATION_DOC_LIST = "UMengVipConsulationDocList";//问诊规划选择医院后就进入这个列表页，点击某个具体医生

    public String UMENG_VIP_FIND_DOCTOR_BY_HOSPITAL = "UMengVipFindDocByHospital";//找院页的点击

    public String UMENG_VIP_FIND_DOCTOR_BY_FANCULTY = "UMengVipFindDocByFanculty";//找科页的点击

    public String UMENG_VIP_FIND_DOCTOR_BY_DISEASE = "UMengVipFindDocByDisease";//找病页的点击

    public String UMENG_VIP_MORE_HOSPITAL = "UMengVipMoreHospital";//找院页更多

    public String UMENG_VIP_MORE_FANCULTY = "UMengVipMoreFanculty";//找科页更多

    public String UMENG_VIP_MORE_DIASEAE = "UMengVipMoreDisease";//找病页更多

    public String UMENG_VIP_HOSPITAL_HOME_CONSULATION_DOC_LIST = "UMengVipHospitalHomeConsulationDocList";//医院首页，点击能问诊的医生

    public String UMENG_VIP_HOSPITAL_FACULTY_CONSULATION_DOC_LIST = "UMengVipHospitalFacultyConsulationDocList";//科室页，点击能问诊的医生

    /**
     * The DoctorDetail values share "UMengVipDoctorDetail"; among the Vip values,
     * endsWith("OrderNow") matches this run's order-now key and "UMengVipSelectTimeOrderNow".
     */
    public String UMENG_VIP_DOCTOR_DETAIL_CHOOSE_TIME = "UMengVipDoctorDetailChooseTime";//进入医生详情页点击选择医馆时间so，即用户进入了选择时间页面

    public String UMENG_VIP_DOCTOR_DETAIL_BUSINESS_TIME = "UMengVipDoctorDetailBusinessTime";//选择了具体的，有效的选择时间

    public String UMENG_VIP_DOCTOR_DETAIL_TAG_LIST = "UMengVipDoctorDetailTagList";//医生详情页标签展示列表

    public String UMENG_VIP_SELECT_TIME_ORDER_NOW = "UMengVipSelectTimeOrderNow";//在选择时间页单击立即预约按钮，范围的时间段有效

    public String UMENG_VIP_DOCTOR_DETAIL_ORDER_NOW = "UMengVipDoctorDetailOrderNow";//也可以在医生详情页点击立即预约按钮，范围包含时间选择也在内

    /**
     * The order values follow "UMengVipOrderList" or "UMengVipOrderDetail" plus an action;
     * UMENG_VIP_ORDER_LIST_GOTO_COMMONT's value spells "Comment", so the field name's spelling
     * does not carry into the key.
     */
    public String UMENG_VIP_ORDER_LIST_GOTO_PAY = "UMengVipOrderListGotoPay";//在我的预约列表跳转去支付界面(各个单独的界面)

    public String UMENG_VIP_ORDER_LIST_GOTO_COMMONT = "UMengVipOrderListGotoComment";//在我的预约列表中跳转到评论界面

    public String UMENG_VIP_ORDER_LIST_GOTO_SHARE = "UMengVipOrderListGotoShare";//在我的预约列表中跳转到分享页面

    public String UMENG_VIP_ORDER_DETAIL_GOTO_COMMENT = "UMengVipOrderDetailGotoComment";//在我的预约详情页点击评论跳转到评论界面

    public String UMENG_VIP_ORDER_DETAIL_GOTO_SEE_MONEY_BACK = "UMengVipOrderDetailGotoSeeMoneyBack";//在我的预约详情页点击跳转看看钱包

    public String UMENG_VIP_ORDER_DETAIL_CANCEL_ORDER = "UMengVipOrderDetailCancelOrder";//在我的预约详情页点击取消订单

    public String UMENG_VIP_ORDER_DETAIL_GOTO_PAY = "UMengVipOrderDetailGotoPay";//在我的预约详情页点击跳转支付页面（各个单独的支付界面）

    public String UMENG_VIP_ORDER_DETAIL_ORDER_AGAIN = "UMengVipOrderDetailOrderAgain";//在我的预约详情页点击再次预约

    public String UMENG_VIP_ORDER_DETAIL_GOTO_SHARE = "UMengVipOrderDetailGotoShare";//在我的预约详情页点击分享

    public String UMENG_VIP_ORDER_DETAIL_GOTO_SEE_INFO = "UMengVipOrderDetailGotoSeeInfo";//在我的预约详情页点击跳转查看资料

    public String UMENG_VIP_NULL_LIST_GOTO_ORDER = "UMengVipNullListGotoOrder";//在我的空列表中跳转去预约

    public String UMENG_VIP_APPOINT_SUCCESS_GOTO_MY_ORDER = "UMengVipAppointSuccessGotoMyOrder";//在预约成功页面跳转到我的预约

    public String UMENG_VIP_APPOINT_SUCCESS_BACK_TO_PAGE = "UMengVipAppointSuccessBackToPage";//在预约成功页面点击返回调到调用此功能的界面

    public String UMENG_VIP_DOCTOR_ORDER_VIEWS = "UMengVipDoctorOrderViews";//医生预约模式

    public String UMENG_VIP_DISEASE_DETAIL_GOTO_PAY = "UMengVipDiseaseDetailGotoPay";

    /**
     * These values start lowercase "flowdetails_" except "Flowpicture_recheck_open" and
     * FLOWDETAILS_OTHER_ASK's "thirdflowconsult"; the value "flowdetails_otherask" belongs to
     * FLOW_CONSULTION further down.
     */
    public String FLOWPICTURE_RECHECK_OPEN = "Flowpicture_recheck_open";
    public String FLOWDETAILS_DIAGNOSE = "flowdetails_diagnose";
    public String FLOWDETAILS_DOCTOR_MODULE = "flowdetails_otherdoctormodule";
    public String FLOWDETAILS_MY_POST_DOCTOR = "flowdetails_mypostdoctor";
    public String FLOWDETAILS_OTHER_POST_DOCTOR = "flowdetails_otherpostdoctor";
    public String FLOWDETAILS_OTHER_UP_DOCTOR = "flowdetails_otherupdoctor";
    public String FLOWDETAILS_SERVICE_OPEN = "flowdetails_serviceopen";
    public String FLOWDETAILS_THANKS_OPEN = "flowdetails_thanksopen";
    public String FLOWDETAILS_OTHER_ASK = "thirdflowconsult";
    /**
     * "flowdetails_otherdoctor" is a prefix of FLOWDETAILS_DOCTOR_MODULE's
     * "flowdetails_otherdoctormodule", so only equals separates the two.
     */
    public String FLOW_DOCTOR_DETAIL = "flowdetails_otherdoctor";
    public String FLOW_CONSULTION = "flowdetails_otherask";
    public String FLOW_VIDEO_CLICK = "flowdetails_videobutton";
    public String FLOW_DETAIL_PAGE_REPORT = "flowdetails_pagereport";
    public String FLOW_DETAIL_SERVICECAMERA = "flowdetails_servicecamera";
    public String FLOW_DETAIL_CLICKLOAD = "flowdetails_clickload";
    public String FLOW_DETAIL_MYCLICK_LOAD = "flowdetails_myclickload";
    public String FLOW_DETAILS_MYFLOW = "flowdetails_myflow";
    public String FLOW_DETAILS_SERVICE_VOTE = "flowdetails_servicevote";
    public String FLOW_DETAIL_VIDEO_LIST = "flowdetails_videolist";
    public String FLOW_DETAIL_SEE_VIDEO = "flowdetails_seevideo";
    /**
     * The bare "flowdetails_service" prefixes every flowdetails_service... value, including
     * serviceopen, servicecamera and servicevote, so only equals picks this key out.
     */
    public String FLOW_DETAILS_SERVICE_SIGNIN = "flowdetails_service";
    public String FLOW_DETAILS_SERVICE_PEDIATRICRESERVATION = "flowdetails_servicepediatricreservation";
    public String FLOW_DETAILS_SERVICE_BOOKING = "flowdetails_servicebooking";
    /**
     * The value ends with a space after "appointment"; the same text without the space is a
     * different key.
     */
    public String FLOW_DETAILS_SERVICE_QUALITY = "flowdetails_servicequalityappointment ";
    public String FLOW_DETAILS_SERVICE_REPORT = "flowdetails_servicereport";

    /**
     * The workstation_ values capitalise the word after the underscore; "workstation_Poptips"
     * prefixes the _See and _Seelater keys, and "workstation_Poptips_See" in turn prefixes
     * "workstation_Poptips_Seelater", so a startsWith test on the See key matches the Seelater key
     * too.
     */
    public String STRAM_UPLOAD_RESULTS = "workstation_Streamuploadresults";
    public String WORKSTATION_MYCHECKLISTENTRANCE = "workstation_Mychecklistentrance";
    public String WORKSTATION_POPTIPS = "workstation_Poptips";
    public String WORKSTATION_POPTIPS_SEE = "workstation_Poptips_See";
    public String WORKSTATION_POPTIPS_SEELATER = "workstation_Poptips_Seelater";

    /**
     * Visits and clicks pair up by stem: "apply_visit" with "apply_submitbutton_click",
     * "chooseservice_visit" with "chooseservice_applybutton_click", and the checkin_guide_ pair;
     * each of the three click keys contains "button_click".
     */
    public String APPLY_SUBMITBUTTON_CLICK = "apply_submitbutton_click";
    public String APPLY_VISIT = "apply_visit";
    public String CHOOSESERVICE_APPLYBUTTON_CLICK = "chooseservice_applybutton_click";
    public String CHOOSESERVICE_VISIT = "chooseservice_visit";
    public String CHECKIN_GUIDE_BUTTON_CLICK = "checkin_guide_button_click";
    public String CHECKIN_GUIDE_VISIT = "checkin_guide_visit";
    /**
     * "onlineprescription_finished_visit" and "onlineprescription_unfinished_visit" both contain
     * "finished_visit", so contains matches both while equals does not; the dermatolog and return
     * list values drop the prefix and start "dermatolog_" and "return_".
     */
    public String ONLINEPRESCRIPTION_CLICK = "onlineprescription_click";
    public String ONLINEPRESCRIPTION_DERMATOLOG_CLICK = "onlineprescription_dermatolog_click";
    public String ONLINEPRESCRIPTION_BANNER_CLICK = "onlineprescription_banner_click";
    public String RECIPE_MY_ONLINE = "mine_onlineprescription_click";
    public String RECIPE__LIST_FINISHED = "onlineprescription_finished_visit";
    public String RECIPE__LIST_UNFINISHED = "onlineprescription_unfinished_visit";
    public String ONLINEPRESCRIPTION_DERMATOLOG_LIST_CLICK = "dermatolog_list_click";
    public String ONLINEPRESCRIPTION_RETURN_CLICK = "onlineprescription_return_click";
    public String ONLINEPRESCRIPTION_RETURN_LIST_CLICK = "return_list_click";


    /**
     * "faculty_doctorshowlist" is a prefix of "faculty_doctorshowlistclick", so only equals
     * separates them.
     */
    public String UMENG_FACULTY_DOCTORSHOWLIST = "faculty_doctorshowlist";
    public String UMENG_FACULTY_DOCTORSHOWLIST_CLICK = "faculty_doctorshowlistclick";

    /**
     * Names equal values in this run; "docbriefinfopage" is a prefix of each of the four share
     * values after it.
     */
    public String docbriefinfopage = "docbriefinfopage";                              //医生信息详情页
    public String docbriefinfopage_weixin = "docbriefinfopage_weixin";
    public String docbriefinfopage_pengyouquan = "docbriefinfopage_pengyouquan";
    public String docbriefinfopage_qq = "docbriefinfopage_qq";
    public String docbriefinfopage_qqkongjian = "docbriefinfopage_qqkongjian";
    public String articledetailspagebottomdoctorinfoareaclick = "articledetailspagebottomdoctorinfoareaclick";

    public String YP_MEDICINE_HOME_PAGE = "yp_medicine_homepage";
    public String UMENG_MEDICINE_FLOW_RECEIPE = "flow_seereceipe_click";

    /**
     * List values start "prescriptionlist_" and all but the visit key end "_click".
     * "prescriptionlist_prescriptiondetail_click" contains "prescriptiondetail", so a contains
     * test on the detail stem reaches one list key, while startsWith("prescriptiondetail_") does
     * not.
     */
    public String UMENG_MEDICINE_MEDICINE_RECIPE_LIST_VISIT = "prescriptionlist_visit";
    public String UMENG_MEDICINE_MEDICINE_RECIPE_LIST_RECIPE_CLICK = "prescriptionlist_prescriptiondetail_click";
    public String UMENG_MEDICINE_MEDICINE_RECIPE_LIST_TO_FLOW_CLICK = "prescriptionlist_toflow_click";
    public String UMENG_MEDICINE_MEDICINE_RECIPE_LIST_ITEM_CLICK = "prescriptionlist_prescription_click";
    public String UMENG_MEDICINE_MEDICINE_RECIPE_LIST_CHECK_ORDER_CLICK = "prescriptionlist_checkorder_click";
    public String UMENG_MEDICINE_MEDICINE_RECIPE_LIST_BUY_CLICK = "prescriptionlist_buymedicine_click";
    public String UMENG_MEDICINE_MEDICINE_RECIPE_SEEDOCTOR_CLICK = "prescriptionlist_seedoctor_click";
    public String UMENG_MEDICINE_MEDICINE_RECIPE_LIST_REFOUND_CLICK = "prescriptionlist_checkrefund_click";
    public String UMENG_MEDICINE_MEDICINE_RECIPE_LIST_PAY_CLICK = "prescriptionlist_pay_click";
    public String UMENG_MEDICINE_MEDICINE_RECIPE_LIST_CONFIRMRECIPET_CLICK = "prescriptionlist_confirmreceipt_click";

    public String UMENG_MEDICINE_RECIPE_DETAIL = "prescriptiondetail_visit";
    public String UMENG_MEDICINE_RECIPE_DETAIL_TO_FLOW = "prescriptiondetail_toflow_click";
    public String UMENG_MEDICINE_RECIPE_SEEDOCOTR = "prescriptiondetail_seedoctor_click";
    public String UMENG_MEDICINE_RECIPE_DETAIL_BUY_IN_MINUTE = "prescriptiondetail_onlinepharmacy_click";
    public String UMENG_MEDICINE_RECIPE_DETAIL_CHECK_ORDER = "prescriptiondetail_checkorder_click";

    public String UMENG_MEDICINE_MEDICINE_ORDER_ALTER_PEISONG = "medicineorder_changepharmacy_click";  //如何修改配送方式

    public String UMENG_MEDICINE_MEDICINE_CHOOSEPHARMACY_VISIT = "choosepharmacy_visit";  //进入药店选择页面
    public String UMENG_MEDICINE_MEDICINE_CHOOSEPHARMACY_LIST_CLICK = "choosepharmacy_pharmacylist_click"; //药店选择页-药店列表选择
    /**
     * The pharmacy-choice values share "choosepharmacy_", and this confirm key ends "_submit"
     * rather than "_click"; the purchase pair below differs only in "_click" against "_visit".
     */
    public String UMENG_MEDICINE_MEDICINE_CHOOSEPHARMACY_CONFIRM_CLICK = "choosepharmacy_submit";
    public String UMENG_MEDICINE_MEDICINE_ORDER_PURCHASE_BTN = "medicineorder_purchase_click";
    public String UMENG_MEDICINE_MEDICINE_ORDER_PURCHASE_VISIT = "medicineorder_purchase_visit"; //购药页-进入购药页
    public String UMENG_MEDICINE_ORDER_DETAIL_CHECK_REFUND = "medicineorderdetail_checkrefund_click"; //订单详情-查看退款
    /**
     * The medicineorderdetail_ values also start with "medicineorder", so
     * startsWith("medicineorder") takes in these two detail keys as well as the changepharmacy and
     * purchase keys.
     */
    public String UMENG_MEDICINE_ORDER_DETAIL_CONFIRM_RECEIPT = "medicineorderdetail_confirmreceipt_click";  //确认收货


    /**
     * The values spell "Paediatrics"; all but this first one start "UMengPaediatricsBooking_",
     * while this one puts "PaediatricsBooking" last, so that prefix test misses it.
     */
    public String UMENG_PEDIATRICS_BOOKING_EVENT_SERVICE = "UMengEventService_PaediatricsBooking";
    public String UMENG_PEDIATRICS_BOOKING_HOSPITAL_LIST_SEARCH = "UMengPaediatricsBooking_HospitalList_Search";
    public String UMENG_PEDIATRICS_BOOKING_CLICK_HOSPITAL_LIST = "UMengPaediatricsBooking_HospitalList_ClickHospital";
    public String UMENG_PEDIATRICS_BOOKING_HOSPITAL_CHANGE_PLACE = "UMengPaediatricsBooking_HospitalList_ChangePlace";
    public String UMENG_PEDIATRICS_BOOKING_CLICK_SECTION = "UMengPaediatricsBooking_HospitalList_ClickSection";
    /**
     * The HospitalShow_ values end in "_Click" with a capital C, while the HospitalList_ values
     * above have no "_Click" suffix.
     */
    public String UMENG_PEDIATRICS_BOOKING_HOSPITAL_SHOW_TIME = "UMengPaediatricsBooking_HospitalShow_AllBookingTime_Click";
    public String UMENG_PEDIATRICS_BOOKING_HOSPITAL_SHOW_TO_ALL = "UMengPaediatricsBooking_HospitalShow_AllHospitalSection_Click";
    public String UMENG_PEDIATRICS_BOOKING_DOCTOR_ORDER_SELECT_TIME = "UMengPaediatricsBooking_DoctorOrder_SelectDoctorTimeOrder";
    public String UMENG_PEDIATRICS_BOOKING_DOCTOR_ORDER_SHOW_INFO = "UMengPaediatricsBooking_DoctorOrder_ShowDoctorInfo";
    public String UMENG_PEDIATRICS_BOOKING_DOCTOR_ORDER_SHOW_VOTE = "UMengPaediatricsBooking_DoctorOrder_ShowOthersVoteList";
    public String UMENG_PEDIATRICS_BOOKING_DOCTOR_ORDER_SHOW_CONSULT = "UMengPaediatricsBooking_DoctorOrder_ShowOthersConsultList";
    public String UMENG_PEDIATRICS_BOOKING_ORDER_CONFIRM_IMMEDIATELY = "UMengPaediatricsBooking_OrderConfirm_OrderImmediately";
    public String UMENG_PEDIATRICS_BOOKING_PAY_PAGE_CONFIRM = "UMengPaediatricsBooking_PayPage_ConfirmPay";
    public String UMENG_PEDIATRICS_BOOKING_MY_RESERVATION = "UMengPaediatricsBooking_My_Reservation";
    /**
     * Ends in "_From_Doctor_CommunicateList", the same tail as
     * UMENG_VIP_CONSULTATION_FROM_COMMUNICATE_LIST's value; only the leading segment tells the two
     * apart.
     */
    public String UMENG_PEDIATRICS_BOOKING_DOCTOR_TO_COMMUNICATELIST = "UMengPaediatricsBooking_From_Doctor_CommunicateList";
    public String UMENG_PEDIATRICS_BOOKING_RESERVATION = "UMengPaediatricsBooking_Reservation_Reservation";

    public String SEARCH_RESULT_ZAIXIAN_CLICK = "searchresultzaixian_click";

    //消息中心---文章信息
    public String ARTICLEMESSAGE_POPUPCOUNT = "articlemessage_popupcount";//点击弹框的次数
    public String ARTICLEMESSAGE_RECEIVECOUNT = "articlemessage_receivecount";//收件量
    public String ARTICLEMESSAGE_READCOUNT = "articlemessage_readcount";//阅读量

    public String UMENG_PRIVATE_HOSPITAL_HOME = "UMengPrivateHospitalHome";   //私立医院首页

    /**
     * These register values start "UMengPrivateHospital" and then a screen word such as
     * DoctorHome, DoctorList, OrderList, RegisterOrderDetail or MyRegister;
     * "UMengPrivateHospitalHome" above prefixes none of them, since each continues with another
     * word after "Hospital".
     */
    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_HOME_GOTO_REGISTER = "UMengPrivateHospitalDoctorHomeGotoRegister";   //私立医院首页点击医生头像，跳转到挂号页

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_HOME_SERVICE_LIST = "UMengPrivateHospitalDoctorHomeServiceList";    //服务列表页（推荐页）错误列表点击

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_VISIT_GOTO_REGISTER = "UMengPrivateHospitalDoctorVisitGotoRegister";    //服务列表从挂号点击跳转到挂号页

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_LIST_FACULTY = "UMengPrivateHospitalDoctorListFaculty";  //挂号院点击科室

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_LIST_AREA = "UMengPrivateHospitalDoctorListArea";    //挂号点击区域

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_LIST_SORT_AUTO = "UMengPrivateHospitalDoctorListSortAuto";    //挂号点击智能排序

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_LIST_SORT_HIGHEST = "UMengPrivateHospitalDoctorListSortHighest";  //挂号点击价格最高

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_LIST_SORT_LOWEST = "UMengPrivateHospitalDoctorListSortLowest";  //挂号点击价格最低

    public String UMENG_PRIVATE_HOSPITAL_DOCTOR_LIST_ITEM_CLICK = "UMengPrivateHospitalDoctorListItemClick";    //挂号点击列表项

    public String UMENG_PRIVATE_HOSPITAL_ORDER_LIST_GOTO_REGISTER = "UMengPrivateHospitalOrderListGotoRegister";   //我的挂号点击挂号跳到挂号页

    public String UMENG_PRIVATE_HOSPITAL_ORDER_LIST_EMPTY_GOTO_REGISTER = "UMengPrivateHospitalOrderListEmptyGotoRegister";  //我的挂号空列表点击挂号跳到挂号页

    public String UMENG_PRIVATE_HOSPITAL_ORDER_CONFIRM_SUBMIT = "UMengPrivateHospitalOrderConfirmSubmit";   //我的挂号确认界面点击提交

    public String UMENG_PRIVATE_HOSPITAL_REGISTER_ORDER_DETAIL_CANCEL = "UMengPrivateHospitalRegisterOrderDetailCancel";  //挂号详情页点击取消挂号

    public String UMENG_PRIVATE_HOSPITAL_REGISTER_ORDER_DETAIL_GOTO_CONSULT = "UMengPrivateHospitalRegisterOrderDetailGotoConsult";   //挂号详情页点击咨询医生

    public String UMENG_PRIVATE_HOSPITAL_REGISTER_ORDER_DETAIL_GOTO_PAY = "UMengPrivateHospitalRegisterOrderDetailGotoPay";   //挂号详情页点击去付款

    /**
     * The value ends "OnceAgain" without the "Goto" that the field name and neighbouring values
     * carry, so it reads "...RegisterOrderDetailOnceAgain" beside "...RegisterOrderDetailGotoPay".
     */
    public String UMENG_PRIVATE_HOSPITAL_REGISTER_ORDER_DETAIL_GOTO_ONCE_AGAIN = "UMengPrivateHospitalRegisterOrderDetailOnceAgain";   //挂号详情页点击再次挂号

    public String UMENG_PRIVATE_HOSPITAL_REGISTER_ORDER_DETAIL_GOTO_SHARE = "UMengPrivateHospitalRegisterOrderDetailGotoShare";   //挂号详情页点击分享

    public String UMENG_PRIVATE_HOSPITAL_MY_REGISTER_GOTO_PAY = "UMengPrivateHospitalMyRegisterGotoPay";   //我的挂号页点击去付款

    public String UMENG_PRIVATE_HOSPITAL_MY_REGISTER_GOTO_CONSULT = "UMengPrivateHospitalMyRegisterGotoConsult";    //我的挂号页点击咨询医生

    public String UMENG_PRIVATE_HOSPITAL_FOR_ME_MY_REGISTER = "UMengPrivateHospitalForMeMyRegister";   //从我页进入我的挂号页

    public String UMENG_PRIVATE_HOSPITAL_FLOW = "UMengPrivateHospitalFlow";     //随访进入我的挂号页

    /**
     * Six WarmHeart values begin "UMengWarmHeartHits", this one included despite the WARN in its
     * name; the last four drop "Hits", and UMENG_WARM_HEART_GO_TO_GIVE's value keeps it although
     * its name does not.
     */
    public String UMENG_WARN_HEART_HITS_I_KNOW_BUTTON = "UMengWarmHeartHitsIKnowButton";
    public String UMENG_WARM_HEART_HITS_KNOW_MORE_BUTTON = "UMengWarmHeartHitsKnowMoreButton";
    public String UMENG_WARM_HEART_HITS_MY_WARM_HEART = "UMengWarmHeartHitsMyWarmHeart";
    public String UMENG_WARM_HEART_GO_TO_GIVE = "UMengWarmHeartHitsGoToGive";
    public String UMENG_WARM_HEART_HITS_GIVE_AGAIN = "UMengWarmHeartHitsGiveAgain";
    public String UMENG_WARM_HEART_HITS_CONFIRM_PAY = "UMengWarmHeartHitsConfirmPay";
    public String UMENG_WARM_HEART_EXCRRD_LIMIT = "UMengWarmHeartExceedLimit";
    /**
     * This value and UMENG_WARM_HEART_WECHAT_PAY's end in "Pay", as the confirm-pay value does,
     * but UMENG_WARM_HEART_ALIPAY's ends in lowercase "pay", so endsWith("Pay") is false for it.
     */
    public String UMENG_WARM_HEART_BALANCE_PAY = "UMengWarmHeartBalancePay";
    public String UMENG_WARM_HEART_ALIPAY = "UMengWarmHeartAlipay";
    public String UMENG_WARM_HEART_WECHAT_PAY = "UMengWarmHeartWechatPay";

    /**
     * All five values start "UMengEventPaySuccessShare"; the QQ value is a prefix of the QQZONE
     * value and the WECHAT value of the WECHAT_FRIEND value, so only equals separates those pairs.
     */
    public String UMENG_EVENT_PAY_SUCCESS_SHARE_BUTTON = "UMengEventPaySuccessShareButton";  //支付成功分享按钮点击次数
    public String UMENG_EVENT_PAY_SUCCESS_SHARE_QQZONE = "UMengEventPaySuccessShareQQZone";  //支付成功分享到QQ空间次数
    public String UMENG_EVENT_PAY_SUCCESS_SHARE_QQ = "UMengEventPaySuccessShareQQ";       //支付成功分享到QQ次数
    public String UMENG_EVENT_PAY_SUCCESS_SHARE_WECHAT = "UMengEventPaySuccessShareWechat";   //支付成功分享到微信次数
    public String UMENG_EVENT_PAY_SUCCESS_SHARE_WECHAT_FRIEND = "UMengEventPaySuccessShareWechatFriend";  //支付成功分享到微信朋友圈次数


    //活动页
    public String RECOMMEND_ACTIVITY_BUTTON = "activity_button";
    String RECOMMEND_ACTIVITYPAGE = "activitypage";
    String RECOMMEND_ACTIVITYPAGE_PENGYOUQUAN = "activitypage_pengyouquan";
    /**
     * "activitypage_qq" is a prefix of "activitypage_qqkongjian" two lines down, so only equals
     * separates them.
     */
    String RECOMMEND_ACTIVITYPAGE_QQ = "activitypage_qq";
    String RECOMMEND_ACTIVITYPAGE_QQ_QZONE = "activitypage_qqkongjian";
    String RECOMMEND_ACTIVITYPAGE_WEIXIN = "activitypage_weixin";

    /**
     * The hj_ values extend "hj_request_sound" with "_success" or "_fail"; the later
     * "request_sound" stem is contained in "hj_request_sound" but is not its prefix.
     */
    String HJ_SOUND_FILE_REQUEST = "hj_request_sound";
    String HJ_SOUND_FILE_REQUEST_SUCCESS = "hj_request_sound_success";
    String HJ_SOUND_FILE_REQUEST_FAIL = "hj_request_sound_fail";

    /**
     * The detail value is a prefix of the feedback value, which appends "Feedback", so only equals
     * tells the two apart.
     */
    String BOOKING_ORDER_DETAIL = "BookingOrderDetail";//预约详情页
    String BOOKING_ORDER_DETAIL_FEEDBACK = "BookingOrderDetailFeedback";//预约反馈页

    /**
     * These fields spell out public static final, which is exactly what the compiler applies to
     * interface fields anyway; the three values share "service_choice_" and end in page, pay or
     * free.
     */
    public static final String NET_CONSULT_SERVICE_CHOICE_PAGE = "service_choice_page"; //图文咨询服务选择页
    public static final String NET_CONSULT_SERVICE_CHOICE_PAY = "service_choice_pay";   //服务选择页立即支付按钮
    public static final String NET_CONSULT_SERVICE_CHOICE_FREE = "service_choice_free"; //服务选择页免费提交按钮

    /**
     * The field name starts SOUNF while the value starts "sound_file_", so a search for
     * "sound_file" finds this value even though a search of field names for SOUND_FILE does not.
     */
    public static final String SOUNF_FILE_INVALID_CONTENT_LENGTH = "sound_file_invalid_content_length";//录音文件长度为0，转码失败

    /**
     * "request_sound" prefixes the back-to-source value "request_sound_back_to_source", but the
     * success value reorders its words as "sound_request_backtosource_success" and starts with
     * neither, so it needs its own exact text.
     */
    public static final String SOUND_FILE_REQUEST = "request_sound";   //语音数据获取尝试
    public static final String SOUND_FILE_REQUEST_BACKTOSOURCE = "request_sound_back_to_source";    //语音数据回源的次数
    public static final String SOUND_FILE_REQUEST_BACKTOSOURCE_SUCCESS = "sound_request_backtosource_success";  //语音数据回源成功


    /**
     * Both values are lowercase and differ only in their last word, "pay" against "pop", which
     * share only their first letter.
     */
    public static final String FLOW_FREE_PAY = "flow_free_pay";                 //会商服务计费按钮提交
    public static final String FLOW_FREE_POP = "flow_free_pop";                 //会商服务计费弹窗按钮提交
}
