package app.user.binding;

import l.b.t;

/**
 * The result uses T for both type arguments.
 */
public interface TransformerProvider {
    <T> t<T, T> transformer();
}
