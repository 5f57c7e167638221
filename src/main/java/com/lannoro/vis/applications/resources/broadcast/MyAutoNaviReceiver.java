/*
 * Receives navigation broadcasts and writes selected details to the log, using the integer
 * KEY_TYPE extra to choose which branch runs. Navigation state changes, guidance updates,
 * drive-way strings and POI names each have their own branch, and any other type is ignored. The
 * private helpers turn metres into metre or kilometre text, seconds into a day-hour-minute-second
 * string, and seconds into an arrival timestamp for the guidance log.
 */
package com.lannoro.vis.applications.resources.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 监听导航广播信息
 */
public class MyAutoNaviReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取广播的类型
        int type = intent.getIntExtra("KEY_TYPE", 0);
        if (type == 10019) {
            int state = intent.getIntExtra("EXTRA_STATE", 0);
            // States 8 and 10 are logged as navigation start, 9 and 12 as its end, 26 and 27 as
            // changes to the saved home and company entries, and 39 as arrival. Other states are
            // ignored.
            if (state == 8 || state == 10) {
                Log.d("dxxxxxxxxxxx", "=================开始导航=================" + "EXTRA_STATE:" + state);
            } else if (state == 9 || state == 12) {
                Log.d("dxxxxxxxxxxx", "=================结束导航=================" + "EXTRA_STATE:" + state);
            } else if (state == 26) {
                Log.d("dxxxxxxxxxxx", "=================收藏夹家信息变更=================" + "EXTRA_STATE:" + state);
            } else if (state == 27) {
                Log.d("dxxxxxxxxxxx", "=================收藏夹公司信息变更=================" + "EXTRA_STATE:" + state);
            } else if (state == 39) {
                Log.d("dxxxxxxxxxxx", "=================到达目的地=================" + "EXTRA_STATE:" + state);
            }
        } else if (type == 10001) {
            int iconType = intent.getIntExtra("ICON", 1);
            int disAll = intent.getIntExtra("ROUTE_ALL_DIS", 0);
            int timeAll = intent.getIntExtra("ROUTE_ALL_TIME", 0);

            /**
             * 到目的地距离和时间
             */
            int disToEndRouting = intent.getIntExtra("ROUTE_REMAIN_DIS", 0);
            int timeToEndRouting = intent.getIntExtra("ROUTE_REMAIN_TIME", 0);

            /*下一个路口的距离和时间*/
            int disNextRouting = intent.getIntExtra("SEG_REMAIN_DIS", 0);
            int timeNextRouting = intent.getIntExtra("SEG_REMAIN_TIME", 0);

            int disSAPA = intent.getIntExtra("SAPA_DIST", 0);
            String nameSAPA = intent.getStringExtra("SAPA_NAME");
            int curSpeed = intent.getIntExtra("CUR_SPEED", 0);
            String nextRoadName = intent.getStringExtra("NEXT_ROAD_NAME");

            // The guidance line is logged only when the next segment's distance formats as 0米,
            // which for an int means SEG_REMAIN_DIS is exactly 0.
            if("0米".equals(distanceFormat(disNextRouting))){

                Log.d("dxxxxxxxxxxx", type + "  ICON  " + iconType +
                        "    SEG_REMAIN_DIS:" + distanceFormat(disNextRouting) +
                        "    ROUTE_REMAIN_DIS:" + distanceFormat(disToEndRouting) +
                        "    ROUTE_REMAIN_TIME:" + formatDateTime(timeToEndRouting) + "  |  " + getFormatDate(timeToEndRouting) + "到" +
                        "    NEXT_ROAD_NAME:" + nextRoadName +
                        "    SAPA_DIST:" + distanceFormat(disSAPA) +
                        "    SAPA_NAME:" + nameSAPA
                );

            }

        } else if (type == 13012) {
            String driveWay = intent.getStringExtra("EXTRA_DRIVE_WAY");
            Log.d("dxxxxxxxxxxx2", type + "  EXTRA_DRIVE_WAY  " + driveWay);
        } else if (type == 10046) {
            String POIName = intent.getStringExtra("POINAME");
            int cataGory = intent.getIntExtra("CATEGORY", -1);
            Log.d("3dxxxxxxxxxxx3", type + "  POINAME  " + POIName + "  CATEGORY  " + cataGory);
        }
    }


    /**
     * 距离
     */
    private String distanceFormat(double distance) {
        DecimalFormat format;
        String unit;
        // From 1000 up the value becomes kilometres with one decimal; below that it is whole
        // metres, so 350 gives 350米.
        if (distance >= 1000) {
            distance = distance / 1000;
            format = new DecimalFormat("0.0");
            unit = "公里";
        } else {
            format = new DecimalFormat("0");
            unit = "米";
        }
        // HALF_DOWN rounds exact halves down, so 1250 becomes 1.25 and is formatted as 1.2公里.
        format.setRoundingMode(RoundingMode.HALF_DOWN);
        // Removing ".0" turns 2000 into 2公里 instead of 2.0公里.
        return String.format("%s%s", format.format(distance).replace(".0", ""), unit);
    }

    /**
     * 时间
     */
    private static String formatDateTime(long totalSeconds) {

        // Each unit takes what remains after the larger ones, so 3725 seconds gives 0 days, 1
        // hour, 2 minutes and 5 seconds.
        long days = totalSeconds / (60 * 60 * 24);
        long hours = totalSeconds % (60 * 60 * 24) / (60 * 60);
        long minutes = totalSeconds % (60 * 60) / 60;
        long seconds = totalSeconds % 60;

        // Only leading zero units are left out. 3725 prints 1小时2分钟5秒, while 3605 keeps the inner
        // zero as 1小时0分钟5秒.
        if (days > 0) {
            return days + "天" + hours + "小时" + minutes + "分钟" + seconds + "秒";
        } else if (hours > 0) {
            return hours + "小时" + minutes + "分钟" + seconds + "秒";
        } else if (minutes > 0) {
            return minutes + "分钟" + seconds + "秒";
        } else {
            return seconds + "秒";
        }
    }

    private String getFormatDate(int seconds) {
        long currentTime = System.currentTimeMillis(); //获取当前时间
        Timestamp ts = new Timestamp(currentTime);

        Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
        ca.setTimeInMillis(ts.getTime());//设置Calendar的时间

        // Adds the remaining route seconds to the current local time to give the expected arrival.
        ca.add(Calendar.SECOND,seconds);//把当前时间加seconds秒

        Timestamp endDate = new Timestamp(ca.getTime().getTime());

        // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff in the default time zone.
        return endDate.toString();
    }
}
