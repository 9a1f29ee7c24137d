/*
 * Holds a full user profile as a serializable mutable object: profile text, avatar URLs, counters,
 * prices, flags, a media list and a tag list. Numbers and flags are primitives, so unset ones read
 * as 0 or false rather than null, while strings and lists stay null until set. Each field has a
 * final getter and a final setter that only read or write it. Boolean fields use isX() getters
 * paired with setX setters. Nothing is validated or derived between fields.
 */
package vip.weixiang.bean.repo;

import java.io.Serializable;
import java.util.List;

/**
 * 用户详情
 */
public final class UserDetail implements Serializable {
    /**
     * No serialVersionUID is declared, so the serialization id is computed from the class shape.
     * Adding, removing or retyping a member changes that id, and bytes written before the change
     * then fail to read with InvalidClassException.
     */
    private String about;
    /**
     * A primitive int, so an absent age cannot be told apart from a real 0. This differs from the
     * nullable Integer fields in User.
     */
    private int age;
    /**
     * Any int passed to setAuditStatus is stored; there is no range check.
     */
    private int auditStatus;
    private int availableCoins;
    private String avatar;
    private String avatarMiddleThumbUrl;
    private String avatarThumbUrl;
    private String avatarUrl;
    private String birthday;
    private String country;
    private String email;
    private String favors;
    private int followNum;
    private int gender;
    private int grade;
    /**
     * Boolean fields keep the is prefix in their field names, but the setters drop it. isAnswer()
     * pairs with setAnswer, so the bean property is answer, whereas User exposes the same flag
     * through getIsAnswer and setIsAnswer.
     */
    private boolean isAnswer;
    private boolean isBlock;
    private boolean isFriend;
    private boolean isHavePassword;
    private boolean isInternal;
    private boolean isRecharge;
    private boolean isShowReviewSupplementTips;
    private boolean isSpecialFollow;
    private boolean isSwitchNotDisturbCall;
    private boolean isSwitchNotDisturbIm;
    private boolean isVip;
    private String language;
    private int level;
    /**
     * When an instance is serialized, a non-null mediaList is written together with each Media
     * element. Each element, and the List implementation itself, must be serializable, or
     * writeObject throws NotSerializableException.
     */
    private List<Media> mediaList;
    private String nickname;
    private int praiseNum;
    private String registerCountry;
    private String rongcloudToken;
    /**
     * Held by reference. The setter keeps the caller's list and the getter returns that same list.
     */
    private List<String> tagsList;
    /**
     * unitPrice is an int but vipUnitPrice is a String, so the two cannot be compared or combined
     * without parsing the latter.
     */
    private int unitPrice;
    private String userId;
    private int userType;
    /**
     * Stored as an unchecked String. Nothing ties it to isVip, so the two can disagree.
     */
    private String vipExpiryTime;
    private String vipUnitPrice;


    public final String getAbout() {
        return this.about;
    }

    public final int getAge() {
        return this.age;
    }

    public final int getAuditStatus() {
        return this.auditStatus;
    }

    public final int getAvailableCoins() {
        return this.availableCoins;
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

    public final String getEmail() {
        return this.email;
    }

    public final String getFavors() {
        return this.favors;
    }

    public final int getFollowNum() {
        return this.followNum;
    }

    public final int getGender() {
        return this.gender;
    }

    public final int getGrade() {
        return this.grade;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final int getLevel() {
        return this.level;
    }

    /**
     * Returns the stored list itself, not a copy, or null when never set.
     */
    public final List<Media> getMediaList() {
        return this.mediaList;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final int getPraiseNum() {
        return this.praiseNum;
    }

    public final String getRegisterCountry() {
        return this.registerCountry;
    }

    public final String getRongcloudToken() {
        return this.rongcloudToken;
    }

    public final List<String> getTagsList() {
        return this.tagsList;
    }

    public final int getUnitPrice() {
        return this.unitPrice;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final int getUserType() {
        return this.userType;
    }

    public final String getVipExpiryTime() {
        return this.vipExpiryTime;
    }

    public final String getVipUnitPrice() {
        return this.vipUnitPrice;
    }

    /**
     * Returns false when never set, since a primitive boolean defaults to false.
     */
    public final boolean isAnswer() {
        return this.isAnswer;
    }

    public final boolean isBlock() {
        return this.isBlock;
    }

    public final boolean isFriend() {
        return this.isFriend;
    }

    public final boolean isHavePassword() {
        return this.isHavePassword;
    }

    public final boolean isInternal() {
        return this.isInternal;
    }

    public final boolean isRecharge() {
        return this.isRecharge;
    }

    public final boolean isShowReviewSupplementTips() {
        return this.isShowReviewSupplementTips;
    }

    public final boolean isSpecialFollow() {
        return this.isSpecialFollow;
    }

    public final boolean isSwitchNotDisturbCall() {
        return this.isSwitchNotDisturbCall;
    }

    public final boolean isSwitchNotDisturbIm() {
        return this.isSwitchNotDisturbIm;
    }

    public final boolean isVip() {
        return this.isVip;
    }

    public final void setAbout(String about) {
        this.about = about;
    }

    public final void setAge(int age) {
        this.age = age;
    }

    /**
     * The parameter shares the field's name, so this is required. Without it the parameter would
     * be assigned to itself and the field left unchanged; the same holds for every boolean setter
     * below.
     */
    public final void setAnswer(boolean isAnswer) {
        this.isAnswer = isAnswer;
    }

    public final void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public final void setAvailableCoins(int availableCoins) {
        this.availableCoins = availableCoins;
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

    public final void setBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setFavors(String favors) {
        this.favors = favors;
    }

    public final void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public final void setFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public final void setGender(int gender) {
        this.gender = gender;
    }

    public final void setGrade(int grade) {
        this.grade = grade;
    }

    public final void setHavePassword(boolean isHavePassword) {
        this.isHavePassword = isHavePassword;
    }

    public final void setInternal(boolean isInternal) {
        this.isInternal = isInternal;
    }

    public final void setLanguage(String language) {
        this.language = language;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    /**
     * Stores the given reference, null included. Later changes to that list are visible here and
     * are included when the object is serialized.
     */
    public final void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public final void setRecharge(boolean isRecharge) {
        this.isRecharge = isRecharge;
    }

    public final void setRegisterCountry(String registerCountry) {
        this.registerCountry = registerCountry;
    }

    public final void setRongcloudToken(String rongcloudToken) {
        this.rongcloudToken = rongcloudToken;
    }

    /**
     * With this setter and isShowReviewSupplementTips(), the bean property is named
     * showReviewSupplementTips.
     */
    public final void setShowReviewSupplementTips(boolean isShowReviewSupplementTips) {
        this.isShowReviewSupplementTips = isShowReviewSupplementTips;
    }

    public final void setSpecialFollow(boolean isSpecialFollow) {
        this.isSpecialFollow = isSpecialFollow;
    }

    public final void setSwitchNotDisturbCall(boolean isSwitchNotDisturbCall) {
        this.isSwitchNotDisturbCall = isSwitchNotDisturbCall;
    }

    public final void setSwitchNotDisturbIm(boolean isSwitchNotDisturbIm) {
        this.isSwitchNotDisturbIm = isSwitchNotDisturbIm;
    }

    public final void setTagsList(List<String> tagsList) {
        this.tagsList = tagsList;
    }

    public final void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    public final void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Only sets the flag; vipExpiryTime and vipUnitPrice are left as they were.
     */
    public final void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    public final void setVipExpiryTime(String vipExpiryTime) {
        this.vipExpiryTime = vipExpiryTime;
    }

    /**
     * Stored as given, without parsing or a numeric check.
     */
    public final void setVipUnitPrice(String vipUnitPrice) {
        this.vipUnitPrice = vipUnitPrice;
    }


}
