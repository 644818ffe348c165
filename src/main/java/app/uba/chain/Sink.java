/*
 * Receives a finished request: its service type and one string per chain node.
 */
package app.uba.chain;

public interface Sink {

	void accept(String serviceType, String[] args);
}
