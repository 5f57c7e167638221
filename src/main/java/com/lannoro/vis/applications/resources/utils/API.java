/*
 * Sends requests to remote web service methods for the app store, vehicle and user-center
 * backends, and hands each reply to the caller's NetCallback. Requests take one of three paths.
 * App-store calls chain through the NetworkVisit singleton: method name first, then properties,
 * then call. getAppInfo passes a plain map to NetworkVisit1 on a new thread. Vehicle and friend
 * calls build a map and go through resultInfo, which runs Webservice.doTransaction on a new thread
 * against a WSDL path from Common. The thread-based calls return before the request has finished.
 */
package com.lannoro.vis.applications.resources.utils;

import com.lannoro.vis.applications.resources.utils.net.Webservice;

import java.util.HashMap;
import java.util.Map;

public class API {

	/**
	 * 
	 * @param uniqueIdentifier
	 *            设备唯一ID
	 * @param deptKey
	 *            系统KEY？
	 * @param deviceInfo
	 *            款型信息
	 * @param appVersion
	 *            内置APP版本信息
	 * 
	 */

	public static void preloadRegister(String uniqueIdentifier, String deptKey,
			String deviceInfo, String appVersion, NetCallback callback) {
		// The server method is "preloadRegisterNew", not the Java method's name, and each
		// addProperty key becomes a request parameter name.
		NetworkVisit.getInstance().setMethodName("preloadRegisterNew")
				.addProperty("uniqueIdentifier", uniqueIdentifier)
				.addProperty("deptKey", deptKey)
				.addProperty("deviceInfo", deviceInfo)
				.addProperty("appVersion", appVersion).call(callback);
	}

	/**
	 * 
	 * @param applyClass
	 *            应用类别
	 * 
	 */
	public static void getApplyByClass(String applyClass, NetCallback callback) {
		NetworkVisit.getInstance().setMethodName("getApplyByClass")
				.addProperty("applyClass", applyClass).call(callback);
	}

	/**
	 * 应用商店数据
	 * 
	 * @param applyId
	 * @param callback
	 */
	public static void getApplyById(Integer applyId, NetCallback callback) {
		NetworkVisit.getInstance().setMethodName("getApplyById")
				.addProperty("applyId", applyId).call(callback);
	}

	/**
	 * 
	 * @param packageName
	 *            应用包名
	 */
	public static void getAppInfo(final String packageName,
			final NetCallback callback) {
		// A raw map is used here because NetworkVisit1.call takes the values as a map rather than
		// through the builder chain.
		final Map values = new HashMap();
		values.put("packageName", packageName);
		// Each call starts its own thread, so several getAppInfo calls can run at once and finish
		// in any order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				NetworkVisit1.call(values, "getAppInfo", callback);
			}
		}).start();
	}

	/**
	 * 
	 * 下载统计
	 */
	public static void downloadAndInstallRecord(Integer applyId,
			String uniqueIdentifier, String type, NetCallback callback) {
		NetworkVisit.getInstance().setMethodName("downloadAndInstallRecord")
				.addProperty("applyId", applyId)
				.addProperty("uniqueIdentifier", uniqueIdentifier)
				.addProperty("type", type).call(callback);
	}

	/**
	 * 
	 * 二维码生成
	 */
	public static void getQrcodeUrl(String cid, NetCallback callback) {
		NetworkVisit.getInstance().setMethodName("getQrcodeUrl")
				.addProperty("cid", cid).call(callback);
	}

	/**
	 * 通讯二维码生成
	 */
	public static void getCommQrcodeUrl(String cid, String uniqueIdentifier, NetCallback callback) {
		NetworkVisit.getInstance().setMethodName("getCommQrcodeUrl")
				.addProperty("cid", cid)
				.addProperty("uniqueIdentifier", uniqueIdentifier).call(callback);
	}

	/**
	 * 上传车辆位置信息
	 * 
	 * @param uniqueIdentifier
	 * @param vehiclePositionInfo
	 *            JSON信息
	 * @param appVersion
	 *            应用版本
	 * @param callback
	 */

	public static void uploadAndUpdateJson(String uniqueIdentifier,
			String vehiclePositionInfo, String appVersion, NetCallback callback) {
		// The server method is "uploadVehiclePosition" on the vehicle service, so the Java name
		// and the remote name differ.
		Map<String, Object> map = new HashMap<>();
		map.put("uniqueIdentifier", uniqueIdentifier);
		map.put("vehiclePositionInfo", vehiclePositionInfo);
		map.put("appVersion", appVersion);
		resultInfo(Common.WSDL_URL_Vehicle, "uploadVehiclePosition", map,
				callback);
	}

	/**
	 * 上传车主应用列表到服务端
	 * 
	 */

	public static void uploadOwnerApps(String uniqueIdentifier,
			String[] ownerAppEntitys, NetCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put("uniqueIdentifier", uniqueIdentifier);
		// The whole String array goes into the map as one value; how it is encoded is left to
		// Webservice.doTransaction.
		map.put("ownerAppEntitys", ownerAppEntitys);
		resultInfo(Common.WSDL_URL_Vehicle, "uploadOwnerApps", map, callback);
	}

	/**
	 * 查询新增指令
	 * 
	 * @param uniqueIdentifier
	 *            设备唯一标识码
	 * @param operation
	 *            操作指令
	 * @param callback
	 */
	public static void getOperationInstructions(String uniqueIdentifier,
			int operation, NetCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put("uniqueIdentifier", uniqueIdentifier);
		// operation is autoboxed to Integer when it is put into the map.
		map.put("operation", operation);
		resultInfo(Common.WSDL_URL_Vehicle, "getOperationInstructions", map,
				callback);
	}

	/**
	 * 执行指令之后删除指令
	 * 
	 * @param uniqueIdentifier
	 *            设备唯一标识码
	 * @param packageName
	 *            指令包名
	 * @param operation
	 *            操作指令
	 * @param callback
	 */
	public static void deleteOperationInstructions(String uniqueIdentifier,
			String packageName, int operation, NetCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put("uniqueIdentifier", uniqueIdentifier);
		map.put("packageName", packageName);
		map.put("operation", operation);
		resultInfo(Common.WSDL_URL_Vehicle, "deleteOperationInstructions", map,
				callback);
	}

	/**
	 * 好友状态：friendId 在 uniqueIdentifier 通讯录中的状态（0 陌生人，1 已拉黑，2 好友），答复 JSON 的 status
	 */
	public static void friendsStatus(String uniqueIdentifier, String friendId,
			NetCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put("uniqueIdentifier", uniqueIdentifier);
		map.put("friendId", friendId);
		// This call and friendsUpdate go to the user-center WSDL, while the calls above them go to
		// the vehicle WSDL.
		resultInfo(Common.WSDL_URL_UserCenter, "friendsStatus", map, callback);
	}

	/**
	 * 更新好友：operation 1 拉黑，2 加为好友（已拉黑的不变）
	 */
	public static void friendsUpdate(String uniqueIdentifier, String friendId,
			int operation, NetCallback callback) {
		Map<String, Object> map = new HashMap<>();
		map.put("uniqueIdentifier", uniqueIdentifier);
		map.put("friendId", friendId);
		map.put("operation", operation);
		resultInfo(Common.WSDL_URL_UserCenter, "friendsUpdate", map, callback);
	}

	// 二次封装  在新线程中调用webservice
	public static void resultInfo(final String wsdlUrl,
			final String methodName, final Map<String, Object> values,
			final NetCallback callback) {
		// Every call gets a fresh thread and there is no pool, so the number of concurrent
		// requests is unbounded.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Webservice.getInstance().doTransaction(wsdlUrl, methodName, values,
							callback);
				} catch (Exception e) {
					// An exception thrown from doTransaction is only printed here, and nothing in
					// this method passes it on to the callback.
					e.printStackTrace();
				}
			}
		}).start();
	}
}
