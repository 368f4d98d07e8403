package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of the user account: the users, seeded from data/account.json, with their
 * passwords kept apart from what the app is sent.
 */
public class AccountApi {
    /** Users by id, each in the keys that the app's UserDto reads. */
    final Map<Integer, JSONObject> users = new ConcurrentHashMap<>();
    final Map<Integer, String> passwords = new ConcurrentHashMap<>();
    /** Users that may not log in (code 52022). */
    final java.util.Set<Integer> disabled = ConcurrentHashMap.newKeySet();

    AccountApi(AppServer server) {
        JSONArray seed = AppServer.data("account").getJSONArray("users");
        for (int i = 0; i < seed.size(); i++) {
            JSONObject user = seed.getJSONObject(i);
            passwords.put(user.getIntValue("id"), (String) user.remove("password"));
            if ("1".equals(user.remove("disabled"))) disabled.add(user.getIntValue("id"));
            users.put(user.getIntValue("id"), user);
        }
        server.route("/app/user/index", this::login);
        server.route("/app/myhome/myProfile", req -> Collections.singletonList(user(req.intParam("uid", -1))));
    }

    /** Password login by mobile: 52012 when either is empty, 52013 when they don't match. */
    List<JSONObject> login(AppServer.Req req) throws AppServer.Refusal {
        String mobile = req.param("mobile");
        String password = req.param("password");
        if (mobile == null || mobile.isEmpty() || password == null || password.isEmpty()) {
            throw new AppServer.Refusal(52012);
        }
        JSONObject user = byMobile(mobile);
        if (user == null || !password.equals(passwords.get(user.getIntValue("id")))) {
            throw new AppServer.Refusal(52013);
        }
        if (disabled.contains(user.getIntValue("id"))) throw new AppServer.Refusal(52022);
        return Collections.singletonList(user);
    }

    public JSONObject byMobile(String mobile) {
        for (JSONObject user : users.values()) {
            if (mobile.equals(user.getString("mobile"))) return user;
        }
        return null;
    }

    /** The user with that id, as the app is sent it; 52015 when there is none. */
    public JSONObject user(int uid) throws AppServer.Refusal {
        JSONObject user = users.get(uid);
        if (user == null) throw new AppServer.Refusal(52015);
        return user;
    }
}
