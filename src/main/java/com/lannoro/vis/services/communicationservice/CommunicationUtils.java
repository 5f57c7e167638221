/*
 * Routes incoming messages to receivers that other components register by action and category.
 * When no receiver is registered it launches the target activity or service and caches the
 * request, then replays the cached requests once the target registers. Receivers and pending
 * requests are kept in static collections keyed by action + "-" + category, and the synchronized
 * methods read and change them under the class lock. executeCommand and pushStream deliver
 * directly or fall back to startIntent, which caches before launching, and registerReceiver drains
 * the matching cache entries. The class also pings hosts, kills background processes that match an
 * intent, and persists and broadcasts client online state.
 */
package com.lannoro.vis.services.communicationservice;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.car.communication.IRemoteReceiveCallback;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.ClientEntity;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.utils.EagLog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import static com.lannoro.vis.common.EagvisConstants.TAG_;

public class CommunicationUtils {
    /**
     * Keyed by client IP. OnlineCheckThread walks this map and updateSharedPreferences changes it,
     * and neither does so under the class lock.
     */
    public static Map<String,ClientEntity> Clients = new HashMap<String, ClientEntity>();//客户端集合
    /**
     * Keyed by action + "-" + category, so action "a.X" with category "c.Y" gives "a.X-c.Y". A
     * later registration with the same id replaces the earlier receiver.
     */
    public static Map<String, IRemoteReceiveCallback> COMMAND_RECEIVERS = new HashMap<String, IRemoteReceiveCallback>();//保存请求命令的IRemote 列表
    /**
     * Requests waiting for their receiver, kept in arrival order. An entry is removed only after
     * registerReceiver replays it without an exception.
     */
    private static List<RequestCaching> INTENT_COMMANDS = new ArrayList<>();//保存待执行的命令


    /**
     * 注册了新的命令接收器以后，把该接收器对应的旧请求缓存项目全部执行
     * @param remoteAction
     * @param remoteCategory
     * @param receiver
     */
    public static synchronized void registerReceiver(String remoteAction, String remoteCategory,IRemoteReceiveCallback receiver){
        // Must be built exactly as in executeCommand, pushStream and RequestCaching.getIntentId,
        // or cached requests will never match this receiver.
        String intentId = remoteAction + "-" + remoteCategory;
        COMMAND_RECEIVERS.put(intentId, receiver);
        EagLog.e(TAG_(CommunicationUtils.class), "注册接收器成功："+receiver+",接收器总数："+COMMAND_RECEIVERS.size()+".待执行执行命令数："+INTENT_COMMANDS.size());
        // An explicit Iterator is used so entries can be removed during the walk, because calling
        // ArrayList.remove inside a for-each loop would throw ConcurrentModificationException.
        Iterator<RequestCaching> iterator = INTENT_COMMANDS.iterator();
        RequestCaching c;
        while (iterator.hasNext()){
            c = iterator.next();
            if (c.getIntentId().equals(intentId)){//有一样的命令
                try{
                    // A non-null buffer marks a cached stream chunk, which is replayed with its
                    // original flag. A null buffer marks a plain command.
                    if (c.getStreamBuffer()!=null){
                        receiver.onReceiveStream(c.getRemoteIpAddress(), c.getHeader().getWholeMessage().toString(),c.getStreamFlag(),c.getStreamBuffer());
                    }else {
                        receiver.onReceiveCommand(c.getRemoteIpAddress(), c.getHeader().getWholeMessage().toString());
                    }
                    // Reached only when delivery did not throw, so a replay that fails stays
                    // cached for the next registration with this id.
                    iterator.remove();//删除
                    EagLog.e(TAG_(CommunicationUtils.class), "执行后，把 caching 对象清除:" + c);
                }catch (Exception e){
                    e.printStackTrace();
                    EagLog.e(TAG_(CommunicationUtils.class), "命令接收器注册成功以后，在该接收器上执行未执行的命令时异常:" + e);
                }
            }
        }
    }

    /**
     * 执行命令，首先查找已注册的接收器，找到后直接推送命令，找不到则缓存命令并启动Intent
     *
     * @param clientIp 由哪个IP推送，切记把这个参数包含到消息头中
     * @param header 消息头实体类
     */
    public static synchronized void executeCommand(String clientIp, MessageHeaderEntity header) {
        String command = header.getWholeMessage().toString();
        EagvisApplication application = EagvisApplication.getInstance();
        String remoteAction = header.getExecutorAction();
        String remoteCategory = header.getExecutorCategory();
        EagvisEnum.ExecutorType remoteType = header.getExecutorType();
        String intentId = remoteAction+"-"+remoteCategory;
        EagLog.e(TAG_(CommunicationUtils.class), "命令接收器总数：" + COMMAND_RECEIVERS.size());
        // When no receivers are registered at all, processes left from earlier launches of this
        // target are killed first so the launch below starts fresh. Kill failures are only logged.
        if (COMMAND_RECEIVERS.size()<=0){//没有命令接收器时，kill 以前开启的进程
            try {
                EagLog.e(TAG_(CommunicationUtils.class), "没有命令接收器,准备 kill 所有包含 Action，Category 的进程");
                killBgProcessesByAction(application,header.getExecutorAction(),header.getExecutorCategory());
            }catch (Exception e){
                EagLog.e(TAG_(CommunicationUtils.class), "kill"+header.getExecutorAction()+"出现异常："+e);
            }

        }
        IRemoteReceiveCallback receiver = COMMAND_RECEIVERS.get(intentId);
        if (receiver !=null){//如果cmd包含在了接收集合中
            EagLog.e(TAG_(CommunicationUtils.class), "找到接收器：" + receiver);
            try {
                EagLog.e(TAG_(CommunicationUtils.class), "在接收器上准备执行 onReceiveCommand：Receiver = " + receiver + ",clientIp = " + clientIp + ",command = " + command );
                // The receiver calls back into another component. If it throws, its host is
                // treated as gone, so the stale entry is dropped and the target is launched again
                // with this command cached.
                receiver.onReceiveCommand(clientIp, command);
                EagLog.e(TAG_(CommunicationUtils.class), "在 Global 执行 recieveCommand 命令：" + receiver);
            }catch (Exception e){
                EagLog.e(TAG_(CommunicationUtils.class), "Global 找到了 接收器 但是出现了异常:"+e+"!可能是注册命令接收器的应用死掉了,重启它");
                COMMAND_RECEIVERS.remove(intentId);
                // The flag -110 with a null buffer caches this as a plain command, so
                // registerReceiver later replays it through onReceiveCommand.
                startIntent(clientIp, header, -110,null);
            }
        }else {
            EagLog.e(TAG_(CommunicationUtils.class), "找不到接收器：" + intentId);
            startIntent(clientIp, header, -110,null);
        }
    }


    /**
     * 推送流式字节
     * @param clientIp 发送方
     * @param header 消息头实体类
     * @param streamFlag 流标识
     * @param streamBuffer 自己解析
     */
    public static synchronized void pushStream(String clientIp, MessageHeaderEntity header, int streamFlag, byte[] streamBuffer) {
        EagvisApplication application = EagvisApplication.getInstance();
        String remoteAction = header.getExecutorAction();
        String remoteCategory = header.getExecutorCategory();
        EagvisEnum.ExecutorType remoteType = header.getExecutorType();
        // Uses the same lookup id as executeCommand.
        IRemoteReceiveCallback receiver = COMMAND_RECEIVERS.get(remoteAction+"-"+remoteCategory);
        if (receiver != null){
            EagLog.e(TAG_(CommunicationUtils.class), "准备推送字节流："+streamBuffer.length+"..接收器："+receiver);
            try {
                receiver.onReceiveStream(clientIp,header.getWholeMessage().toString(),streamFlag,streamBuffer);
            }catch (Exception e){
                e.printStackTrace();
                EagLog.e(TAG_(CommunicationUtils.class.getSimpleName()), "找到了接收器,但是出现了异常:" + e);
                EagLog.e(TAG_(CommunicationUtils.class.getSimpleName()), "!可能是注册命令接收器的应用死掉了,重启它");
                // Once the receiver is removed, the next chunk for this id takes the not-found
                // branch below, which may kill and relaunch the target.
                COMMAND_RECEIVERS.remove(remoteAction+"-"+remoteCategory);
            }
        }else {
            EagLog.e(TAG_(CommunicationUtils.class), "命令接收器总数："+COMMAND_RECEIVERS.size());
            if (COMMAND_RECEIVERS.size()<=0){//没有命令接收器时，kill 以前开启的进程
                try {
                    EagLog.e(TAG_(CommunicationUtils.class), "没有命令接收器,准备 kill 所有包含 Action，Category 的进程");
                    killBgProcessesByAction(application,header.getExecutorAction(),header.getExecutorCategory());
                }catch (Exception e){
                    EagLog.e(TAG_(CommunicationUtils.class), "kill"+header.getExecutorAction()+"出现异常："+e);
                }

            }
            EagLog.e(TAG_(CommunicationUtils.class), "找不到接收器："+remoteAction+"-"+remoteCategory+" ，准备启动！");
            // The stream's first chunk launches the target; later chunks wait in the cache for it.
            if (streamFlag == 0) {
                startIntent(clientIp, header, streamFlag, streamBuffer);
            } else {
                // Queued after the first chunk that startIntent cached, so registerReceiver
                // replays the chunks in the order they arrived.
                INTENT_COMMANDS.add(new RequestCaching(clientIp, header, streamFlag, streamBuffer));
            }
        }

    }


    /**
     * 启动Intent为客户端接收器注册，当找不到该客户端接收器的时候，执行该方法启动客户端。
     * @param clientIp
     * @param header
     */
    private synchronized static void startIntent(String clientIp, MessageHeaderEntity header,int streamFlag,byte[] streamBuffer){
        Context context = EagvisApplication.getInstance();
        EagvisEnum.ExecutorType type = header.getExecutorType();
        String action = header.getExecutorAction();
        String category = header.getExecutorCategory();
        RequestCaching c = new RequestCaching(clientIp,header,streamFlag,streamBuffer);
        try{
            // The request is cached before launching, so it survives a launch that throws and is
            // already waiting when the started component calls registerReceiver.
            INTENT_COMMANDS.add(c);
            EagLog.e(TAG_(CommunicationUtils.class), "把请求缓存对象:" + streamFlag + "，加入集合，集合数：" + INTENT_COMMANDS.size());
            Intent intent = new Intent();//根据type启动对应的意图
            // An executor type other than ACTIVITY or SERVICE only caches the request and launches
            // nothing.
            if (type.equals(EagvisEnum.ExecutorType.ACTIVITY)){//如果是Activity
                if (!action.trim().equals(""))//如果存在有效Action，添加到Intent
                    intent.setAction(action);
                if (!category.trim().equals(""))//如果存在有效Category，添加到Intent
                    intent.addCategory(category);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//这行必须加，否则无法在application 中启动窗口
                context.startActivity(intent);//启动窗口
                EagLog.e(TAG_(CommunicationUtils.class), "启动 Activity by Action：" + action);
            }else if(type.equals(EagvisEnum.ExecutorType.SERVICE)){//如果是服务
                if (!action.trim().equals(""))//如果存在有效Action，添加到Intent
                    intent.setAction(action);
                if (!category.trim().equals(""))//如果存在有效Category，添加到Intent
                    intent.addCategory(category);
                // The intent is made explicit by createBaseServiceIntent, because the platform
                // rejects starting a service from an implicit intent on recent Android releases.
                Intent se = new Intent(createBaseServiceIntent(context, intent));
                context.startService(se);
                EagLog.e(TAG_(CommunicationUtils.class), "启动 Service by Action：" + se);
            }
        }catch (Exception e){
            e.printStackTrace();
            EagLog.e(TAG_(CommunicationUtils.class), "启动 Action("+action+") 异常："+e);
        }

    }

    /**
     * 只有唯一匹配的服务时，返回带有该服务组件名的显式Intent，否则返回null
     */
    public static Intent createBaseServiceIntent(Context context,Intent intent)
    {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> ris = pm.queryIntentServices(intent, 0);
        // Only exactly one match is accepted. With none there is no target, and with several the
        // choice would be ambiguous, so both cases return null.
        if ( ris != null && ris.size() == 1 )
        {
            ResolveInfo info = ris.get(0);
            String pkgName = info.serviceInfo.packageName;
            String serviceName = info.serviceInfo.name;

            ComponentName component = new ComponentName( pkgName, serviceName )	;

            // The copy keeps the action, categories and extras, while leaving the caller's intent
            // unchanged by setComponent.
            Intent baseintent = new Intent( intent );
            baseintent.setComponent( component );

            return baseintent;
        }
        return null;
    }
    /**
     * 杀死指定Action的服务和窗口所在应用的后台进程。
     * @param context 上下文对象
     * @param action  启动的意图Action
     * @param category 启动的意图Category
     */
    public static boolean killBgProcessesByAction(Context context ,String action ,String category ){
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The same action and category are resolved against both services and activities, and
            // every matching package has its background processes killed.
            Intent intent = new Intent(action);
            intent.addCategory(category);
            PackageManager pm = context.getPackageManager();
            //查询匹配该意图的服务
            List<ResolveInfo> infos = pm.queryIntentServices(intent,0);
            for (int i = 0;i<infos.size();i++){
                String packageName = infos.get(i).serviceInfo.packageName;
                //关闭与包名相关的后台进程
                am.killBackgroundProcesses(packageName);
                EagLog.e(TAG_(CommunicationUtils.class), "成功杀死：" + packageName);
            }
            List<ResolveInfo> infos2 = pm.queryIntentActivities(intent,0);
            for (int i = 0;i<infos2.size();i++){
                String packageName = infos2.get(i).activityInfo.packageName;
                //关闭与包名相关的后台进程
                am.killBackgroundProcesses(packageName);
                EagLog.e(TAG_(CommunicationUtils.class), "成功杀死：" + packageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EagLog.e(TAG_(CommunicationUtils.class), "杀死后台进程失败："+e);
        }
        // Returns true even when resolving or killing threw, so the result does not indicate
        // success.
        return true;
    }

    /**
     * 通过ping 命令来查看该IP是否可用
     * @param host ip 地址
     * @param pingTimes ping 的次数
     * @param timeOut 每次 ping 的最长等待时间
     * @return 是否ping 通
     */
    public static boolean ping(String host,int pingTimes,int timeOut){
        String line;
        //将要执行的ping命令,此命令是Linux/Android格式的命令
        String pingCommand = "ping -c " +pingTimes+" -W "+Math.max(1, timeOut / 1000)+" "+host;
        Runtime r = Runtime.getRuntime();
        LineNumberReader returnData = null;
        try{
            //执行命令并获取输出
            EagLog.e(TAG_(CommunicationUtils.class),"ping: "+pingCommand);
            Process p = r.exec(pingCommand);
            if (p == null){
                return false;
            }
            // Output is read as GBK, which leaves the ASCII ttl= and time= fields intact for
            // matching.
            InputStreamReader isr = new InputStreamReader(p.getInputStream(),"gbk");
            returnData = new LineNumberReader(isr);
            int connectedCount = 0;
            while((line = returnData.readLine()) != null) {
                EagLog.e(TAG_(CommunicationUtils.class),"line: "+line);
                // Each reply line adds 1, while header, timeout and summary lines add 0.
                connectedCount += getCheckResult(line);
            }
            EagLog.e(TAG_(CommunicationUtils.class),"connectedCount: "+connectedCount +"      pingTimes:"+pingTimes);
            // Every requested ping must answer. With pingTimes 3 and two reply lines, the count is
            // 2 and the method returns false.
            return connectedCount == pingTimes ;
        }
        catch(Exception ex){
            ex.printStackTrace();
            return false;
        } finally {
            try {
                if (returnData != null) {
                    returnData.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 根据返回结果解析通信是否正常
     * @param result ping 后的日志
     * @return 该行显示 ping 通时返回 1，否则返回 0
     */
    private static int getCheckResult(String result){
        // Matches reply lines such as "ttl=64 time=0.512 ms" in any letter case. Timeout and
        // unreachable lines lack these fields.
        if (Pattern.compile("(ttl=\\d+)(\\s+)(time=[\\d.]+\\s*ms)",Pattern.CASE_INSENSITIVE).matcher(result).find()){
            return 1;
        }
        return 0;
    }


    /**
     * 更新存储的在线客户端信息、共享数据和集合的值
     * @param client 在线客户端信息
     * @param refreshAll 是否刷新集合，集合代表当前内存使用的集合
     */
    public static void updateSharedPreferences(ClientEntity client,boolean refreshAll){
        SharedPreferences preferences = com.lannoro.vis.car.EagvisApplication.getInstance().getSharedPreferences("onlineClients", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        try {
            // Each client is stored as JSON text under its IP, so a later write for the same IP
            // replaces it. commit writes synchronously.
            editor.putString(client.getClientIp(), client.toJsonObject().toString());
            editor.commit();
            if (refreshAll){
                // With refreshAll, the client is added to or replaced in the in-memory map, and
                // its online state is broadcast.
                Clients.put(client.getClientIp(),client);
                sendStatusBroadcast(client);
            }else {//更新列表中的值
                // Otherwise only IPs already in the map are touched. The given client replaces its
                // own entry, every other client gets isCurrent false, and a client not yet in the
                // map is not added.
                Set<String> ips = Clients.keySet();
                for (String ip : ips) {
                    ClientEntity c;
                    if (ip.equals(client.getClientIp())){
                        Clients.put(ip,client);
                    }else{
                        c = Clients.get(ip);
                        c.setIsCurrent(false);
                        Clients.put(ip,c);
                    }
                }
            }
            EagLog.e(TAG_(CommunicationUtils.class),"共享数据更新成功！key:"+client.getClientIp()+":"+client.toJsonObject().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Broadcasts the action "monitor" with the extras name, ip, appid and flag, where flag is
     * "online" or "offline" according to getIsOnline.
     */
    private static void sendStatusBroadcast(ClientEntity client){
        Intent intent = new Intent();
        intent.setAction("monitor");
        intent.putExtra("name",client.getUserNick());
        intent.putExtra("ip",client.getClientIp());
        intent.putExtra("appid",client.getClientAppId());
        String status;
        if (client.getIsOnline()){
            status = "online";
        }else{
            status = "offline";
        }
        intent.putExtra("flag",status);
        EagvisApplication.getInstance().sendBroadcast(intent);
        EagLog.e("Eagvis2018","客户端："+client.getUserNick()+" "+(client.getIsOnline() ? "上线" : "下线")+" 广播已发送！");
    }

}
