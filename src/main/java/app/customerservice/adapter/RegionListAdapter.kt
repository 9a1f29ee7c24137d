/*
 * Shows a list of regions, one fixed-height row for each Region, with an optional flag image and
 * the full name. Rows are reused through convertView. A ViewHolder is stored in the view's tag, so
 * the two child views are looked up only once for each inflated row.
 */
package app.customerservice.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.innerchat.android.R
import util.DensityUtils
import vip.weixiang.bean.vo.Region

class RegionListAdapter(private val context: Context, private val list: ArrayList<Region>) : BaseAdapter() {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val viewHolder: ViewHolder
        val view: View
        if (convertView == null) {
            // Inflated without a parent, so the row has no layout params of its own until they are
            // set below.
            view = View.inflate(context, R.layout.item_region_list, null)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        // 设置该View显示的高度
        view.layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(30f))

        val region = list[position]
        // Type 0 rows hide the flag. Any other type must carry a non-null flag resource, because
        // it is dereferenced with !!.
        if (region.type == 0) {
            viewHolder.flagView.visibility = View.GONE
        } else {
            viewHolder.flagView.visibility = View.VISIBLE
            viewHolder.flagView.setImageResource(region.flag!!)
        }
        viewHolder.nameView.text = region.fullName
        return view
    }

    class ViewHolder(view: View?) {
        val flagView: ImageView
        val nameView: TextView

        init {
            flagView = view?.findViewById<View>(R.id.iv_flag) as ImageView
            nameView = view?.findViewById<View>(R.id.tv_name) as TextView
        }
    }
}
