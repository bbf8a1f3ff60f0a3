/*
 * Holds the views of one settings row, each found once under the root; a view of a different type
 * under an id throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.*;

import com.balysv.materialripple.MaterialRippleLayout;
import com.talrevio.radio.R;

public class ItemSettingBinding extends BaseBinding {
    public final MaterialRippleLayout layoutRipple = find(R.id.layout_ripple);
    public final View layoutRoot = find(R.id.layout_root);
    public final ImageView imgIcon = find(R.id.img_icon);
    public final TextView tvTitle = find(R.id.tv_title);
    public final TextView tvChevron = find(R.id.tv_chevron);
    public final View divider = find(R.id.divider);

    public ItemSettingBinding(View root) { super(root); }
}
