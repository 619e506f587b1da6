/*
 * Callback for the underwater screen that also receives the filter adapter.
 */
package app.underwater;

import app.blur.util.Callback;
import app.common.list.FilterAdapter;

public interface UnderWaterView extends Callback {
    void setAdapter(FilterAdapter filterAdapter);
}
