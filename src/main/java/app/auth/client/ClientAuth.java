/*
 * Declares the chain service marked with type "13". apply takes and returns a ClientAuthCodes node
 * over ClientIdArgs. The factories build a fresh node from the fixed code "0" or "1", or a
 * terminal holding the configured client ID.
 */
package app.auth.client;

import app.collection.ConfigStore;
import app.uba.chain.ChainNode;
import app.uba.chain.ChainTerminal;
import app.uba.chain.ServiceType;

@ServiceType("13")
public interface ClientAuth {
    
    ClientAuthCodes apply(ClientAuthCodes auths);

    class ClientIdArgs extends ChainTerminal<ClientIdArgs> {

        public ClientIdArgs(Object... args) {
            super(args);
        }
        
        public static ClientIdArgs clientIdArgs(){

            // Whatever the lookup returns, null included, becomes the only argument.
            String clientId = ConfigStore.getConfig(null, "clientID");

            return new ClientIdArgs(clientId);
        }
    }

    class ClientAuthCodes extends ChainNode<ClientIdArgs> {

        public ClientAuthCodes(String head_arg_name, Object... args) {
            super(head_arg_name, args);
        }

        public static ClientAuthCodes zeroCode() {

            return new ClientAuthCodes("0");
        }

        public static ClientAuthCodes oneCode() {

            return new ClientAuthCodes("1");
        }
    }
}
