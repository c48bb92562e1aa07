/*
 * Minimal static logger switched by the public OPEN flag. The E methods write to Android Log at
 * error level under TAG with an alias prefix, while every D method does nothing whether or not
 * OPEN is set.
 */
package com.welvetec.opendoor;

import android.util.Log;

/**
 * 日志
 */
public class Logdeal {
	
	public static boolean OPEN = true;
	public static String TAG = "IOT_QC";
	public static void setSwitch(boolean swit){
		OPEN = swit;
	}
	
	public static void D(String msg){
		if(OPEN){
			// 调试日志不输出
		}
	}
	public static void D(String alias,String msg){
		if(OPEN){
			// 调试日志不输出
		}
	}
	
	public static void E(String alias,String msg){
		if(OPEN){
			Log.e(TAG, alias+":"+msg);//输出错误日志
		}
	}
	public static void E(String alias,String msg,Throwable ex){
		if(OPEN){
			Log.e(TAG, alias+":"+msg,ex);//输出错误日志
		}
	}
	
	public static void D(String alias,String msg,Throwable ex){
		if(OPEN){
			// 调试日志不输出
		}
	}

}
