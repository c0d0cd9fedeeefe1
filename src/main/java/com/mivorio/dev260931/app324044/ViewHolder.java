/*
 * Holds one dashboard row's child views, stored as the row's tag so getView finds them without new
 * lookups.
 */
package com.mivorio.dev260931.app324044;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    TextView title = null;
    TextView subtitle = null;
    ImageView thumbnail = null;
    int position = 0;
}
