// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_blocked_list (the plugin is gone since Kotlin 1.8):
// each property looks its view up by id; only the properties this app uses.
package kotlinx.android.synthetic.main.activity_blocked_list

import com.innerchat.android.R
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.app.Activity

val Activity.mSmartRefreshLayout: SmartRefreshLayout get() = findViewById(R.id.mSmartRefreshLayout)
val Activity.mRecyclerView: RecyclerView get() = findViewById(R.id.mRecyclerView)
