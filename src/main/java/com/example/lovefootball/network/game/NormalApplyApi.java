/*
 * Sends a team's application for a regular match as a GET whose query string carries every
 * constructor value: token, match id, leader, players, coach and team id. The reply is parsed into
 * NormalApplyResponse, and identifier returns ApiCode.NORMAL_APPLY.
 */
package com.example.lovefootball.network.game;

import com.example.base.base.network.HttpGet;
import com.example.lovefootball.contant.ApiCode;
import com.example.lovefootball.model.api.game.NormalApplyResponse;
import com.example.lovefootball.util.GsonUtils;

/**
 * 正常赛事的报名接口
 */
public class NormalApplyApi extends HttpGet<NormalApplyResponse> {

    private String regularMatchId;
    private String token;
    private String leader;
    private String teamPlayers;
    private String coach;
    private String teamId;

    /**
     * Arguments are stored in the order given, but the query always writes the token first, so
     * constructor order and query order differ.
     */
    public NormalApplyApi(String regularMatchId, String token, String leader, String teamPlayers, String coach, String teamId) {
        this.regularMatchId = regularMatchId;
        this.token = token;
        this.leader = leader;
        this.teamPlayers = teamPlayers;
        this.coach = coach;
        this.teamId = teamId;
    }

    @Override
    public String getUrl() {
        return "http://api.service.example:5001/football/app/regular/apply";
    }

    @Override
    public String getQueryString() {
        // Each value follows its key as given, with & between pairs. A null argument appears as
        // the text null, because Java string concatenation writes null that way.
        return "token=" + token +
                "&regularMatchId=" + regularMatchId +
                "&leader=" + leader +
                "&teamPlayers=" + teamPlayers +
                "&coach=" + coach +
                "&teamId=" + teamId;
    }

    @Override
    protected NormalApplyResponse parse(String responseBody) {
        return GsonUtils.parse(NormalApplyResponse.class, responseBody);
    }

    @Override
    protected int identifier() {
        return ApiCode.NORMAL_APPLY;
    }
}
