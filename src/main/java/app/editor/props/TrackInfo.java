/*
 * Mutable record for one track: a name, a type id and two filter-item lists, which are stored by
 * reference. Index and progress start at -1 and selected starts false until other code sets them.
 */
package app.editor.props;

import app.editor.models.FilterItem;

import java.util.ArrayList;

public class TrackInfo {
    public int index = -1;
    public String name;
    public int typeId;
    public float[] bounds;
    public float progress = -1;
    public ArrayList<FilterItem> primaryItems;
    public ArrayList<FilterItem> secondaryItems;
    public boolean selected = false;

    public TrackInfo(String name, int typeId, ArrayList<FilterItem> primaryItems, ArrayList<FilterItem> secondaryItems) {
        this.name = name;
        this.typeId = typeId;
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
    }
}
