/*
 * Mutable holder for three public string fields, reachable directly or through plain getters and
 * setters, with a toString that prints all three.
 */
package com.torsazo.sanping.master.util.jpush;

public class ProgramBean {

    public String aid;
    public String type;
    public String pid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        // Labels the output Bean, not ProgramBean; a null field prints as null inside the quotes.
        return "Bean{" +
                "aid='" + aid + '\'' +
                ", type='" + type + '\'' +
                ", pid='" + pid + '\'' +
                '}';
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
