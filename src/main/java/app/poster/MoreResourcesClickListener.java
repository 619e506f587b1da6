/*
 * Opens ResourceActivity to browse more poster resources in the current category. The result comes
 * back to the poster activity under request code 110.
 */
package app.poster;

import android.content.Intent;
import android.view.View;

import com.melbeza.photoEdit.ui.resource.ResourceActivity;
import com.melbeza.poster.PosterActivity;

public final class MoreResourcesClickListener implements View.OnClickListener {
    public final PosterActivity poster;

    public MoreResourcesClickListener(PosterActivity poster){
        this.poster = poster;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.poster.getApplicationContext(), ResourceActivity.class);
        intent.putExtra("Type", "POSTER");
        // Sends the label of the current tab, so the browser opens on that category.
        intent.putExtra("Category", this.poster.colorLabel);
        this.poster.startActivityForResult(intent, 110);
    }
}
