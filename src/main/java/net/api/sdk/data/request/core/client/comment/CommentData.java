package net.api.sdk.data.request.core.client.comment;

/** One comment on a program as it is submitted: what, where in the program, on which episode. */
public class CommentData {
    public final String assetId;
    public final String title;
    public final String programType;
    public final String categoryId;
    public final String content;
    public final String episodeIndex;
    public final String timePoint;
    public final String bitrate;

    public CommentData(String assetId, String title, String programType, String categoryId, String content,
                       String episodeIndex, String timePoint, String bitrate) {
        this.assetId = assetId;
        this.title = title;
        this.programType = programType;
        this.categoryId = categoryId;
        this.content = content;
        this.episodeIndex = episodeIndex;
        this.timePoint = timePoint;
        this.bitrate = bitrate;
    }

    public String getString(String key) {
        switch (key) {
            case "assetId": return assetId;
            case "title": return title;
            case "programType": return programType;
            case "categoryId": return categoryId;
            case "content": return content;
            case "episodeIndex": return episodeIndex;
            case "timePoint": return timePoint;
            case "bitrate": return bitrate;
            default: return null;
        }
    }
}
