/*
 * Carries one broadcaster's profile as a mutable object: descriptive text such as about, favors
 * and language, avatar paths, a unit price, VIP state and user type. Every field is a reference
 * type, so any of them may be null until set. Each field has one final getter and one final setter
 * that only read or write it. No constructor is declared, so instances start empty through the
 * implicit no-argument constructor and are filled one setter at a time.
 */
package vip.weixiang.bean.repo;

/**
 * 主播个人信息
 */
public final class UserAndAvatar {

    /**
     * 个人简介
     */
    private String about;

    /**
     * 年龄
     */
    private Integer age;

    /**
     * 头像路径
     */
    private String avatar;
    /**
     * Three avatar URL strings sit beside avatar. The class never fills one from another, so each
     * must be set on its own.
     */
    private String avatarMiddleThumbUrl;
    private String avatarThumbUrl;
    private String avatarUrl;

    /**
     * 生日
     */
    private String birthday;

    /**
     * 国家
     */
    private String country;
    /**
     * A free-form string that no method here reads, splits or parses.
     */
    private String ext;

    /**
     * 倾向
     */
    private String favors;

    /**
     * 用户性别
     */
    private Integer gender;

    /**
     * 语言
     */
    private String language;
    /**
     * A nullable Integer. Unboxing it into an int when unset throws NullPointerException.
     */
    private Integer level;
    /**
     * Spelled nickname, matching User, whereas UserBlock uses nickName and so exposes a
     * differently named property.
     */
    private String nickname;
    /**
     * A Boolean with three states: true, false, and null when unset.
     */
    private Boolean spStrategy;

    /**
     * 播主单价
     */
    private Integer unitPrice;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 用户类型
     */
    private Integer userType;

    /**
     * 是否为会员
     */
    private Boolean vip;
    /**
     * Kept as a String rather than a date or number. Nothing here parses it or checks it against
     * vip, so the two can disagree.
     */
    private String vipExpiryTime;

    public final String getAbout() {
        return this.about;
    }

    public final Integer getAge() {
        return this.age;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getAvatarMiddleThumbUrl() {
        return this.avatarMiddleThumbUrl;
    }

    public final String getAvatarThumbUrl() {
        return this.avatarThumbUrl;
    }

    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getExt() {
        return this.ext;
    }

    public final String getFavors() {
        return this.favors;
    }

    public final Integer getGender() {
        return this.gender;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final Integer getLevel() {
        return this.level;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final Boolean getSpStrategy() {
        return this.spStrategy;
    }

    /**
     * Returns the Integer exactly as stored, or null when no price was set.
     */
    public final Integer getUnitPrice() {
        return this.unitPrice;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final Integer getUserType() {
        return this.userType;
    }

    /**
     * Named getVip rather than isVip, so the bean property is vip. It returns null when unset.
     */
    public final Boolean getVip() {
        return this.vip;
    }

    public final String getVipExpiryTime() {
        return this.vipExpiryTime;
    }

    public final void setAbout(String about) {
        this.about = about;
    }

    public final void setAge(Integer age) {
        this.age = age;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setAvatarMiddleThumbUrl(String avatarMiddleThumbUrl) {
        this.avatarMiddleThumbUrl = avatarMiddleThumbUrl;
    }

    public final void setAvatarThumbUrl(String avatarThumbUrl) {
        this.avatarThumbUrl = avatarThumbUrl;
    }

    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setExt(String ext) {
        this.ext = ext;
    }

    public final void setFavors(String favors) {
        this.favors = favors;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setLevel(Integer level) {
        this.level = level;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setSpStrategy(Boolean spStrategy) {
        this.spStrategy = spStrategy;
    }

    public final void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserType(Integer userType) {
        this.userType = userType;
    }

    /**
     * Accepts null and does not touch vipExpiryTime.
     */
    public final void setVip(Boolean vip) {
        this.vip = vip;
    }

    /**
     * Stores any string unchecked, including null or an empty string.
     */
    public final void setVipExpiryTime(String vipExpiryTime) {
        this.vipExpiryTime = vipExpiryTime;
    }
}
