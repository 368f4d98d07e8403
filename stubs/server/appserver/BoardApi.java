package appserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Stand-in endpoints of the member boards (会员互动) of the five sections, seeded from
 * data/board.json: the lists by stage and page, Campus's newest post of each school level, a post
 * with its comments, like, reply, deleting a post or one's own comment, publishing with up to
 * nine photos, and a user's own posts and the posts the user commented on.
 */
public class BoardApi {
    /** Posts or comments per page. */
    static final int PAGE_SIZE = 5;
    /** Refusals, shown by NetErrorProcessor with their number (the codes of the questions' stand-in). */
    static final int EMPTY = 52031;
    static final int NO_SUCH = 52032;
    static final int NOT_ALLOWED = 52033;

    /** Each section's path and the prefix of its endpoints. */
    private static final String[][] SECTIONS = {
            {"servant", "sv"}, {"school", "school"}, {"academic", "ad"}, {"enterpriser", "ep"}, {"publics", "pb"}};
    /** Campus's school levels under the keys that CampusInteractDto reads. */
    private static final String[][] LEVELS = {
            {"youeryuan", "幼儿园"}, {"xiaoxue", "小学"}, {"zhongxue", "中学"}, {"daxue", "大学"}};

    private final AppServer server;
    /** Posts by id, newest first: section, stage, uid, title, content, createTime, watchNum, imgPath. */
    public final Map<Integer, JSONObject> posts = new TreeMap<>(Comparator.reverseOrder());
    /** Who likes each post. */
    final Map<Integer, Set<Integer>> likes = new TreeMap<>();
    /** Comments by id, newest first: post, uid, toUid, content, createTime. */
    final Map<Integer, JSONObject> comments = new TreeMap<>(Comparator.reverseOrder());
    private int lastPostId;
    private int lastCommentId;

    BoardApi(AppServer server) {
        this.server = server;
        JSONObject seed = AppServer.data("board");
        for (Object item : seed.getJSONArray("posts")) {
            JSONObject post = (JSONObject) item;
            int id = post.getIntValue("id");
            Set<Integer> likers = new HashSet<>(post.getJSONArray("likes").toJavaList(Integer.class));
            likes.put(id, likers);
            JSONArray photos = new JSONArray();
            int count = (Integer) post.remove("photos");
            for (int i = 0; i < count; i++) {
                photos.add(server.putFile("board-" + id + "-" + i + ".png", png(id * 3 + i)));
            }
            post.remove("likes");
            post.put("imgPath", photos);
            posts.put(id, post);
            lastPostId = Math.max(lastPostId, id);
        }
        for (Object item : seed.getJSONArray("comments")) {
            JSONObject comment = (JSONObject) item;
            comments.put(comment.getIntValue("id"), comment);
            lastCommentId = Math.max(lastCommentId, comment.getIntValue("id"));
        }
        for (String[] section : SECTIONS) {
            final String dir = section[0];
            String at = "/app/" + dir + "/" + section[1];
            server.route(at + "InteractList", req -> list(dir, req));
            server.route(at + "InteractDetail", req -> detail(dir, req));
            server.route(at + "InteractReply", req -> reply(dir, req));
            server.route(at + "InteractZan", req -> like(dir, req));
            server.route(at + "InteractPublish", req -> publish(dir, req));
            // Campus's comment delete is spelled "shool" in the app's URL.
            server.route("/app/" + dir + "/" + ("school".equals(dir) ? "shool" : section[1]) + "InteractDelete",
                    req -> deleteComment(dir, req));
            server.route("/app/" + dir + "/deleteInteract", req -> deletePost(dir, req));
        }
        server.route("/app/school/schoolInteract", req -> Collections.singletonList(campus()));
        server.route("/app/myhome/myPublishItList", req -> mine(req, post -> post.getIntValue("uid") == req.intParam("uid", -1)));
        server.route("/app/myhome/myReplyItList", req -> mine(req, post -> repliedBy(post, req.intParam("uid", -1))));
    }

    /** A page of a section's posts, of one stage when the request names one. */
    synchronized List<JSONObject> list(String dir, AppServer.Req req) {
        String stage = req.param("stage");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject post : posts.values()) {
            if (dir.equals(post.getString("section")) && (stage == null || stage.isEmpty() || stage.equals(post.getString("stage")))) {
                found.add(post);
            }
        }
        return page(found, req.intParam("page", 1), req.intParam("uid", 0));
    }

    /** The newest post of each school level (an empty list for a level without posts). */
    synchronized JSONObject campus() {
        JSONObject campus = new JSONObject(true);
        for (String[] level : LEVELS) {
            List<JSONObject> newest = new ArrayList<>();
            for (JSONObject post : posts.values()) {
                if ("school".equals(post.getString("section")) && level[1].equals(post.getString("stage"))) {
                    newest.add(dto(post, 0));
                    break;
                }
            }
            campus.put(level[0], newest);
        }
        return campus;
    }

    /** The post as the user (uid, 0 when logged out) sees it, with a page of its comments, newest first. */
    synchronized List<JSONObject> detail(String dir, AppServer.Req req) throws AppServer.Refusal {
        JSONObject post = post(dir, req.intParam("id", -1));
        List<JSONObject> replies = new ArrayList<>();
        for (JSONObject comment : comments.values()) {
            if (comment.getString("post").equals(post.getString("id"))) replies.add(comment);
        }
        int from = Math.min(replies.size(), (Math.max(req.intParam("page", 1), 1) - 1) * PAGE_SIZE);
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject comment : replies.subList(from, Math.min(replies.size(), from + PAGE_SIZE))) {
            JSONObject user = server.account.user(comment.getIntValue("uid"));
            JSONObject reply = new JSONObject(true);
            reply.put("id", comment.getString("id"));
            reply.put("content", comment.getString("content"));
            reply.put("createTime", comment.getString("createTime"));
            reply.put("creater", user.getString("username"));
            reply.put("createrId", user.getString("id"));
            reply.put("portrait", user.getString("portrait"));
            String to = comment.getString("toUid");
            reply.put("toUsers", to == null || to.isEmpty() ? "" : server.account.user(Integer.parseInt(to)).getString("username"));
            page.add(reply);
        }
        JSONObject detail = new JSONObject(true);
        detail.put("interact", dto(post, req.intParam("uid", 0)));
        detail.put("reply", page);
        return Collections.singletonList(detail);
    }

    /** Likes the post, or takes back the user's like. */
    synchronized Object like(String dir, AppServer.Req req) throws AppServer.Refusal {
        int uid = user(req);
        JSONObject post = post(dir, req.intParam("id", -1));
        Set<Integer> likers = likes.get(post.getIntValue("id"));
        if (!likers.remove(uid)) likers.add(uid);
        return null;
    }

    /** A comment on the post r_id, addressed to get_uid when that is given. */
    synchronized Object reply(String dir, AppServer.Req req) throws AppServer.Refusal {
        int uid = user(req);
        JSONObject post = post(dir, req.intParam("r_id", -1));
        String content = req.param("content");
        String to = req.param("get_uid");
        if (to != null && !to.isEmpty()) server.account.user(req.intParam("get_uid", -1));
        if (content == null || content.trim().isEmpty()) throw new AppServer.Refusal(EMPTY);
        JSONObject comment = new JSONObject(true);
        comment.put("id", String.valueOf(++lastCommentId));
        comment.put("post", post.getString("id"));
        comment.put("uid", uid);
        comment.put("toUid", to == null ? "" : to);
        comment.put("content", content.trim());
        comment.put("createTime", now());
        comments.put(lastCommentId, comment);
        return null;
    }

    /** Deletes a comment of this section's posts; only its writer may. */
    synchronized Object deleteComment(String dir, AppServer.Req req) throws AppServer.Refusal {
        int uid = user(req);
        JSONObject comment = comments.get(req.intParam("id", -1));
        if (comment == null) throw new AppServer.Refusal(NO_SUCH);
        if (comment.getIntValue("uid") != uid) throw new AppServer.Refusal(NOT_ALLOWED);
        post(dir, comment.getIntValue("post"));
        comments.remove(comment.getIntValue("id"));
        return null;
    }

    /** Deletes a post with its comments and likes; only its writer may. */
    synchronized Object deletePost(String dir, AppServer.Req req) throws AppServer.Refusal {
        int uid = user(req);
        JSONObject post = post(dir, req.intParam("id", -1));
        if (post.getIntValue("uid") != uid) throw new AppServer.Refusal(NOT_ALLOWED);
        posts.remove(post.getIntValue("id"));
        likes.remove(post.getIntValue("id"));
        comments.values().removeIf(comment -> comment.getString("post").equals(post.getString("id")));
        return null;
    }

    /** A new post of the stage given, with the photos img_data0..img_data8 stored and served back. */
    synchronized Object publish(String dir, AppServer.Req req) throws AppServer.Refusal {
        int uid = user(req);
        String title = req.param("title");
        String content = req.param("content");
        if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
            throw new AppServer.Refusal(EMPTY);
        }
        int id = ++lastPostId;
        JSONArray photos = new JSONArray();
        for (int i = 0; i < 9; i++) {
            byte[] photo = req.files.get("img_data" + i);
            if (photo != null) photos.add(server.putFile("board-" + id + "-" + i + ".jpg", photo));
        }
        JSONObject post = new JSONObject(true);
        post.put("id", String.valueOf(id));
        post.put("section", dir);
        post.put("stage", req.param("stage"));
        post.put("uid", uid);
        post.put("title", title.trim());
        post.put("content", content.trim());
        post.put("createTime", now());
        post.put("watchNum", "0");
        post.put("imgPath", photos);
        posts.put(id, post);
        likes.put(id, new HashSet<>());
        return null;
    }

    /** A page of the posts of every section that the user (uid) wrote or commented on. */
    synchronized List<JSONObject> mine(AppServer.Req req, Predicate<JSONObject> test) throws AppServer.Refusal {
        int uid = user(req);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject post : posts.values()) {
            if (test.test(post)) found.add(post);
        }
        return page(found, req.intParam("page", 1), uid);
    }

    private boolean repliedBy(JSONObject post, int uid) {
        for (JSONObject comment : comments.values()) {
            if (comment.getString("post").equals(post.getString("id")) && comment.getIntValue("uid") == uid) return true;
        }
        return false;
    }

    private List<JSONObject> page(List<JSONObject> found, int page, int uid) {
        int from = Math.min(found.size(), (Math.max(page, 1) - 1) * PAGE_SIZE);
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject post : found.subList(from, Math.min(found.size(), from + PAGE_SIZE))) {
            result.add(dto(post, uid));
        }
        return result;
    }

    /** The post in the keys of InteractDto; the writer's name goes under both creater and createrName. */
    private JSONObject dto(JSONObject post, int uid) {
        JSONObject user;
        try {
            user = server.account.user(post.getIntValue("uid"));
        } catch (AppServer.Refusal e) {
            throw new IllegalStateException(e);
        }
        int id = post.getIntValue("id");
        int commentNum = 0;
        for (JSONObject comment : comments.values()) {
            if (comment.getIntValue("post") == id) commentNum++;
        }
        JSONObject dto = new JSONObject(true);
        dto.put("id", post.getString("id"));
        dto.put("title", post.getString("title"));
        dto.put("content", post.getString("content"));
        dto.put("stage", post.getString("stage"));
        dto.put("createTime", post.getString("createTime"));
        dto.put("creater", user.getString("username"));
        dto.put("createrName", user.getString("username"));
        dto.put("createrId", user.getString("id"));
        dto.put("portrait", user.getString("portrait"));
        dto.put("commentNum", String.valueOf(commentNum));
        dto.put("likeNum", String.valueOf(likes.get(id).size()));
        dto.put("watchNum", post.getString("watchNum"));
        dto.put("imgPath", post.getJSONArray("imgPath"));
        dto.put("isLiked", likes.get(id).contains(uid) ? 1 : 0);
        return dto;
    }

    /** A post of this section; NO_SUCH when there is none. */
    private JSONObject post(String dir, int id) throws AppServer.Refusal {
        JSONObject post = posts.get(id);
        if (post == null || !dir.equals(post.getString("section"))) throw new AppServer.Refusal(NO_SUCH);
        return post;
    }

    /** The id of the requesting user (uid); 52015 when there is no such user. */
    private int user(AppServer.Req req) throws AppServer.Refusal {
        int uid = req.intParam("uid", -1);
        server.account.user(uid);
        return uid;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A small one-colour PNG, its hue picked by n. */
    private static byte[] png(int n) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((n * 0.13f) % 1f, 0.6f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
