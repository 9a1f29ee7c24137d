/*
 * Mutable holder for one user's profile: identity, avatar URLs in three sizes, personal details,
 * status and membership fields. Every numeric and boolean field uses a boxed type, so any of them
 * can be null when never set, and each getter returns the stored reference unchanged. There are no
 * checks or derived values; each setter overwrites one field.
 */
package vip.weixiang.bean.repo;

public final class Friends
{
    private String about;
    /**
     * Integer rather than int, so an absent age stays null; assigning getAge() to an int unboxes
     * it and throws NullPointerException when it is null.
     */
    private Integer age;
    private String avatar;
    /**
     * Three avatar image paths are stored separately; nothing ties them together, so setting one
     * leaves the others as they were.
     */
    private String avatarMiddleThumbUrl;
    private String avatarThumbUrl;
    private String avatarUrl;
    private String birthday;
    private String country;
    private String favors;
    /**
     * Boxed Integer with no meaning attached to particular values here; compare it with equals or
     * after unboxing, not with ==, which compares references for values outside the small Integer
     * cache of -128 to 127.
     */
    private Integer gender;
    private String language;
    private Integer level;
    private String nickname;
    private String onlineStatus;
    /**
     * Boolean that may be null; Boolean.TRUE.equals(getSpecialFollow()) treats null as false
     * without unboxing.
     */
    private Boolean specialFollow;
    /**
     * Integer that may be null; no arithmetic is done on it in this class.
     */
    private Integer unitPrice;
    private String userId;
    private Integer userType;
    private Boolean vip;
    /**
     * Stored as Integer, so any value is limited to the int range; it is null when not set.
     */
    private Integer vipExpiryTime;

    public final String getAbout()
    {
        return this.about;
    }

    public final Integer getAge()
    {
        return this.age;
    }

    public final String getAvatar()
    {
        return this.avatar;
    }

    public final String getAvatarMiddleThumbUrl()
    {
        return this.avatarMiddleThumbUrl;
    }

    public final String getAvatarThumbUrl()
    {
        return this.avatarThumbUrl;
    }

    public final String getAvatarUrl()
    {
        return this.avatarUrl;
    }

    public final String getBirthday()
    {
        return this.birthday;
    }

    public final String getCountry()
    {
        return this.country;
    }

    public final String getFavors()
    {
        return this.favors;
    }

    public final Integer getGender()
    {
        return this.gender;
    }

    public final String getLanguage()
    {
        return this.language;
    }

    public final Integer getLevel()
    {
        return this.level;
    }

    public final String getNickname()
    {
        return this.nickname;
    }

    public final String getOnlineStatus()
    {
        return this.onlineStatus;
    }

    public final Boolean getSpecialFollow()
    {
        return this.specialFollow;
    }

    public final Integer getUnitPrice()
    {
        return this.unitPrice;
    }

    public final String getUserId()
    {
        return this.userId;
    }

    public final Integer getUserType()
    {
        return this.userType;
    }

    /**
     * Returns the boxed flag directly; null here means the field was never set, which is distinct
     * from false.
     */
    public final Boolean getVip()
    {
        return this.vip;
    }

    public final Integer getVipExpiryTime()
    {
        return this.vipExpiryTime;
    }

    public final void setAbout(String about)
    {
        this.about = about;
    }

    public final void setAge(Integer age)
    {
        this.age = age;
    }

    public final void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }

    public final void setAvatarMiddleThumbUrl(String avatarMiddleThumbUrl)
    {
        this.avatarMiddleThumbUrl = avatarMiddleThumbUrl;
    }

    public final void setAvatarThumbUrl(String avatarThumbUrl)
    {
        this.avatarThumbUrl = avatarThumbUrl;
    }

    public final void setAvatarUrl(String avatarUrl)
    {
        this.avatarUrl = avatarUrl;
    }

    public final void setBirthday(String birthday)
    {
        this.birthday = birthday;
    }

    public final void setCountry(String country)
    {
        this.country = country;
    }

    public final void setFavors(String favors)
    {
        this.favors = favors;
    }

    public final void setGender(Integer gender)
    {
        this.gender = gender;
    }

    public final void setLanguage(String language)
    {
        this.language = language;
    }

    public final void setLevel(Integer level)
    {
        this.level = level;
    }

    public final void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public final void setOnlineStatus(String onlineStatus)
    {
        this.onlineStatus = onlineStatus;
    }

    public final void setSpecialFollow(Boolean specialFollow)
    {
        this.specialFollow = specialFollow;
    }

    public final void setUnitPrice(Integer unitPrice)
    {
        this.unitPrice = unitPrice;
    }

    public final void setUserId(String userId)
    {
        this.userId = userId;
    }

    public final void setUserType(Integer userType)
    {
        this.userType = userType;
    }

    public final void setVip(Boolean vip)
    {
        this.vip = vip;
    }

    public final void setVipExpiryTime(Integer vipExpiryTime)
    {
        this.vipExpiryTime = vipExpiryTime;
    }
}
