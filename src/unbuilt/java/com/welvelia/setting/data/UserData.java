/*
 * Collects ClientBean entries for connected devices and for stored connection records. getClient
 * walks a JSON object whose values are themselves JSON strings, and getLinkData filters records
 * queried through ApLinkProviderHelper by type.
 */
package com.welvelia.setting.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserData {

    /**
     * 获取连接设备的数据
     */
    public List<ClientBean> getClient(Context context) {
        List<ClientBean> userData = new ArrayList<>();
        JSONObject client = null;

        Iterator<String> iterator = client.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                // Each value is cast to String and parsed as JSON. An entry whose string is not
                // valid JSON, or lacks Nick, Mac or Port, is skipped by the catch, and the loop
                // continues.
                String putData = (String) client.get(key);
                JSONObject jsonObject = new JSONObject(putData);
                String nick = jsonObject.getString("Nick");
                String mac = jsonObject.getString("Mac");
                String port = jsonObject.getString("Port");
                ClientBean clientBean = new ClientBean(key, mac, nick, -1, -1, -1);

                userData.add(clientBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return userData;
    }

    /**
     * 获取连接记录的数据
     */
    public List<ClientBean> getLinkData(Context context, int type) {
        List<ClientBean> dataLinks = new ArrayList<>();

        ApLinkProviderHelper apLinkProviderHelper = new ApLinkProviderHelper(context);
        List<ClientBean> select = apLinkProviderHelper.query(type);
        for (ClientBean clientBean : select) {
            // Keeps only records whose type equals the requested type; for example, type 2 drops
            // any type 1 record the query returned.
            if (clientBean.getType() == type) {
                dataLinks.add(clientBean);
            }
        }
        return dataLinks;
    }
}
