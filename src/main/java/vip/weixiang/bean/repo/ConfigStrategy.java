/*
 * Holds one flat set of configuration values as mutable fields. It is filled either by the
 * all-arguments constructor or by the setters after the no-argument constructor. Getters and
 * setters only read and write the stored references: nothing is validated, defaulted, copied or
 * derived, so each value is exactly what the last writer put there. Every object-typed field,
 * including each Boolean, Integer, Long and BigDecimal, stays null until it is set. Lists are
 * shared with whoever passed them in, so changing a list after handing it over, or changing one
 * obtained from a getter, changes what this object holds.
 */
package vip.weixiang.bean.repo;

import java.math.BigDecimal;
import java.util.List;

/**
 * The class has no equals, hashCode or toString override. Two instances holding the same values
 * are therefore unequal under equals and print as the default object string.
 */
public class ConfigStrategy {
    private String activityCategory;
    private String activityCategoryImageUrl;
    private List<String> broadcasterFollowOfficialUserIds;
    private List<String> broadcasterWallRegions;
    /**
     * broadcasterWallTagList and broadcasterWallTags are separate fields with different element
     * types. Neither is built from the other, so setting one leaves the other as it was.
     */
    private List<Tag> broadcasterWallTagList;
    private List<String> broadcasterWallTags;
    /**
     * Assigned only by the constructor's second-to-last parameter or by setVallaRiaConfig.
     * Otherwise it stays null.
     */
    private VallaRiaDataConfig vallaRiaConfig;
    /**
     * The stay-second values are kept as String, not as a number, so callers parse them before any
     * arithmetic. A null, empty or non-numeric value makes a parse such as Integer.parseInt throw,
     * for example NumberFormatException for "abc".
     */
    private String freeUserCallStaySecond;
    private String freeUserImStaySecond;
    private GenderMatchCoin genderMatchCoin;
    private Long id;
    private List<String> imIncentiveBlacklistUserIds;
    /**
     * A boxed Integer that is null when unset. Assigning it to an int or using it in arithmetic
     * unboxes it and throws NullPointerException in that case.
     */
    private Integer imSessionBalance;
    /**
     * These ids are strings here, while CreateImSessionResult returns broadcaster ids as Long.
     * Matching ids between the two needs a conversion in one direction, for example String.valueOf
     * on each Long.
     */
    private List<String> imSessionBroadcasterIds;
    private Integer initTab;
    /**
     * Each flag from here through isSwitchStrongGuide is a Boolean wrapper with three states:
     * true, false, and null when never set. Testing one directly in an if or with ! unboxes it and
     * throws NullPointerException on null. Boolean.TRUE.equals(flag) treats null as false instead.
     */
    private Boolean isAutoAccept;
    private Boolean isCallRearCamera;
    private Boolean isDisplayNotDisturbCall;
    private Boolean isDisplayNotDisturbIm;
    private Boolean isMaskOpen;
    private Boolean isMatchCallFree;
    private Boolean isNewTppUsable;
    private Boolean isRandomUploadPaidEvents;
    private Boolean isReviewPkg;
    private Boolean isShowBroadcasterRank;
    private Boolean isShowDeletedButton;
    private Boolean isShowFlowInfo;
    private Boolean isShowLP;
    private Boolean isShowMatch;
    private Boolean isShowMatchGender;
    private Boolean isSwitchIMIncentive;
    private Boolean isSwitchIMLimit;
    private Boolean isSwitchOneKeyFollow;
    private Boolean isSwitchStrongGuide;
    /**
     * The discounts are BigDecimal, so equals also compares scale: 0.5 and 0.50 are not equal,
     * while compareTo returns 0 for them. A null discount throws NullPointerException as soon as
     * it is passed to or called with multiply or add.
     */
    private BigDecimal lpDiscount;
    private BigDecimal lpPromotionDiscount;
    private List<String> officialBlacklistUserIds;
    /**
     * A null list and an empty list are both stored as given and stay distinguishable. Code that
     * loops over a getter's result needs a null check first.
     */
    private List<String> payChannels;
    private String rechargeUserCallStaySecond;
    private String rechargeUserImStaySecond;
    private List<String> reviewOfficialBlacklistUserIds;
    private Integer tabType;
    private List<String> topOfficialUserIds;
    private Invite userInvitation;
    private String userServiceAccountId;
    private List<String> userWallCategorys;
    private List<String> videoStreamCategory;

    /**
     * Leaves every field null for the setters to fill one at a time. Any getter called before its
     * matching setter returns null.
     */
    public ConfigStrategy() {
    }

    /**
     * Parameter order differs from field order. id comes first, and userServiceAccountId,
     * vallaRiaConfig and broadcasterWallRegions come last, after videoStreamCategory. Many
     * neighbouring parameters share a type (Boolean, String, List<String>), so swapping two of
     * them still compiles and silently stores values in the wrong fields. Match every argument to
     * its parameter name when calling this.
     */
    public ConfigStrategy(Long id, String activityCategory, String activityCategoryImageUrl, List<String> broadcasterFollowOfficialUserIds, List<Tag> broadcasterWallTagList, List<String> broadcasterWallTags, String freeUserCallStaySecond, String freeUserImStaySecond, GenderMatchCoin genderMatchCoin, List<String> imIncentiveBlacklistUserIds, Integer imSessionBalance, List<String> imSessionBroadcasterIds, Integer initTab, Boolean isAutoAccept, Boolean isCallRearCamera, Boolean isDisplayNotDisturbCall, Boolean isDisplayNotDisturbIm, Boolean isMaskOpen, Boolean isMatchCallFree, Boolean isNewTppUsable, Boolean isRandomUploadPaidEvents, Boolean isReviewPkg, Boolean isShowBroadcasterRank, Boolean isShowDeletedButton, Boolean isShowFlowInfo, Boolean isShowLP, Boolean isShowMatch, Boolean isShowMatchGender, Boolean isSwitchIMIncentive, Boolean isSwitchIMLimit, Boolean isSwitchOneKeyFollow, Boolean isSwitchStrongGuide, BigDecimal lpDiscount, BigDecimal lpPromotionDiscount, List<String> officialBlacklistUserIds, List<String> payChannels, String rechargeUserCallStaySecond, String rechargeUserImStaySecond, List<String> reviewOfficialBlacklistUserIds, Integer tabType, List<String> topOfficialUserIds, Invite userInvitation, List<String> userWallCategorys, List<String> videoStreamCategory, String userServiceAccountId, VallaRiaDataConfig vallaRiaConfig, List<String> broadcasterWallRegions) {
        // Each assignment stores the argument reference itself. Lists passed in stay shared with
        // the caller, and null arguments are kept as null rather than replaced by empty values.
        this.id = id;
        this.activityCategory = activityCategory;
        this.activityCategoryImageUrl = activityCategoryImageUrl;
        this.broadcasterFollowOfficialUserIds = broadcasterFollowOfficialUserIds;
        this.broadcasterWallTagList = broadcasterWallTagList;
        this.broadcasterWallTags = broadcasterWallTags;
        this.freeUserCallStaySecond = freeUserCallStaySecond;
        this.freeUserImStaySecond = freeUserImStaySecond;
        this.genderMatchCoin = genderMatchCoin;
        this.imIncentiveBlacklistUserIds = imIncentiveBlacklistUserIds;
        this.imSessionBalance = imSessionBalance;
        this.imSessionBroadcasterIds = imSessionBroadcasterIds;
        this.initTab = initTab;
        this.isAutoAccept = isAutoAccept;
        this.isCallRearCamera = isCallRearCamera;
        this.isDisplayNotDisturbCall = isDisplayNotDisturbCall;
        this.isDisplayNotDisturbIm = isDisplayNotDisturbIm;
        this.isMaskOpen = isMaskOpen;
        this.isMatchCallFree = isMatchCallFree;
        this.isNewTppUsable = isNewTppUsable;
        this.isRandomUploadPaidEvents = isRandomUploadPaidEvents;
        this.isReviewPkg = isReviewPkg;
        this.isShowBroadcasterRank = isShowBroadcasterRank;
        this.isShowDeletedButton = isShowDeletedButton;
        this.isShowFlowInfo = isShowFlowInfo;
        this.isShowLP = isShowLP;
        this.isShowMatch = isShowMatch;
        this.isShowMatchGender = isShowMatchGender;
        this.isSwitchIMIncentive = isSwitchIMIncentive;
        this.isSwitchIMLimit = isSwitchIMLimit;
        this.isSwitchOneKeyFollow = isSwitchOneKeyFollow;
        this.isSwitchStrongGuide = isSwitchStrongGuide;
        this.lpDiscount = lpDiscount;
        this.lpPromotionDiscount = lpPromotionDiscount;
        this.officialBlacklistUserIds = officialBlacklistUserIds;
        this.payChannels = payChannels;
        this.rechargeUserCallStaySecond = rechargeUserCallStaySecond;
        this.rechargeUserImStaySecond = rechargeUserImStaySecond;
        this.reviewOfficialBlacklistUserIds = reviewOfficialBlacklistUserIds;
        this.tabType = tabType;
        this.topOfficialUserIds = topOfficialUserIds;
        this.userInvitation = userInvitation;
        this.userWallCategorys = userWallCategorys;
        this.videoStreamCategory = videoStreamCategory;
        // No assignment reads another field, so the order of these statements has no effect on the
        // result. Only the order of the parameters matters to callers.
        this.userServiceAccountId = userServiceAccountId;
        this.vallaRiaConfig = vallaRiaConfig;
        this.broadcasterWallRegions = broadcasterWallRegions;
    }

    /**
     * Like every getter in this class, returns the stored reference with no copy, conversion or
     * default. A field never set comes back as null.
     */
    public String getActivityCategory() {
        return this.activityCategory;
    }

    public String getActivityCategoryImageUrl() {
        return this.activityCategoryImageUrl;
    }

    /**
     * Returns the live list, so adding or removing elements changes this object's state. If the
     * caller passed in an unmodifiable list, such a change throws UnsupportedOperationException.
     */
    public List<String> getBroadcasterFollowOfficialUserIds() {
        return this.broadcasterFollowOfficialUserIds;
    }

    public List<String> getBroadcasterWallRegions() {
        return this.broadcasterWallRegions;
    }

    public List<Tag> getBroadcasterWallTagList() {
        return this.broadcasterWallTagList;
    }

    public List<String> getBroadcasterWallTags() {
        return this.broadcasterWallTags;
    }

    public VallaRiaDataConfig getVallaRiaConfig() {
        return this.vallaRiaConfig;
    }

    /**
     * Returns the raw string exactly as stored. Any numeric meaning comes from the caller's own
     * parsing.
     */
    public String getFreeUserCallStaySecond() {
        return this.freeUserCallStaySecond;
    }

    public String getFreeUserImStaySecond() {
        return this.freeUserImStaySecond;
    }

    public GenderMatchCoin getGenderMatchCoin() {
        return this.genderMatchCoin;
    }

    /**
     * A boxed Long, so comparing two ids with == compares references. Values between -128 and 127
     * come from the Long cache and compare equal, but two ids of 1000 built by Long.valueOf can be
     * != while equals returns true.
     */
    public Long getId() {
        return this.id;
    }

    public List<String> getImIncentiveBlacklistUserIds() {
        return this.imIncentiveBlacklistUserIds;
    }

    /**
     * Returns null when unset. Writing int balance = getImSessionBalance() then throws
     * NullPointerException.
     */
    public Integer getImSessionBalance() {
        return this.imSessionBalance;
    }

    public List<String> getImSessionBroadcasterIds() {
        return this.imSessionBroadcasterIds;
    }

    public Integer getInitTab() {
        return this.initTab;
    }

    /**
     * Returns null, not false, when the flag was never set; the same holds for every getIs getter
     * below. Callers that need a plain boolean decide how to treat null.
     */
    public Boolean getIsAutoAccept() {
        return this.isAutoAccept;
    }

    public Boolean getIsCallRearCamera() {
        return this.isCallRearCamera;
    }

    public Boolean getIsDisplayNotDisturbCall() {
        return this.isDisplayNotDisturbCall;
    }

    public Boolean getIsDisplayNotDisturbIm() {
        return this.isDisplayNotDisturbIm;
    }

    public Boolean getIsMaskOpen() {
        return this.isMaskOpen;
    }

    public Boolean getIsMatchCallFree() {
        return this.isMatchCallFree;
    }

    public Boolean getIsNewTppUsable() {
        return this.isNewTppUsable;
    }

    public Boolean getIsRandomUploadPaidEvents() {
        return this.isRandomUploadPaidEvents;
    }

    public Boolean getIsReviewPkg() {
        return this.isReviewPkg;
    }

    public Boolean getIsShowBroadcasterRank() {
        return this.isShowBroadcasterRank;
    }

    public Boolean getIsShowDeletedButton() {
        return this.isShowDeletedButton;
    }

    public Boolean getIsShowFlowInfo() {
        return this.isShowFlowInfo;
    }

    public Boolean getIsShowLP() {
        return this.isShowLP;
    }

    public Boolean getIsShowMatch() {
        return this.isShowMatch;
    }

    public Boolean getIsShowMatchGender() {
        return this.isShowMatchGender;
    }

    public Boolean getIsSwitchIMIncentive() {
        return this.isSwitchIMIncentive;
    }

    public Boolean getIsSwitchIMLimit() {
        return this.isSwitchIMLimit;
    }

    public Boolean getIsSwitchOneKeyFollow() {
        return this.isSwitchOneKeyFollow;
    }

    public Boolean getIsSwitchStrongGuide() {
        return this.isSwitchStrongGuide;
    }

    /**
     * Returns the stored BigDecimal with its original scale, or null when unset.
     */
    public BigDecimal getLpDiscount() {
        return this.lpDiscount;
    }

    public BigDecimal getLpPromotionDiscount() {
        return this.lpPromotionDiscount;
    }

    public List<String> getOfficialBlacklistUserIds() {
        return this.officialBlacklistUserIds;
    }

    /**
     * The list order is whatever the caller supplied; nothing here sorts it or removes duplicates.
     */
    public List<String> getPayChannels() {
        return this.payChannels;
    }

    public String getRechargeUserCallStaySecond() {
        return this.rechargeUserCallStaySecond;
    }

    public String getRechargeUserImStaySecond() {
        return this.rechargeUserImStaySecond;
    }

    public List<String> getReviewOfficialBlacklistUserIds() {
        return this.reviewOfficialBlacklistUserIds;
    }

    public Integer getTabType() {
        return this.tabType;
    }

    public List<String> getTopOfficialUserIds() {
        return this.topOfficialUserIds;
    }

    public Invite getUserInvitation() {
        return this.userInvitation;
    }

    public String getUserServiceAccountId() {
        return this.userServiceAccountId;
    }

    public List<String> getUserWallCategorys() {
        return this.userWallCategorys;
    }

    public List<String> getVideoStreamCategory() {
        return this.videoStreamCategory;
    }

    /**
     * Setters replace the stored value unconditionally, including with null, and return void, so
     * they cannot be chained.
     */
    public void setActivityCategory(String activityCategory) {
        this.activityCategory = activityCategory;
    }

    public void setActivityCategoryImageUrl(String activityCategoryImageUrl) {
        this.activityCategoryImageUrl = activityCategoryImageUrl;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through the getter.
     */
    public void setBroadcasterFollowOfficialUserIds(List<String> broadcasterFollowOfficialUserIds) {
        this.broadcasterFollowOfficialUserIds = broadcasterFollowOfficialUserIds;
    }

    public void setBroadcasterWallRegions(List<String> broadcasterWallRegions) {
        this.broadcasterWallRegions = broadcasterWallRegions;
    }

    public void setBroadcasterWallTagList(List<Tag> broadcasterWallTagList) {
        this.broadcasterWallTagList = broadcasterWallTagList;
    }

    public void setBroadcasterWallTags(List<String> broadcasterWallTags) {
        this.broadcasterWallTags = broadcasterWallTags;
    }

    /**
     * Accepts null, which puts the field back in the same state as after the no-argument
     * constructor.
     */
    public void setVallaRiaConfig(VallaRiaDataConfig vallaRiaConfig) {
        this.vallaRiaConfig = vallaRiaConfig;
    }

    public void setFreeUserCallStaySecond(String freeUserCallStaySecond) {
        this.freeUserCallStaySecond = freeUserCallStaySecond;
    }

    public void setFreeUserImStaySecond(String freeUserImStaySecond) {
        this.freeUserImStaySecond = freeUserImStaySecond;
    }

    public void setGenderMatchCoin(GenderMatchCoin genderMatchCoin) {
        this.genderMatchCoin = genderMatchCoin;
    }

    /**
     * Stores any Long, including null. No check here keeps ids unique or positive.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setImIncentiveBlacklistUserIds(List<String> imIncentiveBlacklistUserIds) {
        this.imIncentiveBlacklistUserIds = imIncentiveBlacklistUserIds;
    }

    /**
     * Stores any Integer without a range check. Negative values and null are kept as given.
     */
    public void setImSessionBalance(Integer imSessionBalance) {
        this.imSessionBalance = imSessionBalance;
    }

    public void setImSessionBroadcasterIds(List<String> imSessionBroadcasterIds) {
        this.imSessionBroadcasterIds = imSessionBroadcasterIds;
    }

    public void setInitTab(Integer initTab) {
        this.initTab = initTab;
    }

    /**
     * Passing null returns the flag to its unset state, which differs from false for callers that
     * check for null.
     */
    public void setIsAutoAccept(Boolean isAutoAccept) {
        this.isAutoAccept = isAutoAccept;
    }

    public void setIsCallRearCamera(Boolean isCallRearCamera) {
        this.isCallRearCamera = isCallRearCamera;
    }

    public void setIsDisplayNotDisturbCall(Boolean isDisplayNotDisturbCall) {
        this.isDisplayNotDisturbCall = isDisplayNotDisturbCall;
    }

    public void setIsDisplayNotDisturbIm(Boolean isDisplayNotDisturbIm) {
        this.isDisplayNotDisturbIm = isDisplayNotDisturbIm;
    }

    public void setIsMaskOpen(Boolean isMaskOpen) {
        this.isMaskOpen = isMaskOpen;
    }

    public void setIsMatchCallFree(Boolean isMatchCallFree) {
        this.isMatchCallFree = isMatchCallFree;
    }

    public void setIsNewTppUsable(Boolean isNewTppUsable) {
        this.isNewTppUsable = isNewTppUsable;
    }

    public void setIsRandomUploadPaidEvents(Boolean isRandomUploadPaidEvents) {
        this.isRandomUploadPaidEvents = isRandomUploadPaidEvents;
    }

    public void setIsReviewPkg(Boolean isReviewPkg) {
        this.isReviewPkg = isReviewPkg;
    }

    public void setIsShowBroadcasterRank(Boolean isShowBroadcasterRank) {
        this.isShowBroadcasterRank = isShowBroadcasterRank;
    }

    public void setIsShowDeletedButton(Boolean isShowDeletedButton) {
        this.isShowDeletedButton = isShowDeletedButton;
    }

    public void setIsShowFlowInfo(Boolean isShowFlowInfo) {
        this.isShowFlowInfo = isShowFlowInfo;
    }

    public void setIsShowLP(Boolean isShowLP) {
        this.isShowLP = isShowLP;
    }

    public void setIsShowMatch(Boolean isShowMatch) {
        this.isShowMatch = isShowMatch;
    }

    public void setIsShowMatchGender(Boolean isShowMatchGender) {
        this.isShowMatchGender = isShowMatchGender;
    }

    public void setIsSwitchIMIncentive(Boolean isSwitchIMIncentive) {
        this.isSwitchIMIncentive = isSwitchIMIncentive;
    }

    public void setIsSwitchIMLimit(Boolean isSwitchIMLimit) {
        this.isSwitchIMLimit = isSwitchIMLimit;
    }

    public void setIsSwitchOneKeyFollow(Boolean isSwitchOneKeyFollow) {
        this.isSwitchOneKeyFollow = isSwitchOneKeyFollow;
    }

    public void setIsSwitchStrongGuide(Boolean isSwitchStrongGuide) {
        this.isSwitchStrongGuide = isSwitchStrongGuide;
    }

    /**
     * No range, sign or scale check is applied; the value is stored exactly as passed.
     */
    public void setLpDiscount(BigDecimal lpDiscount) {
        this.lpDiscount = lpDiscount;
    }

    public void setLpPromotionDiscount(BigDecimal lpPromotionDiscount) {
        this.lpPromotionDiscount = lpPromotionDiscount;
    }

    public void setOfficialBlacklistUserIds(List<String> officialBlacklistUserIds) {
        this.officialBlacklistUserIds = officialBlacklistUserIds;
    }

    public void setPayChannels(List<String> payChannels) {
        this.payChannels = payChannels;
    }

    /**
     * The string is not checked to be numeric, so a bad value only fails later, wherever a caller
     * parses it.
     */
    public void setRechargeUserCallStaySecond(String rechargeUserCallStaySecond) {
        this.rechargeUserCallStaySecond = rechargeUserCallStaySecond;
    }

    public void setRechargeUserImStaySecond(String rechargeUserImStaySecond) {
        this.rechargeUserImStaySecond = rechargeUserImStaySecond;
    }

    public void setReviewOfficialBlacklistUserIds(List<String> reviewOfficialBlacklistUserIds) {
        this.reviewOfficialBlacklistUserIds = reviewOfficialBlacklistUserIds;
    }

    public void setTabType(Integer tabType) {
        this.tabType = tabType;
    }

    public void setTopOfficialUserIds(List<String> topOfficialUserIds) {
        this.topOfficialUserIds = topOfficialUserIds;
    }

    /**
     * Stores the Invite reference itself, so changes made through that object later are visible
     * from getUserInvitation.
     */
    public void setUserInvitation(Invite userInvitation) {
        this.userInvitation = userInvitation;
    }

    public void setUserServiceAccountId(String userServiceAccountId) {
        this.userServiceAccountId = userServiceAccountId;
    }

    public void setUserWallCategorys(List<String> userWallCategorys) {
        this.userWallCategorys = userWallCategorys;
    }

    /**
     * Like the other setters, this touches only its own field and leaves the remaining
     * configuration unchanged.
     */
    public void setVideoStreamCategory(List<String> videoStreamCategory) {
        this.videoStreamCategory = videoStreamCategory;
    }
}
