/*
 * Starts driving navigation, or a keyword search, in the first map app found installed, then falls
 * back through a fixed chain of apps that ends at a web URL. amapauto hands off to amap, then
 * baiduMap, tencentMap, googleMap and finally navigation, and amapautoKeywords hands off to
 * baiduMapKeywords. Every path needs the static context set beforehand. isAvilible picks the app,
 * and isBackground decides between launching it and waiting or messaging an app that is already
 * running. Activities are started with FLAG_ACTIVITY_NEW_TASK so that the start also works from a
 * context that is not an activity.
 */
package com.lannoro.vis.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.lannoro.vis.car.EagvisApplication;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MapBroadcastHandler;
import unnamed.NavigateToLocationTask;
import unnamed.SearchLocationTask;

public class MapUtils {
	private static final String BAIDU_MAP_PACKAGE_AUTO = "com.baidu.BaiduMap.auto";
	private static final String BAIDU_MAP_PACKAGE_MIRROR = "com.baidu.BaiduMap.mirror";

	private static final String KEY_CALLER_PACK_NAME = "com.baidu.testDemon.opencontrol";

	private static final String SDK_VERSION = "1.0.0";
	private static final String KEY_FUNCTION = "method";
	private static final String KEY_PARAMS = "param";

	private static final String SERVICE_KEY_PACKAGE_NAME = "package_name";
	private static final String SERVICE_KEY_SDK_VERSION = "version";
	private static final String SERVICE_KEY_TRANSACTION = "transaction";
	private static final String SERVICE_KEY_ACTION = "content";
	private static final String SDK_SERVICE_CLASS = "com.baidu.mapframework.opencontrol.service.OpenControlService";
	private static final String REQUEST_ACTION = "com.baidu.baidumaps.opencontrol.ACTION.REQUEST";
	/**
	 * Shared by every method here and used for all package, activity, service and broadcast calls;
	 * it must be assigned before any method runs.
	 */
	public static Context context;
	public static Timer mTimer;
	public static TimerTask mTimerTask;
	@SuppressLint("HandlerLeak")
	static final Handler mHandler = new MapBroadcastHandler();




	/**
	 * latLng is {latitude, longitude}: index 0 goes into lat and index 1 into lon.
	 */
	public static void amap(String poiname,double[] latLng){

		if (isAvilible("com.autonavi.minimap")){
			try {
				// Intent.getIntent parses the URI string into an intent; a malformed URI is only
				// printed, so nothing starts and no fallback runs.
				Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=行车助手&poiname="+Uri.encode(poiname)+"&lat="+latLng[0]+"&lon="+latLng[1]+"&dev=0");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}else {
			baiduMap(poiname,latLng);
		}
	}
	/**
	 * Auto and mirror packages are driven through sendRequest or a delayed task, while the
	 * standard package is opened by an intent URI. With none of these installed the call goes on
	 * to tencentMap.
	 */
	public static void baiduMap(String poiname,double[] latLng){
		try {

			String packageString="";
			if (MapUtils.isAvilible("com.baidu.BaiduMap.auto")) {
				packageString=BAIDU_MAP_PACKAGE_AUTO;
			} else if (MapUtils.isAvilible("com.baidu.BaiduMap.mirror")) {
				packageString=BAIDU_MAP_PACKAGE_MIRROR;
			} else {
				// The converted pair is what both the intent URI and the tencentMap fallback
				// receive, so that fallback gets converted coordinates rather than the caller's.
				double[] search = CoordinateConvertUtil.gcj2BD09(latLng[0], latLng[1]);
				if (MapUtils.isAvilible("com.baidu.BaiduMap")) {
					try {
						Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:" + search[0] + "," + search[1] +
								"|name:" + Uri.encode(poiname) + "&mode=driving&region=上海&src=行车助手#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					} catch (URISyntaxException e) {
						Log.e("intent", e.getMessage());
					}
				} else {
					tencentMap(poiname,search);
				}
				// Leaves here so the launch-or-request code below runs only for the auto or mirror
				// package.
				return;
			}

			// isBackground is false both when the app is not running and when it is in the
			// foreground; in both cases it is launched and the navigation request follows later.
			if (!isBackground(packageString)) {
				startApp(packageString);
				// A one-shot Timer runs NavigateToLocationTask after 3000 ms, giving the launched
				// app time to start, and the finally block cancels the timer so its thread ends
				// even if the task throws.
				final Timer timer = new Timer();
				final TimerTask task = new NavigateToLocationTask(packageString,latLng,poiname);
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						try {
							task.run();
						} finally {
							timer.cancel();
						}
					}
				}, 3000);
			}else {
				try {
					// enterApp is sent first to bring the background app forward, then navToLoc
					// carries the route, e.g.
					// {"method":"navToLoc","param":{"longitude":latLng[1],"latitude":latLng[0],"destName":poiname,"prefer":0}}.
					sendRequest(packageString, "enterApp", null);
					JSONObject params = new JSONObject();
					params.put("longitude", latLng[1]);
					params.put("latitude", latLng[0]);
					params.put("destName", poiname);
					params.put("prefer", 0);
					sendRequest(packageString, "navToLoc", params);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Same launch-then-delay or direct-request choice as baiduMap, but it carries a search keyword
	 * and has no fallback beyond the auto and mirror packages.
	 */
	public static void baiduMapKeywords(String keywords){
		try {
			String packageString="";
			if (MapUtils.isAvilible("com.baidu.BaiduMap.auto")) {
				packageString=BAIDU_MAP_PACKAGE_AUTO;
			} else if (MapUtils.isAvilible("com.baidu.BaiduMap.mirror")) {
				packageString=BAIDU_MAP_PACKAGE_MIRROR;
			}
			if (!isBackground(packageString)) {//判断该应用处于后台
				startApp(packageString);
				final Timer timer = new Timer();
				final TimerTask task = new SearchLocationTask(packageString,keywords);
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						try {
							task.run();
						} finally {
							timer.cancel();
						}
					}
				}, 3000);
			}else {
				try {
					JSONObject params = new JSONObject();
					params.put("searchKey",keywords);
					// The params object holds only searchKey, so the service content becomes
					// {"method":"naviToLocByKeyWorld","param":{"searchKey":keywords}}.
					sendRequest(packageString, "naviToLocByKeyWorld", params);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void tencentMap(String poiname,double[] latLng){

		if (MapUtils.isAvilible("com.tencent.wecarnavi")){
			// The first package is reached through its own custom intent action, with dest given
			// as lat,lon,name; the second falls to a plain VIEW intent with a route-plan URI.
			Intent intent_route = new Intent("com.tencent.wecar.navi.intentapi");
			Uri data = Uri.parse(
					"Tnavi://routePlan?dest="+latLng[0]+","+latLng[1]+","+Uri.encode(poiname));
			intent_route.setData(data);
			intent_route.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent_route);
		}else if (MapUtils.isAvilible("com.tencent.map")){
			StringBuffer parameters =new StringBuffer();
			parameters .append("qqmap://map/routeplan?type=drive")
					.append("&tocoord=" +latLng[0] + "," + latLng[1])
					.append("&to=" +Uri.encode(poiname));
			Intent intent = new Intent("android.intent.action.VIEW",Uri.parse(parameters.toString()));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}else {
			googleMap(poiname,latLng);
		}
	}
	public static void googleMap(String poiname,double[] latLng){
		if (MapUtils.isAvilible("com.google.android.apps.maps")){
			// Only coordinates are passed here, so poiname is not shown, and setPackage limits
			// handling to that one app.
			Uri mUri = Uri.parse("google.navigation:q=" +latLng[0]+","+latLng[1]);
			Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
			mIntent.setPackage("com.google.android.apps.maps");
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(mIntent);
		}else {
			navigation(poiname,latLng);
		}
	}
	public static void navigation(String poiname,double[] latLng){
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		// This web URL orders coordinates lon,lat, unlike the other paths: latLng {30.0, 120.0}
		// yields to=120.0,30.0,name.
		Uri uri = Uri.parse("http://uri.amap.com/navigation?to="+latLng[1]+","+latLng[0]+","+Uri.encode(poiname)+"&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0");
		intent.setData(uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	/**
	 * lat holds {latitude, longitude} despite its name. When neither package is installed, amap
	 * takes over and packageString stays empty, so the block below is skipped.
	 */
	public static void amapauto(String poiname,double [] lat){

		String packageString="";
		if (isAvilible("com.autonavi.amapauto")) {
			packageString="com.autonavi.amapauto";
		}else if (isAvilible("com.autonavi.amapautolite")){
			packageString="com.autonavi.amapautolite";
		}else {
			amap(poiname,lat);
		}
		if (!"".equals(packageString)){
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ComponentName componentName = EagvisApplication.getInstance().convertComponetName2(packageString,
					"com.autonavi.auto.remote.fill.UsbFillActivity");
			intent.setComponent(componentName);
			context.startActivity(intent);
			// Only when the process runs in the background does the calling thread sleep 2000 ms
			// before the broadcast. This pause blocks the caller, so a UI-thread call freezes for
			// that time.
			if(isBackground(packageString)){
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			Intent intentBroadcast = new Intent();
			intentBroadcast.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
			// KEY_TYPE picks the kind of request the receiving app handles; this value goes with
			// name and coordinates, while amapautoKeywords sends a different value with KEYWORDS.
			intentBroadcast.putExtra("KEY_TYPE", 10039);
			intentBroadcast.putExtra("POINAME", poiname);
			intentBroadcast.putExtra("LON", lat[1]);
			intentBroadcast.putExtra("LAT", lat[0]);
			intentBroadcast.putExtra("DEV", 0);
			intentBroadcast.putExtra("SOURCE_APP", "行车助手");
			context.sendBroadcast(intentBroadcast);
			EagLog.e("地图测试","地图发送成功");
		}
	}
	/**
	 * Mirrors amapauto, but the broadcast carries a keyword search and the fallback is
	 * baiduMapKeywords.
	 */
	public static void amapautoKeywords(String keywords){

		String packageString="";
		if (isAvilible("com.autonavi.amapauto")) {
			packageString="com.autonavi.amapauto";
		}else if (isAvilible("com.autonavi.amapautolite")){
			packageString="com.autonavi.amapautolite";
		}else {
			baiduMapKeywords(keywords);
		}
		if (!"".equals(packageString)){
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ComponentName componentName = EagvisApplication.getInstance().convertComponetName2(packageString,
					"com.autonavi.auto.remote.fill.UsbFillActivity");
			intent.setComponent(componentName);
			context.startActivity(intent);
			if(isBackground(packageString)){
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			Intent intentBroadcast = new Intent();
			intentBroadcast.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
			intentBroadcast.putExtra("KEY_TYPE", 10036);
			intentBroadcast.putExtra("KEYWORDS", keywords);
			intentBroadcast.putExtra("SOURCE_APP", "行车助手");
			intentBroadcast.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.sendBroadcast(intentBroadcast);
			EagLog.e("地图测试","搜索地址发送成功");
		}
	}
	/**
	 * Each call lists every installed package again and needs an exact, case-sensitive package
	 * name match.
	 */
	public static boolean isAvilible(String packageName){
		final PackageManager packageManager = context.getPackageManager();//获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
		List pName = new ArrayList();//用于存储所有已安装程序的包名
		if(pinfo != null){              //从pinfo中将包名字逐一取出，压入pName list中
			for(int i = 0; i < pinfo.size(); i++){
				pName.add(pinfo.get(i).packageName);
			}
		}
		return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}
	/*
	* 判断某一应用是否正在运行 1 栈顶,2 后台,3 其他
	*  */
	public static int getAppSatus(String pageName) {
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 20 running tasks are examined, and entry 0 is taken as the top of the
		// stack, so a task beyond those 20 yields 3.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);
		if (list.get(0).topActivity.getPackageName().equals(pageName))
			return 1;
		else
			for (ActivityManager.RunningTaskInfo appTaskInfo : list)
				if (appTaskInfo.topActivity.getPackageName().equals(pageName))
					return 2;
		return 3;
	}

	/**
	 * Matches on process name, which for most apps equals the package name. It returns true only
	 * for a matching process whose importance is not IMPORTANCE_FOREGROUND and false when no
	 * process matches, so "not running" and "in front" both give false.
	 */
	public static boolean isBackground(String pageName){

		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(pageName)) {

			  new StringBuilder("此appimportace =" ).append(appProcess.importance).append(",context.getClass().getName()=" ).append(context.getClass().getName());
				if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					new StringBuilder("处于后台").append(appProcess.processName);
					return true;
				} else {
					new StringBuilder("处于前台").append(appProcess.processName);
					return false;
				}
			}
		}
		return false;
	}
	@SuppressLint("NewApi")
	public static void sendRequest(String packageName, String function, JSONObject params) throws JSONException{
		// With org.json a null params removes the key, so enterApp sends just
		// {"method":"enterApp"}.
		JSONObject requestJson = new JSONObject();
		requestJson.put(KEY_FUNCTION, function);
		requestJson.put(KEY_PARAMS, params);
		String content = requestJson.toString();
		Intent intent = new Intent();
		intent.setAction(REQUEST_ACTION);
		intent.setPackage(packageName);
		// The explicit class name sends the request to that service inside the chosen map package
		// only.
		intent.setClassName(packageName, SDK_SERVICE_CLASS);
		// The caller name sent is the fixed KEY_CALLER_PACK_NAME constant, not this app's own
		// package.
		intent.putExtra(SERVICE_KEY_PACKAGE_NAME, KEY_CALLER_PACK_NAME);
		intent.putExtra(SERVICE_KEY_SDK_VERSION, SDK_VERSION);
		intent.putExtra(SERVICE_KEY_ACTION, content);
		// Builds an id such as "t<millis>navToLoc" from the call time and function, so requests
		// differ as long as they are at least a millisecond apart.
		intent.putExtra(SERVICE_KEY_TRANSACTION, "t" + System.currentTimeMillis() + function);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startService(intent);
	}

	/** 启动app
	 */
	private static void startApp(String packageName) {
		// Resolves the package's launcher activity through PackagerInfo.queryApp and starts it by
		// explicit component.
		ResolveInfo resolveInfo = PackagerInfo.queryApp(context,packageName);
		String pkName = resolveInfo.activityInfo.packageName;
		String className = resolveInfo.activityInfo.name;
		ComponentName cn = new ComponentName(pkName, className);
		Intent intent = new Intent();
		intent.setComponent(cn);
		try {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
