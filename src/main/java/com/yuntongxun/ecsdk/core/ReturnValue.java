/*
 * Holds a result encoded as text of the form "retvalue:X, serialNum:Y", where X is a return code
 * and Y a request serial number. parse reads such a string, formatRetValue writes an immediate
 * code with serial 0, and formatSerialNumber writes an accepted request with code 0. isSuccess is
 * true only for code 0.
 */
package com.yuntongxun.ecsdk.core;

import com.yuntongxun.ecsdk.core.log.ECLogger;

/**
 * <p>
 * (该对象为请求返回结果对象，包含返回值/请求序列号/是否成功标识)
 * </p>
 * 
 */
public class ReturnValue {
	private final static String TAG = ECLogger.getTag(ReturnValue.class);
	
	/**
	 * Both fields stay -1 until parsed; with input lacking a comma, such as "retvalue:5", retValue
	 * becomes 5 but serialNumber stays -1.
	 */
	private int retValue = -1;
	private int serialNumber = -1;
	
	private String rawValue;

	private ReturnValue() {
	}

	/**
	 * 解析结果字串返回对象
	 * 
	 * @param result 待解析字串
	 * @return 转换RetValue返回值
	 */
	public static ReturnValue parse(String result) {
		ReturnValue retValueSerialNumber = new ReturnValue();
		
		ECLogger.debug(TAG, "[setRetValueSerialNumber] result :" + result);
		try {
			retValueSerialNumber.rawValue = result;
			// Example: "retvalue:0, serialNum:7" splits at the comma into "retvalue:0" and "
			// serialNum:7", and index 1 after each colon gives 0 and 7. A null result throws, is
			// caught and leaves rawValue null.
			String[] subStr = result.split(",");

			String[] retStr = subStr[0].split(":");
			int retValue = Integer.parseInt(retStr[1]);
			retValueSerialNumber.retValue = retValue;
			
			String[] numStr = subStr[1].split(":");
			int serialNumber = Integer.parseInt(numStr[1]);
			retValueSerialNumber.serialNumber = serialNumber;
		} catch (Exception e) {			
			ECLogger.error(TAG, "ERROR:parser RetValueSerialNumber error : " + e.getMessage());
		}
		return retValueSerialNumber;
	}

	/**
	 * 格式化同步结果值
	 * 
	 * @param retValue 返回码
	 * @return 格式化字符串
	 */
	public static String formatRetValue(int retValue) {
		return format(retValue, 0);
	}

	private static String format(int retValue, int serialNumber) {
		return String.format("retvalue:%d, serialNum:%d", retValue,
				serialNumber);
	}

	/**
	 * 格式化异步处理序列号
	 * 
	 * @param serialNumber 序列号
	 * @return 格式化字符串
	 */
	public static String formatSerialNumber(int serialNumber) {
		return format(0, serialNumber);
	}

	/**
	 * 获取同步结果返回值
	 * 
	 * @return 同步结果返回值
	 */
	public final int getRetValue() {
		return retValue;
	}
	
	/**
	 * 获取异步处理序列号
	 */
	public final int getSerialNumber() {
		return serialNumber;
	}
	
	/** 
	 * 判断返回码是否为 0
	 * 
	 * @return 是否成功
	 */
	public final boolean isSuccess() {
		return retValue == 0;
	}
	
	/**解析前的原始返回值*/
	public final String getRawValue(){
		return rawValue;
	}
}
