package lib.core.framework.logic.common.task;

import io.reactivex.disposables.Disposable;

/** A running request of a screen, which the screen cancels when it closes or starts another. */
public class TaskHandle {
    public final Disposable disposable;

    public TaskHandle(Disposable disposable) {
        this.disposable = disposable;
    }

    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
