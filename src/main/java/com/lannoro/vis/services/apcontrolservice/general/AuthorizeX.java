/*
 * Derives hotspot SSIDs, Wi-Fi Direct names and hotspot passwords, and holds the constants for the
 * authorize service. A hotspot SSID carries "Lannoro", three characters, then a MAC written as
 * table characters. The password is the MD5 of that decoded MAC, the three characters and
 * getPrivateKey(), joined in that order. Names take an "Eagvis" prefix plus the last two
 * characters of a MAC or device ID. Most helpers are static and read no shared state, apart from
 * application preferences.
 */
package com.lannoro.vis.services.apcontrolservice.general;

import android.content.Context;
import android.text.TextUtils;

import com.lannoro.vis.applications.resources.utils.EagvisDevice;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.services.apcontrolservice.WifiApManager;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class AuthorizeX {
    //手机端热点接口
    public static final String AP_SSID_HEAD = "Lannoro";
    /**
     * Sixteen characters; a character's index is the hex digit it stands for, e.g. the character
     * at index 11 encodes "b".
     */
    private static final String AP_SSID_PASSWORD_TAB = "SnyahX5eKwMFtugP";

    //信息传输系统
    public static final String DATA_SPLIT_STR = ";;;";
    public static final String SERVICE_RESULT_STR_SUCCESS = "Authorize_Success";
    public static final String SERVICE_RESULT_STR_REFUSE = "Authorize_Refuse";
    public static final String SERVICE_RESULT_STR_ING = "Authorize_Confirmed";

    public enum AuthorizeResult {
        RESULT_ID_CONFIRMED,
        RESULT_ID_SUCCESS,
        RESULT_ID_REFUSE

    }

    //授权服务端口
    public static final int AUTHORIZE_SERVICE_PROT = 31520;

    /**
     * Returns the three characters right after "Lannoro", e.g. "xLannoro123ab" gives "123". Returns
     * null if the head is absent. Throws if fewer than three characters follow.
     */
    public static String getEncryptNumberFromSSID(String ssid) {
        int Sidx = ssid.indexOf(AP_SSID_HEAD);
        String EStr = null;
        if (Sidx >= 0) {
            EStr = ssid.substring(Sidx + AP_SSID_HEAD.length(),
                    Sidx + AP_SSID_HEAD.length() + 3);
        }
        return EStr;
    }

    private static String getMACFromSSID(String ssid) {
        int Sidx = ssid.indexOf(AP_SSID_HEAD);

        String EStr = null;
        if (Sidx >= 0) {
            // Everything after the head and its three characters is the encoded MAC; substring
            // throws if fewer than three characters follow the head.
            String encryMac = ssid.substring(Sidx + AP_SSID_HEAD.length() + 3);
            return charTransToMac(encryMac);
        }
        return EStr;
    }

    public static String generateApNewPassWord(String ssid) {
        // If the SSID lacks the head, both parts are null and StringBuffer appends them as "null",
        // so the hash input becomes "nullnull" plus the key.
        String encryMAC = getMACFromSSID(ssid);
        String encryNum = getEncryptNumberFromSSID(ssid);
        String encryPri = getPrivateKey();
        StringBuffer sb = new StringBuffer();
        String encryTemp = sb.append(encryMAC).append(encryNum)
                .append(encryPri).toString();
        //MD5加密 为最终密码
        return MD5Util.md5Encode(encryTemp);
    }

    public static String generateApSSID(Context context) {

        String defaultSSid = "Eagvis-";

        String lastID = defaultSSid;

        String macAdress = WifiApManager.getLocalWifiAddress(context);

        if (!TextUtils.isEmpty(macAdress)) {
            if (macAdress.length() > 1) {
                // The MAC only decides whether a suffix is used; the two characters come from the
                // device unique ID. An empty MAC gives "Eagvis-No", and a one-character MAC leaves
                // just "Eagvis-".
                String temp = EagvisDevice.getUniqueID(EagvisApplication.getInstance());
                String num = temp.substring(temp.length() - 2);
                lastID = defaultSSid + num;
            }
        } else {
            lastID = defaultSSid + "No";
        }
        return lastID;
    }

    public static String generateDirectName(Context context) {

        String defaultSSid = "Eagvis-Dir-";

        String lastID = defaultSSid;

        String macAdress = WifiApManager.getLocalWifiAddress(context);

        if (!TextUtils.isEmpty(macAdress)) {
            if (macAdress.length() > 1) {
                // E.g. MAC "aa:bb:cc:dd:ee:1f" gives "Eagvis-Dir-1f".
                String num = macAdress.substring(macAdress.length() - 2);
                lastID = defaultSSid + num;
            }
        } else {
            lastID = defaultSSid + "No";
        }
        return lastID;
    }


    public static String getLocalSSID() {
        String match = "Eagvis-Direct-00";
        // Reads "mac_address" from the preferences file named after the package; it is missing or
        // empty when never stored.
        String addr = EagvisApplication.getInstance()
                .getSharedPreferences(EagvisApplication.getInstance().getPackageName(), Context
                        .MODE_PRIVATE)
                .getString("mac_address", "");

        if (TextUtils.isEmpty(addr)) {
            return match;
        } else if (addr.length() < 4) {
            return match;
        }

        String num = addr.substring(addr.length() - 2, addr.length());


        return "Eagvis-Direct-" + num;
    }


    //简单转码字符
    private static String macTransToChar(String mac) {
        mac = mac.replace(":", "");
        char[] charSet = new char[mac.length()];
        for (int i = 0; i < charSet.length; i++) {
            // Each hex digit of the colon-free MAC selects a table character; a non-hex character
            // throws NumberFormatException.
            charSet[i] = AP_SSID_PASSWORD_TAB.charAt(Integer.parseInt("" + mac.charAt(i), 16));
        }
        String value = new String(charSet);
        return value;
    }

    private static String charTransToMac(String EncryMac) {
        int Q = EncryMac.length();
        StringBuffer strd = new StringBuffer();
        String mac = null;
        int j = 0;
        for (int i = 0; i < Q; i++) {
            j = AP_SSID_PASSWORD_TAB.indexOf(EncryMac.charAt(i));
            if (j > 0) {
                // A table index is written back as one lowercase hex digit, so the result has no
                // colons.
                strd.append(String.format("%x", j));
            }

        }
        mac = strd.toString();
        return mac;
    }

    //根据当前时间生成三位数字
    private static String getEncryptNumber() {
        Date now = new Date(System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        int cyear = c.get(Calendar.YEAR) % 1000;
        // Calendar.MONTH is zero-based, so the first month adds 0.
        int cMouth = c.get(Calendar.MONTH);
        int cDay = c.get(Calendar.DAY_OF_MONTH);
        int cHour = c.get(Calendar.HOUR_OF_DAY);
        int cMinute = c.get(Calendar.MINUTE);
        int cSecond = c.get(Calendar.SECOND);
        int sum = cyear + cMouth + cDay + cHour + cMinute + cSecond;
        // %03d pads but never truncates; e.g. parts 20, 0, 1, 0, 0, 5 sum to 26, giving "026".
        return String.format(Locale.getDefault(), "%03d", sum);
    }

    //AP密码的私钥
    @SuppressWarnings("unused")
    public static String getPrivateKey() {
        return "YOUR_PRIVATE_KEY";
    }


}
