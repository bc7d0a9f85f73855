/*
 * Computes the MD5 digest of a string or byte array and renders its 16 bytes as a 32-character
 * lowercase hex string, using one shared instance that is created lazily.
 */
package com.support.v7a.appcompat.utils.algorithm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5算法
 * 1) 对任意长度的消息，算法产生一个128位的散列值（或消息摘要）。
 * 2) 验证数据完整性，MD5能够校验数据是否被修改
 * 3) 不可逆的字符串变化，作用：信息摘要或信息指纹，用以检测文件的完整性是否遭到破坏或完整传递。
 * @Description: MD5算法，结果为32位小写十六进制字符串
 */
public final class MD5Helper {

	private static MD5Helper sInstance 	= null;
	
	public static MD5Helper getInstance(){
		if(sInstance == null){
			synchronized(MD5Helper.class){
				if(sInstance == null){
					sInstance	= new MD5Helper();
				}
			}
		}
		return sInstance;
	}
	
	private MD5Helper(){}
	
	/**
	 * StringToMD5 进行字节转换工作，空字符串返回null
	 */
	public String encrypt(String oriStr){
		if(oriStr==null || oriStr.length() <= 0){
			return null;
		}

		// The string is turned into bytes with the platform default charset, so the same text can
		// hash differently on systems whose default charset differs.
		return encrypt(oriStr.getBytes());
	}

	public String encrypt(byte[] byteArr){
		try{
			MessageDigest msgDig = MessageDigest.getInstance("MD5");
			msgDig.update(byteArr);
			byte [] bytes = msgDig.digest();	//二进制数据
			
			StringBuffer strBuf = scanBytesIntoBuffer(bytes);
			return strBuf.toString();
		}catch(NoSuchAlgorithmException e){
			e.printStackTrace();
		}
		// Reached only when the MD5 algorithm is unavailable, in which case the caller gets null.
		return null;
	}
	
	private StringBuffer scanBytesIntoBuffer(byte[] bytes){
		//加密后的字符串 拼接
		StringBuffer strBuf	= new StringBuffer("");
		for(int offset=0; offset < bytes.length; offset++){
			// Each signed byte is mapped to 0..255, and values below 16 get a leading zero, so -1
			// gives "ff" and 10 gives "0a", always two characters per byte.
			int i = bytes[offset];
			if(i < 0){//有符号字节转为0~255
				i += 256;
			}
			if (i < 16) {//防止i的长度为1时候丢失位
				strBuf.append("0");
			}
			strBuf.append(Integer.toHexString(i));
		}
		return strBuf;
	}
	
}
