package app.editor.models;

/**
 * An entry of the video editor's menus: id is what the click listener receives.
 */
public class ToolItem {
    public int id;
    public String label;
    public int iconRes;
    public boolean selected;

    public ToolItem(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public ToolItem(int id, String label, int iconRes) {
        this(id, label);
        this.iconRes = iconRes;
    }
}
