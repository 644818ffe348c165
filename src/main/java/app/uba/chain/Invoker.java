/*
 * Deferred action run on finish; the factory hands each invoker its builder.
 */
package app.uba.chain;

public interface Invoker {

	void invoke();

	interface InvokerFactory {
		Invoker create(RequestBuilder mBuilder);
	}
}
