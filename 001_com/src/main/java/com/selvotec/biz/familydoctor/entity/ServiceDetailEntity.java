/*
 * Holds a service detail page response: base doctor info, comments, service content and guarantee
 * lines, selectable service durations with prices, and the prompt, process, introduction and
 * service sections. Each section carries its own show-flag string next to its title and URL or
 * content. The entity and every nested class implement Serializable, so the whole tree can be
 * serialized.
 */
package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务详情实体类
 */
public class ServiceDetailEntity extends ResponseData implements Serializable
{
	public Content content;

	public class Content implements Serializable
	{
		public ArrayList<Comment> commentList;
		/**
		 * serviceContentList here and ServicePart.serviceContent are separate lists, and nothing
		 * links them.
		 */
		public ArrayList<String> serviceContentList;
		public ArrayList<String> guarantee;
		/**
		 * One entry per duration option. isSelect is a string per option, so the chosen option is
		 * read from text rather than from a boolean.
		 */
		public ArrayList<ServiceTimeLimit> serviceTimeLimitList;
		public BaseInfo baseInfo;
		public PromptPart promptPart;
		public ProcessPart processPart;
		public IntroductionPart introductionPart;
		public ServicePart servicePart;
		public String specialize;
		public String isShowMoreComment;//是否显示"查看更多点评"
	}


	public class ProcessPart implements Serializable
	{
		public String processTitle;
		public String processURL;
		public String isShowProcess;//是否显示服务流程
	}

	public class Comment implements Serializable
	{
		public String commentContent;
		public String commentTime;
		public String patientName;
	}

	public class BaseInfo implements Serializable
	{
		public String doctorName;
		public String doctorId;
		public String headImgUrl;
		public String isCertificationDoctor;
		public String spaceId;
		public String hospitalName;
		public String hospitalFaculty;
		public String isNormalFaculty;
		/**
		 * grade, educateGrade and doctorGradeEducate are held apart, and nothing here builds one
		 * from the others.
		 */
		public String grade;
		public String doctorGradeEducate;
		public String voteCnt;
		public String helpedCnt;
		public String buttonName;
		public String isHavingOldPatient;
		/**
		 * Full hospital and department names as a list, beside the single hospitalName and
		 * hospitalFaculty strings.
		 */
		public ArrayList<String> hospitalFacultyFullNameList;
		public String effect;//是否展示疗效
		public String attitude;

		public String educateGrade;
		public String replyValue;
		public String replyTips;
		public String isSanJiaTag;
	}

	public class ServiceTimeLimit implements Serializable
	{
		public String serviceName;
		public String serviceId;
		public String isSelect;
		public String serviceUnit;
		public String servicePrice;
		public String tip;
	}

	public class PromptPart implements Serializable
	{
		public String promptTitle;
		public String promptURL;
		public String isShowPrompt;//是否显示"服务功效简介"
	}

	public class ServicePart implements Serializable
	{
		public String serviceTitle;
		public List<String> serviceContent;
		public String isShowService;//是否显示"服务内容"
	}

	public class IntroductionPart implements Serializable
	{
		public String introductionTitle;
		public String introductionURL;
		public String isShowIntro;//是否显示"专家简介"
	}
}
