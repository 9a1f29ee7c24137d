// Small working stand-in of RongCloud IMKit's AndroidEmoji for this app: emoji stay as text (the system font draws
// them) instead of IMKit's emoji images.
package io.rong.imkit.conversation.extension.component.emoticon;

import android.text.SpannableStringBuilder;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return new SpannableStringBuilder(input == null ? "" : input);
    }
}
