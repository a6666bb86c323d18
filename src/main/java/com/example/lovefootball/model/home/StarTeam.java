/*
 * Holds one ranked team row: rank, name, area, score and imag, all strings, so ordering by rank or
 * score needs parsing first, since as text "10" sorts before "9".
 */
package com.example.lovefootball.model.home;

public class StarTeam {

    private String rank;
    private String name;
    private String area;
    private String score;
    private String imag;

    public String getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getScore() {
        return score;
    }

    public String getImag() {
        return imag;
    }
}
