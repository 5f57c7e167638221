/*
 * Handles only messages whose what is 1000. It checks whether the package named in the check is in
 * the background. If not, it broadcasts a point name and coordinates taken from the message
 * bundle, then cancels and clears the shared timer and timer task held in MapUtils. Every message,
 * handled or not, is then passed to the base handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lannoro.vis.utils.EagLog;
import com.lannoro.vis.utils.MapUtils;

// 地图广播处理器
public final class MapBroadcastHandler extends Handler {

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1000) {
            EagLog.e("地图测试", "检测地图是否启动");
            boolean isBackground = MapUtils.isBackground("com.autonavi.amapauto");
            EagLog.e("地图测试", "检测地图是否启动，启动状态：" + isBackground);
            if (!isBackground) {
                Bundle bundle = message.getData();
                String poiName = bundle.getString("name");
                // Index 0 is sent as LAT and index 1 as LON, so {39.9, 116.4} gives LAT 39.9 and
                // LON 116.4. A missing array, or one shorter than two, throws here.
                double[] location = bundle.getDoubleArray("location");

                Intent intent = new Intent();
                intent.setAction("AUTONAVI_STANDARD_BROADCAST_RECV");
                intent.putExtra("KEY_TYPE", 10039);
                intent.putExtra("POINAME", poiName);
                intent.putExtra("LON", location[1]);
                intent.putExtra("LAT", location[0]);
                intent.putExtra("DEV", 0);
                intent.putExtra("SOURCE_APP", "示例应用");
                MapUtils.context.sendBroadcast(intent);
                EagLog.e("地图测试", "地图发送成功");
                // Timer and task are cleared only after a broadcast is sent. While the package
                // stays in the background nothing is cancelled, and later messages repeat the
                // check.
                if (MapUtils.mTimer != null) {
                    MapUtils.mTimer.cancel();
                    MapUtils.mTimer = null;
                }
                if (MapUtils.mTimerTask != null) {
                    MapUtils.mTimerTask.cancel();
                    MapUtils.mTimerTask = null;
                }
                EagLog.e("地图测试", "定时器销毁");
            }
        }
        super.handleMessage(message);
    }
}
