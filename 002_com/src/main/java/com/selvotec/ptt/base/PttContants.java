/*
 * Shared keys and codes for passing data between screens. They cover bundle and intent extra
 * names, page and source types, read flags, favorites labels and service names, photo-picker
 * request and result codes, and tag ids. Many fields are plain public statics rather than finals,
 * so any code can reassign them while the app runs.
 */
package com.selvotec.ptt.base;

public class PttContants {
	 /**Activity之间传值时的普通用户的userid*/
    public static final String USER_ID = "userId";
    /**Activity之间传值时的意向Id*/
    public static final String INTENTION_ID = "intentionId";
    
    /**
     * Key under which the page type is passed, with PAGE_TYPE_INTENTION or PAGE_TYPE_PROPOSAL as
     * its value.
     */
    public static final String PAGE_TYPE = "PAGE_TYPE";
    
    public static final String PAGE_TYPE_INTENTION = "INTENTION";
    public  static final String PAGE_TYPE_PROPOSAL = "PROPOSAL";
    
    public static final String IS_SHOW_SUPPLY_DATA_BTN = "isShowSupplyDataBtn";
    
    /**
     * Bundle keys that carry a pager index, a tag and data together.
     */
    public static  final  String BUNDLE_PAGERINDEX = "pagerIndex"; 
	public static  final  String BUNDLE_PAGERTAG = "pagerTag"; 
	public static  final  String BUNDLE_PAGERDATA = "pagerData"; 
	
	/* 字符串类型的id为默认id */
    public static final String DEFAULT_ID = "0";
    
    /**
     * Key for the origin of a screen, with one of the three SOURCE_ values below as its value.
     */
    public static final String SOURCE = "source";
    public static final String SOURCE_TEL = "tel";
    public static final String SOURCE_SUPPLY_DATA = "supplyData";
    public static final String SOURCE_FLOW = "flow";
    
    //服务端判断网络连接是否可用
    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     * Receiver priority number paired with the connectivity action above.
     */
    public static final int RECEIVER_PROOROTY = 1000;
    //接受到变化后发送给客户端的数据体的那么名字
    public static final String CONNECTIVITY_CHANGE_ACTION_MSG = "CONNECTIVITY_CHANGE";
	

    /**
     * 提纲上传附件类型分类 handWriter手写板 image照片（拍照或选择本地图片）
     */
    public static  final  String ATTACHMENT_TYPE_HANDWRITER = "handWriter";
    public static  final  String ATTACHMENT_TYPE_IMAGE = "image";
    
    //选择照片时用到
    public static  final  int REQUESTCODE_PHOTO = 289; 
    
    /**
     * Read state is passed as the strings "1" and "0", not as booleans.
     */
    public static final String HASREAD = "1";
	public static final String NOTREAD = "0";

	/**
	 * Never assigned here, so it stays null until code assigns it.
	 */
	public static String SUBSCRIPTION_SHOWCOLLECTIONLIST;

	public static String MY_COLLECTION = "我的收藏";
    public static String EDITD = "编辑";
    public static String ARTICAL = "文章";
    public static String DISEASE = "疾病";
    public static String HOSPITAL = "医院";
    public static String OFFICE = "科室";
    public static String CANCLE = "取消";
    public static String ARTICAL_EMPTY = "您还没有收藏文章";
    public static String DISEASE_EMPTY = "您还没有收藏疾病";
    public static String HOSPITAL_EMPTY = "您还没有收藏医院";
    public static String OFFICE_EMPTY = "您还没有收藏科室";
    
    public static String ARTICAL_COLLECTION_API = "subscription_showArticleCollection";
    public static  int COLLECTION_ARTICAL_RESULT = 0x1234;
    public static  int COLLECTION_ARTICAL_RESULT_COLL = 0x1122;
    /**
     * Computed once at class load as COLLECTION_ARTICAL_RESULT plus 0x0000, so it holds the same
     * value, 0x1234 (4660). Because neither field is final, later changes to
     * COLLECTION_ARTICAL_RESULT do not reach this field.
     */
    public static  int COLLECTION_ARTICAL_RESULT_CANCLE = (COLLECTION_ARTICAL_RESULT+0x0000); 
    
    public static String DISEASE_COLLECTION_API = "subscription_showDiseaseCollection";
    public static String OFFICE_COLLECTION_API = "subscription_showHospitalFacultyCollection";
    public static String HOSPITAL_COLLECTION_API = "subscription_showHospitalCollection";
    public static String DELETE_COLLECTION_API = "subscription_batchDeleteCollections";
    
    public static final String EMPTY_STRING = "";
    
    public static final String DOWNLOAD_URL = "http://download.example/p";
    
    
    /**
	 * 提纲和备注上传图片拍照返回码
	 */
	public static final int RESULT_CAPTURE_IMAGE = 1;
	public static final int RESULT_SHOW_IMAGES = 3;
	
	public static final int DEFAULT_PHOTO_COUNT = -1;
	
	public static final String PREVIOUS_PHOTOS = "以前上传的照片";
	/**
	 * Id 0x0011 (17), paired with the PREVIOUS_PHOTOS label.
	 */
	public static final int PREVIOUS_PHOTOS_ID = 0x0011;
	
	public static final String IS_SUCCESS = "1";
	
	/**
	 * 拍照或选图界面
	 */
    public static final String CAMERA = "TYPE_CAMERA";
    public static final String OK = "TYPE_OK";
    public static final String IMAGELIST = "IMAGELIST";
    public static final String HASSELECTCOUNT = "HASSELECTCOUNT";
    /**
     * Selection state is stored as the ints 1 and 0.
     */
    public static final int ISSELECTED    = 0x1;
    public static final int ISNOTSELECTED = 0x0;
    public static final int MAXNUM = 9;
    
    /**
     * The tag ids run in sequence from 0x11 (17) to 0x16 (22), one per tag.
     */
    public static final int TAG_CONDITION = 0x11;
    public static final int TAG_TREATEMENT = 0x12;
    public static final int TAG_MEDICINE = 0x13;
    public static final int TAG_PATIENT = 0x14;
    public static final int TAG_BROWSE = 0x15;
    public static final int TAG_BROWSEANDDELETE = 0x16;
    
    public static final String PATIENTSDETAILSACTIVITY = "PatientsDetailsActivity";
    public static final int SAVE_FILE_FINISH = 3;
    public static final int CAPTURE_ATTACHMENT_ACTIVITY_REQUEST_CODE = 252;
}
