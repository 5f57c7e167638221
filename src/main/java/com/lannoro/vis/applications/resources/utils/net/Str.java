/*
 * Static string helpers that share no state; getNumbers and Webservice both reuse isNumber.
 */
package com.lannoro.vis.applications.resources.utils.net;

import java.io.File;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public final class Str {

	/**
	 * Checks each character from the end with Character.isDigit, so an empty string counts as a
	 * number, non-ASCII Unicode digits pass too, and a null string throws.
	 */
	public static boolean isNumber(String str) {
		int i = str.length();
		while(--i >= 0){
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}
	
	/**路径后端添加"/"或"\"*/
	public static String endOfSeparator(String path) {
		if (path == null)
			path = "";
		// Appends only when the last separator is not the final character, e.g. "/data" becomes
		// "/data/" while "/data/" stays unchanged. An empty or null path returns "" because -1 is
		// not less than -1.
		if (path.lastIndexOf(File.separator) < path.length() - 1)
			path = path + File.separator;
		return path;
	}
	
	/** 截取数字
	 * @param content
	 * @return
	 */
	public static String getNumbers(String content) {
		String result = "";
		// Stops at the first non-digit, so "123abc45" gives "123" and "abc123" gives "".
		for(int i = 0; i < content.length(); i++) {
		      String ss = content.substring(i, i + 1);
		      if(isNumber(ss)){
		    	  result += ss ;
		      }else {
		    	  break;
		      }
		}
		return result;
	}

	/**
	 * 查找字符串中的URL链接
	 * @param content
	 * @return
	 */
	public static Set<String> findUrl(String content){
		try {
			Set<String> result = new HashSet<String>();
			//本方法会把错误的url数据连接到正确的Url。如：  http://www.abc.comhttp://www.der.com
			if (content.indexOf("http://")>-1) {
				String url = content.substring(content.indexOf("http://"));
				if (url != null || !url.equals("")) {
					result.add(url);
				}
			}
			if (content.indexOf("https://")>-1) {
				String url = content.substring(content.indexOf("https://"));
				if (url != null || !url.equals("")) {
					result.add(url);
				}
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}
	
	/**
	 * 随机生成数字或字符串
	 * @param base
	 * @param length
	 * @return
	 */
	public static String getRandom(String base,int length){
		//length表示生成字符串的长度  
	   try{
		   // Draws length characters independently from base, with repeats allowed. A length of
		   // zero or less gives "", and an empty or null base throws inside the try, so null is
		   // returned.
		   Random random = new Random();
	       StringBuffer sb = new StringBuffer();   
	       for (int i = 0; i < length; i++) {   
	           int number = random.nextInt(base.length());   
	           sb.append(base.charAt(number));   
	       }   
	       return sb.toString();  
	   }catch (Exception e) {
		   e.printStackTrace();
		   return null;
	   }   
	}
}
