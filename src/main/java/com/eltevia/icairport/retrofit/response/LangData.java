/*
 * Gson target holding one text per language under the keys ko, en, ja and zh; a key absent from
 * the JSON leaves its field null, so a caller picking one language needs a fallback or null check.
 */
package com.eltevia.icairport.retrofit.response;

import com.google.gson.annotations.SerializedName;

/**
 * One text in the four app languages, as the servers send it: {"ko":..,"en":..,"ja":..,"zh":..}.
 */
public class LangData {
    @SerializedName("ko")
    public String ko;

    @SerializedName("en")
    public String en;

    @SerializedName("ja")
    public String ja;

    @SerializedName("zh")
    public String zh;

    public String getKo() {
        return ko;
    }

    public void setKo(String ko) {
        this.ko = ko;
    }

    public String getEn() {
        return en;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public String getJa() {
        return ja;
    }

    public void setJa(String ja) {
        this.ja = ja;
    }

    public String getZh() {
        return zh;
    }

    public void setZh(String zh) {
        this.zh = zh;
    }
}
