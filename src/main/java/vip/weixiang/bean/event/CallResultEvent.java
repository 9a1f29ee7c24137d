/*
 * Mutable holder for a call result's avatar, channel name and nickname, all null until set. It
 * does not extend BaseEvent, so it has no toJSON.
 */
package vip.weixiang.bean.event;

public class CallResultEvent {
    private String avatar;
    private String channelName;
    private String nickName;

    public String getAvatar() {
        return this.avatar;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
