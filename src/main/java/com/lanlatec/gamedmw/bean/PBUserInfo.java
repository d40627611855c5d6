/*
 * Holds the signed-in user's session as plain fields; ObjectManger hands out one shared instance.
 * LoginActivity sets login, user name and token, ChildAccountAdapter the child account name, and
 * AuthenticationActivity the certified flag.
 */
package com.lanlatec.gamedmw.bean;

/**
 * The session of the signed-in user.
 */
public class PBUserInfo {
    private boolean login;
    /**
     * Stays false until the server accepts a real-name authentication.
     */
    private boolean certificated;
    private String userName;
    private String loginToken;
    private String childAccountName;

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public boolean isCertificated() {
        return certificated;
    }

    public void setCertificated(boolean certificated) {
        this.certificated = certificated;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getChildAccountName() {
        return childAccountName;
    }

    public void setChildAccountName(String childAccountName) {
        this.childAccountName = childAccountName;
    }
}
