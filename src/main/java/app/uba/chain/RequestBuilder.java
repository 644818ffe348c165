/*
 * Collects one chain of nodes and turns it into a service type plus one string per node. create
 * returns a proxy whose method calls make their first argument the chain head and record the
 * interface's ServiceType value. The caller then links further nodes, and a terminal node's finish
 * runs the invoker, which for fromSink passes buildArgs to the sink.
 */
package app.uba.chain;

import android.text.TextUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

public class RequestBuilder {

	public ChainNode<?> head;
	public Invoker invoker;
	public String serviceName;

	public RequestBuilder(Invoker.InvokerFactory invokerFactory) {
		this.invoker = invokerFactory.create(this);
	}

	public static <T extends ChainNode<?>> ChainNode<T> append(RequestBuilder owner, ChainNode<T> n) {
		owner.append(n);
		return n;
	}

	public static RequestBuilder fromSink(Sink sink) {
		return new RequestBuilder(new Invoker.InvokerFactory() {
			@Override
			public Invoker create(RequestBuilder builder) {
				return new Invoker() {
					@Override
					public void invoke() {
						builder.execute(sink);
					}
				};
			}
		});
	}

	/**
	 * Each builder accepts a single head; a second append, including a second proxy call, throws.
	 */
	public final <N extends ChainNode<?>> ChainNode<N> append(ChainNode<N> next) {
		if (this.head != null) {
			throw new IllegalArgumentException("mChain != null");
		} else {
			next.mOwner = this;
			head = next;
		}
		return next;
	}

	public RequestBuilder setServiceName(String serviceName) {
		this.serviceName = serviceName;
		return this;
	}

	public <T> T create(Class<T> service) {
		ServiceType annotation = service.getAnnotation(ServiceType.class);
		if (annotation == null) {
			throw new IllegalArgumentException("Missing ServiceType annotation");
		}

		String serviceType = annotation.value();
		if (TextUtils.isEmpty(serviceType)) throw new NullPointerException("serviceType == null");
		@SuppressWarnings("unchecked")
				T t = (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
			@Override
			public Object invoke(Object o, Method method, Object[] args) throws Throwable {

				// Any method called on the proxy takes this path, and its first argument must be a
				// ChainNode.
				setServiceName(serviceType);
				append(RequestBuilder.this, (ChainNode<?>) args[0]);
				return args[0];
			}


		});

		return t;
	}

	public void execute(Sink sink) {
		String[] args = buildArgs();
		sink.accept(serviceName, args);
	}

	/**
	 * Example: TypedCall("4") linked to KeyPart("_","k","v") linked to ParamType("1") gives ["4",
	 * "k_v", "1"]; an empty chain gives an empty array.
	 */
	public final String[] buildArgs() {
		ArrayList<String> strings = new ArrayList<>();
		ChainNode<?> ch = head;
		while (ch != null) {
			strings.add(ch.join());
			ch = ch.next;
		}
		String[] args = strings.toArray(new String[]{});

		return args;
	}

	public Invoker getInvoker() {
		return invoker;
	}
}
