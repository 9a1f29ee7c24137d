/*
 * Gathers birthday, country, gender, invitation code and nickname for saving basic profile data,
 * with plain setters and getters and no validation.
 */
package vip.weixiang.bean.req.user;

/**
 * Request class for saving basic user information
 */
public final class SaveBasicInfoReq {
    /**
     * Kept as a String; no date format is parsed or enforced in this class.
     */
    private String birthday;
    private String country;
    /**
     * A boxed Integer whose values are not defined here; null means no gender was given.
     */
    private Integer gender;
    private String invitationCode;
    private String nickname;

    public final String getBirthday() {
        return birthday;
    }

    public final String getCountry() {
        return country;
    }

    public final Integer getGender() {
        return gender;
    }

    public final String getInvitationCode() {
        return invitationCode;
    }

    public final String getNickname() {
        return nickname;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
