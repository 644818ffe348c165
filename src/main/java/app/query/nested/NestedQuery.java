/*
 * Declares the chain service marked with type "12" as a typed chain. NestedQueryList is a node
 * over one of four NestedQueryBase subclasses, each of those is a node over NestedQueryCodes, and
 * that is a node over the terminal NestedQueryArgs. Because query is generic, the list factory a
 * caller picks fixes the argument class of the result. Every factory returns a new object built
 * from a fixed code string or the values given.
 */
package app.query.nested;

import app.uba.chain.ChainNode;
import app.uba.chain.ChainTerminal;
import app.uba.chain.ServiceType;
import app.query.nested.NestedQuery.NestedQueryBase.FirstNestedArgs;
import app.query.nested.NestedQuery.NestedQueryBase.SecondNestedArgs;
import app.query.nested.NestedQuery.NestedQueryBase.ThirdNestedArgs;
import app.query.nested.NestedQuery.NestedQueryBase.FourthQueryArgs;

@ServiceType("12")
@SuppressWarnings("unused")
public interface NestedQuery {

    <T extends NestedQueryBase> ChainNode<T> query(NestedQueryList<T> args);

    class NestedQueryList<T extends NestedQueryBase> extends ChainNode<T> {

        public NestedQueryList(Object... args) {
            super(args);
        }

        public static NestedQueryList<FirstNestedArgs> oneCode() {

            return new NestedQueryList<>( "1");
        }

        /**
         * Codes and argument classes do not pair in order: "1" gives FirstNestedArgs, "3" gives
         * SecondNestedArgs, "2" gives ThirdNestedArgs and "4" gives FourthQueryArgs. Only these
         * return types record that pairing.
         */
        public static NestedQueryList<SecondNestedArgs> threeCode() {

            return new NestedQueryList<>("3");
        }

        public static NestedQueryList<ThirdNestedArgs> twoCode() {

            return new NestedQueryList<>("2");
        }

        public static NestedQueryList<FourthQueryArgs> fourCode(){

            return new NestedQueryList<>("4");
        }
    }

    /**
     * The subclasses add nothing but their type, which is what the list's type parameter selects
     * on. The leading name is passed to the superclass apart from the other values.
     */
    abstract class NestedQueryBase extends ChainNode<NestedQueryCodes> {

        public NestedQueryBase(String arg_name, Object... args) {
            super(arg_name, args);
        }

        /**
         * firstOf passes null as the leading name where the other three factories pass "_", and
         * the value is the only further argument.
         */
        public static FirstNestedArgs firstOf(String value){

            return new FirstNestedArgs(null, value);
        }

        public static SecondNestedArgs secondOf(String arg1, String arg2, String arg3){

            // Values are forwarded in the order given: three here, and two each for thirdOf and
            // fourthOf.
            return new SecondNestedArgs("_", arg1, arg2, arg3);
        }

        public static ThirdNestedArgs thirdOf(String arg_name, String arg2){

            return new ThirdNestedArgs("_", arg_name, arg2);
        }

        public static FourthQueryArgs fourthOf(String arg_name, String arg2){

            return new FourthQueryArgs("_", arg_name, arg2);
        }

        public static class FirstNestedArgs extends NestedQueryBase {

            public FirstNestedArgs(String arg_name, Object... args) {
                super(arg_name, args);
            }
        }

        public static class SecondNestedArgs extends NestedQueryBase {

            public SecondNestedArgs(String arg_name, Object... args) {
                super(arg_name, args);
            }
        }

        public static class ThirdNestedArgs extends NestedQueryBase {

            public ThirdNestedArgs(String arg_name, Object... args) {
                super(arg_name, args);
            }
        }

        public static class FourthQueryArgs extends NestedQueryBase {

            public FourthQueryArgs(String arg_name, Object... args) {
                super(arg_name, args);
            }
        }
    }

    /**
     * 此类可包含任意类型的参数, 也可以不包含参数
     */
    class NestedQueryArgs extends ChainTerminal<NestedQueryArgs> {

        public NestedQueryArgs(Object... args) {
            super(args);
        }

        /**
         * The overloads select by argument type: a String gives StringArgs and a long gives
         * LongArgs. An int argument widens to the long overload.
         */
        public static StringArgs of(String arg) {

            return new StringArgs(arg);
        }

        public static LongArgs of(long arg) {

            return new LongArgs(arg);
        }

        public static class StringArgs extends NestedQueryArgs {

            public StringArgs(Object... args) {
                super(args);
            }
        }

        public static class LongArgs extends NestedQueryArgs {

            public LongArgs(Object... args) {
                super(args);
            }
        }
    }

    /**
     * 查询代码集合
     */
    class NestedQueryCodes extends ChainNode<NestedQueryArgs> {

        public NestedQueryCodes(Object... args) {
            super(args);
        }

        public static NestedQueryCodes threeCode() {
            return new NestedQueryCodes("3");
        }

        public static NestedQueryCodes twoCode() {
            return new NestedQueryCodes("2");
        }

        public static NestedQueryCodes oneCode() {
            return new NestedQueryCodes("1");
        }
    }
}
