/*
 * Plain holder for three public strings with getters and setters; the third string is stored by
 * touchThird and read back by getThird.
 */
package app.cache.model;

public class CacheDetail {
    public String first;
    public String second;
    public String third;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
    }

    public void touchThird(String it) {
        this.third = it;
    }
}
