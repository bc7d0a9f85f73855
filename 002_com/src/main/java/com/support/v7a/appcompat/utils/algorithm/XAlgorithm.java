package com.support.v7a.appcompat.utils.algorithm;

/**
 * 算法
 * 1）时间复杂度（执行程序所需时间长短）
 * 2）空间复杂度（算法执行需要数据位空间的多少）
 * */
public class XAlgorithm {
}
