package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;

/**
 * Stand-in endpoints of the home dashboard and the version check, seeded from data/home.json.
 */
public class HomeApi {
    final JSONObject data = AppServer.data("home");

    HomeApi(AppServer server) {
        server.route("/app/activity/index", req -> Collections.singletonList(home()));
        server.route("/app/myhome/versionForAndriod", req -> data.getJSONObject("version"));
    }

    /** The ads, the latest event and the latest headline. */
    JSONObject home() {
        JSONObject home = new JSONObject(true);
        home.put("img", data.getJSONArray("ads"));
        home.put("latestActivity", first(data.getJSONArray("activities")));
        home.put("latestInfo", first(data.getJSONArray("headlines")));
        return home;
    }

    private static JSONArray first(JSONArray items) {
        JSONArray result = new JSONArray();
        if (!items.isEmpty()) result.add(items.get(0));
        return result;
    }
}
