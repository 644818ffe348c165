/*
 * Contract for storing and reading two string values, first and second.
 */
package app.player.config2;

public interface AccountInfo {

	void setFirst(String first);
	String getFirst();
	
	void setSecond(String second);
	String getSecond();
}
