/*
 * When the timer runs it, sends an enterApp request and then a navToLoc request with a JSON
 * destination to the given service through MapUtils.sendRequest. A JSONException is printed, and
 * the navigation request is then not sent.
 */
package unnamed;

import com.lannoro.vis.utils.MapUtils;

import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public final class NavigateToLocationTask extends TimerTask {
    final String service;
    final double[] coords;
    final String destName;

    public NavigateToLocationTask(String service, double[] coords, String destName) {
        super();
        this.service = service;
        this.coords = coords;
        this.destName = destName;
    }

    @Override
    public final void run() {
        try {
            // 进入App
            MapUtils.sendRequest(service, "enterApp", null);
            JSONObject endDesp = new JSONObject();
            // coords is read as latitude at index 0 and longitude at index 1, so it needs at least
            // two entries.
            endDesp.put("longitude", coords[1]);
            endDesp.put("latitude", coords[0]);
            endDesp.put("destName", destName);
            endDesp.put("prefer", 0);
            MapUtils.sendRequest(service, "navToLoc", endDesp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
