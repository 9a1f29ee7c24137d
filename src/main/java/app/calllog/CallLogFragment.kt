package app.calllog

import android.database.Cursor
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.DataModule
import app.billing.UserManager
import app.customerservice.adapter.MultiTypeAdapter
import app.ui.base.BaseFragment
import cache.greendao.CallLogDao
import com.innerchat.android.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.HashMap

class CallLogFragment : BaseFragment() {

    val viewCache = mutableMapOf<Int, View>()

    lateinit var mAdapter: MultiTypeAdapter

    override fun clearCache() {
        viewCache.clear()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_call
    }

    fun getCachedView(id: Int): View? {
        // getOrPut is inline, so the early return leaves this function. A missing root view or id
        // returns null and caches nothing; only found views are stored.
        return viewCache.getOrPut(id) { view?.findViewById<View>(id) ?: return null }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is emptied after the view is destroyed, so a recreated layout never gets views
        // from the old hierarchy.
        clearCache()
    }

    override fun initView() {
        (getCachedView(R.id.mSmartRefreshLayout) as SmartRefreshLayout).apply {
            setOnRefreshListener {
                loadCallLogs()
            }
            // Only pull-to-refresh is enabled, because loadCallLogs reads every matching row in
            // one pass.
            setEnableLoadMore(false)
        }

        mAdapter = MultiTypeAdapter(4).apply {
            setOnItemClickListener { }
        }

        // The layout must contain mRecyclerView, or the !! throws during initView.
        getCachedView(R.id.mRecyclerView)!!.apply {
            this as RecyclerView
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
        }
    }


    fun loadCallLogs() {
        (getCachedView(R.id.mSmartRefreshLayout) as SmartRefreshLayout).j(true)
        DataModule.dataService.callLogDao.let { dao ->
            val userId = UserManager.userId

            val params: MutableList<Any?> = ArrayList()
            val joins: MutableList<ze.c_2<*, *>> = ArrayList()
            val qb = ze.e_2(dao)
            val localUserId = CallLogDao.Properties.LocalUserId
            val userCondition = ze.f_2.b_2(localUserId, userId)
            qb.a(userCondition.b)
            qb.b.add(userCondition)

            // newest call logs first
            val orderProperties = arrayOf(CallLogDao.Properties.LogId)
            // orderBuilder stays null until the first property. Commas go only between properties,
            // so one property gives T.'<column>' DESC.
            var orderBuilder: StringBuilder? = null
            for (property in orderProperties) {
                if (orderBuilder == null) {
                    orderBuilder = StringBuilder()
                } else if (orderBuilder.length > 0) {
                    orderBuilder.append(",")
                }
                qb.a(property)
                orderBuilder.append("T")
                orderBuilder.append('.')
                orderBuilder.append('\'')
                orderBuilder.append(property.e)
                orderBuilder.append('\'')
                // String-typed columns sort case-insensitively.
                if (String::class.java == property.b) {
                    orderBuilder.append(" COLLATE NOCASE")
                }
                orderBuilder.append(" DESC")
            }

            val config = dao.a
            val sql = StringBuilder(ye.d_2.a(config.b, config.d))
            params.clear()
            // no joins are registered for this query
            for (join in joins) {
                sql.append(" JOIN ").append('"')
                throw NullPointerException()
            }
            if (!qb.b.isEmpty()) {
                sql.append(" WHERE ")
                val it = qb.b.listIterator()
                while (it.hasNext()) {
                    // hasPrevious is true only after the first next(), so two conditions become "A
                    // AND B" with no leading AND.
                    if (it.hasPrevious()) {
                        sql.append(" AND ")
                    }
                    val condition = it.next()
                    // Each condition writes its SQL and then its bound values, which keeps params
                    // in placeholder order.
                    condition.b(sql)
                    condition.a(params)
                }
            }

            for (join in joins) {
                throw NullPointerException()
            }

            if (orderBuilder != null && orderBuilder.length > 0) {
                sql.append(" ORDER BY ")
                sql.append(orderBuilder)
            }

            val sqlStr = sql.toString()
            val paramStr = params.toTypedArray()
            // Parameters are bound as strings, and a null parameter stays null.
            val str = Array<String?>(paramStr.size) {
                paramStr[it]?.toString()
            }

            val threadLocalFilters = HashMap<Long, WeakReference<ze.a_2<*>>>()

            // build or reuse the query of the current thread
            val currThread = Thread.currentThread().id
            val query = synchronized(threadLocalFilters) {
                val queryRef: Reference<ze.a_2<*>>? = threadLocalFilters[currThread]
                var cachedQuery: ze.a_2<*>? = queryRef?.get()

                if (cachedQuery == null) {
                    synchronized(threadLocalFilters) {
                        val iterator = threadLocalFilters.entries.iterator()
                        while (iterator.hasNext()) {
                            val entry = iterator.next()
                            // Entries whose query has been garbage collected are pruned before a
                            // new one is added.
                            if (entry.value.get() == null) {
                                iterator.remove()
                            }
                        }
                    }
                    cachedQuery = ze.d_2(
                        dao,
                        sqlStr,
                        str.clone(),
                        -1,
                        -1
                    )
                    threadLocalFilters[currThread] = WeakReference(cachedQuery)
                } else {
                    // This reuses the cached query with the new argument values. str must not be
                    // longer than the cached array.
                    System.arraycopy(str, 0, cachedQuery.d, 0, str.size)
                }
                cachedQuery
            }

            // A query may only run on the thread that built it.
            if (Thread.currentThread() != query.e) {
                throw we.c_2("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread")
            }
            val cursor: Cursor = query.a.b.g(query.c, query.d)
            val entityDao = query.b.a as we.a_2<*, *>
            val result: List<*> = try {
                entityDao.e(cursor)
            } finally {
                cursor.close()
            }
            if (result.isEmpty()) {
                getCachedView(R.id.mIncludeNoData)!!.isGone = false
            } else {
                getCachedView(R.id.mIncludeNoData)!!.isVisible = false
                mAdapter.setData(result)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on every resume, so changes made while paused appear.
        loadCallLogs()
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
