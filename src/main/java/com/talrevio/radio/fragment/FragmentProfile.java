/*
 * Builds the profile screen: a header showing login state, membership and avatar, and a settings
 * list assembled at runtime from a shared item layout. setUpUI stores the host MainActivity,
 * creates the Google sign-in client, then calls startLoadData, which fills the header and menu
 * once per loaded flag. Clicks on the sign-out and delete rows go through confirmation dialogs to
 * signOut or deleteAccount. Deleting ends in signOut, which clears both the Google session and the
 * app's stored user, then redraws the header from the new state. The theme color fields are
 * written by buildMenuItems and read by every addMenuItem call.
 */
package com.talrevio.radio.fragment;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.talrevio.radio.MainActivity;
import com.talrevio.radio.R;
import com.talrevio.radio.dataMng.RadioRepository;
import com.talrevio.radio.ypylibs.fragment.YPYFragment;
import com.talrevio.radio.ypylibs.imageloader.GlideImageLoader;
import com.talrevio.radio.ypylibs.model.ResultModel;

import unnamed.AdSettingsManager;
import unnamed.Action;
import unnamed.AppUtils;
import unnamed.FragmentProfileBinding;
import unnamed.IntentUtils;
import unnamed.ItemSettingBinding;
import unnamed.MemberIcons;
import unnamed.UserUtils;

public class FragmentProfile extends YPYFragment<FragmentProfileBinding> implements View.OnClickListener {
    /**
     * Set in setUpUI; every other method dereferences it, so none of them may run before setUpUI.
     */
    private MainActivity activity;
    private GoogleSignInClient googleSignInClient;

    /**
     * Theme colors that buildMenuItems resolves from dark or light mode before adding rows;
     * addMenuItem reads them, so rows added without a fresh buildMenuItems keep the last resolved
     * palette.
     */
    private int backgroundColor;
    private int accentColor;
    private int dividerColor;
    private int mainTextColor;
    private int secondaryTextColor;
    private int rippleColor;

    @Override
    public void setUpUI() {
        this.activity = (MainActivity) requireActivity();

        binding.tvVersion.setText(String.format(activity.getString(R.string.format_version), AppUtils.getVersionName(activity)));

        initGoogleSignIn();
        startLoadData();
    }

    @Override
    public void startLoadData() {
        super.startLoadData();
        // The loaded flag is set before building, so repeated calls (setUpUI and any later reload)
        // do not rebuild the header and menu until the flag is cleared elsewhere.
        if (!isDataLoaded()) {
            setDataLoaded(true);
            updateHeader();
            buildMenuItems();
        }
    }

    @Override
    protected FragmentProfileBinding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentProfileBinding.inflate(inflater);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_sign_out) {
            // The confirm action is passed as a method reference, so signOut only runs if the user
            // accepts the dialog.
            activity.showConfirmDialog(R.string.title_confirm, getString(R.string.info_logout), R.string.title_sign_out, R.string.title_cancel, this::signOut);
        } else if (id == R.id.btn_delete_account) {
            String msg = String.format(getString(R.string.format_delete_account), getString(R.string.app_name));
            activity.showConfirmDialog(R.string.title_confirm, msg, R.string.title_delete_account, R.string.title_cancel, this::deleteAccount);
        }
    }

    private void initGoogleSignIn() {
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(activity, options);
    }

    /**
     * Re-reads login state on every call, so signOut can reuse it to switch the header to its
     * logged-out form without rebuilding the fragment.
     */
    private void updateHeader() {
        boolean isLoggedIn = UserUtils.isLoggedIn(activity);
        String username = isLoggedIn ? UserUtils.getUserName(activity) : activity.getString(R.string.info_tap_login);
        binding.tvUserName.setText(username);

        // Premium status comes from the activity and is independent of login, so a premium icon
        // can show even for a logged-out user.
        binding.imgMember.setVisibility(activity.isPremiumMember() ? View.VISIBLE : View.GONE);
        if (activity.isPremiumMember()) {
            int memberLevel = UserUtils.getMemberLevel(activity);
            // Member levels are 1-based: level 1 picks ICONS[0] and the first entry of
            // array_members, level 2 picks index 1, and so on.
            binding.imgMember.setImageResource(MemberIcons.ICONS[memberLevel - 1]);

            // For a logged-in premium user the member label replaces the user name set just above.
            if (isLoggedIn) {
                String memberName = activity.getResources().getStringArray(R.array.array_members)[memberLevel - 1];
                username = String.format(getString(R.string.format_info_member), memberName);
                binding.tvUserName.setText(username);
            }
        }

        String email = isLoggedIn ? UserUtils.getEmail(activity, true) : activity.getString(R.string.app_name);
        binding.tvEmail.setText(email);

        // A null avatar makes the loader fall back to the default account drawable.
        String avatar = isLoggedIn ? UserUtils.getAvatar(activity) : null;
        GlideImageLoader.displayImage(activity, binding.imgAvatar, avatar, R.drawable.ic_account_default);

        binding.layoutSignOut.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        binding.layoutDeleteAccount.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);

        binding.btnDeleteAccount.setOnClickListener(this);
        binding.btnSignOut.setOnClickListener(this);
        // Passing null clears the login listener, so the header opens login only while logged out;
        // listeners are reassigned on each call to match the current state.
        binding.layoutUser.setOnClickListener(isLoggedIn ? null : this::onLoginClick);
    }

    private void onLoginClick(View view) {
        activity.goToLogin();
    }

    private void buildMenuItems() {
        // Clears existing rows so rebuilding the menu never duplicates items.
        binding.layoutSettings.removeAllViews();

        boolean isDark = UserUtils.isDarkMode(activity);
        boolean isRightToLeft = AppUtils.isRTL();

        // The colors must be resolved before any addMenuItem call below, because each row is
        // styled from these fields.
        backgroundColor = ContextCompat.getColor(activity, isDark ? R.color.dark_list_bg_color : R.color.light_list_bg_color);
        accentColor = ContextCompat.getColor(activity, isDark ? R.color.dark_color_accent : R.color.light_color_accent);
        dividerColor = ContextCompat.getColor(activity, isDark ? R.color.dark_list_color_divider : R.color.light_list_color_divider);
        mainTextColor = ContextCompat.getColor(activity, isDark ? R.color.dark_list_color_main_text : R.color.light_list_color_main_text);
        secondaryTextColor = ContextCompat.getColor(activity, isDark ? R.color.dark_list_color_secondary_text : R.color.light_list_color_secondary_text);
        rippleColor = ContextCompat.getColor(activity, isDark ? R.color.dark_ripple_button_color : R.color.light_ripple_button_color);

        if (!activity.isPremiumMember()) addMenuItem(isRightToLeft, R.drawable.ic_crown_36dp, R.string.title_pro_version, this::onProVersionClick);
        addMenuItem(isRightToLeft, R.drawable.ic_heart_white_36dp, R.string.title_rate_me, this::rateApp);
        addMenuItem(isRightToLeft, R.drawable.ic_share_white_24dp, R.string.title_menu_share, this::shareApp);
        if (!TextUtils.isEmpty("")) addMenuItem(isRightToLeft, R.drawable.ic_website_white_36dp, R.string.title_website, this::openWebsite);
        addMenuItem(isRightToLeft, R.drawable.ic_email_24dp, R.string.title_contact_us, this::contactUs);
        addMenuItem(isRightToLeft, R.drawable.ic_policy_white_36dp, R.string.title_privacy_policy, this::openPrivacyPolicy);
        addMenuItem(isRightToLeft, R.drawable.ic_tos_white_36dp, R.string.title_term_of_use, this::openTermsOfUse);

        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
        // The ad consent row appears only for non-premium users whose location the consent SDK
        // reports as in the EEA or unknown.
        boolean canDisplayAd = !activity.isPremiumMember() && consentInformation.isRequestLocationInEeaOrUnknown();
        if (canDisplayAd) addMenuItem(isRightToLeft, R.drawable.ic_settings_24dp, R.string.title_setting_ads, this::showAdSettings);
    }

    private void onProVersionClick() {
        activity.goToPremium();
    }

    /**
     * Inflates one settings row, styles it with the stored theme colors, appends it to
     * layoutSettings and wires its click to the given action; a null action makes the row inert.
     */
    private void addMenuItem(boolean isRightToLeft, int iconResId, int titleResId, Action action) {
        // Inflated with attachToRoot false so the row can be added below with explicit full-width,
        // wrap-content layout params.
        ItemSettingBinding settingBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_setting, binding.layoutSettings, false);

        settingBinding.layoutRoot.setBackgroundColor(backgroundColor);
        settingBinding.layoutRipple.setRippleColor(rippleColor);
        settingBinding.imgIcon.setBackgroundColor(accentColor);
        settingBinding.tvTitle.setTextColor(mainTextColor);
        settingBinding.divider.setBackgroundColor(dividerColor);
        settingBinding.tvChevron.setTextColor(secondaryTextColor);

        settingBinding.imgIcon.setImageResource(iconResId);
        settingBinding.tvTitle.setText(titleResId);

        // In right-to-left layouts the title aligns to the end and the chevron is swapped for a
        // left-pointing glyph parsed from HTML.
        if (isRightToLeft) {
            settingBinding.tvTitle.setGravity(Gravity.END);
            settingBinding.tvChevron.setText(Html.fromHtml(activity.getString(R.string.icon_chevron_left)));
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.layoutSettings.addView(settingBinding.getRoot(), params);

        settingBinding.layoutRoot.setOnClickListener(v -> {
            if (action != null) action.onAction();
        });
    }

    private void shareApp() {
        String packageName = activity.getPackageName();
        // Builds the store listing link from this app's package name and inserts it with the app
        // name into the shared message.
        String url = String.format("https://play.google.com/store/apps/details?id=%1$s", packageName);
        String body = String.format(getString(R.string.info_share_app), getString(R.string.app_name), url);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        // Wrapped in a chooser so the user picks the target app each time.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.title_menu_share)));
    }

    private void rateApp() {
        String packageName = activity.getPackageName();
        String marketUrl = String.format("https://play.google.com/store/apps/details?id=%1$s", packageName);
        IntentUtils.openUrl(activity, marketUrl);
    }

    private void openWebsite() {
        activity.goToUrl(activity.getString(R.string.title_website), "");
    }

    private void contactUs() {
        IntentUtils.sendEmail(activity, "support@mail.example", "", "");
    }

    private void openPrivacyPolicy() {
        activity.goToUrl(activity.getString(R.string.title_privacy_policy), "https://policy.example/privacy-policy/");
    }

    private void openTermsOfUse() {
        activity.goToUrl(activity.getString(R.string.title_term_of_use), "https://policy.example/terms-conditions");
    }

    /**
     * Order matters: both sessions are cleared before updateHeader, so the header reads the
     * logged-out state; the scroll is posted with a 100 ms delay so it runs after the hidden rows
     * change the layout.
     */
    private void signOut() {
        if (googleSignInClient != null) googleSignInClient.signOut();
        UserUtils.logout(activity);
        updateHeader();
        binding.scrollView.postDelayed(this::scrollToTop, 100);
        activity.onUserLoggedOut();
    }

    private void scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0);
    }

    private void deleteAccount() {
        try {
            // Any exception while building or submitting the request is only logged, so the user
            // stays signed in if this step throws.
            io.reactivex.Observable request = RadioRepository.deleteAccount(activity);
            activity.executeRequest(request, this::onDeleteAccountResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the delete request completes; the result is not inspected and the session is
     * cleared as with a manual sign-out.
     */
    private void onDeleteAccountResult(ResultModel resultModel) {
        signOut();
    }

    private void showAdSettings() {
        // The consent dialog is given openProVersion as a callback, so it can route the user to
        // the premium screen.
        AdSettingsManager.getInstance().showConsentDialog(activity, null, this::openProVersion);
    }

    private void openProVersion() {
        activity.goToPremium();
    }
}
