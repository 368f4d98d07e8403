package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in endpoints of the user account: the users, seeded from data/account.json, with their
 * passwords kept apart from what the app is sent; registration, password reset and phone binding
 * by SMS code (the SMS gateway is a stand-in too: it keeps the code, which smsCode reads); the
 * profile changes; the portrait upload; feedback.
 */
public class AccountApi {
    /** Users by id, each in the keys that the app's UserDto reads. */
    final Map<Integer, JSONObject> users = new ConcurrentHashMap<>();
    final Map<Integer, String> passwords = new ConcurrentHashMap<>();
    /** Users that may not log in (code 52022). */
    final java.util.Set<Integer> disabled = ConcurrentHashMap.newKeySet();
    /** The last SMS code sent to each mobile, and the mobiles whose code has been checked. */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final java.util.Set<String> checked = ConcurrentHashMap.newKeySet();
    /** Feedback texts by user id, in the order sent. */
    private final Map<Integer, List<String>> feedback = new ConcurrentHashMap<>();
    private final Random random = new SecureRandom();
    /** The last captcha word handed out (the app draws it and checks it itself). */
    private volatile String captcha;

    AccountApi(AppServer server) {
        JSONArray seed = AppServer.data("account").getJSONArray("users");
        for (int i = 0; i < seed.size(); i++) {
            JSONObject user = seed.getJSONObject(i);
            passwords.put(user.getIntValue("id"), (String) user.remove("password"));
            if ("1".equals(user.remove("disabled"))) disabled.add(user.getIntValue("id"));
            users.put(user.getIntValue("id"), complete(user));
        }
        server.route("/app/user/index", this::login);
        server.route("/app/myhome/myProfile", req -> Collections.singletonList(user(req.intParam("uid", -1))));
        server.route("/main/echoCaptchaWord", req -> {
            JSONObject word = new JSONObject();
            captcha = newWord();
            word.put("image", captcha);
            return word;
        });
        server.route("/app/user/mobile", this::sendCode);
        server.route("/app/user/check", req -> {
            checkCode(req.param("mobile"), req.param("checkcode"));
            checked.add(req.param("mobile"));
            return null;
        });
        server.route("/app/user/regist", this::register);
        server.route("/app/user/forget", req -> {
            String mobile = mobile(req);
            if (byMobile(mobile) == null) throw new AppServer.Refusal(52015);
            smsCodes.put(mobile, newCode());
            return null;
        });
        server.route("/app/user/change", this::resetPassword);
        server.route("/app/myhome/updateMyUsername", req -> {
            String name = req.param("username");
            for (JSONObject other : users.values()) {
                if (other.getString("username").equals(name)) throw new AppServer.Refusal(52075);
            }
            return update(req, "username", name);
        });
        server.route("/app/myhome/updateMyRealname", req -> update(req, "realname", req.param("realname")));
        server.route("/app/myhome/updateMySex", req -> update(req, "sex", req.param("sex")));
        server.route("/app/myhome/updateMyEmail", req -> update(req, "email", req.param("email")));
        server.route("/app/myhome/updateMyPhoto", req -> {
            JSONObject user = user(req.intParam("uid", -1));
            byte[] image = req.files.get("img_data0");
            if (image == null || image.length == 0) throw new AppServer.Refusal(52018);
            user.put("portrait", server.putFile("portrait_" + user.getString("id") + "_" + System.nanoTime() + ".jpg", image));
            return null;
        });
        server.route("/app/myhome/bindMobile", req -> {
            JSONObject user = user(req.intParam("uid", -1));
            String mobile = mobile(req);
            checkCode(mobile, req.param("checkcode"));
            if (byMobile(mobile) != null) throw new AppServer.Refusal(52003);
            smsCodes.remove(mobile);
            user.put("mobile", mobile);
            return null;
        });
        server.route("/app/myhome/changeUserPwd", this::changePassword);
        server.route("/app/habit/feedback", req -> {
            JSONObject user = user(req.intParam("uid", -1));
            feedback.computeIfAbsent(user.getIntValue("id"), id -> new CopyOnWriteArrayList<>()).add(req.param("content"));
            return new JSONObject();
        });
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

    /**
     * Sends a new SMS code to a mobile that is not yet taken, for registration or for binding it
     * (with captcha: the register screen's resend).
     */
    private Object sendCode(AppServer.Req req) throws AppServer.Refusal {
        String mobile = mobile(req);
        if (byMobile(mobile) != null) throw new AppServer.Refusal(52003);
        smsCodes.put(mobile, newCode());
        checked.remove(mobile);
        return null;
    }

    /** Creates the user of a mobile whose code was checked: 52017 when it wasn't. */
    private Object register(AppServer.Req req) throws AppServer.Refusal {
        String mobile = mobile(req);
        if (!checked.contains(mobile)) throw new AppServer.Refusal(52017);
        String password = password(req, 52009, 52010);
        if (byMobile(mobile) != null) throw new AppServer.Refusal(52003);
        int id = Collections.max(users.keySet()) + 1;
        JSONObject user = new JSONObject(true);
        user.put("id", String.valueOf(id));
        user.put("username", "用户" + mobile.substring(mobile.length() - 4));
        user.put("mobile", mobile);
        passwords.put(id, password);
        users.put(id, complete(user));
        checked.remove(mobile);
        smsCodes.remove(mobile);
        return null;
    }

    /** The forgotten password: the code sent by /app/user/forget and the new password. */
    private Object resetPassword(AppServer.Req req) throws AppServer.Refusal {
        String mobile = mobile(req);
        JSONObject user = byMobile(mobile);
        if (user == null) throw new AppServer.Refusal(52015);
        checkCode(mobile, req.param("checkcode"));
        passwords.put(user.getIntValue("id"), password(req, 52020, 52021));
        smsCodes.remove(mobile);
        return null;
    }

    /** 52058 when the old password is wrong, 52055 when the new one can't be set (or the user is disabled). */
    private Object changePassword(AppServer.Req req) throws AppServer.Refusal {
        int id = req.intParam("uid", -1);
        if (!users.containsKey(id) || disabled.contains(id)) throw new AppServer.Refusal(52055);
        if (!passwords.get(id).equals(req.param("old_pwd"))) throw new AppServer.Refusal(52058);
        passwords.put(id, password(req, 52055, 52055));
        return new JSONObject();
    }

    /** password, when 6–20 characters (else badLength) and equal to password_again (else differ). */
    private static String password(AppServer.Req req, int badLength, int differ) throws AppServer.Refusal {
        String password = req.param("password");
        if (password == null || password.length() < 6 || password.length() > 20) throw new AppServer.Refusal(badLength);
        if (!password.equals(req.param("password_again"))) throw new AppServer.Refusal(differ);
        return password;
    }

    /** The mobile of the request: 52001 when empty, 52002 when it isn't 11 digits from 1. */
    private static String mobile(AppServer.Req req) throws AppServer.Refusal {
        String mobile = req.param("mobile");
        if (mobile == null || mobile.isEmpty()) throw new AppServer.Refusal(52001);
        if (!mobile.matches("1\\d{10}")) throw new AppServer.Refusal(52002);
        return mobile;
    }

    /** 52007 when the code is empty, 52008 when it isn't the last one sent to that mobile. */
    private void checkCode(String mobile, String code) throws AppServer.Refusal {
        if (code == null || code.isEmpty()) throw new AppServer.Refusal(52007);
        if (mobile == null || !code.equals(smsCodes.get(mobile))) throw new AppServer.Refusal(52008);
    }

    private Object update(AppServer.Req req, String key, String value) throws AppServer.Refusal {
        JSONObject user = user(req.intParam("uid", -1));
        if (value == null || value.isEmpty()) throw new AppServer.Refusal(52018);
        user.put(key, value);
        return null;
    }

    /** Gives a user each key that UserDto reads: what it lacks is empty, or "0" for sex and the flags. */
    private static JSONObject complete(JSONObject user) {
        for (String key : new String[]{"username", "realname", "mobile", "email", "portrait"}) user.putIfAbsent(key, "");
        for (String key : new String[]{"sex", "servant", "volunteer"}) user.putIfAbsent(key, "0");
        return user;
    }

    /** Six digits, the first not 0 (the app sends the code as a number). */
    private String newCode() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    private String newWord() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < 4; i++) word.append(letters.charAt(random.nextInt(letters.length())));
        return word.toString();
    }

    /** The SMS code last sent to that mobile (what the user reads on the phone), or null. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The captcha word last handed out, as the register screen draws it. */
    public String captcha() {
        return captcha;
    }

    /** The feedback texts that user sent. */
    public List<String> feedback(int uid) {
        return new ArrayList<>(feedback.getOrDefault(uid, Collections.emptyList()));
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
