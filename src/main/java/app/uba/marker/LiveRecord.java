package app.uba.marker;

/** A live play event for the UBA collector. */
public class LiveRecord implements Tagged {

    public String channelId;
    public String channelName;
    public String option;
    public String time;
}
