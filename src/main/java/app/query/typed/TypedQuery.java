/*
 * Declares the chain service marked with type "20" as a typed chain. TypedQueryList nodes are
 * parameterised by one of four TypedQueryBase subclasses, each a node over the terminal
 * TypedQueryCodes. query is generic, so the list factory chosen fixes the argument class of the
 * result: "1" pairs with BaseQueryArgs, "2" with FirstQueryArgs, "3" with SecondQueryArgs and "4"
 * with ThirdQueryArgs. TypedQueryCodes factories cover the codes "1" to "8", each on a fresh
 * object.
 */
package app.query.typed;

import app.uba.chain.ChainNode;
import app.uba.chain.ChainTerminal;
import app.uba.chain.ServiceType;
import app.query.typed.TypedQuery.TypedQueryBase.BaseQueryArgs;
import app.query.typed.TypedQuery.TypedQueryBase.FirstQueryArgs;
import app.query.typed.TypedQuery.TypedQueryBase.SecondQueryArgs;
import app.query.typed.TypedQuery.TypedQueryBase.ThirdQueryArgs;

@ServiceType("20")
@SuppressWarnings("All")
public interface TypedQuery {

    <T extends TypedQueryBase> ChainNode<T> query(TypedQueryList<T> arg);

    /**
     * 查询集合
     * @param <T> T必须是TypedQueryBase的子类
     */
    class TypedQueryList<T extends TypedQueryBase> extends ChainNode<T> {

        public TypedQueryList(Object... args) {
            super(args);
        }

        /**
         * The pairing of code and argument class lives only in these return types. A new code
         * therefore needs a new TypedQueryBase subclass, or reuse of an existing one, named here.
         */
        public static TypedQueryList<BaseQueryArgs> oneCode() {
            return new TypedQueryList<>("1");
        }

        public static TypedQueryList<SecondQueryArgs> threeCode() {
            return new TypedQueryList<>("3");
        }

        public static TypedQueryList<FirstQueryArgs> twoCode() {
            return new TypedQueryList<>("2");
        }

        public static TypedQueryList<ThirdQueryArgs> fourCode() {
            return new TypedQueryList<>("4");
        }
    }

    abstract class TypedQueryBase extends ChainNode<TypedQueryCodes> {

        public TypedQueryBase(String arg_name, Object... args) {
            super(arg_name, args);
        }

        /**
         * baseOf passes null as the leading name where the other three pass "_", and it forwards
         * its single value as the only further argument.
         */
        public static BaseQueryArgs baseOf(String value1){
            return new BaseQueryArgs(null, value1);
        }

        /**
         * secondOf forwards three values and firstOf and thirdOf two each, in the order given,
         * after the "_" name.
         */
        public static SecondQueryArgs secondOf(String value1, String value2, String value3) {
            return new SecondQueryArgs("_",value1, value2, value3);
        }

        public static FirstQueryArgs firstOf(String value1, String value2){
            return new FirstQueryArgs("_", value1, value2);
        }

        public static ThirdQueryArgs thirdOf(String value1, String value2){
            return new ThirdQueryArgs("_", value1, value2);
        }

        public static class BaseQueryArgs extends TypedQueryBase {
            public BaseQueryArgs(String arg_name, Object... args) {
                super(arg_name, args);
            }
        }

        public static class FirstQueryArgs extends TypedQueryBase {
            public FirstQueryArgs(String arg_name, Object... args) {
                super(arg_name, args);
            }
        }

        public static class SecondQueryArgs extends TypedQueryBase {
            public SecondQueryArgs(String arg_name, Object... args) {
                super(arg_name, args);
            }
        }

        public static class ThirdQueryArgs extends TypedQueryBase {
            public ThirdQueryArgs(String arg_name, Object... args) {
                super(arg_name, args);
            }
        }

    }

    /**
     * A terminal type, so the chain ends here. The constructor forwards any number of values, and
     * each factory passes a single code string.
     */
    class TypedQueryCodes extends ChainTerminal<TypedQueryCodes> {


        public TypedQueryCodes(Object... args) {
            super(args);
        }

        public static TypedQueryCodes eightCode() {
            return new TypedQueryCodes("8");
        }

        public static TypedQueryCodes fourCode() {
            return new TypedQueryCodes("4");
        }

        public static TypedQueryCodes oneCode() {
            return new TypedQueryCodes("1");
        }

        public static TypedQueryCodes fiveCode() {
            return new TypedQueryCodes("5");
        }

        public static TypedQueryCodes threeCode() {
            return new TypedQueryCodes("3");
        }

        public static TypedQueryCodes twoCode() {
            return new TypedQueryCodes("2");
        }

        public static TypedQueryCodes sevenCode() {
            return new TypedQueryCodes("7");
        }

        public static TypedQueryCodes sixCode() {
            return new TypedQueryCodes("6");
        }
    }
}
