/*
 * Finds the profile screen's views once, at construction, and exposes them as fields; the root
 * must be a NestedScrollView, and any id not found leaves its field null.
 */
package unnamed;

import android.view.*;
import android.widget.*;

import androidx.core.widget.NestedScrollView;

import com.talrevio.radio.R;

public class FragmentProfileBinding extends BaseBinding {
    /**
     * Field initialisers run after the BaseBinding constructor, so getRoot is already set when
     * these lookups run.
     */
    public final NestedScrollView scrollView = (NestedScrollView) getRoot();
    public final View layoutUser = find(R.id.layout_user);
    public final ImageView imgAvatar = find(R.id.img_avatar);
    public final TextView tvUserName = find(R.id.tv_user_name);
    public final TextView tvEmail = find(R.id.tv_email);
    public final ImageView imgMember = find(R.id.img_member);
    public final LinearLayout layoutSettings = find(R.id.layout_settings);
    public final View layoutSignOut = find(R.id.layout_sign_out);
    public final View btnSignOut = find(R.id.btn_sign_out);
    public final View layoutDeleteAccount = find(R.id.layout_delete_account);
    public final View btnDeleteAccount = find(R.id.btn_delete_account);
    public final TextView tvVersion = find(R.id.tv_version);

    public FragmentProfileBinding(View root) { super(root); }

    public static FragmentProfileBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout_ attributes of the inflated root are not applied.
        return new FragmentProfileBinding(inflater.inflate(R.layout.fragment_profile, null));
    }
}
