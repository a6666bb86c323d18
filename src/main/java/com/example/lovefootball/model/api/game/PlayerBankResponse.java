/*
 * Wraps a list of DataBean rows, each holding five strings: no, playerName, team, score and point.
 * Score and point are kept as text, so a caller that ranks or sums them must parse them first and
 * handle null or non-numeric values; as text, "10" sorts before "9".
 */
package com.example.lovefootball.model.api.game;

import com.example.base.base.response.JsonResponse;

import java.util.List;

public class PlayerBankResponse extends JsonResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String no;
        private String playerName;
        private String team;
        private String score;
        private String point;

        public String getNo() {
            return no;
        }

        public String getPlayerName() {
            return playerName;
        }

        public String getTeam() {
            return team;
        }

        public String getScore() {
            return score;
        }

        public String getPoint() {
            return point;
        }
    }
}
