/*
 * Cast expanded controller activity with no added behavior, named by the options provider.
 */
package com.reactlibrary.components;

public class RNExpandedCastControlsActivity extends com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity {
}
