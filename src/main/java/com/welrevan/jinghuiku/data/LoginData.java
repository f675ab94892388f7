/*
 * Carries the identity fields of a signed-in user, with getters only. It implements Serializable,
 * so an instance can be serialized as a whole.
 */
package com.welrevan.jinghuiku.data;

import java.io.Serializable;

public class LoginData implements Serializable {

    private String nickname;
    private String avatar;
    private String uid;
    /**
     * The openim user id and password are kept as two separate strings; nothing here derives one
     * from the other.
     */
    private String openim_userid;
    private String openim_password;
    private String flag;
    private String user_name;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUid() {
        return uid;
    }

    public String getOpenim_userid() {
        return openim_userid;
    }

    public String getOpenim_password() {
        return openim_password;
    }

    public String getFlag() {
        return flag;
    }

    public String getUser_name() {
        return user_name;
    }

}
