/*
 * Carries three strings (content, contentType, extra) as a RongCloud message registered under the
 * tag "LC:SingleJsonMsg", counted toward unread totals and stored locally. The fields travel two
 * ways: encode() writes them as a UTF-8 JSON object that the byte[] constructor parses back, and
 * writeToParcel() pairs with the Parcel constructor through CREATOR for passing the message
 * between Android components. getEmotion() separately turns [/uHEX] markers into Unicode
 * characters.
 */
package vip.weixiang.rongcloud;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "LC:SingleJsonMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SingleJsonMsg extends MessageContent {
    private static final String TAG = "SingleJsonMsg";
    private String content;
    private String contentType;
    private String extra;

    public SingleJsonMsg() {
    }

    /**
     * Null input leaves every field null, and input of 40 KB or more is only logged and still
     * parsed. Keys absent from the JSON leave their field null. Malformed JSON is logged rather
     * than thrown, and leaves all fields null.
     */
    public SingleJsonMsg(byte[] data) {

        if (data == null) {
            Log.e(TAG, "data is null");
            return;
        }
        if (data.length >= 1024 * 40) {
            Log.e(TAG, "length is larger than 40KB, length :" + data.length);
        }

        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {

            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("content")) {
                setContent(jsonObject.optString("content"));
            }
            if (jsonObject.has("contentType")) {
                setContentType(jsonObject.optString("contentType"));
            }
            if (jsonObject.has("extra")) {
                setExtra(jsonObject.optString("extra"));
            }

        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }
    }

    public SingleJsonMsg(String content) {
        setContent(content);
    }


    public static final Creator<SingleJsonMsg> CREATOR = new Creator<SingleJsonMsg>() {


        @Override
        public SingleJsonMsg createFromParcel(Parcel source) {
            return new SingleJsonMsg(source);
        }

        @Override
        public SingleJsonMsg[] newArray(int size) {
            return new SingleJsonMsg[size];
        }
    };

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getContent());
            }
            if (!TextUtils.isEmpty(getContentType())) {
                jsonObj.put("contentType", getContentType());
            }
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Replaces each [/uHEX] marker with the character for that hex code point, so "a[/u41]b"
     * becomes "aAb". Code points above 0xFFFF become a surrogate pair, and text without markers is
     * returned unchanged. Hex too large for an int makes parseInt throw, and a value outside the
     * Unicode range makes Character.toChars throw.
     */
    private String getEmotion(String message) {
        Pattern pattern = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]");
        Matcher matcher = pattern.matcher(message);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String group = matcher.group(1);
            int unicode = group != null ? Integer.parseInt(group, 16) : 0;
            matcher.appendReplacement(sb, String.valueOf(Character.toChars(unicode)));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Same as the no-argument constructor followed by the three setters.
     */
    public static SingleJsonMsg obtain(String content, String contentType, String senderName, String receiverName, String mExtra) {
        SingleJsonMsg model = new SingleJsonMsg();
        model.setContent(content);
        model.setContentType(contentType);
        model.setExtra(mExtra);
        return model;
    }


    @Override
    public String toString() {
        return "SingleJsonMessage{" +
                "content='" + content + '\'' +
                ", contentType='" + contentType + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }

    /**
     * 返回消息的搜索信息。
     *
     * @return 消息的搜索信息
     */
    @Override
    public List<String> getSearchableWord() {
        // The list holds only content, which is null if no content was set.
        List<String> wordList = new ArrayList<>();
        wordList.add(this.content);
        return wordList;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Parcel values are positional, so the Parcel constructor must read these three in the
        // same order.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, contentType);
        ParcelUtils.writeToParcel(dest, extra);
    }

    public SingleJsonMsg(Parcel source) {
        setContent(ParcelUtils.readFromParcel(source));
        setContentType(ParcelUtils.readFromParcel(source));
        setExtra(ParcelUtils.readFromParcel(source));
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }


}
