/*
 * Yields an RxJava ObservableTransformer whose input and output element type T match.
 */
package app.user.binding;

import io.reactivex.ObservableTransformer;

public interface TransformerProvider {
    <T> ObservableTransformer<T, T> transformer();
}
