/*
 * When the timer runs it, asks the service to enter the app, then sends naviToLocByKeyWorld with
 * the search key as JSON through MapUtils.sendRequest. A JSONException while building the body is
 * printed, and the search request is then skipped.
 */
package unnamed;

import com.lannoro.vis.utils.MapUtils;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchLocationTask extends TimerTask {
    final String service;
    final String searchKey;

    public SearchLocationTask(String service, String searchKey) {
        super();
        this.service = service;
        this.searchKey = searchKey;
    }

    @Override
    public final void run() {
        try {
            // 进入App
            MapUtils.sendRequest(service, "enterApp", null);
            JSONObject endDesp = new JSONObject();
            endDesp.put("searchKey", searchKey);
            MapUtils.sendRequest(service, "naviToLocByKeyWorld", endDesp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
