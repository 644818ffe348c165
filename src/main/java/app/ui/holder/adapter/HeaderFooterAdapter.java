package app.ui.holder.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import c.b.h.j.p_2;

import app.ui.holder.BaseViewHolder;

import java.util.List;

/**
 * Puts header views before and footer views after the wrapped adapter's items. Both are keyed by
 * view type. Binding and attach, detach and recycle callbacks for them stop here and are not
 * forwarded to the wrapped adapter.
 */
public class HeaderFooterAdapter extends RecyclerView.g_2<RecyclerView.c0> {
    public RecyclerView.g_2 wrappedAdapter;
    public p_2<View> headers = new p_2<>();
    public p_2<View> footers = new p_2<>();

    public HeaderFooterAdapter(RecyclerView.g_2 wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    @Override
    public void a(RecyclerView recyclerView) {
        wrappedAdapter.a(recyclerView);
    }

    @Override
    public void b(RecyclerView recyclerView) {
        wrappedAdapter.b(recyclerView);
    }

    /**
     * A view type found among the headers or footers gets a holder around that view. Wrapped view
     * types must therefore not equal any header or footer key.
     */
    @Override
    public RecyclerView.c0 b(ViewGroup parent, int viewType) {
        //  状态（type）在头部或脚部
        View view = headers.b(viewType);
        if (view == null) {
            view = footers.b(viewType);
        }
        //头部或脚部视图
        if (view != null) {
            return new BaseViewHolder(view);
        }
        return wrappedAdapter.b(parent, viewType);

    }

    public boolean isFooter(int position) {
        return (position - wrappedAdapter.a()) >= 0;
    }

    @Override
    public void a(RecyclerView.c0 holder, int position, List<Object> payloads) {
        int viewType = b(position);
        if (headers.b(viewType) != null) {//判断是否为头部
            return;
        } else if (footers.b(viewType) != null) {//判断是否为脚部
            return;
        }
        //其他的类传递
        wrappedAdapter.a(holder, position - headers.c(), payloads);
    }

    @Override
    public void b(RecyclerView.c0 holder, int position) {
        int viewType = b(position);
        if (headers.b(viewType) != null) {//判断是否为头部
            return;
        } else if (footers.b(viewType) != null) {//判断是否为脚部
            return;
        }
        //其他的类传递
        wrappedAdapter.b(holder, position - headers.c());
    }

    @Override
    public void b(RecyclerView.c0 holder) {
        View itemView = holder.a;
        if (headers.a(itemView) >= 0) return;//判断是否为头部
        if (footers.a(itemView) >= 0) return;//判断是否为脚部
        //其他的类传递
        wrappedAdapter.b(holder);
    }

    @Override
    public void c(RecyclerView.c0 holder) {
        View itemView = holder.a;
        if (headers.a(itemView) >= 0) return;//判断是否为头部
        if (footers.a(itemView) >= 0) return;//判断是否为脚部
        //其他的类传递
        wrappedAdapter.c(holder);
    }

    @Override
    public boolean a(RecyclerView.c0 holder) {
        View itemView = holder.a;
        // Headers and footers get the default answer; other holders are asked of the wrapped
        // adapter.
        if (headers.a(itemView) != -1) return super.a(holder);//判断是否为头部
        if (footers.a(itemView) != -1) return super.a(holder);//判断是否为脚部
        //其他的类传递
        return wrappedAdapter.a(holder);
    }

    @Override
    public void d(RecyclerView.c0 holder) {
        View itemView = holder.a;
        if (headers.a(itemView) >= 0) return;//判断是否为头部
        if (footers.a(itemView) >= 0) return;//判断是否为脚部
        //其他的类传递
        wrappedAdapter.d(holder);
    }

    @Override
    public void a(RecyclerView.i_2 observer) {
        wrappedAdapter.a(observer);
    }

    @Override
    public void b(RecyclerView.i_2 observer) {
        wrappedAdapter.b(observer);
        wrappedAdapter.c();
    }

    @Override
    public int a() {
        // For example, 2 headers, 1 footer and 10 items give 13.
        return headers.c() + footers.c() + wrappedAdapter.a();
    }

    @Override
    public int b(int position) {
        // With 2 headers and 10 items, positions 0-1 are headers, 2-11 map to wrapped 0-9, and 12
        // onward map to footer index 0 onward.
        if (position < headers.c()) {
            return headers.d(position);
        }
        int adjPosition = position - headers.c();
        int adapterCount = wrappedAdapter.a();
        if (adjPosition - adapterCount >= 0) {
            return footers.d(adjPosition - adapterCount);
        } else {
            return wrappedAdapter.b(position - headers.c());
        }
    }

    @Override
    public long a(int position) {
        //在头部和脚部生效
        if (!wrappedAdapter.b()) {
            return -1L;
        }
        int itemViewType = b(position);
        if (headers.b(itemViewType) != null) {//判断是否为头部
            return Integer.MAX_VALUE - headers.c(itemViewType);
        } else if (footers.b(itemViewType) != null) {//判断是否为脚部
            return Integer.MAX_VALUE - footers.c(itemViewType);
        }
        //其他的类传递
        return wrappedAdapter.a(position - headers.c());
    }

    // Header view types are negative keys: -2, -3, ...
    public void addHeader(View header) {
        headers.c(-2 - headers.c(), header);
    }
}
