package com.lannoro.vis.services.apcontrolservice.general;

import android.os.Environment;

/**
 * 热点服务的公共常量
 */
public class Common {

    /**
     * 手机端临时文件的根目录，每个客户端以其 IP 最后一段建子目录；热点关闭时清空
     */
    public static String LANNORO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EAGVIS/Temp";
}
