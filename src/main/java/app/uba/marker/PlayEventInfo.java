package app.uba.marker;

/**
 * A VOD play event for the UBA collector. CollectionManager sends the fields in constructor
 * order, so each value lands in the slot its argument position gives it.
 */
public class PlayEventInfo implements Tagged {

    public String programId;
    public String programName;
    public String episodeId;
    public String episodeName;
    public String option;
    public String time;
    public String duration;
    public String position;

    public PlayEventInfo(String programId, String programName, String episodeId, String episodeName,
                         String option, String time, String duration, String position) {
        this.programId = programId;
        this.programName = programName;
        this.episodeId = episodeId;
        this.episodeName = episodeName;
        this.option = option;
        this.time = time;
        this.duration = duration;
        this.position = position;
    }
}
