/*
 * Mutable holder for a SIP user, password and domain. equals and hashCode compare all three
 * fields, any of which may be null.
 */
package com.taldabex.qtalk.mix.call.enitity;

import java.util.Objects;

/**
 * sip账号信息
 */

public class SipAccount {

    private String user;
    private String pwd;
    private String domain;

    public SipAccount() {

    }

    public SipAccount(String user) {
        this.user = user;
    }

    public SipAccount(String user, String pwd, String domain) {
        this.user = user;
        this.pwd = pwd;
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUser() {
        return user;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "user=" + user + ", pwd=" + pwd + ", domain=" + domain;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal accounts hash alike; null fields are
        // allowed.
        return Objects.hash(user, pwd, domain);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass keeps any subclass instance from being equal to a plain SipAccount.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SipAccount other = (SipAccount) obj;
        return Objects.equals(user, other.user)
                && Objects.equals(pwd, other.pwd)
                && Objects.equals(domain, other.domain);
    }
}
