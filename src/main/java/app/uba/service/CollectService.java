/*
 * Describes service type "11" for RequestBuilder.create. The generics fix the order of the chain:
 * request takes a TypedCall, the one from typeFour accepts a KeyPart from Part.pair, a Part links
 * to a ParamType, and a ParamType ends the chain with finish.
 */
package app.uba.service;

import app.uba.chain.ChainNode;
import app.uba.chain.ChainTerminal;
import app.uba.chain.ServiceType;

@ServiceType("11")
public interface CollectService {

	<T extends Part> ChainNode<T> request(TypedCall<T> call);

	/**
	 * Each factory gives a node holding one digit, which builds to exactly that digit.
	 */
	class ParamType extends ChainTerminal<ParamType> {

		public ParamType(Object... strings) {
			super(strings);
		}

		public static ParamType typeFour() {
			return new ParamType("4");
		}

		public static ParamType typeFive() {
			return new ParamType("5");
		}

		public static ParamType typeThree() {
			return new ParamType("3");
		}

		public static ParamType typeOne() {
			return new ParamType("1");
		}

		public static ParamType typeTwo() {
			return new ParamType("2");
		}
	}

	class TypedCall<T extends Part> extends ChainNode<T> {

		public TypedCall(Object... strings) {
			super(strings);
		}

		public static TypedCall<Part.KeyPart> typeFour() {
			return new TypedCall<>("4");
		}


	}

	abstract class Part extends ChainNode<ParamType> {

		public Part(String serviceName, Object... strings) {
			super(serviceName, strings);
		}

		/**
		 * Joined with "_", so pair("k", "v") becomes "k_v" in the built arguments.
		 */
		public static KeyPart pair(String key, String value) {
			return new KeyPart("_", key, value);
		}

		public static class KeyPart extends Part {

			public KeyPart(String serviceName, Object... strings) {
				super(serviceName, strings);
			}
		}
	}
}
