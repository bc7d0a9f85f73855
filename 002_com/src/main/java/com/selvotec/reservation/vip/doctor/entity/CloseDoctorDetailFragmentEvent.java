package com.selvotec.reservation.vip.doctor.entity;

/**
 * 描述：用来关闭DoctorDetailFragment的事件
*/
public class CloseDoctorDetailFragmentEvent {}
