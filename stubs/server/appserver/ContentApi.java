package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the sections' articles, e-books and videos, seeded from data/content.json:
 * the lists by section, type (or school level) and page, the keyword search, the campus and
 * servants home lists, an article's comments and likes, and the e-book files (served by GET).
 * A section is the first folder of the path (servant, school, enterpriser, academic, publics).
 */
public class ContentApi {
    /** Items on one page of a list; a page past the end is empty. */
    static final int PAGE_SIZE = 5;
    /** The four school levels, in the order of CampusArticleDto and CampusVideoDto. */
    static final String[][] LEVELS = {{"youeryuan", "幼儿园"}, {"xiaoxue", "小学"}, {"zhongxue", "中学"}, {"daxue", "大学"}};
    /** The four servant topics, in the order of ServantArticleDto. */
    static final String[][] TOPICS = {{"offical_sense", "为官之道"}, {"leader_guoxue", "领导人与国学"},
            {"famous_dialogue", "名家对话录"}, {"presence_guoxue", "国学风采"}};

    private final AppServer server;
    final List<JSONObject> articles = new ArrayList<>();
    final List<JSONObject> books = new ArrayList<>();
    final List<JSONObject> videos = new ArrayList<>();
    /** Comments by id, oldest first, each with its article and its writer's uid. */
    public final Map<String, JSONObject> comments = new LinkedHashMap<>();
    /** Article id to the uids that liked it. */
    public final Map<String, List<Integer>> likes = new LinkedHashMap<>();
    private int lastCommentId;

    ContentApi(AppServer server) {
        this.server = server;
        JSONObject seed = AppServer.data("content");
        for (Object o : seed.getJSONArray("articles")) articles.add((JSONObject) o);
        for (Object o : seed.getJSONArray("videos")) videos.add((JSONObject) o);
        for (Object o : seed.getJSONArray("books")) {
            JSONObject book = (JSONObject) o;
            book.put("ebookPath", server.putFile(book.getString("file"), book.getString("text").getBytes(StandardCharsets.UTF_8)));
            books.add(book);
        }
        for (Object o : seed.getJSONArray("comments")) {
            JSONObject comment = (JSONObject) o;
            comment.put("id", String.valueOf(++lastCommentId));
            comments.put(comment.getString("id"), comment);
        }
        String[][] sections = {{"servant", "sv"}, {"school", "school"}, {"enterpriser", "ep"}, {"academic", "ad"}, {"publics", "pb"}};
        for (String[] s : sections) {
            String dir = "/app/" + s[0] + "/";
            server.route(dir + s[1] + "ArticleList", req -> page(articles(s[0], req.param("type"), null), req));
            server.route(dir + s[1] + "SearchArticle", req -> page(search(s[0], req), req));
            server.route(dir + s[1] + "ArticleComment", req -> Collections.singletonList(comment(s[0], req)));
            server.route(dir + ("servant".equals(s[0]) ? "svDeleteArticleComment" : s[1] + "ArticleDelComment"), this::deleteComment);
            server.route(dir + s[1] + "ArticleZan", req -> like(s[0], req));
            server.route(dir + s[1] + "VideoList", req -> page(videos(s[0], req.param("stage")), req));
        }
        server.route("/app/servant/svEbookList", req -> page(books("servant"), req));
        server.route("/app/enterpriser/epEbookList", req -> page(books("enterpriser"), req));
        server.route("/app/school/schoolArticle", req -> Collections.singletonList(campusArticles()));
        server.route("/app/servant/svArticleHomeList", req -> Collections.singletonList(servantArticles()));
        server.route("/app/school/schoolVideo", req -> Collections.singletonList(campusVideos()));
    }

    /** The articles of a section, of one type when type is given, containing keyword when given. */
    synchronized List<JSONObject> articles(String section, String type, String keyword) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject a : articles) {
            if (!a.getString("section").equals(section)) continue;
            if (type != null && !type.isEmpty() && !type.equals(a.getString("type"))) continue;
            if (keyword != null && !a.getString("title").contains(keyword) && !a.getString("content").contains(keyword)) {
                continue;
            }
            result.add(article(a));
        }
        return result;
    }

    /** The keyword search; a blank keyword is refused with 52050, which the search dialog keeps quiet. */
    List<JSONObject> search(String section, AppServer.Req req) throws AppServer.Refusal {
        String keyword = req.param("keyword");
        if (keyword == null || keyword.trim().isEmpty()) throw new AppServer.Refusal(52050);
        return articles(section, req.param("type"), keyword.trim());
    }

    /** An article as ArticleDto reads it, with its current comment and like counts. */
    private JSONObject article(JSONObject a) {
        JSONObject dto = new JSONObject(true);
        for (String key : new String[]{"id", "title", "content", "createTime", "watchNum", "imgPath"}) dto.put(key, a.get(key));
        dto.put("category", a.getString("type"));
        int count = 0;
        for (JSONObject c : comments.values()) if (c.getString("article").equals(a.getString("id"))) count++;
        dto.put("commentNum", String.valueOf(count));
        List<Integer> liked = likes.get(a.getString("id"));
        dto.put("likeNum", String.valueOf(liked == null ? 0 : liked.size()));
        return dto;
    }

    /** The article with that id in that section; 52050 when there is none. */
    private JSONObject find(String section, String id) throws AppServer.Refusal {
        for (JSONObject a : articles) {
            if (a.getString("id").equals(id) && a.getString("section").equals(section)) return a;
        }
        throw new AppServer.Refusal(52050);
    }

    /** Adds uid's comment (content) to article id and answers it as InteractCommentDto reads it. */
    synchronized JSONObject comment(String section, AppServer.Req req) throws AppServer.Refusal {
        JSONObject user = server.account.user(req.intParam("uid", -1));
        JSONObject article = find(section, req.param("id"));
        JSONObject comment = new JSONObject(true);
        comment.put("id", String.valueOf(++lastCommentId));
        comment.put("article", article.getString("id"));
        comment.put("uid", user.getIntValue("id"));
        comment.put("content", req.param("content"));
        comment.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        comments.put(comment.getString("id"), comment);
        JSONObject dto = new JSONObject(true);
        dto.put("id", comment.getString("id"));
        dto.put("content", comment.getString("content"));
        dto.put("createTime", comment.getString("createTime"));
        dto.put("creater", user.getString("username"));
        dto.put("createrId", user.getString("id"));
        dto.put("portrait", user.getString("portrait"));
        dto.put("toUsers", req.param("get_uid"));
        return dto;
    }

    /** Deletes comment id if uid wrote it; someone else's comment stays. */
    synchronized Object deleteComment(AppServer.Req req) {
        JSONObject comment = comments.get(req.param("id"));
        if (comment != null && comment.getIntValue("uid") == req.intParam("uid", -1)) comments.remove(req.param("id"));
        return null;
    }

    /** uid likes article id, once. */
    synchronized Object like(String section, AppServer.Req req) throws AppServer.Refusal {
        int uid = server.account.user(req.intParam("uid", -1)).getIntValue("id");
        List<Integer> liked = likes.computeIfAbsent(find(section, req.param("id")).getString("id"), k -> new ArrayList<>());
        if (!liked.contains(uid)) liked.add(uid);
        return null;
    }

    /** A section's books as BookDto reads them; the file is served at ebookPath. */
    List<JSONObject> books(String section) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject b : books) {
            if (!b.getString("section").equals(section)) continue;
            JSONObject dto = new JSONObject(true);
            for (String key : new String[]{"title", "createTime", "ebookPath"}) dto.put(key, b.get(key));
            dto.put("imgPath", new JSONArray());
            result.add(dto);
        }
        return result;
    }

    /** A section's videos, of one school level when stage is given, as VideoDto reads them. */
    List<JSONObject> videos(String section, String stage) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject v : videos) {
            if (!v.getString("section").equals(section)) continue;
            if (stage != null && !stage.isEmpty() && !stage.equals(v.getString("stage"))) continue;
            JSONObject dto = new JSONObject(true);
            for (String key : new String[]{"title", "videoPath", "watcherNum"}) dto.put(key, v.get(key));
            dto.put("imgPath", new JSONArray());
            result.add(dto);
        }
        return result;
    }

    /** The newest three articles of each school level (CampusArticleDto). */
    JSONObject campusArticles() {
        JSONObject home = new JSONObject(true);
        for (String[] level : LEVELS) home.put(level[0], first(articles("school", level[1], null), 3));
        return home;
    }

    /** The newest article of each servant topic (ServantArticleDto); a topic with none is left out. */
    JSONObject servantArticles() {
        JSONObject home = new JSONObject(true);
        for (String[] topic : TOPICS) {
            List<JSONObject> list = articles("servant", topic[1], null);
            if (!list.isEmpty()) home.put(topic[0], list.get(0));
        }
        return home;
    }

    /** The videos of each school level (CampusVideoDto); the app shows the first three. */
    JSONObject campusVideos() {
        JSONObject home = new JSONObject(true);
        for (String[] level : LEVELS) home.put(level[0], videos("school", level[1]));
        return home;
    }

    private static <T> List<T> first(List<T> list, int n) {
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    /** Page "page" (from 1) of the list; an empty page has no data. */
    private static List<JSONObject> page(List<JSONObject> list, AppServer.Req req) {
        return AppServer.page(list, req, PAGE_SIZE);
    }
}
