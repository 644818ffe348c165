package app.user.binding;

/**
 * Each call chooses its own T, so one provider serves every element type.
 */
public interface LifecycleProvider {
    <T> h.d0.a.c_2<T> bindToLifecycle();
}
