/*
 * Holds the activity, a filter adapter and the list of filters for the underwater screen. Its
 * listener is cast to UnderWaterView by the runnables.
 */
package app.underwater;

import android.app.Activity;

import com.melbeza.photoEdit.model.Filter;

import java.util.ArrayList;
import java.util.List;

import app.blur.util.Holder;
import app.common.list.FilterAdapter;

public class UnderWaterPresenter<V extends UnderWaterView> extends Holder<V> {
    public final Activity activity;
    public FilterAdapter adapter;
    public List<Filter> filters = new ArrayList<>();

    public UnderWaterPresenter(Activity activity) {
        this.activity = activity;
    }
}
