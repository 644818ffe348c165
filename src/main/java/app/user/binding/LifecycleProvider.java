/*
 * Yields an RxLifecycle LifecycleTransformer for any element type T.
 */
package app.user.binding;

public interface LifecycleProvider {
    <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle();
}
