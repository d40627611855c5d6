package com.lanlatec.gamedmw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The server's answer to a login: the user, the session token and the child accounts.
 */
public class LoginBean implements Serializable {
    /**
     * Gson fills these fields by name from the login answer, so renaming one leaves it null.
     */
    private String username;
    private String token;
    private List<AccountsBean> accounts;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public List<AccountsBean> getAccounts() {
        return accounts;
    }

    public static class AccountsBean implements Serializable {
        private String account;

        public String getAccount() {
            return account;
        }
    }
}
