// Stand-in for com.zhpan.bannerview.BaseBannerAdapter (zhpan BannerViewPager, not served here): a small working replacement for this app; called members only.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zhpan.bannerview.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/** Binds the banner's pages: each page is inflated from getLayoutId and filled by bindData. */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    public static final int MAX_VALUE = 500;

    protected final List<T> mList = new ArrayList<>();
    private boolean isCanLoop;
    private BannerViewPager.OnPageClickListener mPageClickListener;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        BaseViewHolder<T> holder = new BaseViewHolder<>(view);
        view.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (mPageClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                mPageClickListener.onPageClick(BannerUtils.getRealPosition(adapterPosition, getListSize()));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int realPosition = BannerUtils.getRealPosition(position, getListSize());
        bindData(holder, mList.get(realPosition), realPosition, getListSize());
    }

    @Override
    public int getItemCount() {
        return isCanLoop && getListSize() > 1 ? MAX_VALUE : getListSize();
    }

    public int getListSize() {
        return mList.size();
    }

    public List<T> getData() {
        return mList;
    }

    public BannerViewPager.OnPageClickListener getPageClickListener() {
        return mPageClickListener;
    }

    void setData(List<? extends T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    void setCanLoop(boolean canLoop) {
        isCanLoop = canLoop;
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        mPageClickListener = listener;
    }
}
