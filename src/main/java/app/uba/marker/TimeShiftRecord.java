package app.uba.marker;

/** A time-shift play event for the UBA collector. */
public class TimeShiftRecord implements Tagged {

    public String channelId;
    public String option;
    public String channelName;
    public String time;
}
