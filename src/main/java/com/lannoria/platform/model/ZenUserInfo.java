/*
 * Account that Gson fills from the data of a login reply; it has only getters, so its values come
 * from parsing.
 */
package com.lannoria.platform.model;

public class ZenUserInfo {
    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
