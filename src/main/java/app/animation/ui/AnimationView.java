/*
 * Screen-side contract, extending the loader Callback, through which a category, a resource list
 * and a loading flag are pushed in, and the frame container, slider values and speed are read out.
 */
package app.animation.ui;

import android.widget.FrameLayout;

import com.melbeza.photoEdit.model.DynamicResource;

import app.blur.util.Callback;

import java.util.List;

public interface AnimationView extends Callback
{
    void setCategory(String cat);

    void showResources(List<DynamicResource> resourcesList);

    void setLoading(boolean flag);

    FrameLayout getFrameContainer();

    Float[] getSliderValues();

    float getSpeed();
}
