/*
 * RongCloud custom message content, registered under the tag "LC:HyperLinkMsg" and flagged as
 * counted, that carries three strings: content, contentType and extra. The strings travel in two
 * forms: a Parcel, written by writeToParcel and read back by the Parcel constructor in the same
 * order, and UTF-8 JSON bytes, written by encode and read back by the byte-array constructor. On
 * encode, any "[/uXXXX]" markers in content become real characters; decoding does not turn them
 * back into markers.
 */
package vip.weixiang.rongcloud;

import android.os.Parcel;
import android.os.Parcelable;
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

@MessageTag(value = "LC:HyperLinkMsg", flag = MessageTag.ISCOUNTED)
public class HyperLinkMsg extends MessageContent {
    private static final String TAG = "HyperLinkMsg";
    /**
     * Parcelable needs this static CREATOR; it hands each parcel to the Parcel constructor and
     * allocates typed arrays.
     */
    public static final Parcelable.Creator<HyperLinkMsg> CREATOR = new Parcelable.Creator<HyperLinkMsg>() {
        @Override
        public HyperLinkMsg createFromParcel(Parcel source) {
            return new HyperLinkMsg(source);
        }

        @Override
        public HyperLinkMsg[] newArray(int size) {
            return new HyperLinkMsg[size];
        }
    };
    private String content;
    private String contentType;
    private String extra;
    /**
     * Leaves all three fields null; obtain relies on it and then fills the fields through setters.
     */
    public HyperLinkMsg() {
    }

    /**
     * Reads content, contentType and extra in exactly the order writeToParcel writes them;
     * changing one order without the other would swap fields.
     */
    public HyperLinkMsg(Parcel in) {
        setContent(ParcelUtils.readFromParcel(in));
        setContentType(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    public HyperLinkMsg(String content) {
        setContent(content);
    }

    /**
     * With null data it logs and returns, leaving every field null.
     */
    public HyperLinkMsg(byte[] data) {
        String jsonStr = null;
        if (data == null) {
            Log.e(TAG, "data is null");
            return;
        }
        // Input of 40 KB (40960 bytes) or more is only logged, and decoding still goes on.
        if (data.length >= 1024 * 40) {
            Log.e(TAG, "length is larger than 40KB, length :" + data.length);
        }
        jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            // Malformed JSON throws here before any setter runs, so the fields stay null; a
            // missing key also leaves its field null.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("content")) {
                setContent(jsonObj.optString("content"));
            }
            if (jsonObj.has("contentType")) {
                setContentType(jsonObj.optString("contentType"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Builds an instance through the no-arg constructor and sets content, contentType and extra
     * from the matching arguments.
     */
    public static HyperLinkMsg obtain(String content, String contentType, String cardType, String cardGroup, String extra) {
        HyperLinkMsg chatCardMessage = new HyperLinkMsg();
        chatCardMessage.setContent(content);
        chatCardMessage.setContentType(contentType);
        chatCardMessage.setExtra(extra);
        return chatCardMessage;
    }

    /**
     * 将表情unicode格式字符串转换成带有表情的字符串
     */
    private String getEmotion(String source) {
        // Matches markers such as "[/u4F60]": group 1 is "4F60", which is parsed as hex to 0x4F60
        // (20320) and replaced by that code point. Values above 0x10FFFF make Character.toChars
        // throw IllegalArgumentException, and digit strings too long for an int make parseInt
        // throw NumberFormatException; encode catches neither.
        Pattern p = Pattern.compile("\\[/u([0-9A-Fa-f]+)\\]"); // 正则表达式匹配要替换的文字内容
        Matcher m = p.matcher(source);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String group = m.group(1);
            int unicode = (group == null) ? 0 : Integer.parseInt(group, 16); // 解析数字为十六进制
            // quoteReplacement is needed because appendReplacement treats "$" and "\" as special;
            // for example "[/u24]" yields "$", which would otherwise be read as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(Character.toChars(unicode))));
        }
        // Copies the text after the last match, so a source with no markers comes back unchanged.
        m.appendTail(sb);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getContentType() {
        return contentType;
    }

    @Override
    public String getExtra() {
        return extra;
    }

    @Override
    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public List<String> getSearchableWord() {
        // Returns one entry, the content, which is null if content was never set.
        List<String> result = new ArrayList<>();
        result.add(content);
        return result;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, contentType);
        ParcelUtils.writeToParcel(dest, extra);
    }
    @Override
    public byte[] encode() {
        // Null or empty fields are left out of the JSON, so the byte-array constructor leaves them
        // null on the receiving side. Content passes through getEmotion first, so "[/u4F60]" goes
        // out as the character itself.
        JSONObject jsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(getContent())) {
                jsonObj.put("content", getEmotion(getContent()));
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
        // UTF-8 here matches the charset the byte-array constructor uses to decode.
        return jsonObj.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        // Prints all three fields with their raw values, showing null for any that are unset.
        return "HyperLinkMessage{" + "content='" + content + '\'' + ", contentType='" + contentType + '\'' + ", extra='" + extra + '\'' + '}';
    }
}
