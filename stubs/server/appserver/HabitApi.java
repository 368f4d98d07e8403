package appserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Stand-in endpoints of the habit tests (我的测评), seeded from data/habit.json: the habits of each
 * type (习惯, 人格) with their options, and the users' items with the options checked each day.
 * <p>
 * An item runs through four stages, each a week that ends on Sunday: every day the user checks the
 * options kept that day, and the check-in on a Sunday closes the stage; the next one begins on
 * Monday. Closing the fourth stage (stage 3) finishes the item (stage 4), which then stands in the
 * record list. A stage that begins later than the day (after its Sunday close, for the rest of
 * that Sunday) is not closed by a second check-in that day. The day is the server's, or the one a
 * test sets with setToday.
 */
public class HabitApi {
    private static final String[] NUMERALS = {"一", "二", "三", "四", "五", "六", "日"};

    /** Habits by id: type, name and options (id, content). */
    final Map<String, JSONObject> habits = new LinkedHashMap<>();
    /** Items by id. */
    final Map<Integer, Item> items = new TreeMap<>();
    private final AccountApi account;
    private int lastId;
    private LocalDate today;

    static class Item {
        int id;
        int uid;
        String habitId;
        int stage;
        /** The day the current stage begins. */
        LocalDate since;
        final List<Record> records = new ArrayList<>();
    }

    /** The options checked on one day of a stage. */
    static class Record {
        int id;
        int stage;
        LocalDate date;
        Set<String> options = new LinkedHashSet<>();
    }

    HabitApi(AppServer server) {
        account = server.account;
        JSONObject seed = AppServer.data("habit");
        for (Object habit : seed.getJSONArray("habits")) {
            habits.put(((JSONObject) habit).getString("id"), (JSONObject) habit);
        }
        for (Object o : seed.getJSONArray("items")) {
            JSONObject json = (JSONObject) o;
            Item item = new Item();
            item.id = json.getIntValue("id");
            item.uid = json.getIntValue("uid");
            item.habitId = json.getString("habit_id");
            item.stage = json.getIntValue("stage");
            item.since = LocalDate.parse(json.getString("since"));
            for (Object r : json.getJSONArray("records")) {
                JSONObject recordJson = (JSONObject) r;
                Record record = new Record();
                record.id = ++lastId;
                record.stage = recordJson.getIntValue("stage");
                record.date = LocalDate.parse(recordJson.getString("date"));
                record.options.addAll(recordJson.getJSONArray("options").toJavaList(String.class));
                item.records.add(record);
            }
            items.put(item.id, item);
            lastId = Math.max(lastId, item.id);
        }
        server.route("/app/habit/allHabitList", this::allHabitList);
        server.route("/app/habit/insertHabit", this::insertHabit);
        server.route("/app/habit/myHabitList", this::myHabitList);
        server.route("/app/habit/optionList", this::optionList);
        server.route("/app/habit/insertOptions", this::insertOptions);
        server.route("/app/habit/myRecordList", this::myRecordList);
        server.route("/app/habit/myRecordInfo", this::myRecordInfo);
        server.route("/app/habit/delMyRecord", this::delMyRecord);
        server.route("/app/habit/resetMyHabit", this::resetMyHabit);
    }

    /** Sets the server's day; null goes back to the clock. */
    public synchronized void setToday(LocalDate day) {
        today = day;
    }

    synchronized LocalDate today() {
        return today == null ? LocalDate.now() : today;
    }

    /** The habits of one type and the ids of the habits the user has added; 52055 when none. */
    synchronized JSONObject allHabitList(AppServer.Req req) throws AppServer.Refusal {
        int uid = uid(req);
        JSONArray list = new JSONArray();
        for (JSONObject habit : habits.values()) {
            if (habit.getString("type").equals(req.param("type"))) {
                JSONObject entry = new JSONObject(true);
                entry.put("id", habit.getString("id"));
                entry.put("name", habit.getString("name"));
                list.add(entry);
            }
        }
        if (list.isEmpty()) throw new AppServer.Refusal(52055);
        Set<String> selected = new LinkedHashSet<>();
        for (Item item : items.values()) {
            if (item.uid == uid) selected.add(item.habitId);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("items", list);
        answer.put("selectedItems", selected);
        return answer;
    }

    /** Adds the habits of habit_ids (a JSON array) that the user has not yet; 52055 for none or an unknown one. */
    synchronized Object insertHabit(AppServer.Req req) throws AppServer.Refusal {
        int uid = uid(req);
        List<String> ids = ids(req.param("habit_ids"));
        if (ids.isEmpty() || !habits.keySet().containsAll(ids)) throw new AppServer.Refusal(52055);
        for (String habitId : ids) {
            if (find(uid, habitId) != null) continue;
            Item item = new Item();
            item.id = ++lastId;
            item.uid = uid;
            item.habitId = habitId;
            item.since = today();
            items.put(item.id, item);
        }
        return null;
    }

    /** The user's items, finished ones included; 52055 when there are none. */
    synchronized List<JSONObject> myHabitList(AppServer.Req req) throws AppServer.Refusal {
        int uid = uid(req);
        List<JSONObject> list = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.uid == uid) list.add(dto(item));
        }
        if (list.isEmpty()) throw new AppServer.Refusal(52055);
        return list;
    }

    /** The options of an item, with those checked today in that stage and the id of today's record. */
    synchronized JSONObject optionList(AppServer.Req req) throws AppServer.Refusal {
        Item item = item(req);
        Record record = record(item, req.intParam("stage", item.stage), today());
        JSONObject answer = new JSONObject(true);
        answer.put("list", habits.get(item.habitId).getJSONArray("options"));
        answer.put("selected_ids", record == null ? Collections.emptySet() : record.options);
        if (record != null) answer.put("save_id", String.valueOf(record.id));
        return answer;
    }

    /**
     * Keeps option_ids (a JSON array, or empty for none) as the options checked today in that
     * stage: in the record of save_id, else today's record, else a new one. A Sunday check-in in
     * the item's current stage closes that stage, once the stage has begun.
     */
    synchronized Object insertOptions(AppServer.Req req) throws AppServer.Refusal {
        Item item = item(req);
        int stage = req.intParam("stage", item.stage);
        LocalDate day = today();
        Record record = null;
        int saveId = req.intParam("save_id", -1);
        if (saveId > 0) {
            for (Record r : item.records) {
                if (r.id == saveId) record = r;
            }
            if (record == null) throw new AppServer.Refusal(52055);
        } else {
            record = record(item, stage, day);
        }
        if (record == null) {
            record = new Record();
            record.id = ++lastId;
            record.stage = stage;
            record.date = day;
            item.records.add(record);
        }
        record.options = new LinkedHashSet<>(ids(req.param("option_ids")));
        if (stage == item.stage && item.stage < 4 && day.getDayOfWeek() == DayOfWeek.SUNDAY
                && !day.isBefore(item.since)) {
            item.stage++;
            item.since = day.plusDays(1);
        }
        return null;
    }

    /** The user's finished items. */
    synchronized List<JSONObject> myRecordList(AppServer.Req req) throws AppServer.Refusal {
        int uid = uid(req);
        List<JSONObject> list = new ArrayList<>();
        for (Item item : items.values()) {
            if (item.uid == uid && item.stage >= 4) list.add(dto(item));
        }
        return list;
    }

    /**
     * The record of the user's item of habit_id: per option, per stage the week days (一..日) on
     * which it was checked. Nothing when the item has no records.
     */
    synchronized List<JSONObject> myRecordInfo(AppServer.Req req) throws AppServer.Refusal {
        Item item = find(uid(req), req.param("habit_id"));
        if (item == null || item.records.isEmpty()) return null;
        List<JSONObject> list = new ArrayList<>();
        for (Object o : habits.get(item.habitId).getJSONArray("options")) {
            JSONObject option = (JSONObject) o;
            JSONArray records = new JSONArray();
            for (int stage = 0; stage < 4; stage++) {
                Set<String> week = new LinkedHashSet<>();
                for (Record record : item.records) {
                    if (record.stage == stage && record.options.contains(option.getString("id"))) {
                        week.add(NUMERALS[record.date.getDayOfWeek().getValue() - 1]);
                    }
                }
                if (week.isEmpty()) continue;
                JSONObject entry = new JSONObject(true);
                entry.put("stage", NUMERALS[stage]);
                entry.put("week", week);
                records.add(entry);
            }
            JSONObject entry = new JSONObject(true);
            entry.put("content", option.getString("content"));
            entry.put("records", records);
            list.add(entry);
        }
        return list;
    }

    /** Deletes the item and its records. */
    synchronized Object delMyRecord(AppServer.Req req) throws AppServer.Refusal {
        items.remove(item(req).id);
        return null;
    }

    /** Starts the item again from its first stage, today, without its records. */
    synchronized Object resetMyHabit(AppServer.Req req) throws AppServer.Refusal {
        Item item = item(req);
        item.stage = 0;
        item.since = today();
        item.records.clear();
        return null;
    }

    /** The item as PTestItemDto reads it, with today's week day (1 Monday .. 7 Sunday). */
    private JSONObject dto(Item item) {
        JSONObject habit = habits.get(item.habitId);
        JSONObject dto = new JSONObject(true);
        dto.put("id", String.valueOf(item.id));
        dto.put("habit_id", item.habitId);
        dto.put("name", habit.getString("name"));
        dto.put("type", habit.getString("type"));
        dto.put("stage", String.valueOf(item.stage));
        dto.put("week", String.valueOf(today().getDayOfWeek().getValue()));
        return dto;
    }

    private int uid(AppServer.Req req) throws AppServer.Refusal {
        int uid = req.intParam("uid", -1);
        account.user(uid);
        return uid;
    }

    /** The user's item named by the id parameter; 52055 when the user has no such item. */
    private Item item(AppServer.Req req) throws AppServer.Refusal {
        Item item = items.get(req.intParam("id", -1));
        if (item == null || item.uid != uid(req)) throw new AppServer.Refusal(52055);
        return item;
    }

    private Item find(int uid, String habitId) {
        for (Item item : items.values()) {
            if (item.uid == uid && item.habitId.equals(habitId)) return item;
        }
        return null;
    }

    private static Record record(Item item, int stage, LocalDate day) {
        for (Record record : item.records) {
            if (record.stage == stage && record.date.equals(day)) return record;
        }
        return null;
    }

    /** A JSON array of ids; empty for none. */
    private static List<String> ids(String json) {
        return json == null || json.trim().isEmpty() ? Collections.emptyList() : JSON.parseArray(json, String.class);
    }
}
