package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in endpoints of the daily headlines with their comments, the events with their sign-ups
 * and the exam papers with the users' answers, seeded from data/info.json. Headlines and events
 * keep the seed's order (the first is the latest, which the home dashboard shows). An event's
 * times are seeded relative to now (startInHours, hours). Lists come PAGE_SIZE to a page; a page
 * past the end is empty.
 */
public class InfoApi {
    static final int PAGE_SIZE = 5;
    /** Refusals, shown by NetErrorProcessor with their number (the codes of the other stand-ins). */
    static final int EMPTY = 52031;
    static final int NO_SUCH = 52032;
    static final int NOT_ALLOWED = 52033;
    /** The app sends a user without a bound phone to bind one. */
    static final int NO_PHONE = 52070;

    private final AppServer server;
    /** In the keys of ActDto. */
    public final List<JSONObject> headlines = new ArrayList<>();
    /** In the keys of ActDto and ActDetailDto (startTime, endTime "yyyy-MM-dd HH:mm:ss"). */
    public final List<JSONObject> events = new ArrayList<>();
    /** Who signed up for each event, in order. */
    public final Map<String, Set<Integer>> signUps = new LinkedHashMap<>();
    /** Headline comments by id: headline, uid, content, createTime. */
    public final Map<Integer, JSONObject> comments = new TreeMap<>();
    /** Papers by id: title, isAddTeam, questions [{question, options [text], right "ACD"}]. */
    final Map<String, JSONObject> papers = new LinkedHashMap<>();
    /** Submitted papers by user paper id, newest first: id, uid, paperId, answers [..], team, right, score. */
    public final Map<Integer, JSONObject> submitted = new TreeMap<>(Collections.reverseOrder());
    private int lastCommentId;
    private int lastUserPaperId;

    InfoApi(AppServer server) {
        this.server = server;
        JSONObject seed = AppServer.data("info");
        seed.getJSONArray("headlines").forEach(h -> headlines.add((JSONObject) h));
        long now = System.currentTimeMillis();
        for (Object o : seed.getJSONArray("events")) {
            JSONObject event = (JSONObject) o;
            long start = now + (Integer) event.remove("startInHours") * 3600_000L;
            setTimes(event, start, start + (Integer) event.remove("hours") * 3600_000L);
            signUps.put(event.getString("id"), new LinkedHashSet<>(event.getJSONArray("participants").toJavaList(Integer.class)));
            event.remove("participants");
            events.add(event);
        }
        seed.getJSONArray("papers").forEach(p -> papers.put(((JSONObject) p).getString("id"), (JSONObject) p));

        server.route("/app/activity/getInfoList", req -> page(headlines, req));
        server.route("/app/activity/searchInfo", req -> page(find(headlines, req.param("keyword"), "title", "app_content"), req));
        server.route("/app/activity/infoPublishComment", this::comment);
        server.route("/app/activity/infoDeleteComment", this::deleteComment);
        server.route("/app/activity/getActivityList", req -> page(dtos(events, 0), req));
        server.route("/app/activity/searchActivity",
                req -> page(dtos(find(events, req.param("keyword"), "title", "app_content", "address"), 0), req));
        server.route("/app/activity/getActivity", req -> Collections.singletonList(dto(event(req.param("id")), req.intParam("uid", 0))));
        server.route("/app/activity/activityRegist", this::signUp);
        server.route("/app/myhome/myActivityList", req -> {
            int uid = server.account.user(req.intParam("uid", -1)).getIntValue("id");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject event : events) {
                if (signUps.get(event.getString("id")).contains(uid)) mine.add(event);
            }
            return page(dtos(mine, uid), req);
        });
        server.route("/app/servant/svPaperList", req -> page(paperList(), req));
        server.route("/app/servant/svPaperContent", req -> Collections.singletonList(content(paper(req.param("paperId")))));
        server.route("/app/servant/svUserSubmitPaper", this::submit);
        server.route("/app/servant/svUserHistorySinglePaperAnswer", this::review);
        server.route("/app/servant/svUserHistoryPaperList", req -> {
            int uid = server.account.user(req.intParam("uid", -1)).getIntValue("id");
            List<JSONObject> history = new ArrayList<>();
            for (JSONObject record : submitted.values()) {
                if (record.getIntValue("uid") == uid) history.add(result(record));
            }
            return page(history, req);
        });
    }

    /** Sets an event's times (e.g. to move it relative to now). */
    public static void setTimes(JSONObject event, long start, long end) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        event.put("startTime", format.format(new Date(start)));
        event.put("endTime", format.format(new Date(end)));
    }

    /** {uid, id, get_uid, content}: a comment on a headline; its id back as a HeadlineCommentDto. */
    synchronized List<JSONObject> comment(AppServer.Req req) throws AppServer.Refusal {
        int uid = server.account.user(req.intParam("uid", -1)).getIntValue("id");
        JSONObject headline = item(headlines, req.param("id"));
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) throw new AppServer.Refusal(EMPTY);
        JSONObject comment = new JSONObject(true);
        comment.put("headline", headline.getString("id"));
        comment.put("uid", uid);
        comment.put("content", content.trim());
        comment.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comments.put(++lastCommentId, comment);
        JSONObject dto = new JSONObject();
        dto.put("id", String.valueOf(lastCommentId));
        return Collections.singletonList(dto);
    }

    /** {uid, id}: only the writer deletes a comment. */
    synchronized Object deleteComment(AppServer.Req req) throws AppServer.Refusal {
        JSONObject comment = comments.get(req.intParam("id", -1));
        if (comment == null) throw new AppServer.Refusal(NO_SUCH);
        if (comment.getIntValue("uid") != req.intParam("uid", -1)) throw new AppServer.Refusal(NOT_ALLOWED);
        comments.remove(req.intParam("id", -1));
        return null;
    }

    /** {uid, id}: once per user, before the event starts, with a bound phone. */
    synchronized Object signUp(AppServer.Req req) throws AppServer.Refusal {
        JSONObject user = server.account.user(req.intParam("uid", -1));
        JSONObject event = event(req.param("id"));
        if (user.getString("mobile").isEmpty()) throw new AppServer.Refusal(NO_PHONE);
        Set<Integer> signedUp = signUps.get(event.getString("id"));
        if (signedUp.contains(user.getIntValue("id")) || now().compareTo(event.getString("startTime")) >= 0) {
            throw new AppServer.Refusal(NOT_ALLOWED);
        }
        signedUp.add(user.getIntValue("id"));
        return null;
    }

    /** {uid, paperId, userAnsers "A,BC,..", team}: marks each answer against the right options. */
    synchronized JSONObject submit(AppServer.Req req) throws AppServer.Refusal {
        int uid = server.account.user(req.intParam("uid", -1)).getIntValue("id");
        JSONObject paper = paper(req.param("paperId"));
        String answers = req.param("userAnsers");
        if (answers == null || answers.isEmpty()) throw new AppServer.Refusal(EMPTY);
        JSONArray questions = paper.getJSONArray("questions");
        String[] chosen = answers.split(",");
        int right = 0;
        for (int i = 0; i < questions.size() && i < chosen.length; i++) {
            if (questions.getJSONObject(i).getString("right").equals(chosen[i])) right++;
        }
        JSONObject record = new JSONObject(true);
        record.put("id", ++lastUserPaperId);
        record.put("uid", uid);
        record.put("paperId", paper.getString("id"));
        record.put("answers", chosen);
        record.put("team", req.param("team"));
        record.put("right", right);
        record.put("score", Math.round(100f * right / questions.size()));
        submitted.put(lastUserPaperId, record);
        return result(record);
    }

    /** {uid, userPaperId}: each question with its right options and the user's. */
    synchronized List<JSONObject> review(AppServer.Req req) throws AppServer.Refusal {
        JSONObject record = submitted.get(req.intParam("userPaperId", -1));
        if (record == null) throw new AppServer.Refusal(NO_SUCH);
        if (record.getIntValue("uid") != req.intParam("uid", -1)) throw new AppServer.Refusal(NOT_ALLOWED);
        JSONArray questions = papers.get(record.getString("paperId")).getJSONArray("questions");
        String[] chosen = (String[]) record.get("answers");
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            JSONObject q = questions.getJSONObject(i);
            JSONObject row = new JSONObject(true);
            row.put("question", text(q.getString("question")));
            row.put("rightOptions", options(q, q.getString("right")));
            row.put("userOptions", options(q, i < chosen.length ? chosen[i] : ""));
            rows.add(row);
        }
        JSONObject answer = new JSONObject();
        answer.put("pQuestion", rows);
        return Collections.singletonList(answer);
    }

    /** Papers in the keys of PaperDto, with the right answers joined ("A,B,ACD"). */
    private List<JSONObject> paperList() {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject paper : papers.values()) {
            List<String> rights = new ArrayList<>();
            for (Object q : paper.getJSONArray("questions")) rights.add(((JSONObject) q).getString("right"));
            JSONObject dto = new JSONObject(true);
            dto.put("id", paper.getString("id"));
            dto.put("title", paper.getString("title"));
            dto.put("count", String.valueOf(rights.size()));
            dto.put("answers", String.join(",", rights));
            list.add(dto);
        }
        return list;
    }

    /** A PaperDetailDto: the intro and the questions with their lettered options. */
    private static JSONObject content(JSONObject paper) {
        JSONObject intro = new JSONObject();
        intro.put("isAddTeam", paper.getString("isAddTeam"));
        List<JSONObject> questions = new ArrayList<>();
        for (Object o : paper.getJSONArray("questions")) {
            JSONObject q = (JSONObject) o;
            JSONObject dto = new JSONObject(true);
            dto.put("question", text(q.getString("question")));
            dto.put("options", options(q, null));
            questions.add(dto);
        }
        JSONObject detail = new JSONObject(true);
        detail.put("paperIntro", intro);
        detail.put("questions", questions);
        return detail;
    }

    /** A submitted paper in the keys of PaperDto; its id is the user paper id. */
    private JSONObject result(JSONObject record) {
        JSONObject paper = papers.get(record.getString("paperId"));
        JSONObject dto = new JSONObject(true);
        dto.put("id", record.getString("id"));
        dto.put("userPaperId", record.getString("id"));
        dto.put("paper_id", paper.getString("id"));
        dto.put("title", paper.getString("title"));
        dto.put("count", String.valueOf(paper.getJSONArray("questions").size()));
        dto.put("right_num", record.getString("right"));
        dto.put("score", record.getString("score"));
        return dto;
    }

    private static JSONObject text(String question) {
        JSONObject text = new JSONObject();
        text.put("question", question);
        return text;
    }

    /** The question's options {line, content}, lettered A, B, ..; only those in lines unless null. */
    private static List<JSONObject> options(JSONObject q, String lines) {
        List<JSONObject> options = new ArrayList<>();
        JSONArray texts = q.getJSONArray("options");
        for (int i = 0; i < texts.size(); i++) {
            String line = String.valueOf((char) ('A' + i));
            if (lines != null && !lines.contains(line)) continue;
            JSONObject option = new JSONObject(true);
            option.put("line", line);
            option.put("content", texts.getString(i));
            options.add(option);
        }
        return options;
    }

    /** The events as the user (uid, 0 when logged out) sees them. */
    private List<JSONObject> dtos(List<JSONObject> list, int uid) {
        List<JSONObject> dtos = new ArrayList<>();
        for (JSONObject event : list) dtos.add(dto(event, uid));
        return dtos;
    }

    /** The event with isSignUp for the user and the participants' portraits. */
    private JSONObject dto(JSONObject event, int uid) {
        JSONObject dto = new JSONObject(new LinkedHashMap<>(event));
        Set<Integer> signedUp = signUps.get(event.getString("id"));
        List<JSONObject> participants = new ArrayList<>();
        for (int id : signedUp) {
            JSONObject participant = new JSONObject();
            participant.put("portraitUrl", server.account.users.get(id).getString("portrait"));
            participants.add(participant);
        }
        dto.put("isSignUp", signedUp.contains(uid) ? "1" : "0");
        dto.put("participants", participants);
        return dto;
    }

    /** The items whose text under one of the keys holds the keyword (none for a blank one). */
    private static List<JSONObject> find(List<JSONObject> list, String keyword, String... keys) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : list) {
            for (String key : keys) {
                if (keyword != null && !keyword.trim().isEmpty() && item.getString(key).contains(keyword.trim())) {
                    found.add(item);
                    break;
                }
            }
        }
        return found;
    }

    private JSONObject event(String id) throws AppServer.Refusal {
        return item(events, id);
    }

    private JSONObject paper(String id) throws AppServer.Refusal {
        JSONObject paper = papers.get(id);
        if (paper == null) throw new AppServer.Refusal(NO_SUCH);
        return paper;
    }

    private static JSONObject item(List<JSONObject> list, String id) throws AppServer.Refusal {
        for (JSONObject item : list) {
            if (item.getString("id").equals(id)) return item;
        }
        throw new AppServer.Refusal(NO_SUCH);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Page {page} (from 1) of the list; empty past the end. */
    private static List<JSONObject> page(List<JSONObject> list, AppServer.Req req) {
        return AppServer.page(list, req, PAGE_SIZE);
    }
}
