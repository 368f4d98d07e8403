package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in endpoints of the home dashboard and the version check, seeded from data/home.json; the
 * latest event and headline are the first of InfoApi's.
 */
public class HomeApi {
    private final AppServer server;
    final JSONObject data = AppServer.data("home");
    /** The version the check answers; the file at its apkUrl is served. */
    final JSONObject version = data.getJSONObject("version");

    HomeApi(AppServer server) {
        this.server = server;
        server.route("/app/activity/index", req -> Collections.singletonList(home()));
        server.route("/app/myhome/versionForAndriod", req -> version);
        // No build of the app can be had here: the file served as the package is none.
        server.putFile(version.getString("apkUrl").replaceFirst("^/*files/", ""),
                "stand-in upgrade file, not an Android package".getBytes(StandardCharsets.UTF_8));
    }

    /** Publishes a newer version: the check answers it from now on. */
    public void release(int versionCode, String versionName) {
        version.put("versionCode", String.valueOf(versionCode));
        version.put("versionName", versionName);
    }

    /** The ads, the latest event and the latest headline. */
    JSONObject home() {
        JSONObject home = new JSONObject(true);
        home.put("img", data.getJSONArray("ads"));
        home.put("latestActivity", first(server.info.events));
        home.put("latestInfo", first(server.info.headlines));
        return home;
    }

    private static JSONArray first(List<JSONObject> items) {
        JSONArray result = new JSONArray();
        if (!items.isEmpty()) result.add(items.get(0));
        return result;
    }
}
