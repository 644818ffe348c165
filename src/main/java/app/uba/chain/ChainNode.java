/*
 * Singly linked request parts: each node holds values that are joined into one string, and link
 * passes the owning builder along the chain.
 */
package app.uba.chain;

import android.text.TextUtils;

public class ChainNode<N extends ChainNode<?>> {

	public RequestBuilder mOwner;
	public String serviceName;
	public Object[] args;
	public N next;

	public ChainNode(String serviceName, Object... strings) {
		this.serviceName = serviceName;
		this.args = strings;
	}

	public ChainNode(Object... strings) {
		this.args = strings;
	}

	/**
	 * Call this on a node that already has an owner; it returns next so that links can be chained
	 * fluently.
	 */
	public N link(N next) {
		this.next = next;
		next.mOwner = mOwner;
		return next;
	}

	// The service name doubles as the separator; "^" when none is set.
	public String join() {
		String sp = this.serviceName;
		if (TextUtils.isEmpty(sp)) {
			sp = "^";
		}
		return TextUtils.join(sp, args);
	}
}
