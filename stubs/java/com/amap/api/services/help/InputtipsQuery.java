// Stand-in for AMap's search SDK (com.amap.api.services.help.InputtipsQuery): the typed text and the city to
// suggest places in.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    /** With a city given, suggest places in that city only. */
    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
