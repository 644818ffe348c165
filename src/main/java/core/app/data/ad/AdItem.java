package core.app.data.ad;

/** A downloaded episode: which program and item, its code and the file it was saved to. */
public class AdItem {
    public String programId;
    public String itemId;
    public String programCode;
    public String filePath;

    public String getProgramId() {
        return programId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getProgramCode() {
        return programCode;
    }

    public String getFilePath() {
        return filePath;
    }
}
