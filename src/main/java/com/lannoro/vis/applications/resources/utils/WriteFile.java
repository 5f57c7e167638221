package com.lannoro.vis.applications.resources.utils;

import com.lannoro.vis.common.EagvisConstants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 调试日志写入文件：EAGVIS/Log/<tag>.txt，每次追加一行带时间的记录
 */
public class WriteFile {

    public static synchronized void writeData(String text, String tag) {
        File dir = new File(EagvisConstants.getEagvisStorageRoot(), "Log");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        try (FileWriter writer = new FileWriter(new File(dir, tag + ".txt"), true)) {
            writer.write(time + " " + text + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
