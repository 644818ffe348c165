/*
 * ViewModel base whose clearing decrements a shared reference count instead of releasing at once.
 * The OnReleaseListener is told only when a decrement lands exactly on zero.
 */
package com.torsazo.omc.common.viewmodel;

import android.arch.lifecycle.ViewModel;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RefCountViewModel extends ViewModel {

    public OnReleaseListener listener;

    public void setListener(OnReleaseListener listener) {
        this.listener = listener;
    }

    public final AtomicInteger refCount = new AtomicInteger(0);

    // 根据引用计数来实现自动销毁
    @Override
    public final void onCleared() {
        decrementRefCount();
    }

    /**
     * Example: from 2, one call returns 1 with no notice and the next returns 0 and notifies. From
     * 0 the count would reach -1, so it is reset to 0 and 0 is returned without notifying.
     */
    public final int decrementRefCount() {
        int refNum = refCount.decrementAndGet();
        if (refNum == 0) {
            notifyReleased();
        } else if (refNum < 0) {
            // 防止计数比实际小.
            refCount.set(0);
            refNum = 0;
        }
        return refNum;
    }

    public void notifyReleased() {
        //引用计数归零时通知监听者
        if (null != listener) {
            listener.onRelease(this);
        }
    }

    public interface OnReleaseListener {
        void onRelease(RefCountViewModel viewModel);
    }
}
