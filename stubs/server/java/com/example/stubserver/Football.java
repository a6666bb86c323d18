/*
 * Stand-in for the data and the answers of the app's football server, which can't be had (see
 * FootballServer for the HTTP side). Everything users do is kept in memory here: accounts, codes and
 * tokens, profiles and review statuses, teams and join applications, league applications, fixtures
 * and score events with the rankings computed from them, appointment games, collections, feedback
 * and messages. Operator content (news, banners, videos, venues, regions, league matches with their
 * teams, stages, groups and past results, the version record, the welcome picture, and the phones
 * the operator passes at once or names as score recorders) comes from stubs/server/seed.json.
 */
package com.example.stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

class Football {

    /** One stored thing: a record of named values, mostly strings. */
    static class Rec extends LinkedHashMap<String, Object> {
        private static final long serialVersionUID = 1L;

        String s(String key) {
            Object v = get(key);
            return v == null ? "" : v.toString();
        }

        Rec with(String key, Object value) {
            put(key, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        List<String> list(String key) {
            if (!(get(key) instanceof List)) {
                put(key, new ArrayList<String>());
            }
            return (List<String>) get(key);
        }
    }

    /** One request: its parameters (query and form), the host it was sent to, an uploaded file. */
    static class Req {
        final Map<String, String> params;
        final String host;
        final byte[] file;

        Req(Map<String, String> params, String host, byte[] file) {
            this.params = params;
            this.host = host;
            this.file = file;
        }

        /** The parameter, or "" when it is missing or was sent as the text "null". */
        String p(String key) {
            String v = params.get(key);
            return v == null || "null".equals(v) ? "" : v;
        }
    }

    interface Route {
        Object run(Req q);
    }

    interface UserRoute {
        Object run(Req q, Rec user);
    }

    private static final Map<String, Object> LOGIN = m("code", -1, "msg", "请先登录");

    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new SecureRandom();
    private int nextId = 10000;

    private final Rec seed;
    private final Set<String> autoApprove = new HashSet<>(), recorders = new HashSet<>();
    private final Map<String, Rec> users = new LinkedHashMap<>(), teams = new LinkedHashMap<>(),
            matches = new LinkedHashMap<>(), fixtures = new LinkedHashMap<>(), appoints = new LinkedHashMap<>(),
            videos = new LinkedHashMap<>(), news = new LinkedHashMap<>(), regions = new LinkedHashMap<>();
    private final List<Rec> venues, groups, teamApplies = new ArrayList<>(), applies = new ArrayList<>(),
            enrolls = new ArrayList<>(), records = new ArrayList<>(), collects = new ArrayList<>(),
            feedbacks = new ArrayList<>(), messages = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    Football(Path seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = rec(new Gson().fromJson(in, Map.class));
        }
        autoApprove.addAll(seed.list("autoApprove"));
        recorders.addAll(seed.list("recorders"));
        index(regions, "regions", "regionId");
        index(news, "news", "newsId");
        index(videos, "videos", "videoId");
        index(users, "users", "appuserId");
        index(teams, "teams", "teamId");
        index(matches, "matches", "regularMatchId");
        index(fixtures, "fixtures", "matchListId");
        venues = recs("venues");
        groups = recs("groups");
        for (Rec u : users.values()) {
            u.with("isAdult", "1".equals(u.s("identity")) ? "0" : "1").with("scanCount", 0);
            for (String status : new String[]{"registeredStatus", "playerStatus", "coachStatus", "umpireStatus"}) {
                u.putIfAbsent(status, status.startsWith("c") || status.startsWith("u") ? "2" : "1");
            }
        }
        for (Rec t : teams.values()) {
            t.putIfAbsent("status", "1");
        }
        for (Rec m : matches.values()) {
            for (String teamId : m.list("teams")) {
                Rec t = teams.get(teamId);
                applies.add(new Rec().with("applyId", id()).with("regularMatchId", m.s("regularMatchId"))
                        .with("teamId", teamId).with("userId", t.s("creator")).with("leader", t.s("creator"))
                        .with("coach", t.s("creator")).with("players", new ArrayList<>(t.list("members"))).with("status", "1"));
            }
        }
        for (Rec r : recs("records")) {
            records.add(r.with("teamId", sideOf(fixtures.get(r.s("matchListId")), r.s("appuserId"))));
        }
        routes();
    }

    /** The answer for a path: a map sent as JSON, a FootballServer.Page, or null when there is none. */
    Object answer(String path, Req q) {
        Route route = routes.get(path);
        if (route != null) {
            return route.run(q);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        String id = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        if (path.startsWith("/football/upload/") && images.containsKey(id)) {
            byte[] bytes = images.get(id);
            return new FootballServer.Page(FootballServer.imageType(bytes), bytes);
        }
        if (path.startsWith("/football/static/img/") && name.endsWith(".png")) {
            // Every .png name under the static image path gets an image made by FootballServer.png
            // from that name, so no stored picture is needed.
            return new FootballServer.Page("image/png", FootballServer.png(name));
        }
        Rec v = videos.get(id);
        // Every seeded video id answers with the same sound from FootballServer.wav, whether the
        // video is live or recorded. A live stream's page plays that same sound through an audio
        // element.
        if (path.startsWith("/football/video/") && name.endsWith(".wav") && v != null) {
            return new FootballServer.Page("audio/wav", FootballServer.wav());
        }
        return null;
    }

    private void routes() {
        // ---- accounts, codes, tokens
        on("/football/appc/getVeriCode", q -> {
            if (!q.p("phone").matches("1\\d{10}")) {
                return fail("请输入正确的手机号");
            }
            // Nothing is sent to the phone in this stub. The six-digit code is kept in codes until
            // register or resetPassword uses it, and it is returned in this answer's data.
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(q.p("phone"), code);
            return m("code", 1, "msg", "验证码已发送", "data", code);
        });
        on("/football/appc/register", q -> {
            String phone = q.p("phone"), openId = q.p("openId");
            if (phone.isEmpty()) {
                return fail("手机号不能为空");
            } else if (!codeOk(q)) {
                return fail("验证码错误");
            } else if (userBy("phone", phone) != null) {
                return fail("该手机号已注册");
            } else if (q.p("password").isEmpty()) {
                return fail("请填写密码");
            } else if (!openId.isEmpty() && userBy("openId", openId) != null) {
                return fail("该第三方账号已绑定");
            }
            codes.remove(phone);
            Rec u = new Rec().with("appuserId", id()).with("phone", phone).with("password", q.p("password"))
                    .with("openId", openId).with("identity", q.p("identity"))
                    .with("isAdult", "1".equals(q.p("identity")) ? "0" : "1").with("registeredStatus", "2")
                    .with("playerStatus", "2").with("coachStatus", "2").with("umpireStatus", "2")
                    .with("scanCount", 0).with("creatime", now());
            users.put(u.s("appuserId"), u);
            return m("code", 1, "msg", "注册成功", "token", token(u));
        });
        on("/football/appc/login", q -> {
            Rec u;
            if (q.p("phone").isEmpty() && !q.p("openId").isEmpty()) {
                u = userBy("openId", q.p("openId"));
                if (u == null) {
                    return m("code", 44, "msg", "请先注册");
                }
            } else {
                u = userBy("phone", q.p("phone"));
                if (u == null) {
                    return fail("用户不存在");
                } else if (u.s("password").isEmpty() || !u.s("password").equals(q.p("passWord"))) {
                    return fail("密码错误");
                }
            }
            return m("code", 1, "msg", "登录成功", "token", token(u),
                    "data", m("phone", u.s("phone"), "registeredStatus", u.s("registeredStatus")));
        });
        my("/football/appc/logout", (q, u) -> {
            tokens.remove(q.p("token"));
            return m("code", 1, "msg", "已退出", "token", "");
        });
        my("/football/appc/editPassword", (q, u) -> {
            if (q.p("passWord").isEmpty()) {
                return fail("密码不能为空");
            }
            u.put("password", q.p("passWord"));
            tokens.remove(q.p("token"));
            return m("code", 1, "msg", "修改成功", "token", token(u));
        });
        on("/football/appc/resetPassword", q -> {
            Rec u = userBy("phone", q.p("phone"));
            if (!codeOk(q)) {
                return fail("验证码错误");
            } else if (u == null) {
                return fail("用户不存在");
            } else if (q.p("passWord").isEmpty()) {
                return fail("请填写密码");
            }
            codes.remove(q.p("phone"));
            u.put("password", q.p("passWord"));
            tokens.values().removeAll(Collections.singleton(u.s("appuserId")));
            return m("code", 1, "msg", "修改成功", "token", "");
        });

        // ---- profiles and registrations
        my("/football/app/getAppuserDetails", (q, u) -> ok(personDetail(u)));
        my("/football/app/updateAppuser", (q, u) -> {
            copy(q, u, "nickName", "sex", "name", "icon", "city", "province", "county", "birthday", "idcard",
                    "imgIdcard", "imgIdcard2", "idPhoto", "introduce");
            if (!q.p("idcard").isEmpty() && !"1".equals(u.s("registeredStatus"))) {
                u.put("registeredStatus", review(u, "3"));
            }
            return m("code", 1, "msg", "修改成功");
        });
        my("/football/app/registerPlayer", (q, u) -> {
            copy(q, u, "height", "weight", "no", "position", "name", "sex", "birthday", "icon", "idcard",
                    "province", "city", "county", "imgIdcard", "imgIdcard2", "imgHome", "isAdult");
            if (!q.p("introduction").isEmpty()) {
                u.put("introduce", q.p("introduction"));
            }
            if (!"1".equals(u.s("playerStatus"))) {
                u.put("playerStatus", review(u, "3"));
            }
            return m("code", 1, "msg", "提交成功，请等待审核");
        });
        my("/football/app/registerCoach", (q, u) -> certify(q, u, "coach"));
        my("/football/app/registerUmpire", (q, u) -> certify(q, u, "umpire"));
        my("/football/app/getPlayerStatus", (q, u) -> ok(m("playerStatus", Integer.parseInt(u.s("playerStatus")),
                "teamStatus", teamStatus(u))));
        my("/football/app/getExamineStatus", (q, u) -> m("code", 1, "msg", "成功", "optType", 0, "total", 0,
                "data", m("coachStatus", u.s("coachStatus"), "registeredStatus", u.s("registeredStatus"),
                        "playerStatus", u.s("playerStatus"), "umpireStatus", u.s("umpireStatus"))));
        on("/football/app/getPlayerDetails", q -> {
            Rec u = users.get(q.p("appuserId"));
            if (u == null) {
                return fail("球员不存在");
            }
            u.put("scanCount", (Integer) u.get("scanCount") + 1);
            Map<String, Object> d = personDetail(u);
            d.keySet().retainAll(Arrays.asList("icon", "teamIcon", "name", "age", "sex", "height", "weight",
                    "birthday", "no", "position", "province", "city", "county", "teamName", "introduction", "scanCount"));
            return ok(d);
        });
        on("/football/app/appuser/list", q -> {
            String status = "1".equals(q.p("isReferee")) ? "umpireStatus" : "playerStatus";
            List<Object> rows = new ArrayList<>();
            for (Rec u : users.values()) {
                if ("1".equals(u.s(status)) && adult(q, u) && word(q, "word", name(u), u.s("nickName"))) {
                    rows.add(player(u, null));
                }
            }
            return ok(page(q, rows));
        });

        // ---- teams and join applications
        my("/football/app/team/add", (q, u) -> {
            if (q.p("name").isEmpty()) {
                return fail("请填写球队名称");
            }
            for (Rec t : teams.values()) {
                if (t.s("name").equals(q.p("name"))) {
                    return fail("球队名称已存在");
                }
            }
            Rec t = new Rec().with("teamId", id());
            copy(q, t, "name", "shortName", "icon", "family", "businessImg", "phone", "introduce", "homeJacket",
                    "homePants", "homeSocks", "awayJacket", "awayPants", "awaySocks", "province", "city");
            t.with("isAdult", q.p("isAdult").isEmpty() ? "1" : q.p("isAdult")).with("creator", u.s("appuserId"))
                    .with("status", review(u, "0")).with("creatime", today()).list("members").add(u.s("appuserId"));
            teams.put(t.s("teamId"), t);
            return m("code", 1, "msg", "提交成功");
        });
        on("/football/app/team/list", q -> {
            Rec u = user(q);
            boolean mine = "1".equals(q.p("flag"));
            if (mine && u == null) {
                return LOGIN;
            }
            List<Object> rows = new ArrayList<>();
            for (Rec t : teams.values()) {
                // flag 1: all my teams, whatever their age group; else the passed teams of the age group.
                boolean shown = mine ? t.list("members").contains(u.s("appuserId")) : "1".equals(t.s("status")) && adult(q, t);
                if (shown && word(q, "word", t.s("name"), t.s("shortName"))) {
                    rows.add(team(t));
                }
            }
            return ok(page(q, rows));
        });
        on("/football/app/team/details", q -> {
            // Without a teamId (the personal centre's "my team"), the signed-in user's team.
            Rec t = q.p("teamId").isEmpty() && user(q) != null ? teamOf(user(q)) : teams.get(q.p("teamId"));
            if (t == null) {
                return fail("球队不存在");
            }
            List<Object> players = new ArrayList<>();
            for (String id : t.list("members")) {
                Rec p = users.get(id);
                players.add(m("appuserId", id, "name", name(p), "position", p.s("position"), "no", p.s("no"),
                        "icon", p.s("icon")));
            }
            Map<String, Object> d = m("icon", t.s("icon"), "name", t.s("name"), "province", region(t.s("province")),
                    "city", region(t.s("city")), "creatime", t.s("creatime"), "playersCount", "" + players.size(),
                    "introduce", t.s("introduce"), "palyers", players);
            for (String kit : new String[]{"homeJacket", "homePants", "homeSocks", "awayJacket", "awayPants", "awaySocks"}) {
                d.put(kit, t.s(kit));
            }
            return ok(d);
        });
        on("/football/app/team/playersList", q -> {
            Rec t = teams.get(q.p("teamId"));
            if (t == null) {
                return fail("球队不存在");
            }
            List<Object> rows = new ArrayList<>();
            for (String id : t.list("members")) {
                rows.add(player(users.get(id), t));
            }
            return ok(rows);
        });
        my("/football/app/team/apply", (q, u) -> {
            Rec t = teams.get(q.p("teamId"));
            String me = u.s("appuserId");
            if (t == null) {
                return fail("球队不存在");
            } else if (t.list("members").contains(me)) {
                return fail("您已是该球队成员");
            }
            for (Rec a : teamApplies) {
                if (a.s("teamId").equals(t.s("teamId")) && a.s("appuserId").equals(me) && "0".equals(a.s("status"))) {
                    return fail("已申请，请等待审核");
                }
            }
            teamApplies.add(new Rec().with("teamApplyId", id()).with("teamId", t.s("teamId")).with("appuserId", me)
                    .with("applyTime", now()).with("status", "0"));
            tell(t.s("creator"), name(u) + "申请加入球队" + t.s("name"));
            return m("code", 1, "msg", "申请成功");
        });
        my("/football/app/team/applyList", (q, u) -> {
            boolean admin = !created(u).isEmpty();
            List<Object> rows = new ArrayList<>();
            for (Rec a : teamApplies) {
                Rec t = teams.get(a.s("teamId")), applicant = users.get(a.s("appuserId"));
                if (admin ? t.s("creator").equals(u.s("appuserId")) : applicant == u) {
                    rows.add(0, m("teamApplyId", a.s("teamApplyId"), "appuserId", a.s("appuserId"),
                            "name", admin ? name(applicant) : t.s("name"), "icon", admin ? applicant.s("icon") : t.s("icon"),
                            "applyTime", a.s("applyTime"), "status", Integer.parseInt(a.s("status"))));
                }
            }
            return ok(m("isAdmin", admin ? 1 : 0, "applyList", rows));
        });
        my("/football/app/team/examineApply", (q, u) -> {
            Rec a = find(teamApplies, "teamApplyId", q.p("teamApplyId"));
            if (a == null) {
                return fail("申请不存在");
            }
            Rec t = teams.get(a.s("teamId"));
            if (!t.s("creator").equals(u.s("appuserId"))) {
                return fail("您不是球队创建者");
            } else if (!"0".equals(a.s("status"))) {
                return fail("该申请已处理");
            } else if (!q.p("status").matches("[12]")) {
                return fail("审核结果不正确");
            }
            a.put("status", q.p("status"));
            if ("1".equals(q.p("status"))) {
                t.list("members").add(a.s("appuserId"));
            }
            tell(a.s("appuserId"), "您加入球队" + t.s("name") + "的申请" + ("1".equals(q.p("status")) ? "已通过" : "未通过"));
            return m("code", 1, "msg", "操作成功");
        });
        my("/football/app/team/isCreator", (q, u) -> created(u).isEmpty() ? fail("您不是球队创建者")
                : m("code", 1, "msg", "是球队创建者"));

        // ---- league matches: applications, teams, fixtures, score events, rankings
        on("/football/app/regular/list", q -> {
            Rec u = user(q);
            List<Object> rows = new ArrayList<>();
            for (Rec m : matches.values()) {
                if (adult(q, m) && word(q, "word", m.s("title"))) {
                    rows.add(normalGame(m, u));
                }
            }
            return ok(page(q, rows));
        });
        my("/football/app/regular/apply", (q, u) -> {
            Rec m = matches.get(q.p("regularMatchId")), t = teams.get(q.p("teamId"));
            List<String> players = new ArrayList<>(Arrays.asList(q.p("teamPlayers").split(",")));
            players.remove("");
            if (m == null) {
                return fail("赛事不存在");
            } else if ("-1".equals(m.s("status"))) {
                return fail("比赛已结束");
            } else if (t == null || !t.s("creator").equals(u.s("appuserId"))) {
                return fail("您不是球队创建者，不能申请比赛");
            } else if (!t.list("members").containsAll(players)) {
                return fail("参赛球员须为本队队员");
            } else if (players.size() < Integer.parseInt(m.s("minPlayerNum"))
                    || players.size() > Integer.parseInt(m.s("maxPlayerNum"))) {
                return fail("参赛人数须在" + m.s("minPlayerNum") + "到" + m.s("maxPlayerNum") + "人之间");
            }
            for (Rec a : applies) {
                if (a.s("regularMatchId").equals(m.s("regularMatchId")) && a.s("teamId").equals(t.s("teamId"))
                        && !"2".equals(a.s("status"))) {
                    return fail("该球队已报名");
                }
            }
            applies.add(new Rec().with("applyId", id()).with("regularMatchId", m.s("regularMatchId"))
                    .with("teamId", t.s("teamId")).with("userId", u.s("appuserId")).with("leader", q.p("leader"))
                    .with("coach", q.p("coach")).with("players", players).with("status", review(u, "0")));
            return m("code", 1, "msg", "申请成功");
        });
        my("/football/app/MineRegularApply/list", (q, u) -> {
            List<Object> rows = new ArrayList<>();
            for (Rec m : matches.values()) {
                if (myApply(m, u) != null) {
                    rows.add(normalGame(m, u));
                }
            }
            return ok(page(q, rows));
        });
        on("/football/appc/match/teams", q -> {
            List<Object> rows = new ArrayList<>();
            for (Rec a : applies) {
                if (a.s("regularMatchId").equals(q.p("regularMatchId")) && "1".equals(a.s("status"))) {
                    Map<String, Object> t = team(teams.get(a.s("teamId")));
                    t.put("matchId", a.s("regularMatchId"));
                    t.put("applyStatus", 1);
                    rows.add(t);
                }
            }
            return m("code", 1, "msg", "成功", "count", rows.size(), "data", page(q, rows));
        });
        on("/football/appc/match/teamPlayers", q -> {
            List<Object> rows = new ArrayList<>();
            for (String id : players(q.p("regularMatchId"), q.p("teamId"))) {
                rows.add(player(users.get(id), teams.get(q.p("teamId"))));
            }
            return ok(page(q, rows));
        });
        on("/football/appc/match/matchList", q -> {
            List<Object> rows = new ArrayList<>();
            for (Rec f : fixtures.values()) {
                if (f.s("regularMatchId").equals(q.p("regularMatchId"))) {
                    rows.add(fixture(f));
                }
            }
            return m("code", 1, "msg", "成功", "count", rows.size(), "data", page(q, rows));
        });
        on("/football/appc/match/matchGroup", q -> {
            Rec m = matches.get(q.p("regularMatchId"));
            List<Object> rows = new ArrayList<>();
            for (Rec g : groups) {
                if (m != null && g.s("regularMatchId").equals(m.s("regularMatchId"))) {
                    Map<String, Object> row = m("matchGroup", g.s("matchGroup"), "matchId", Integer.parseInt(m.s("regularMatchId")),
                            "matchTitle", m.s("title"), "matchIcon", m.s("icon"), "isSchedule", "0");
                    for (int i = 1; i <= 5; i++) {
                        Rec t = i <= g.list("teams").size() ? teams.get(g.list("teams").get(i - 1)) : null;
                        row.put("teamId" + i, t == null ? 0 : Integer.parseInt(t.s("teamId")));
                        row.put("teamName" + i, t == null ? "" : t.s("name"));
                    }
                    for (Rec f : fixtures.values()) {
                        if (f.s("regularMatchId").equals(m.s("regularMatchId")) && f.s("matchGroup").equals(g.s("matchGroup"))) {
                            row.put("isSchedule", "1");
                        }
                    }
                    rows.add(row);
                }
            }
            return m("code", 1, "msg", "成功", "count", rows.size(), "data", page(q, rows));
        });
        on("/football/appc/match/gameBegin", q -> {
            Rec f = fixtures.get(q.p("matchListId"));
            if (f == null) {
                return fail("比赛不存在");
            } else if (!"0".equals(f.s("gameStatus"))) {
                return fail("2".equals(f.s("gameStatus")) ? "比赛已开始" : "比赛已结束");
            }
            f.put("gameStatus", "2");
            return m("code", 1, "msg", "比赛开始");
        });
        on("/football/appc/match/gameOver", q -> {
            Rec f = fixtures.get(q.p("matchListId"));
            if (f == null) {
                return fail("比赛不存在");
            } else if (!"2".equals(f.s("gameStatus"))) {
                return fail("0".equals(f.s("gameStatus")) ? "比赛未开始" : "比赛已结束");
            }
            f.put("gameStatus", "1");
            return m("code", 1, "msg", "比赛结束");
        });
        my("/football/app/record/add", (q, u) -> {
            Rec f = fixtures.get(q.p("regularMatchListId"));
            String side = sideOf(f, q.p("appuserId"));
            if (!recorders.contains(u.s("phone"))) {
                return fail("您不是记录员");
            } else if (f == null) {
                return fail("比赛不存在");
            } else if (!"2".equals(f.s("gameStatus"))) {
                return fail("0".equals(f.s("gameStatus")) ? "比赛未开始" : "比赛已结束");
            } else if (!q.p("score").matches("[1-9]|10")) {
                return fail("事件不正确");
            } else if (side == null) {
                return fail("该球员不在比赛球队中");
            }
            records.add(new Rec().with("matchListId", f.s("matchListId")).with("appuserId", q.p("appuserId"))
                    .with("score", q.p("score")).with("teamId", side).with("recorder", u.s("appuserId"))
                    .with("creatime", now()));
            return m("code", 1, "msg", "操作成功");
        });
        on("/football/appc/match/GoalScore", q -> {
            List<Rec> league = new ArrayList<>();
            for (Rec r : records) {
                if (fixtures.get(r.s("matchListId")).s("regularMatchId").equals(q.p("matchId"))) {
                    league.add(r);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, int[]> e : ranked(tally(league), 1, 1, 9, 1)) {
                Rec p = users.get(e.getKey());
                int[] c = e.getValue();
                rows.add(m("no", "" + (rows.size() + 1), "playerName", name(p), "team", teamName(lastTeam(league, p)),
                        "score", "" + (c[1] + c[9]), "point", "" + c[9]));
            }
            return ok(rows);
        });
        on("/football/appc/star/getStarPlayers", q -> stars(q, 1, 2, 9, 2, 2, 1));
        on("/football/appc/star/getWickedList", q -> stars(q, 3, 1, 4, 2, 5, 1, 6, 3));
        on("/football/appc/star/getStarTeamList", q -> {
            Map<String, int[]> goals = new HashMap<>();
            for (Rec r : records) {
                Rec f = fixtures.get(r.s("matchListId"));
                String other = r.s("teamId").equals(f.s("firstTeamId")) ? f.s("secondTeamId") : f.s("firstTeamId");
                String scorer = r.s("score").matches("1|9") ? r.s("teamId") : "5".equals(r.s("score")) ? other : null;
                if (scorer != null) {
                    goals.computeIfAbsent(scorer, k -> new int[1])[0]++;
                }
            }
            List<Map.Entry<String, int[]>> order = new ArrayList<>(goals.entrySet());
            order.sort((a, b) -> b.getValue()[0] - a.getValue()[0]);
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, int[]> e : order) {
                Rec t = teams.get(e.getKey());
                if (adult(q.p("flag"), t)) {
                    String rank = "" + (rows.size() + 1), area = region(t.s("province")) + region(t.s("city"));
                    rows.add(m("tId", t.s("teamId"), "tName", t.s("name"), "rank", rank, "area", area, "icon", t.s("icon"),
                            "score", "" + e.getValue()[0], "name", t.s("name"), "imag", t.s("icon")));
                }
            }
            return ok(page(q, rows));
        });

        // ---- appointment games
        my("/football/app/appoint/add", (q, u) -> {
            Rec t = teams.get(q.p("teamId"));
            if (q.p("name").isEmpty() || q.p("startTime").isEmpty()) {
                return fail("信息不全");
            } else if (!q.p("teamId").isEmpty() && (t == null || !t.s("creator").equals(u.s("appuserId")))) {
                return fail("您不是该球队创建者");
            } else if (t == null && !created(u).isEmpty()) {
                t = created(u).get(0);
            }
            Rec a = new Rec().with("appointMatchId", id()).with("teamId", t == null ? "" : t.s("teamId"))
                    .with("creator", u.s("appuserId")).with("isConfirm", 0).with("creatime", now());
            copy(q, a, "name", "phone", "address", "startTime", "refereeId", "illustrate");
            appoints.put(a.s("appointMatchId"), a.with("isAdult", q.p("isAdult").isEmpty() ? "1" : q.p("isAdult")));
            if (users.containsKey(q.p("refereeId"))) {
                tell(q.p("refereeId"), "您被邀请担任" + q.p("startTime") + "约赛的裁判，地点：" + q.p("address"));
            }
            return m("code", 1, "msg", "创建成功");
        });
        on("/football/app/appoint/list", q -> {
            Rec u = user(q);
            List<Object> rows = new ArrayList<>();
            for (Rec a : appoints.values()) {
                if (adult(q, a) && word(q, "word", a.s("name"), a.s("address"), teamName(a.s("teamId")))) {
                    rows.add(0, appointGame(a, u));
                }
            }
            return ok(page(q, rows));
        });
        my("/football/app/appoint/apply", (q, u) -> {
            Rec a = appoints.get(q.p("appointMatchId")), t = teams.get(q.p("teamId"));
            if (a == null) {
                return fail("约赛不存在");
            } else if ((Integer) a.get("isConfirm") == 1) {
                return fail("已确定比赛球队不能申请");
            } else if (a.s("creator").equals(u.s("appuserId"))) {
                return fail("本人创建，无需申请");
            } else if (t == null || !t.s("creator").equals(u.s("appuserId"))) {
                return fail("您不是该球队创建者");
            } else if (myEnroll(a, u) != null && "01".contains(myEnroll(a, u).s("applyStatus"))) {
                return fail("已申请，无需再次申请");
            }
            enrolls.add(new Rec().with("enrollAppointId", id()).with("appointMatchId", a.s("appointMatchId"))
                    .with("teamId", t.s("teamId")).with("userId", u.s("appuserId")).with("applyStatus", "0"));
            tell(a.s("creator"), "球队" + t.s("name") + "申请参加您的约赛：" + a.s("startTime"));
            return m("code", 1, "msg", "申请成功");
        });
        my("/football/app/MineAppointMatch/list", (q, u) -> {
            List<Object> rows = new ArrayList<>();
            for (Rec a : appoints.values()) {
                if (a.s("creator").equals(u.s("appuserId"))) {
                    rows.add(0, appointGame(a, u));
                }
            }
            return ok(page(q, rows));
        });
        my("/football/app/MineAppointApply/list", (q, u) -> {
            List<Object> rows = new ArrayList<>();
            for (Rec a : appoints.values()) {
                if (myEnroll(a, u) != null) {
                    rows.add(0, appointGame(a, u));
                }
            }
            return ok(page(q, rows));
        });
        on("/football/appc/MyAppointMatchApplyTeam/list", q -> {
            List<Object> rows = new ArrayList<>();
            for (Rec e : enrolls) {
                if (e.s("appointMatchId").equals(q.p("matchId"))) {
                    Map<String, Object> t = team(teams.get(e.s("teamId")));
                    t.put("matchId", e.s("appointMatchId"));
                    t.put("enrollAppointId", e.s("enrollAppointId"));
                    t.put("applyStatus", Integer.parseInt(e.s("applyStatus")));
                    rows.add(t);
                }
            }
            return ok(page(q, rows));
        });
        my("/football/app/MineAppointMatch/examine", (q, u) -> {
            Rec e = find(enrolls, "enrollAppointId", q.p("enrollAppointId"));
            Rec a = e == null ? null : appoints.get(e.s("appointMatchId"));
            if (a == null) {
                return fail("申请不存在");
            } else if (!a.s("creator").equals(u.s("appuserId"))) {
                return fail("您不是约赛创建者");
            } else if (!"0".equals(e.s("applyStatus"))) {
                return fail("该申请已处理");
            } else if (!q.p("applyStatus").matches("[12]")) {
                return fail("审核结果不正确");
            }
            e.put("applyStatus", q.p("applyStatus"));
            tell(e.s("userId"), "您对" + a.s("startTime") + "约赛的申请" + ("1".equals(q.p("applyStatus")) ? "已通过" : "未通过"));
            if ("1".equals(q.p("applyStatus"))) {
                a.put("isConfirm", 1);
                for (Rec other : enrolls) {
                    if (other.s("appointMatchId").equals(a.s("appointMatchId")) && "0".equals(other.s("applyStatus"))) {
                        other.put("applyStatus", "3");
                        tell(other.s("userId"), a.s("startTime") + "的约赛已确定其他球队");
                    }
                }
            }
            return m("code", 1, "msg", "审批成功");
        });

        // ---- operator content
        on("/football/appc/getNews", q -> {
            List<Object> rows = new ArrayList<>();
            for (Rec n : news.values()) {
                if (n.s("type").equals(q.p("type"))) {
                    rows.add(m("newsId", n.s("newsId"), "title", n.s("title"), "img", n.s("img"), "description",
                            n.s("description"), "creatime", n.s("creatime"), "itemType", Integer.parseInt(n.s("itemType"))));
                }
            }
            return ok(page(q, rows));
        });
        on("/football/appc/venue/list", q -> ok(page(q, new ArrayList<Object>(venues))));
        on("/football/appc/getRegion", q -> {
            List<Object> rows = new ArrayList<>();
            for (Rec r : regions.values()) {
                if (r.s("pid").equals(q.p("pid"))) {
                    rows.add(m("regionId", r.s("regionId"), "regionName", r.s("regionName")));
                }
            }
            return ok(rows);
        });
        on("/football/appc/versionCtrl/getVersion", q -> ok(Collections.singletonList(seed.get("version"))));
        on("/football/appc/versionCtrl/getpiclink", q -> ok(seed.s("welcome")));
        // The release the version record links to: a placeholder file, not a package signed for the app.
        on(rec((Map<?, ?>) seed.get("version")).s("downLink"), q -> new FootballServer.Page(
                "application/vnd.android.package-archive", seed.s("version").getBytes(StandardCharsets.UTF_8)));
        on("/football/appc/uploadImage", q -> {
            if (q.file == null || q.file.length == 0) {
                return fail("未收到图片");
            }
            String id = id();
            images.put(id, q.file);
            // The path always ends in .jpg whatever was uploaded. The bytes are stored as sent and
            // later served with the type FootballServer.imageType reads from them.
            return m("code", 1, "msg", "上传成功", "imgPath", "/football/upload/" + id + ".jpg");
        });
        on("/football/static/details.html", q -> {
            Rec n = news.get(q.p("newsId"));
            return n == null ? null : FootballServer.html(n.s("title"), n.s("creatime"), n.s("description"), "");
        });
        on("/football/static/live.html", q -> {
            Rec v = videos.get(q.p("videoId"));
            return v == null || !"1".equals(v.s("flag")) ? null
                    : FootballServer.html(v.s("videoTitle"), v.s("homeT") + " VS " + v.s("awayT"), "直播中：" + v.s("beizhu"),
                    "<audio controls autoplay src=\"/football/video/" + v.s("videoId") + ".wav\"></audio>");
        });

        // ---- videos and collections
        on("/football/appc/video/getVideos", q -> {
            List<Object> rows = new ArrayList<>();
            for (Rec v : videos.values()) {
                if (v.s("flag").equals(q.p("flag")) && word(q, "condition", v.s("videoTitle"), v.s("homeT"), v.s("awayT"))) {
                    rows.add(outsNews(v, q));
                }
            }
            return m("code", 0, "msg", "成功", "data", page(q, rows));
        });
        on("/football/appc/video/getOneVideo", q -> {
            Rec v = videos.get(q.p("videoId")), u = user(q);
            if (v == null) {
                return ok(new ArrayList<>());
            }
            return ok(Collections.singletonList(m("homeT", v.s("homeT"), "awayT", v.s("awayT"), "beizhu", v.s("beizhu"),
                    "videoUrl", videoUrl(v, q), "enshrineStatus", u != null && collect(u, v) != null ? "2" : "1")));
        });
        my("/football/appc/video/addEnshrine", (q, u) -> {
            Rec v = videos.get(q.p("videoId"));
            if (v == null) {
                return fail("视频不存在");
            } else if (collect(u, v) != null) {
                return fail("已收藏");
            }
            collects.add(new Rec().with("userId", u.s("appuserId")).with("videoId", v.s("videoId"))
                    .with("type", q.p("type").isEmpty() ? v.s("flag") : q.p("type")));
            return m("code", 1, "msg", "收藏成功");
        });
        my("/football/appc/video/repealEnshrine", (q, u) -> {
            Rec c = collect(u, videos.get(q.p("videoId")));
            if (c == null) {
                return fail("未收藏");
            }
            collects.remove(c);
            return m("code", 1, "msg", "取消收藏");
        });
        my("/football/appc/video/getEnshrine", (q, u) -> {
            List<Object> rows = new ArrayList<>();
            for (Rec c : collects) {
                Rec v = videos.get(c.s("videoId"));
                if (c.s("userId").equals(u.s("appuserId")) && (q.p("flag").isEmpty() || c.s("type").equals(q.p("flag")))
                        && word(q, "condition", v.s("videoTitle"), v.s("homeT"), v.s("awayT"))) {
                    rows.add(0, outsNews(v, q));
                }
            }
            return ok(page(q, rows));
        });

        // ---- feedback and messages
        my("/football/app/addFeedback", (q, u) -> {
            if (q.p("content").trim().isEmpty()) {
                return fail("反馈内容不能为空");
            }
            feedbacks.add(new Rec().with("userId", u.s("appuserId")).with("content", q.p("content")).with("creatime", now()));
            return m("code", 1, "msg", "提交成功");
        });
        my("/football/app/appuserMsg/list", (q, u) -> {
            List<Object> rows = new ArrayList<>();
            for (Rec msg : messages) {
                if (msg.s("userId").equals(u.s("appuserId"))) {
                    rows.add(0, m("msg", msg.s("msg"), "creatime", msg.s("creatime")));
                }
            }
            return ok(page(q, rows));
        });
    }

    // ---- views: the shapes the app's models read

    private Map<String, Object> personDetail(Rec u) {
        Rec t = teamOf(u);
        return m("icon", u.s("icon"), "name", u.s("name"), "nickName", u.s("nickName"), "sex", sex(u), "age", age(u),
                "birthday", u.s("birthday"), "height", u.s("height"), "weight", u.s("weight"), "no", u.s("no"),
                "position", u.s("position"), "province", region(u.s("province")), "provinceId", u.s("province"),
                "city", region(u.s("city")), "cityId", u.s("city"), "county", region(u.s("county")),
                "countyId", u.s("county"), "teamName", t == null ? "" : t.s("name"), "teamIcon", t == null ? "" : t.s("icon"),
                "introduce", u.s("introduce"), "introduction", u.s("introduce"), "idCard", u.s("idcard"),
                "imgIdcard", u.s("imgIdcard"), "imgIdcard2", u.s("imgIdcard2"), "idPhoto", u.s("idPhoto"),
                "scanCount", u.s("scanCount"), "isRecorder", recorders.contains(u.s("phone")) ? "1" : "0",
                "isReferee", "1".equals(u.s("umpireStatus")) ? 1 : 0);
    }

    /** A user as a list row; type is the role in the team given: "1" coach, "2" leader (its creator). */
    private Map<String, Object> player(Rec u, Rec team) {
        String type = team == null ? "" : "1".equals(u.s("coachStatus")) ? "1"
                : team.s("creator").equals(u.s("appuserId")) ? "2" : "";
        return m("appuserId", u.s("appuserId"), "name", name(u), "icon", u.s("icon"), "sex", sex(u),
                "birthday", u.s("birthday"), "province", region(u.s("province")), "city", region(u.s("city")),
                "position", u.s("position"), "no", u.s("no"), "team", teamName(teamOf(u)), "type", type);
    }

    private Map<String, Object> team(Rec t) {
        return m("teamId", t.s("teamId"), "name", t.s("name"), "icon", t.s("icon"), "province", region(t.s("province")),
                "city", region(t.s("city")), "creatime", t.s("creatime"), "creator", name(users.get(t.s("creator"))),
                "matchId", "", "enrollAppointId", "", "applyStatus", -1);
    }

    private Map<String, Object> normalGame(Rec m, Rec u) {
        Rec a = myApply(m, u);
        Map<String, Object> g = m("applyStatus", a == null ? -1 : Integer.parseInt(a.s("status")),
                "status", Integer.parseInt(m.s("status")));
        for (String key : new String[]{"regularMatchId", "title", "icon", "province", "city", "country", "startTime",
                "endTime", "sponsor", "introduction", "matchSystem", "maxPlayerNum", "minPlayerNum"}) {
            g.put(key, m.s(key));
        }
        return g;
    }

    private Map<String, Object> appointGame(Rec a, Rec u) {
        Rec e = myEnroll(a, u), t = teams.get(a.s("teamId"));
        return m("appointMatchId", a.s("appointMatchId"), "name", a.s("name"), "teamName", teamName(t),
                "phone", a.s("phone"), "address", a.s("address"), "startTime", a.s("startTime"),
                "icon", t == null ? "" : t.s("icon"), "initiator", u != null && a.s("creator").equals(u.s("appuserId")) ? "1" : "0",
                "isConfirm", a.get("isConfirm"), "applyStatus", e == null ? -1 : Integer.parseInt(e.s("applyStatus")));
    }

    private Map<String, Object> fixture(Rec f) {
        Rec m = matches.get(f.s("regularMatchId")), one = teams.get(f.s("firstTeamId")), two = teams.get(f.s("secondTeamId"));
        String score = "0".equals(f.s("gameStatus")) ? "" : goals(f, one) + ":" + goals(f, two);
        return m("matchListId", f.s("matchListId"), "matchId", m.s("regularMatchId"), "matchTitle", m.s("title"),
                "matchIcon", m.s("icon"), "phase", f.s("phase"), "round", f.s("round"), "isGroup", f.s("isGroup"),
                "matchGroup", f.s("matchGroup"), "matchTime", f.s("matchTime"), "matchAdress", f.s("matchAdress"),
                "firstTeamId", one.s("teamId"), "firstTeamName", one.s("name"), "firstTeamIcon", one.s("icon"),
                "secondTeamId", two.s("teamId"), "secondTeamName", two.s("name"), "secondTeamIcon", two.s("icon"),
                "gameStatus", f.s("gameStatus"), "score", score);
    }

    private Map<String, Object> outsNews(Rec v, Req q) {
        return m("videoId", v.s("videoId"), "videoUrl", videoUrl(v, q), "videoTitle", v.s("videoTitle"),
                "startTime", v.s("startTime"), "homeT", v.s("homeT"), "awayT", v.s("awayT"),
                "homeTLogo", v.s("homeTLogo"), "awayTLogo", v.s("awayTLogo"), "bifen", v.s("bifen"));
    }

    /** A live stream is a page the app opens whole; a recorded video is a path on the media host. */
    private String videoUrl(Rec v, Req q) {
        return "1".equals(v.s("flag")) ? "http://" + q.host + "/football/static/live.html?videoId=" + v.s("videoId")
                : "/football/video/" + v.s("videoId") + ".wav";
    }

    // ---- rankings from score events ("1" goal, "2" assist, "3" yellow, "4" red, "5" own goal, "6" ban,
    // "7" on, "8" off, "9" penalty scored, "10" penalty missed)

    /** Star players or villains: players of the age group in flag, ranked by the weighted event counts. */
    private Map<String, Object> stars(Req q, int... weights) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> e : ranked(tally(records), weights)) {
            Rec u = users.get(e.getKey());
            if (adult(q.p("flag"), u)) {
                int[] c = e.getValue();
                Map<String, Object> row = player(u, null);
                row.put("rank", "" + (rows.size() + 1));
                row.put("goals", "" + (c[1] + c[9]));
                row.put("assists", "" + c[2]);
                row.put("yellow", "" + c[3]);
                row.put("red", "" + c[4]);
                row.put("ownGoal", "" + c[5]);
                row.put("ban", "" + c[6]);
                rows.add(row);
            }
        }
        return ok(page(q, rows));
    }

    /** Each player's count of every event code. */
    private Map<String, int[]> tally(List<Rec> events) {
        Map<String, int[]> counts = new LinkedHashMap<>();
        for (Rec r : events) {
            counts.computeIfAbsent(r.s("appuserId"), k -> new int[11])[Integer.parseInt(r.s("score"))]++;
        }
        return counts;
    }

    /** Players with a positive score, best first; weights are pairs of event code and weight. */
    private List<Map.Entry<String, int[]>> ranked(Map<String, int[]> counts, int... weights) {
        Map<String, Integer> score = new HashMap<>();
        List<Map.Entry<String, int[]>> rows = new ArrayList<>();
        for (Map.Entry<String, int[]> e : counts.entrySet()) {
            int s = 0;
            for (int i = 0; i < weights.length; i += 2) {
                s += e.getValue()[weights[i]] * weights[i + 1];
            }
            if (s > 0) {
                score.put(e.getKey(), s);
                rows.add(e);
            }
        }
        rows.sort((a, b) -> score.get(b.getKey()) - score.get(a.getKey()));
        return rows;
    }

    /** Goals of a team in a fixture: goals and penalties of its players, own goals of the other side. */
    private int goals(Rec f, Rec team) {
        int n = 0;
        for (Rec r : records) {
            if (r.s("matchListId").equals(f.s("matchListId"))) {
                boolean mine = r.s("teamId").equals(team.s("teamId"));
                n += mine && r.s("score").matches("1|9") || !mine && "5".equals(r.s("score")) ? 1 : 0;
            }
        }
        return n;
    }

    /** The team of the fixture the player plays for, or null. */
    private String sideOf(Rec f, String playerId) {
        if (f == null) {
            return null;
        }
        for (String teamId : new String[]{f.s("firstTeamId"), f.s("secondTeamId")}) {
            if (players(f.s("regularMatchId"), teamId).contains(playerId)) {
                return teamId;
            }
        }
        return null;
    }

    /** The players a team entered for a league match (its approved application), else none. */
    private List<String> players(String matchId, String teamId) {
        List<String> found = Collections.emptyList();
        for (Rec a : applies) {
            if (a.s("regularMatchId").equals(matchId) && a.s("teamId").equals(teamId) && "1".equals(a.s("status"))) {
                found = a.list("players");
            }
        }
        return found;
    }

    private String lastTeam(List<Rec> events, Rec player) {
        String teamId = "";
        for (Rec r : events) {
            if (r.s("appuserId").equals(player.s("appuserId"))) {
                teamId = r.s("teamId");
            }
        }
        return teamId;
    }

    // ---- helpers

    private Object certify(Req q, Rec u, String role) {
        if (q.p("level").isEmpty()) {
            return fail("请选择等级");
        } else if (q.p("photo").isEmpty()) {
            return fail("请上传证书");
        }
        u.with(role + "Level", q.p("level")).put(role + "Photo", q.p("photo"));
        if (!"1".equals(u.s(role + "Status"))) {
            u.put(role + "Status", review(u, "0"));
        }
        return m("code", 1, "msg", "注册成功，已提交审核");
    }

    /** The status a submission gets: passed at once for the phones the operator lists, else pending. */
    private String review(Rec u, String pending) {
        return autoApprove.contains(u.s("phone")) ? "1" : pending;
    }

    private int teamStatus(Rec u) {
        int status = 2;
        for (Rec t : created(u)) {
            status = "1".equals(t.s("status")) ? 1 : status == 1 ? 1 : 0;
        }
        return status;
    }

    private List<Rec> created(Rec u) {
        List<Rec> mine = new ArrayList<>();
        for (Rec t : teams.values()) {
            if (t.s("creator").equals(u.s("appuserId"))) {
                mine.add(t);
            }
        }
        return mine;
    }

    private Rec teamOf(Rec u) {
        for (Rec t : teams.values()) {
            if (t.list("members").contains(u.s("appuserId"))) {
                return t;
            }
        }
        return null;
    }

    /** The user's latest application to a league match, through any team the user created. */
    private Rec myApply(Rec m, Rec u) {
        Rec found = null;
        for (Rec a : applies) {
            if (u != null && a.s("regularMatchId").equals(m.s("regularMatchId")) && a.s("userId").equals(u.s("appuserId"))) {
                found = a;
            }
        }
        return found;
    }

    private Rec myEnroll(Rec a, Rec u) {
        Rec found = null;
        for (Rec e : enrolls) {
            if (u != null && e.s("appointMatchId").equals(a.s("appointMatchId")) && e.s("userId").equals(u.s("appuserId"))) {
                found = e;
            }
        }
        return found;
    }

    private Rec collect(Rec u, Rec v) {
        for (Rec c : collects) {
            if (v != null && c.s("userId").equals(u.s("appuserId")) && c.s("videoId").equals(v.s("videoId"))) {
                return c;
            }
        }
        return null;
    }

    private Rec user(Req q) {
        String id = tokens.get(q.p("token"));
        return id == null ? null : users.get(id);
    }

    private Rec userBy(String key, String value) {
        for (Rec u : users.values()) {
            if (!value.isEmpty() && u.s(key).equals(value)) {
                return u;
            }
        }
        return null;
    }

    private boolean codeOk(Req q) {
        String code = codes.get(q.p("phone"));
        return code != null && code.equals(q.p("veriCode"));
    }

    private String token(Rec u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.s("appuserId"));
        return token;
    }

    private void tell(String userId, String text) {
        messages.add(new Rec().with("userId", userId).with("msg", text).with("creatime", now()));
    }

    /** Copies the parameters that were sent with a value; those sent empty leave the stored value. */
    private static void copy(Req q, Rec to, String... keys) {
        for (String key : keys) {
            if (!q.p(key).isEmpty()) {
                to.put(key, q.p(key));
            }
        }
    }

    private static boolean adult(Req q, Rec r) {
        return adult(q.p("isAdult"), r);
    }

    /** isAdult "1" adult, "0" youth; not sent: both. */
    private static boolean adult(String isAdult, Rec r) {
        return isAdult.isEmpty() || isAdult.equals(r.s("isAdult"));
    }

    private static boolean word(Req q, String key, String... texts) {
        for (String text : texts) {
            if (text.contains(q.p(key))) {
                return true;
            }
        }
        return false;
    }

    /** The page asked for (from 1) of rows or limit rows, 10 when not sent; past the end: empty. */
    private static List<Object> page(Req q, List<Object> rows) {
        int page = number(q.p("page"), 1), size = number(q.p("rows").isEmpty() ? q.p("limit") : q.p("rows"), 10);
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() || size <= 0 ? new ArrayList<>()
                : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private String name(Rec u) {
        return u == null ? "" : !u.s("name").isEmpty() ? u.s("name") : !u.s("nickName").isEmpty() ? u.s("nickName") : u.s("phone");
    }

    private static String sex(Rec u) {
        return "0".equals(u.s("sex")) ? "男" : "1".equals(u.s("sex")) ? "女" : u.s("sex");
    }

    private static String age(Rec u) {
        try {
            Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(u.s("birthday")));
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            return "" + (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR) ? age - 1 : age);
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    private String region(String id) {
        Rec r = regions.get(id);
        return r == null ? id : r.s("regionName");
    }

    private String teamName(Object team) {
        Rec t = team instanceof Rec ? (Rec) team : teams.get(String.valueOf(team));
        return t == null ? "" : t.s("name");
    }

    private static Rec find(List<Rec> list, String key, String value) {
        for (Rec r : list) {
            if (r.s(key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    private String id() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    /** A path that needs a signed-in user: without a known token it answers code -1. */
    private void my(String path, UserRoute route) {
        routes.put(path, q -> {
            Rec u = user(q);
            return u == null ? LOGIN : route.run(q, u);
        });
    }

    private void index(Map<String, Rec> into, String key, String idKey) {
        for (Rec r : recs(key)) {
            into.put(r.s(idKey), r);
        }
    }

    private List<Rec> recs(String key) {
        List<Rec> list = new ArrayList<>();
        if (seed.get(key) instanceof List) {
            for (Object o : (List<?>) seed.get(key)) {
                list.add(rec((Map<?, ?>) o));
            }
        }
        return list;
    }

    private static Rec rec(Map<?, ?> map) {
        Rec r = new Rec();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            r.put(e.getKey().toString(), e.getValue() instanceof Map ? rec((Map<?, ?>) e.getValue()) : e.getValue());
        }
        return r;
    }

    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(Object data) {
        return m("code", 1, "msg", "成功", "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return m("code", 0, "msg", msg);
    }
}
