/*
 * Holds the displayed profile of one entry keyed by broadcasterId: age, avatar, gender, nickname
 * and register country. Each field has a final getter and setter with no checks, and every field
 * stays null until set, since no constructor is declared.
 */
package vip.weixiang.bean.repo;

public final class UserBlock {
    private Integer age;
    private String avatar;
    private String broadcasterId;
    private Integer gender;
    /**
     * Spelled nickName, so the bean property is nickName, unlike nickname in User and
     * UserAndAvatar.
     */
    private String nickName;
    private String registerCountry;

    public final Integer getAge() {
        return this.age;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getBroadcasterId() {
        return this.broadcasterId;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final String getRegisterCountry() {
        return this.registerCountry;
    }

    public final void setAge(Integer age) {
        this.age = age;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setBroadcasterId(String broadcasterId) {
        this.broadcasterId = broadcasterId;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public final void setRegisterCountry(String registerCountry) {
        this.registerCountry = registerCountry;
    }
}
