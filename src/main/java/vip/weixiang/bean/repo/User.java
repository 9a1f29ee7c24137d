/*
 * Holds one user's account record as a mutable object: profile and avatar fields, counters,
 * Boolean flags, tokens and a tag list. Every field is a boxed or reference type, so any of them
 * can be null when never set. The object can be built empty and filled through setters, or filled
 * at once through the all-argument constructor. Every field has a matching get and set method, and
 * no method does more than read or write its own field. Nothing is validated, copied or derived,
 * so the object holds exactly what its callers last stored.
 */
package vip.weixiang.bean.repo;

import java.util.List;

/**
 * The class declares no equals, hashCode or toString. Two instances with identical values are
 * therefore unequal under equals, and they print as the default object identity.
 */
public class User {
    /**
     * Boxed Integer rather than int, so an unset age reads back as null. Unboxing it into an int
     * throws NullPointerException, and the same holds for every Integer and Long field here.
     */
    private Integer age;

    /**
     * 审核状态
     */
    private Integer auditStatus;
    /**
     * Kept as a nullable Integer, unlike the primitive int of the same name in UserCoins and
     * UserDetail, where an absent value becomes 0 instead of null.
     */
    private Integer availableCoins;
    /**
     * Four separate avatar strings are kept. None is derived from another, so setting one leaves
     * the other three as they were.
     */
    private String avatar;
    private String avatarMiddleThumbUrl;
    private String avatarThumbUrl;
    private String avatarUrl;
    /**
     * Stored as a plain String; no format is parsed or checked.
     */
    private String birthday;
    private String country;
    /**
     * createTime and firstRechargeTime are stored and returned unchanged, with no conversion in
     * this class, and are null when unset.
     */
    private Long createTime;
    private Long firstRechargeTime;
    private Integer followNum;

    /**
     * 用户性别
     */
    private Integer gender;
    /**
     * grade and level are independent fields; neither is computed from the other.
     */
    private Integer grade;
    /**
     * Each Boolean wrapper has three states: true, false, and null when unset. Using one directly
     * in an if condition unboxes it and throws NullPointerException on null.
     */
    private Boolean isAnswer;
    private Boolean isBlock;
    private Boolean isHavePassword;
    private Boolean isInternal;
    private Boolean isMultiple;
    private Boolean isRecharge;
    private Boolean isReview;
    private Boolean isSwitchNotDisturbCall;
    private Boolean isSwitchNotDisturbIm;
    private Boolean isVip;
    private Integer level;
    private String loginPkgName;
    private String nickname;
    private Integer praiseNum;
    private String registerCountry;
    private String registerPkgName;
    private String rongcloudToken;
    /**
     * The list is held by reference: setTagsList keeps the caller's list and getTagsList returns
     * that same list. Changes made through either side show up in this object.
     */
    private List<String> tagsList;
    private String userId;

    /**
     * 用户类型
     */
    private Integer userType;
    /**
     * Declared after userType, and its constructor parameter likewise sits near the end, because
     * parameters follow field declaration order.
     */
    private Boolean isFirstRegister;
    private String userToken;

    /**
     * Leaves every field null. It is needed by code that creates the object first and fills it
     * through setters.
     */
    public User() {
    }

    /**
     * The 36 arguments are positional, in field declaration order. The ten Boolean parameters from
     * isAnswer to isVip sit side by side, next to runs of String and Integer parameters. Swapping
     * two of them still compiles but silently stores values in the wrong fields. Each argument is
     * assigned as given, with no null checks, and tagsList is kept by reference.
     */
    public User(Integer age, Integer auditStatus, Integer availableCoins, String avatar, String avatarMiddleThumbUrl, String avatarThumbUrl, String avatarUrl, String birthday, String country, Long createTime, Long firstRechargeTime, Integer followNum, Integer gender, Integer grade, Boolean isAnswer, Boolean isBlock, Boolean isHavePassword, Boolean isInternal, Boolean isMultiple, Boolean isRecharge, Boolean isReview, Boolean isSwitchNotDisturbCall, Boolean isSwitchNotDisturbIm, Boolean isVip, Integer level, String loginPkgName, String nickname, Integer praiseNum, String registerCountry, String registerPkgName, String rongcloudToken, List<String> tagsList, String userId, Integer userType, Boolean isFirstRegister, String userToken) {
        this.age = age;
        this.auditStatus = auditStatus;
        this.availableCoins = availableCoins;
        this.avatar = avatar;
        this.avatarMiddleThumbUrl = avatarMiddleThumbUrl;
        this.avatarThumbUrl = avatarThumbUrl;
        this.avatarUrl = avatarUrl;
        this.birthday = birthday;
        this.country = country;
        this.createTime = createTime;
        this.firstRechargeTime = firstRechargeTime;
        this.followNum = followNum;
        this.gender = gender;
        this.grade = grade;
        this.isAnswer = isAnswer;
        this.isBlock = isBlock;
        this.isHavePassword = isHavePassword;
        this.isInternal = isInternal;
        this.isMultiple = isMultiple;
        this.isRecharge = isRecharge;
        this.isReview = isReview;
        this.isSwitchNotDisturbCall = isSwitchNotDisturbCall;
        this.isSwitchNotDisturbIm = isSwitchNotDisturbIm;
        this.isVip = isVip;
        this.level = level;
        this.loginPkgName = loginPkgName;
        this.nickname = nickname;
        this.praiseNum = praiseNum;
        this.registerCountry = registerCountry;
        this.registerPkgName = registerPkgName;
        this.rongcloudToken = rongcloudToken;
        this.tagsList = tagsList;
        this.userId = userId;
        this.userType = userType;
        this.isFirstRegister = isFirstRegister;
        this.userToken = userToken;
    }

    public Integer getAge() {
        return age;
    }

    public Integer getAuditStatus() {
        return auditStatus;
    }

    public Integer getAvailableCoins() {
        return availableCoins;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarMiddleThumbUrl() {
        return avatarMiddleThumbUrl;
    }

    public String getAvatarThumbUrl() {
        return avatarThumbUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountry() {
        return country;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getFirstRechargeTime() {
        return firstRechargeTime;
    }

    public Integer getFollowNum() {
        return followNum;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getGrade() {
        return grade;
    }

    /**
     * Named getIsAnswer rather than isAnswer, so under JavaBeans naming the property is isAnswer.
     * UserDetail instead uses isAnswer() with setAnswer, which names its property answer.
     */
    public Boolean getIsAnswer() {
        return isAnswer;
    }

    public Boolean getIsBlock() {
        return isBlock;
    }

    /**
     * Getters are ordered alphabetically, so this one comes before getIsHavePassword even though
     * its field is declared near the end.
     */
    public Boolean getIsFirstRegister() {
        return isFirstRegister;
    }

    public Boolean getIsHavePassword() {
        return isHavePassword;
    }

    public Boolean getIsInternal() {
        return isInternal;
    }

    public Boolean getIsMultiple() {
        return isMultiple;
    }

    public Boolean getIsRecharge() {
        return isRecharge;
    }

    public Boolean getIsReview() {
        return isReview;
    }

    public Boolean getIsSwitchNotDisturbCall() {
        return isSwitchNotDisturbCall;
    }

    public Boolean getIsSwitchNotDisturbIm() {
        return isSwitchNotDisturbIm;
    }

    public Boolean getIsVip() {
        return isVip;
    }

    public Integer getLevel() {
        return level;
    }

    public String getLoginPkgName() {
        return loginPkgName;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getPraiseNum() {
        return praiseNum;
    }

    public String getRegisterCountry() {
        return registerCountry;
    }

    public String getRegisterPkgName() {
        return registerPkgName;
    }

    public String getRongcloudToken() {
        return rongcloudToken;
    }

    /**
     * Returns the stored list itself, not a copy, or null when unset.
     */
    public List<String> getTagsList() {
        return tagsList;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setAuditStatus(Integer auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setAvailableCoins(Integer availableCoins) {
        this.availableCoins = availableCoins;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarMiddleThumbUrl(String avatarMiddleThumbUrl) {
        this.avatarMiddleThumbUrl = avatarMiddleThumbUrl;
    }

    public void setAvatarThumbUrl(String avatarThumbUrl) {
        this.avatarThumbUrl = avatarThumbUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setFirstRechargeTime(Long firstRechargeTime) {
        this.firstRechargeTime = firstRechargeTime;
    }

    public void setFollowNum(Integer followNum) {
        this.followNum = followNum;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setGrade(Integer grade) {
        this.grade = grade;
    }

    /**
     * The parameter is named answer, so the assignment needs no this. If it were renamed to
     * isAnswer, the line would assign the parameter to itself and leave the field unchanged.
     */
    public void setIsAnswer(Boolean answer) {
        isAnswer = answer;
    }

    public void setIsBlock(Boolean block) {
        isBlock = block;
    }

    public void setIsFirstRegister(Boolean firstRegister) {
        isFirstRegister = firstRegister;
    }

    public void setIsHavePassword(Boolean havePassword) {
        isHavePassword = havePassword;
    }

    public void setIsInternal(Boolean internal) {
        isInternal = internal;
    }

    public void setIsMultiple(Boolean multiple) {
        isMultiple = multiple;
    }

    public void setIsRecharge(Boolean recharge) {
        isRecharge = recharge;
    }

    public void setIsReview(Boolean review) {
        isReview = review;
    }

    public void setIsSwitchNotDisturbCall(Boolean switchNotDisturbCall) {
        isSwitchNotDisturbCall = switchNotDisturbCall;
    }

    public void setIsSwitchNotDisturbIm(Boolean switchNotDisturbIm) {
        isSwitchNotDisturbIm = switchNotDisturbIm;
    }

    public void setIsVip(Boolean vip) {
        isVip = vip;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLoginPkgName(String loginPkgName) {
        this.loginPkgName = loginPkgName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPraiseNum(Integer praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setRegisterCountry(String registerCountry) {
        this.registerCountry = registerCountry;
    }

    public void setRegisterPkgName(String registerPkgName) {
        this.registerPkgName = registerPkgName;
    }

    public void setRongcloudToken(String rongcloudToken) {
        this.rongcloudToken = rongcloudToken;
    }

    /**
     * Stores the given reference, null included. Later changes to the caller's list are visible
     * here.
     */
    public void setTagsList(List<String> tagsList) {
        this.tagsList = tagsList;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
