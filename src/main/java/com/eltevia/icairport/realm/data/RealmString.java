/*
 * Realm object holding one string, used as the element of stored string lists.
 */
package com.eltevia.icairport.realm.data;

import io.realm.RealmObject;

public class RealmString extends RealmObject {

    private String string="";

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
