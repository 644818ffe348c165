/*
 * Mutable holder for two int values, reachable both as public fields and through getters and
 * setters.
 */
package app.portal.util2;

public class IntPair {

    public int first;
    public int second;

    public int getFirst() {
        return first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }


}
