/*
 * End node of a chain; finish runs the owning builder's invoker, so the node needs an owner.
 */
package app.uba.chain;

public class ChainTerminal<N extends ChainTerminal<?>> extends ChainNode<N> {


	public ChainTerminal(String serviceName, Object... strings) {
		super(serviceName, strings);
	}

	public ChainTerminal(Object... strings) {
		super(strings);
	}

	public void finish() {
		mOwner.getInvoker().invoke();
	}
}
