package app.common.list.listener;

import android.view.View;

/**
 * A tap on the list item at position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
