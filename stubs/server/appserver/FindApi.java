package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints of the Find tab, seeded from data/find.json: certificate search, the four
 * paged lists (experts, partners, businesses, teaching bases) and the volunteer applications.
 */
public class FindApi {
    /** Items per page of every list. */
    static final int PAGE_SIZE = 5;
    /** The seed: owners with their certificates, and the four lists by their keys. */
    public final JSONObject data = AppServer.data("find");
    /** Volunteer applications by user id, in VolunteerDto's keys plus "status". */
    public final Map<Integer, JSONObject> volunteers = new ConcurrentHashMap<>();
    private final AppServer server;

    FindApi(AppServer server) {
        this.server = server;
        JSONArray seed = data.getJSONArray("volunteers");
        for (int i = 0; i < seed.size(); i++) {
            JSONObject volunteer = seed.getJSONObject(i);
            volunteers.put(Integer.valueOf((String) volunteer.remove("uid")), volunteer);
        }
        server.route("/app/discover/searchCertificate", this::searchCertificate);
        server.route("/app/discover/certificateList", this::certificateList);
        server.route("/app/discover/expertList", req -> page(data.getJSONArray("experts"), req));
        server.route("/app/discover/cooperateList", req -> page(data.getJSONArray("partners"), req));
        server.route("/app/discover/attestationList", req -> page(data.getJSONArray("businesses"), req));
        server.route("/app/discover/teachList", req -> page(data.getJSONArray("teachingBases"), req));
        server.route("/app/discover/isVolunteer", this::isVolunteer);
        server.route("/app/discover/applyVolunteer", this::applyVolunteer);
    }

    /**
     * One page of the owners whose name contains the keyword or who hold a certificate with that
     * number; 52055 when that page has none.
     */
    List<Object> searchCertificate(AppServer.Req req) throws AppServer.Refusal {
        String keyword = req.param("name") == null ? "" : req.param("name").trim();
        JSONArray matches = new JSONArray();
        JSONArray owners = data.getJSONArray("owners");
        for (int i = 0; !keyword.isEmpty() && i < owners.size(); i++) {
            JSONObject owner = owners.getJSONObject(i);
            if (owner.getString("name").contains(keyword) || holds(owner, keyword)) {
                JSONObject found = new JSONObject(true);
                found.put("id", owner.getString("id"));
                found.put("name", owner.getString("name"));
                found.put("portraitPath", owner.getString("portraitPath"));
                matches.add(found);
            }
        }
        List<Object> page = page(matches, req);
        if (page.isEmpty()) throw new AppServer.Refusal(52055);
        return page;
    }

    private static boolean holds(JSONObject owner, String number) {
        JSONArray certificates = owner.getJSONArray("certificates");
        for (int i = 0; i < certificates.size(); i++) {
            if (number.equals(certificates.getJSONObject(i).getString("number"))) return true;
        }
        return false;
    }

    /** One page of the certificates of the owner with that id (none for an unknown id). */
    List<Object> certificateList(AppServer.Req req) {
        String id = req.param("id");
        JSONArray owners = data.getJSONArray("owners");
        for (int i = 0; i < owners.size(); i++) {
            if (owners.getJSONObject(i).getString("id").equals(id)) {
                return page(owners.getJSONObject(i).getJSONArray("certificates"), req);
            }
        }
        return Collections.emptyList();
    }

    /** Page "page" (from 1) of the items; empty after the end. */
    static List<Object> page(JSONArray items, AppServer.Req req) {
        return AppServer.page(items, req, PAGE_SIZE);
    }

    /**
     * The user's status: 0 under review, 1 accepted, 2 rejected, 3 never applied; 4 for a uid
     * that is no user (the app sends -1 when logged out).
     */
    List<JSONObject> isVolunteer(AppServer.Req req) {
        int uid = req.intParam("uid", -1);
        JSONObject volunteer = volunteers.get(uid);
        int status = !server.account.users.containsKey(uid) ? 4 : volunteer == null ? 3 : volunteer.getIntValue("status");
        JSONObject answer = new JSONObject();
        answer.put("status", status);
        return Collections.singletonList(answer);
    }

    /** Stores the user's application under review (status 0); 52015 for an unknown user. */
    List<JSONObject> applyVolunteer(AppServer.Req req) throws AppServer.Refusal {
        int uid = req.intParam("uid", -1);
        server.account.user(uid);
        JSONObject volunteer = new JSONObject(true);
        for (String key : new String[]{"name", "city", "addr", "age", "job", "phone", "micro_blog", "email",
                "QQ", "work_time", "hobby", "note"}) {
            volunteer.put(key, req.param(key));
        }
        volunteer.put("status", 0);
        volunteers.put(uid, volunteer);
        return Collections.singletonList(volunteer);
    }
}
