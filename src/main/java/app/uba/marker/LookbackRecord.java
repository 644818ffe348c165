package app.uba.marker;

/** A lookback (catch-up) play event for the UBA collector. */
public class LookbackRecord implements Tagged {

    public String channelId;
    public String channelName;
    public String programId;
    public String programName;
    public String option;
    public String time;
}
