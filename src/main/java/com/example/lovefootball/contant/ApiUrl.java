/*
 * Endpoint addresses for the app, all built by string concatenation from a single server root, so
 * changing serverIP repoints every request. Most paths sit under HOST, which adds the "/football"
 * context, and they fall under either an "/appc/" or an "/app/" prefix. Constant names mirror
 * those in ApiCode, so a request's URL and its reply identifier can be matched by name.
 */
package com.example.lovefootball.contant;

public class ApiUrl {
    /**
     * Scheme, host and port shared by every constant below; it is private, so other classes reach
     * the server only through these derived strings.
     */
    private static final String serverIP = "http://server.example:5001";

    /**
     * Root for every API path in this class; the value is serverIP followed by "/football".
     */
    public static final String HOST = serverIP + "/football";
    /**
     * The bare server root without the "/football" context, unlike HOST.
     */
    public static final String HOSTIMG=serverIP;
    /**
     * Each line from here appends one endpoint path to HOST, giving for example serverIP +
     * "/football/appc/getVeriCode".
     */
    public static final String CODE = HOST + "/appc/getVeriCode";
    public static final String REGISTER = HOST + "/appc/register";
    public static final String SET_PASSWORD = HOST + "/appc/editPassword";
    public static final String LOGIN = HOST + "/appc/login";
    public static final String SIGN_OUT = HOST + "/appc/logout";
    public static final String UPDATE_PASSWORD = HOST + "/appc/resetPassword";

    public static final String NEWS = HOST + "/appc/getNews";
    public static final String LIVE = HOST + "/appc/video/getVideos";
    public static final String COLLECTION = HOST + "/appc/video/getEnshrine";
    public static final String LIVE_SINGLE = HOST + "/appc/video/getOneVideo";
    public static final String ADD_COLLECTION = HOST + "/appc/video/addEnshrine";
    public static final String CANCEL_COLLECTION = HOST + "/appc/video/repealEnshrine";

    /**
     * Regular match endpoints sit under "/app/regular/", appointment match endpoints under
     * "/app/appoint/".
     */
    public static final String NORMAL_GAME = HOST+"/app/regular/list";
    public static final String NORMAL_APPLY = HOST+"/app/regular/apply";
    public static final String APPOINT_GAME = HOST+"/app/appoint/list";
    public static final String APPOINT_APPLY = HOST+"/app/appoint/apply";
    public static final String CREATE_APPOINT_GAME = HOST+"/app/appoint/add";

    public static final String IMAG_UPLOAD = HOST+"/appc/uploadImage";
    public static final String AREA = HOST+"/appc/getRegion";

    public static final String CREATE_TEAM = HOST+"/app/team/add";
    public static final String TEAM_LIST = HOST+"/app/team/list";
    public static final String CREATE_PLAYER = HOST+"/app/registerPlayer";
    /**
     * Coach and referee registration live beside player registration under "/app/".
     */
    public static final String COACH=HOST+"/app/registerCoach";//注册教练
    public static final String REFEREE=HOST+"/app/registerUmpire";//注册裁判
    public static final String STATE = HOST+"/app/getPlayerStatus";
    public static final String PLAYER_DETAIL = HOST+"/app/getPlayerDetails";
    public static final String TEAM_DETAIL = HOST+"/app/team/details";
    public static final String APPLY_TEAM = HOST+"/app/team/apply";
    public static final String MESSAGE_TEAM = HOST+"/app/team/applyList";
    public static final String TEAM_YES = HOST+"/app/team/examineApply";
    public static final String HOUR_MAN = HOST+"/appc/star/getStarPlayers";
    public static final String HOUR_TEAM = HOST+"/appc/star/getStarTeamList";
    public static final String VILLAIN = HOST+"/appc/star/getWickedList";

    public static final String PERSON_DETAIL = HOST+"/app/getAppuserDetails";
    public static final String UPDATE_PERSON = HOST+"/app/updateAppuser";
    public static final String APP_UPDATE = HOST+"/appc/versionCtrl/getVersion";
    public static final String WEL = HOST+"/appc/versionCtrl/getpiclink";
    public static final String FEED_BACK = HOST+"/app/addFeedback";
    public static final String PERSON_NORMAL = HOST+"/app/MineRegularApply/list";
    public static final String PERSON_APPOINT = HOST+"/app/MineAppointApply/list";
    public static final String PERSON_APPOINT_FORME = HOST+"/app/MineAppointMatch/list";
    public static final String APPLY_LIST = HOST+"/appc/MyAppointMatchApplyTeam/list";
    public static final String SURE_APPLY = HOST+"/app/MineAppointMatch/examine";
    public static final String VENUE = HOST+"/appc/venue/list";
    public static final String MESSAGE_LIST = HOST+"/app/appuserMsg/list";
    public static final String TEAM_PLAYER = HOST+"/app/team/playersList";
    public static final String MATCH_TEAM = HOST+"/appc/match/teams";
    /**
     * Reply to this request is what GameFragment checks, against code 1, before letting the user
     * apply for a match.
     */
    public static final String IS_ADMIN = HOST + "/app/team/isCreator";
    public static final String MATCH_PLAYER = HOST+"/appc/match/teamPlayers";
    public static final String MATCH = HOST+"/appc/match/matchList";
    public static final String GROUP = HOST+"/appc/match/matchGroup";
    public static final String SCORE_INPUT = HOST+"/app/record/add";
    public static final String GAME_OVER = HOST+"/appc/match/gameOver";
    public static final String GAME_START= HOST+"/appc/match/gameBegin";
    public static final String PLAYER_BANK = HOST+"/appc/match/GoalScore";
    public static final String LIST = HOST+"/app/appuser/list";
    /**
     * Like COACH, REFEREE and LIST, declared out of ApiCode order; pairing goes by name, not
     * position.
     */
    public static final String EXAMINE = HOST+"/app/getExamineStatus";//请求是否通过管理员
    /**
     * Spelled out from serverIP plus "/football", so it resolves to the same prefix as HOST but
     * points at a static HTML page instead of an API path.
     */
    public static final String NEWS_DETAIL = serverIP+"/football/static/details.html";



}
