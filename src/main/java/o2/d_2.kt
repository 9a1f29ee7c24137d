package o2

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
 * This is an options picker with three wheel columns (m.b, m.c, m.d) configured from l2.a_2 when
 * it is constructed.
 */
open class d_2<T>(config: l2.a_2) : a_2(config.w),
    View.OnClickListener {
    lateinit var m: h_2<T>

    init {
        e = config
        val context = e.w

        j?.setCancelable(true)
        d()
        c()
        val layout = e.c
        // Without e.c, the default top bar is styled here. Otherwise the inflated view is passed
        // to e.c to set up.
        if (layout == null) {
            LayoutInflater.from(context).inflate(e.u, b)
            val tvTitle = b(R.id.tvTitle) as TextView
            val rvTopBar = b(R.id.rv_topbar) as RelativeLayout
            val btnSubmit = b(R.id.btnSubmit) as Button
            val btnCancel = b(R.id.btnCancel) as Button
            // The tags drive dispatch in onClick and must match the strings compared there.
            btnSubmit.tag = "submit"
            btnCancel.tag = "cancel"
            btnSubmit.setOnClickListener(this)
            btnCancel.setOnClickListener(this)
            // TextUtils.isEmpty(null) is true, so the resource labels and an empty title are
            // always used.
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
            layout.c(LayoutInflater.from(context).inflate(e.u, b))
        }
        val optionsPicker = b(R.id.optionspicker) as LinearLayout
        optionsPicker.setBackgroundColor(Color.parseColor("#FFFFFFFF"))
        // All three wheels receive identical settings from the config.
        m = h_2(optionsPicker)
        val textSize = e.x
        m.b.setTextSize(textSize.toFloat())
        m.c.setTextSize(textSize.toFloat())
        m.d.setTextSize(textSize.toFloat())
        val itemsVisibleCount = e.D
        m.b.setItemsVisibleCount(itemsVisibleCount)
        m.c.setItemsVisibleCount(itemsVisibleCount)
        m.d.setItemsVisibleCount(itemsVisibleCount)
        m.b.setAlphaGradient(false)
        m.c.setAlphaGradient(false)
        m.d.setAlphaGradient(false)
        m.b.setTextXOffset(0)
        m.c.setTextXOffset(0)
        m.d.setTextXOffset(0)
        m.b.setCyclic(false)
        m.c.setCyclic(false)
        m.d.setCyclic(false)
        val font = e.B
        m.b.setTypeface(font)
        m.c.setTypeface(font)
        m.d.setTypeface(font)
        if (c != null) {
            val outmost =
                c!!.findViewById<View>(R.id.outmost_container)
            outmost.setOnTouchListener(l)
        }
        m.b.setDividerColor(Color.parseColor("#FFD5D5D5"))
        m.c.setDividerColor(Color.parseColor("#FFD5D5D5"))
        m.d.setDividerColor(Color.parseColor("#FFD5D5D5"))
        val type = e.C
        m.b.setDividerType(type)
        m.c.setDividerType(type)
        m.d.setDividerType(type)
        val lineSpacing = e.y
        m.b.setLineSpacingMultiplier(lineSpacing)
        m.c.setLineSpacingMultiplier(lineSpacing)
        m.d.setLineSpacingMultiplier(lineSpacing)
        m.b.setTextColorOut(Color.parseColor("#FFA8A8A8"))
        m.c.setTextColorOut(Color.parseColor("#FFA8A8A8"))
        m.d.setTextColorOut(Color.parseColor("#FFA8A8A8"))
        m.b.setTextColorCenter(Color.parseColor("#FF2A2A2A"))
        m.c.setTextColorCenter(Color.parseColor("#FF2A2A2A"))
        m.d.setTextColorCenter(Color.parseColor("#FF2A2A2A"))
        val isCenterLabel = e.A
        m.b.g = isCenterLabel
        m.c.g = isCenterLabel
        m.d.g = isCenterLabel
    }

    fun g() {
        // Without e.a, a submit only closes the dialog.
        if (e.a != null) {
            val indexes = IntArray(3)
            indexes[0] = m.b.currentItem
            if (m.f != null && m.f.size > 0) {
                // fall back to the first item when the index is beyond the linked list
                val cityItem = m.f[indexes[0]]
                // A linked column falls back to 0 when its wheel is past the end of the list for
                // the selected parent. With 3 cities and the wheel at 5, the index becomes 0.
                indexes[1] =
                    if (m.c.currentItem > (cityItem.size - 1)) 0 else m.c.currentItem
            } else {
                indexes[1] = m.c.currentItem
            }
            if (m.g != null && m.g.size > 0) {
                val countyItem = m.g[indexes[0]]
                indexes[2] =
                    if (m.d.currentItem > (countyItem[indexes[1]].size - 1)) 0 else m.d.currentItem
            } else {
                indexes[2] = m.d.currentItem
            }
            val selectListener = e.a
            val index = indexes[0]
            // Only the first column's index is reported. target must be a ValueHolder and payload
            // a List of Strings, or the casts throw.
            val holder = selectListener.target as ValueHolder
            val data = selectListener.payload as List<*>
            holder.listener?.onValueChanged(data[index] as String)
        }
    }

    override fun e(): Boolean {
        return e.z
    }

    override fun onClick(v: View) {
        val tag = v.tag as String
        if (tag == "submit") {
            g()
        } else if (tag == "cancel") {
        }
        // a() runs after every click, whether submit, cancel or any other tag.
        a()
    }
}
