/*
 * Declares the chain service marked with type "17", whose query method takes CodeQueryArgs and
 * returns a terminal typed by it. Each static factory on CodeQueryArgs returns a new instance
 * holding one fixed code string, and together they cover every code from "1" to "11".
 */
package app.query.codes;

import app.uba.chain.ChainTerminal;
import app.uba.chain.ServiceType;

@ServiceType("17")
public interface CodeQuery {
    ChainTerminal<CodeQueryArgs> query(CodeQueryArgs requestReceiver);

    class CodeQueryArgs extends ChainTerminal<CodeQueryArgs> {

        /**
         * The varargs reach the superclass as given. Every factory below supplies a single string
         * and builds a new object on each call, so no instance is shared between callers.
         */
        public CodeQueryArgs(Object... values) {
            super(values);
        }

        public static CodeQueryArgs nineCode() {
            return new CodeQueryArgs("9");
        }

        public static CodeQueryArgs tenCode(){

            return new CodeQueryArgs("10");
        }

        public static CodeQueryArgs threeCode() {
            return new CodeQueryArgs("3");
        }

        public static CodeQueryArgs eightCode() {
            return new CodeQueryArgs("8");
        }

        public static CodeQueryArgs sevenCode() {
            return new CodeQueryArgs("7");
        }

        public static CodeQueryArgs twoCode() {
            return new CodeQueryArgs("2");
        }

        public static CodeQueryArgs fiveCode() {
            return new CodeQueryArgs("5");
        }

        public static CodeQueryArgs oneCode() {
            return new CodeQueryArgs("1");
        }

        public static CodeQueryArgs fourCode() {
            return new CodeQueryArgs("4");
        }

        public static CodeQueryArgs elevenCode() {
            return new CodeQueryArgs("11");
        }

        public static CodeQueryArgs sixCode() {
            return new CodeQueryArgs("6");
        }
    }
}
