// Stand-in for the RangeBar fork's listener (see com.bikcrum.widget.RangeBar), under the name its callers use.
package com.ui.range.listener;

import com.bikcrum.widget.RangeBar;

public interface RangeChangeListener {
    void onRangeChanged(RangeBar rangeBar, int start, int end, boolean isDragging);
}
