package app.editor.models;

import java.util.HashMap;

/**
 * A filter or transition of the video editors' lists: its label and preview image, the native
 * filter id with the parameters sent along with it, and its intensity (0-100).
 */
public class FilterItem {
    public String name;
    public int image;
    public boolean selected;
    public int filterId;
    public HashMap<String, float[]> parameters = new HashMap<>();
    public int intensity;
    public int defaultIntensity;

    public FilterItem(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public FilterItem(int filterId, String name, int image, HashMap<String, float[]> parameters,
            int intensity) {
        this(name, image);
        this.filterId = filterId;
        if (parameters != null) {
            this.parameters = parameters;
        }
        this.intensity = intensity;
        this.defaultIntensity = intensity;
    }
}
