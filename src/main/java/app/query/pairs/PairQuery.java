/*
 * Declares the chain service marked with type "19". PairQueryArgs always hands its four strings to
 * the superclass after a leading "|" argument, and of is a plain alias for the constructor.
 */
package app.query.pairs;

import app.uba.chain.ChainTerminal;
import app.uba.chain.ServiceType;

@ServiceType("19")
public interface PairQuery {
    ChainTerminal<PairQueryArgs> query(PairQueryArgs query);
    
    class PairQueryArgs extends ChainTerminal<PairQueryArgs> {

        public PairQueryArgs(String arg1, String arg2, String arg3, String arg4) {
            super("|", arg1, arg2, arg3, arg4);
        }

        public static PairQueryArgs of(String arg1, String arg2, String arg3, String arg4){
            return new PairQueryArgs(arg1, arg2, arg3, arg4);
        }
    }
}
