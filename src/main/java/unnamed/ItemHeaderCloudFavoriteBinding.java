/*
 * Holds the views of the cloud favourites header, each found once by id under the given root; an
 * id not found leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talrevio.radio.R;

public class ItemHeaderCloudFavoriteBinding extends BaseBinding {
    public final View layoutHeader = find(R.id.layout_header);
    public final CardView cardView = find(R.id.card_view);
    public final TextView tvIcon = find(R.id.tv_icon);
    public final TextView tvTitle = find(R.id.tv_title);
    public final TextView tvInfo = find(R.id.tv_info);
    public final TextView tvChevron = find(R.id.tv_chevron);

    public ItemHeaderCloudFavoriteBinding(View root) { super(root); }
}
