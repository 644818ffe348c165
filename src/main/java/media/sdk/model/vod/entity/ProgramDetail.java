package media.sdk.model.vod.entity;

/** The detail of the program on the player screen (set when loaded, cleared on a new request). */
public class ProgramDetail {
}
