/*
 * Ties the gateway to the remote communication service as the platform reports binding changes. On
 * connect it stores the remote interface in the gateway, registers the gateway's receiver under
 * this client's name and id, and only then notifies the application. On disconnect it clears the
 * interface before notifying the application. comServiceAidl is therefore null after a disconnect
 * or a failed registration.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lannoro.vis.car.CommunicationGates;
import com.lannoro.vis.car.communication.ICommunicationService;
import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.utils.EagLog;

//  与远程服务相连接的实现类
public final class CommunicationServiceConnection implements ServiceConnection {
    final CommunicationGates gates;     // 通信网关层穿透
    final String clientName;         // 客户端名字
    final String clientId;          // 客户端ID


    public CommunicationServiceConnection(CommunicationGates communicationGates, String name, String id) {
        gates = communicationGates;
        clientName = name;
        clientId = id;
    }
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        boolean registered = false;
        try {
            // asInterface returns the local object when the service runs in this process, and a
            // proxy over the binder otherwise.
            gates.comServiceAidl = ICommunicationService.Stub.asInterface(service);     // 用于调用远程调用的接口
            EagLog.e(EagvisConstants.TAG_(this), "服务绑定成功！来自：" + clientName);
            EagLog.i(EagvisConstants.TAG_(this), "应用层命令接收器 = " + gates.appRecCall);
            EagLog.i(EagvisConstants.TAG_(this), "通信网关层 接收器 = " + gates.iCommunicationGages);
            // Registration runs before the application callback. If it fails, comServiceAidl is
            // cleared and the application is not told; a failure in the callback is only printed.
            gates.registerReceiver(clientName, clientId, gates.iCommunicationGages);     // 本地类 ICommunicationGages 来提供一个接收消息的功能
            registered = true;
            gates.appRecCall.onServiceConnected();      // 应用层的入口1
        } catch (Exception e) {
            e.printStackTrace();
            if (!registered) {
                gates.comServiceAidl = null;
            }
        }
    }
    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // The interface is cleared before the application is told, so any call it makes in
        // response finds no service.
        gates.comServiceAidl = null;
        EagLog.i("newClient", "服务绑定失败   ！");
        gates.appRecCall.onServiceDisconnected();
    }
}
