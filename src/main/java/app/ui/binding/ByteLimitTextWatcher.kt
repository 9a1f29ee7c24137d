/*
 * Keeps an EditText's content within a UTF-8 byte budget of maxBytes. After each edit the watcher
 * measures the text with leading and trailing characters up to space removed. If that exceeds the
 * budget, it shows a toast, cuts the bytes back to a whole character, writes the shorter text back
 * and moves the cursor to its end. Text within the budget is left as typed, surrounding spaces
 * included.
 */
package app.ui.binding

import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import vip.weixiang.base.BaseApplication

class ByteLimitTextWatcher(var editText: EditText) : TextWatcher {
    var maxBytes = 20

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable) {
        // Detach first so the setText below does not re-enter afterTextChanged. Reattach at the
        // end.
        editText.removeTextChangedListener(this)
        val text = editable.toString()
        var startFound = false
        var end = text.length - 1
        var start = 0
        while (start <= end) {
            // Any char up to ' ' counts, control characters too. For all-blank text, start passes
            // end and the trimmed result is empty.
            val isWhitespace = text[if (!startFound) start else end] <= ' '
            if (!startFound) {
                if (isWhitespace) {
                    start++
                } else {
                    startFound = true
                }
            } else if (!isWhitespace) {
                break
            } else {
                end--
            }
        }
        val trimmed = text.subSequence(start, end + 1).toString()
        val charset = Charsets.UTF_8
        val bytes = trimmed.toByteArray(charset)

        if (bytes.size > maxBytes) {
            val app = BaseApplication.instance!!
            Toast.makeText(app, "Limit to $maxBytes characters", Toast.LENGTH_SHORT).show()
            // A byte of the form 10xxxxxx continues a multi-byte character. For example, with
            // maxBytes 20 and a 3-byte character in bytes 19 to 21, bytes[20] is a continuation
            // byte, so cut drops to 19 and that character is dropped whole.
            var cut = maxBytes
            // Step back so a multi-byte UTF-8 character is not split
            while (cut > 0 && (bytes[cut].toInt() and 0xC0) == 0x80) {
                cut--
            }
            val truncated = ByteArray(cut)
            System.arraycopy(bytes, 0, truncated, 0, cut)
            val truncatedText = String(truncated, charset)
            editText.setText(truncatedText)
            Selection.setSelection(editText.editableText, truncatedText.length)
        }
        editText.addTextChangedListener(this)
    }
}
