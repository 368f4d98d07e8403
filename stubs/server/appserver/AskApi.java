package appserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in endpoints of the questions and answers, seeded from data/ask.json. Questions carry the
 * server's category names (公务员 and 企业家 where the app shows 干部 and 士商); lists come newest
 * first, PAGE_SIZE to a page, and a page past the end is empty.
 */
public class AskApi {
    public static final int PAGE_SIZE = 10;
    /** Refusals, shown by NetErrorProcessor with their number. */
    static final int EMPTY = 52031;
    static final int NO_SUCH = 52032;
    static final int NOT_ALLOWED = 52033;
    static final List<String> CATEGORIES = Arrays.asList("公务员", "企业家", "诵读", "学术", "幼儿园", "小学", "中学", "大学");

    private final AppServer server;
    /** Questions by id, each in the keys that QuestionDto reads (replyNum set when sent). */
    private final TreeMap<Integer, JSONObject> questions = new TreeMap<>();
    /** Each question's answers by id, in the keys that AnswerDto reads. */
    private final Map<Integer, TreeMap<Integer, JSONObject>> answers = new TreeMap<>();
    private int lastQuestionId;
    private int lastAnswerId;

    AskApi(AppServer server) {
        this.server = server;
        JSONObject seed = AppServer.data("ask");
        try {
            for (Object o : seed.getJSONArray("questions")) {
                JSONObject q = (JSONObject) o;
                addQuestion(q.getIntValue("createrId"), q.getString("type"), q.getString("content"), "", q.getString("createTime"));
            }
            for (Object o : seed.getJSONArray("answers")) {
                JSONObject a = (JSONObject) o;
                addAnswer(a.getIntValue("createrId"), a.getIntValue("questionId"), a.getString("content"), "", a.getString("createTime"));
            }
        } catch (AppServer.Refusal e) {
            throw new IllegalStateException(e);
        }
        server.route("/app/questions/questionList", this::questionList);
        server.route("/app/questions/publishQuestion", this::publishQuestion);
        server.route("/app/questions/questionDetail", this::questionDetail);
        server.route("/app/questions/publishAnswer", this::publishAnswer);
        server.route("/app/questions/deleteAnswer", this::deleteAnswer);
        server.route("/app/myhome/deleteMyQuestion", this::deleteQuestion);
        server.route("/app/myhome/acceptAnswer", this::acceptAnswer);
        server.route("/app/myhome/myQuestionList", req -> page(questionsBy(req.intParam("uid", -1)), req));
        server.route("/app/myhome/myAskQuestionList", req -> page(questionsAnsweredBy(req.intParam("uid", -1)), req));
    }

    /** {type, page}: 全部 lists every category. */
    synchronized List<JSONObject> questionList(AppServer.Req req) {
        String type = req.param("type");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject q : questions.descendingMap().values()) {
            if ("全部".equals(type) || q.getString("type").equals(type)) list.add(sent(q));
        }
        return page(list, req);
    }

    /** {uid, type, content, img_data0}: a category and text or an image are needed. */
    synchronized List<JSONObject> publishQuestion(AppServer.Req req) throws AppServer.Refusal {
        String content = req.param("content") == null ? "" : req.param("content").trim();
        byte[] img = req.files.get("img_data0");
        if (!CATEGORIES.contains(req.param("type")) || (content.isEmpty() && img == null)) {
            throw new AppServer.Refusal(EMPTY);
        }
        server.account.user(req.intParam("uid", -1));
        String imgPath = img == null ? "" : server.putFile("question-" + (lastQuestionId + 1) + ".jpg", img);
        addQuestion(req.intParam("uid", -1), req.param("type"), content, imgPath, now());
        return null;
    }

    /** {id, page}: the question's answers. */
    synchronized List<JSONObject> questionDetail(AppServer.Req req) throws AppServer.Refusal {
        question(req.intParam("id", -1));
        return page(new ArrayList<>(answers.get(req.intParam("id", -1)).descendingMap().values()), req);
    }

    /** {uid, id, content, img_data0}: text is needed. */
    synchronized List<JSONObject> publishAnswer(AppServer.Req req) throws AppServer.Refusal {
        String content = req.param("content") == null ? "" : req.param("content").trim();
        if (content.isEmpty()) throw new AppServer.Refusal(EMPTY);
        question(req.intParam("id", -1));
        byte[] img = req.files.get("img_data0");
        String imgPath = img == null ? "" : server.putFile("answer-" + (lastAnswerId + 1) + ".jpg", img);
        addAnswer(req.intParam("uid", -1), req.intParam("id", -1), content, imgPath, now());
        return null;
    }

    /** {uid, id}: only its author may delete an answer, and not once it is accepted. */
    synchronized List<JSONObject> deleteAnswer(AppServer.Req req) throws AppServer.Refusal {
        int id = req.intParam("id", -1);
        for (Map.Entry<Integer, TreeMap<Integer, JSONObject>> e : answers.entrySet()) {
            JSONObject answer = e.getValue().get(id);
            if (answer == null) continue;
            if (answer.getIntValue("createrId") != req.intParam("uid", -1)
                    || String.valueOf(id).equals(questions.get(e.getKey()).getString("acceptAnswerId"))) {
                throw new AppServer.Refusal(NOT_ALLOWED);
            }
            e.getValue().remove(id);
            return null;
        }
        throw new AppServer.Refusal(NO_SUCH);
    }

    /** {uid, id}: only the asker may delete a question; its answers go with it. */
    synchronized List<JSONObject> deleteQuestion(AppServer.Req req) throws AppServer.Refusal {
        JSONObject q = question(req.intParam("id", -1));
        if (q.getIntValue("createrId") != req.intParam("uid", -1)) throw new AppServer.Refusal(NOT_ALLOWED);
        questions.remove(q.getIntValue("id"));
        answers.remove(q.getIntValue("id"));
        return null;
    }

    /** {uid, question_id, id}: the asker accepts one answer of another user, once. */
    synchronized List<JSONObject> acceptAnswer(AppServer.Req req) throws AppServer.Refusal {
        JSONObject q = question(req.intParam("question_id", -1));
        JSONObject answer = answers.get(q.getIntValue("id")).get(req.intParam("id", -1));
        if (answer == null) throw new AppServer.Refusal(NO_SUCH);
        int uid = req.intParam("uid", -1);
        if (q.getIntValue("createrId") != uid || answer.getIntValue("createrId") == uid
                || !"0".equals(q.getString("acceptAnswerId"))) {
            throw new AppServer.Refusal(NOT_ALLOWED);
        }
        q.put("acceptAnswerId", answer.getString("id"));
        return null;
    }

    /** The user's questions, newest first. */
    public synchronized List<JSONObject> questionsBy(int uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject q : questions.descendingMap().values()) {
            if (q.getIntValue("createrId") == uid) list.add(sent(q));
        }
        return list;
    }

    /** The questions the user has answered, newest first. */
    public synchronized List<JSONObject> questionsAnsweredBy(int uid) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject q : questions.descendingMap().values()) {
            for (JSONObject a : answers.get(q.getIntValue("id")).values()) {
                if (a.getIntValue("createrId") == uid) {
                    list.add(sent(q));
                    break;
                }
            }
        }
        return list;
    }

    private void addQuestion(int uid, String type, String content, String imgPath, String time) throws AppServer.Refusal {
        JSONObject user = server.account.user(uid);
        JSONObject q = new JSONObject(true);
        q.put("id", String.valueOf(++lastQuestionId));
        q.put("type", type);
        q.put("content", content);
        q.put("imgPath", imgPath);
        q.put("createrId", user.getString("id"));
        q.put("createrName", user.getString("username"));
        q.put("portrait", user.getString("portrait"));
        q.put("createTime", time);
        q.put("acceptAnswerId", "0");
        questions.put(lastQuestionId, q);
        answers.put(lastQuestionId, new TreeMap<>());
    }

    private void addAnswer(int uid, int questionId, String content, String imgPath, String time) throws AppServer.Refusal {
        question(questionId);
        JSONObject user = server.account.user(uid);
        JSONObject a = new JSONObject(true);
        a.put("id", String.valueOf(++lastAnswerId));
        a.put("content", content);
        a.put("imgPath", imgPath);
        a.put("createrId", user.getString("id"));
        a.put("createrName", user.getString("username"));
        a.put("portrait", user.getString("portrait"));
        a.put("createTime", time);
        answers.get(questionId).put(lastAnswerId, a);
    }

    private JSONObject question(int id) throws AppServer.Refusal {
        JSONObject q = questions.get(id);
        if (q == null) throw new AppServer.Refusal(NO_SUCH);
        return q;
    }

    /** A copy of the question with its current number of answers. */
    private JSONObject sent(JSONObject q) {
        JSONObject copy = new JSONObject(new LinkedHashMap<>(q));
        copy.put("replyNum", String.valueOf(answers.get(q.getIntValue("id")).size()));
        return copy;
    }

    /** Page {page} (from 1) of the list; empty past the end. */
    private static List<JSONObject> page(List<JSONObject> list, AppServer.Req req) {
        return AppServer.page(list, req, PAGE_SIZE);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }
}
