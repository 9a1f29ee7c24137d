/*
 * Gathers about text, birthday, country, language and nickname for saving a user profile; every
 * field is a String that stays null until set.
 */
package vip.weixiang.bean.req.user;

/**
 * Request class for saving user information
 */
public final class SaveUserInfoReq {
    private String about;
    /**
     * Stored as raw text, with no date parsing or format check here.
     */
    private String birthday;
    private String country;
    /**
     * Any string is accepted; no locale or code check is made.
     */
    private String language;
    private String nickname;

    public final String getAbout() {
        return about;
    }

    public final String getBirthday() {
        return birthday;
    }

    public final String getCountry() {
        return country;
    }

    public final String getLanguage() {
        return language;
    }

    public final String getNickname() {
        return nickname;
    }

    public final void setAbout(String about) {
        this.about = about;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
