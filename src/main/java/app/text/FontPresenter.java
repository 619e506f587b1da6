/*
 * Manages text layers drawn over an image and the font catalog shown by the text editor. Text
 * layers sit in a map keyed by id; one id at a time is marked selected with a highlighted
 * background, and a chosen font is copied onto every selected layer and turned into a Typeface.
 * loadFonts starts one asynchronous request per category and appends each reply to a shared list.
 * Once that list holds at least 12 items, it builds an adapter and hands it to the view.
 * addRecentFont works on that adapter, so it needs loadFonts to have built one first.
 */
package app.text;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import app.api.ResourceApi;
import app.blur.util.Holder;
import app.common.list.ResourceAdapter;
import app.common.util.ImageUtils;
import app.data.ResourceRepository;

import com.melbeza.R;
import com.melbeza.photoEdit.model.DrawnViewProps;
import com.melbeza.photoEdit.model.DynamicResource;
import com.melbeza.photoEdit.model.Font;
import com.melbeza.photoEdit.model.MetaDataResource;
import com.melbeza.photoEdit.model.NetworkResourceResponse;
import com.melbeza.photoEdit.ui.text.AddTextView.AutoResizeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import io.realm.RealmResults;

public class FontPresenter extends Holder<TextEditorView> {
    public final Activity activity;
    public Bitmap previewBitmap;
    /**
     * Text layers keyed by id; the selected flag on each value is what selectItem sets and
     * applyFontToSelected reads.
     */
    public ConcurrentHashMap<String, DrawnViewProps> drawnViews = new ConcurrentHashMap<>();
    public ResourceAdapter fontAdapter;
    public ResourceApi apiService = ResourceRepository.getRetrofit().create(ResourceApi.class);
    /**
     * Holds only the most recent reply's list; each response overwrites it before copying into
     * fontList.
     */
    public List<DynamicResource> fontResources = new ArrayList<>();
    public String[] categoryNames = {
            "Display",
            "Handwriting",
            "Serif",
            "Sans Serif"
    };



    /**
     * Grows with every category reply and is never cleared here, so it collects results from all
     * four requests.
     */
    public List<DynamicResource> fontList = new ArrayList<>();

    public FontPresenter(Activity activity) {
        this.activity = activity;
    }


//    ---- ITEM VIEW

    public void selectItem(String id) {
        // Selection is exclusive: the matching key gets the dotted frame and every other layer is
        // cleared, so an id not in the map deselects all; id must be non-null.
        for (String key : drawnViews.keySet()) {
            if (id.equals(key)) {
                drawnViews.get(key).setSelected(true);
                drawnViews.get(key).getView().findViewById(R.id.text_area).setBackground(activity.getResources().getDrawable(R.drawable.doted_square));
            } else {
                drawnViews.get(key).setSelected(false);
                drawnViews.get(key).getView().findViewById(R.id.text_area).setBackground(activity.getResources().getDrawable(R.drawable.rounded_color_less));
            }
        }
    }


    /**
     * Rebuilds the layer's TextView typeface from its font file plus its bold and italic flags.
     */
    public void applyTypeface(DrawnViewProps drawnViewProps) {
        AutoResizeTextView textView = drawnViewProps.getView().findViewById(R.id.text);
        // Stays null when the layer has no font, and Android then applies the style to the default
        // typeface.
        Typeface tf = null;
        if(drawnViewProps.getFont() != null) {
            tf = Typeface.createFromFile(drawnViewProps.getFont().getPath());
        }

        // Both flags give BOLD_ITALIC, one flag gives BOLD or ITALIC, and neither gives NORMAL.
        if(drawnViewProps.isBold() && drawnViewProps.isItalic()) {
            textView.setTypeface(tf,Typeface.BOLD_ITALIC);
        } else if(drawnViewProps.isBold()) {
            textView.setTypeface(tf,Typeface.BOLD);
        } else if(drawnViewProps.isItalic()) {
            textView.setTypeface(tf,Typeface.ITALIC);
        } else if(!drawnViewProps.isBold() && !drawnViewProps.isItalic()) {
            textView.setTypeface(tf, Typeface.NORMAL);
        }


    }

    /**
     * Stores the font on each selected layer and reapplies its typeface; an empty map or no
     * selection leaves everything unchanged.
     */
    public void applyFontToSelected(Font font) {
        if(drawnViews.size() > 0) {
            for(String key : drawnViews.keySet()) {
                if(drawnViews.get(key).isSelected()) {
                    drawnViews.get(key).setFont(font);
                    applyTypeface(drawnViews.get(key));
                }
            }
        }
    }

    /**
     * Without a network connection it only asks the view to refresh; failures and empty bodies
     * also end in refresh.
     */
    public void loadFonts() {
        List<DynamicResource> recentViews = ResourceRepository.findResources("FONTS", "Handwriting", 7L);

        if (ImageUtils.isNetworkAvailable(activity)) {
            ((TextEditorView)listener).onSelectStart();
            // Runs i = 0 to 3 to cover the four entries of categoryNames, and each request's reply
            // arrives independently.
            for (int i = 0; i <= 3; i++) {
                String category = categoryNames[i];
                apiService.getResources("1", "3", "5", category).enqueue(new retrofit2.Callback<NetworkResourceResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<NetworkResourceResponse> call, retrofit2.Response<NetworkResourceResponse> response) {
                        if (response.body() == null) {
                            if (listener != null) {
                                ((TextEditorView)listener).refresh();
                            }
                            return;
                        }
                        fontResources = response.body().getResourceResponse().getResourceList();
                        for (DynamicResource fontResource : fontResources) {
                            fontList.add(fontResource);
                        }
                        // Any reply after the threshold is reached builds a new adapter over the
                        // same growing list and passes it to the view again.
                        if (fontList.size() >= 12) {

                            if (listener != null) {
                                fontAdapter = new ResourceAdapter(activity, fontList);
                                ((TextEditorView)listener).setPhotoListener(fontAdapter);
                            }
                        }

                    }

                    @Override
                    public void onFailure(retrofit2.Call<NetworkResourceResponse> call, Throwable t) {
                        if (listener != null) {
                            ((TextEditorView)listener).refresh();
                        }
                    }
                });

            }
        } else {
            ((TextEditorView)listener).refresh();
        }
    }

    /**
     * Selects the font in the adapter if it is already listed, otherwise inserts it first and
     * selects it; requires fontAdapter to be set.
     */
    public void addRecentFont(Font font) {
        DynamicResource textDynamicResource = new DynamicResource();
        MetaDataResource metaDataResource = new MetaDataResource(font.getUrl(), font.getImageURL(), font.getImageURL());
        textDynamicResource.setMetaData(metaDataResource);

        ResourceAdapter resourceAdapter = fontAdapter;
        boolean skipAdd = false;
        for(int i=0; i<resourceAdapter.resources.size(); i++) {
            // Matches on the font value from the metadata, so the first equal entry wins and no
            // duplicate is added.
            if (textDynamicResource.getMetaData().getFont().equals(resourceAdapter.resources.get(i).getMetaData().getFont())) {
                resourceAdapter.selectResource(i);
                skipAdd = true;
                break;
            }
        }
        if(!skipAdd) {
            resourceAdapter.resources.add(0, textDynamicResource);
            resourceAdapter.selectResource(0);
        }
        // Redraws the list after either a selection change or an insert at position 0.
        resourceAdapter.notifyDataSetChanged();
    }



}
