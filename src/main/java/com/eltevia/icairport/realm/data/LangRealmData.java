/*
 * Holds one string per language suffix as a Realm object with no primary key, so stored copies are
 * never matched or merged by key. Fields are public and also have accessors, and each starts empty
 * in the no-argument constructor that Realm requires.
 */
package com.eltevia.icairport.realm.data;

import io.realm.RealmObject;

public class LangRealmData extends RealmObject {
    public String ko;
    public String en;
    public String ja;
    public String zh;

    public LangRealmData(){
        this.ko = "";
        this.en = "";
        this.ja = "";
        this.zh = "";
    }

    public String getKo(){
        return ko;
    }

    public void setKo(String ko){
        this.ko = ko;
    }

    public String getEn(){
        return en;
    }

    public void setEn(String en){
        this.en = en;
    }

    public String getJa(){
        return ja;
    }

    public void setJa(String ja){
        this.ja = ja;
    }

    public String getZh(){
        return zh;
    }

    public void setZh(String zh){
        this.zh = zh;
    }
}
