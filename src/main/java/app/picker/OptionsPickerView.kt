/*
 * Builds an options picker from PickerOptions in its constructor. The base class makes the root,
 * the content container and the wheels row. The configured layout is then inflated into the
 * content container, and either styled here as a default bar with submit and cancel buttons or
 * handed to the custom listener. Three WheelViews get identical settings from the options. On
 * submit, returnData reads the wheel positions and passes the first wheel's entry from the
 * selection's list to the holder's listener; every click then closes the picker.
 */
package app.picker

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.innerchat.android.R
import dialog.ValueHolder

/**
 * This is an options picker with three wheel columns (wheel1, wheel2, wheel3) configured from PickerOptions when
 * it is constructed.
 */
open class OptionsPickerView<T>(config: PickerOptions) : BasePickerView(config.context),
    View.OnClickListener {
    lateinit var wheelOptions: WheelOptions<T>

    init {
        // This must come before initViews, because initViews calls isDialog(), which this class
        // overrides to read pickerOptions. If it came later, the lateinit property would throw.
        pickerOptions = config
        val context = pickerOptions.context

        dialog?.setCancelable(true)
        // initViews creates the dialog only when pickerOptions.isDialog is true. Otherwise dialog
        // stays null, and placeAtBottom's safe calls do nothing.
        initViews()
        placeAtBottom()
        val layout = pickerOptions.customListener
        // Without a custom listener, the default top bar is styled here. Otherwise the inflated view
        // is passed to it to set up.
        if (layout == null) {
            // Inflating into contentContainer attaches the bar there, so findViewById, which
            // searches contentContainer, can find it. The casts below throw if the layout lacks
            // any of these ids.
            LayoutInflater.from(context).inflate(pickerOptions.layoutRes, contentContainer)
            val tvTitle = findViewById(R.id.tvTitle) as TextView
            val rvTopBar = findViewById(R.id.rv_topbar) as RelativeLayout
            val btnSubmit = findViewById(R.id.btnSubmit) as Button
            val btnCancel = findViewById(R.id.btnCancel) as Button
            // onClick tells the buttons apart by these tags.
            btnSubmit.tag = "submit"
            btnCancel.tag = "cancel"
            btnSubmit.setOnClickListener(this)
            btnCancel.setOnClickListener(this)
            // TextUtils.isEmpty(null) is always true, so the buttons always show the resource
            // strings and the title is always empty.
            btnSubmit.text = if (TextUtils.isEmpty(null)) context.resources
                .getString(R.string.pickerview_submit) else null
            btnCancel.text = if (TextUtils.isEmpty(null)) context.resources
                .getString(R.string.pickerview_cancel) else null
            tvTitle.text = if (TextUtils.isEmpty(null)) "" else null
            btnSubmit.setTextColor(Color.parseColor("#FF057DFF"))
            btnCancel.setTextColor(Color.parseColor("#FF057DFF"))
            tvTitle.setTextColor(Color.BLACK)
            rvTopBar.setBackgroundColor(Color.parseColor("#FFF5F5F5"))
            btnSubmit.textSize = 17f
            btnCancel.textSize = 17f
            tvTitle.textSize = 18f
        } else {
            layout.customLayout(LayoutInflater.from(context).inflate(pickerOptions.layoutRes, contentContainer))
        }
        // This is the row initViews built. WheelOptions adds the three wheels to it and hides the
        // second and third.
        val optionsPicker = findViewById(R.id.optionspicker) as LinearLayout
        optionsPicker.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
        wheelOptions = WheelOptions(optionsPicker)
        val textSize = pickerOptions.textSize
        // WheelView treats this size as dp and multiplies it by the screen density. For example,
        // 18 at density 2 gives 36 px.
        wheelOptions.wheel1.setTextSize(textSize.toFloat())
        wheelOptions.wheel2.setTextSize(textSize.toFloat())
        wheelOptions.wheel3.setTextSize(textSize.toFloat())
        val itemsVisibleCount = pickerOptions.itemsVisibleCount
        wheelOptions.wheel1.setItemsVisibleCount(itemsVisibleCount)
        wheelOptions.wheel2.setItemsVisibleCount(itemsVisibleCount)
        wheelOptions.wheel3.setItemsVisibleCount(itemsVisibleCount)
        wheelOptions.wheel1.setAlphaGradient(false)
        wheelOptions.wheel2.setAlphaGradient(false)
        wheelOptions.wheel3.setAlphaGradient(false)
        wheelOptions.wheel1.setTextXOffset(0)
        wheelOptions.wheel2.setTextXOffset(0)
        wheelOptions.wheel3.setTextXOffset(0)
        // On WheelView this turns off wrapSelectorWheel, so scrolling stops at the ends.
        wheelOptions.wheel1.setCyclic(false)
        wheelOptions.wheel2.setCyclic(false)
        wheelOptions.wheel3.setCyclic(false)
        val font = pickerOptions.font
        wheelOptions.wheel1.setTypeface(font)
        wheelOptions.wheel2.setTypeface(font)
        wheelOptions.wheel3.setTypeface(font)
        // The root carries the outmost_container id itself. The content container's empty click
        // listener consumes touches inside it, so only a press outside the content reaches this
        // listener, which closes the picker.
        if (rootView != null) {
            val outmost =
                rootView!!.findViewById<View>(R.id.outmost_container)
            outmost.setOnTouchListener(onCancelableTouchListener)
        }
        // WheelView only stores the divider, spacing and outer colour settings. The centre colour
        // below becomes NumberPicker's text colour.
        wheelOptions.wheel1.setDividerColor(Color.parseColor("#FFD5D5D5"))
        wheelOptions.wheel2.setDividerColor(Color.parseColor("#FFD5D5D5"))
        wheelOptions.wheel3.setDividerColor(Color.parseColor("#FFD5D5D5"))
        val type = pickerOptions.dividerType
        wheelOptions.wheel1.setDividerType(type)
        wheelOptions.wheel2.setDividerType(type)
        wheelOptions.wheel3.setDividerType(type)
        val lineSpacing = pickerOptions.lineSpacingMultiplier
        wheelOptions.wheel1.setLineSpacingMultiplier(lineSpacing)
        wheelOptions.wheel2.setLineSpacingMultiplier(lineSpacing)
        wheelOptions.wheel3.setLineSpacingMultiplier(lineSpacing)
        wheelOptions.wheel1.setTextColorOut(Color.parseColor("#FFA8A8A8"))
        wheelOptions.wheel2.setTextColorOut(Color.parseColor("#FFA8A8A8"))
        wheelOptions.wheel3.setTextColorOut(Color.parseColor("#FFA8A8A8"))
        wheelOptions.wheel1.setTextColorCenter(Color.parseColor("#FF2A2A2A"))
        wheelOptions.wheel2.setTextColorCenter(Color.parseColor("#FF2A2A2A"))
        wheelOptions.wheel3.setTextColorCenter(Color.parseColor("#FF2A2A2A"))
        val isCenterLabel = pickerOptions.isCenterLabel
        wheelOptions.wheel1.isCenterLabel = isCenterLabel
        wheelOptions.wheel2.isCenterLabel = isCenterLabel
        wheelOptions.wheel3.isCenterLabel = isCenterLabel
    }

    fun returnData() {
        // Without a selection, a submit only closes the dialog.
        if (pickerOptions.selection != null) {
            val indexes = IntArray(3)
            indexes[0] = wheelOptions.wheel1.currentItem
            // A second wheel index past its linked list falls back to 0. For example, if wheel2 is
            // at 5 and the list under the first index has 3 entries, 5 > 2 gives 0.
            if (wheelOptions.options2Items != null && wheelOptions.options2Items.size > 0) {
                // fall back to the first item when the index is beyond the linked list
                val cityItem = wheelOptions.options2Items[indexes[0]]
                indexes[1] =
                    if (wheelOptions.wheel2.currentItem > (cityItem.size - 1)) 0 else wheelOptions.wheel2.currentItem
            } else {
                indexes[1] = wheelOptions.wheel2.currentItem
            }
            if (wheelOptions.options3Items != null && wheelOptions.options3Items.size > 0) {
                // The third wheel is checked against the list picked by both the first and second
                // indexes.
                val countyItem = wheelOptions.options3Items[indexes[0]]
                indexes[2] =
                    if (wheelOptions.wheel3.currentItem > (countyItem[indexes[1]].size - 1)) 0 else wheelOptions.wheel3.currentItem
            } else {
                indexes[2] = wheelOptions.wheel3.currentItem
            }
            val selectListener = pickerOptions.selection
            // Only the first wheel's index is reported. For example, index 2 with payload [a, b,
            // c] passes "c" to the holder's listener. target must be a ValueHolder and payload a
            // list of Strings, or the casts throw.
            val index = indexes[0]
            val holder = selectListener.target as ValueHolder
            val data = selectListener.payload as List<*>
            holder.listener?.onValueChanged(data[index] as String)
        }
    }

    /**
     * This is called from initViews during construction, and it works only because pickerOptions
     * is assigned first.
     */
    override fun isDialog(): Boolean {
        return pickerOptions.isDialog
    }

    override fun onClick(v: View) {
        // The view's tag must be a String. Only the default bar sets tags and this listener.
        val tag = v.tag as String
        if (tag == "submit") {
            returnData()
        } else if (tag == "cancel") {
        }
        // close() runs after every click, whether submit, cancel or any other tag.
        close()
    }
}
