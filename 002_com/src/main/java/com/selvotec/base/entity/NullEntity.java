package com.selvotec.base.entity;

/**
 * 空模型用于最后返回客户端定义的实体对象
 * 
 */

public class NullEntity {

}
