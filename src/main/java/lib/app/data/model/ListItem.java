package lib.app.data.model;

/** One entry of a choice list (e.g. a bitrate): label and value, and whether it is selected. */
public class ListItem {
    public String label;
    public String value;
    public boolean selected;

    public ListItem(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
