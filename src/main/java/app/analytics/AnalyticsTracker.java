package app.analytics;

import android.widget.TextView;

import com.melbeza.photoEdit.model.Filter;
import com.melbeza.photoEdit.model.Photo;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.editor.events.PlayerEvent;
import app.listeners.PhotoHolder;

/**
 * Small steps that many screens repeat: building tags, keys and file names, labels, filter lists,
 * and posting events on the bus. Nothing here is analytics.
 */
public class AnalyticsTracker {

    public static String join(String first, String second) {
        return first + second;
    }

    public static String buildKey(String prefix, int number) {
        return prefix + number;
    }

    public static String buildFileName(String prefix, String name, String extension) {
        return prefix + name + extension;
    }

    public static StringBuilder startTag(String prefix) {
        return new StringBuilder(prefix);
    }

    public static StringBuilder buildTag(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix);
    }

    public static String joinTag(StringBuilder tag, int number, String suffix) {
        return tag.append(number).append(suffix).toString();
    }

    public static String joinPath(StringBuilder path, String separator, String name) {
        return path.append(separator).append(name).toString();
    }

    /**
     * Shows the prefix followed by the number, e.g. "Intensity 75".
     */
    public static void setLabelValue(String prefix, int value, TextView label) {
        label.setText(prefix + value);
    }

    /**
     * The bottom edge of a rect centred on centerY: radius * mul / div below the centre.
     */
    public static float computeBottom(int radius, int mul, int div, int centerY) {
        return (float) ((radius * mul) / div + centerY);
    }

    public static void addFilter(String name, int resId, List<Filter> filters) {
        filters.add(new Filter(name, resId));
    }

    public static void addFilter(String name, int resId, int value, List<Filter> filters) {
        filters.add(new Filter(name, resId, value));
    }

    public static void addFilterFlagged(String name, int resId, boolean premium, List<Filter> filters) {
        filters.add(new Filter(name, resId, premium));
    }

    public static void addFilterFlagged(String name, int resId, int value, boolean premium, List<Filter> filters) {
        filters.add(new Filter(name, resId, value, premium));
    }

    /**
     * Posts a video editor event of that type.
     */
    public static void postEvent(String type, EventBus bus) {
        bus.post(new PlayerEvent(type));
    }

    /**
     * Posts a photo tool's result for the photo editor.
     */
    public static void postEvent(Photo photo, EventBus bus) {
        bus.post(new PhotoHolder(photo));
    }
}
