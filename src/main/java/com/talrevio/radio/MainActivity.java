/*
 * Hosts two list-and-profile fragments stacked in the content view, with only one shown at a time,
 * switched by two action-bar menu items. The fragments call back into it: it runs server requests
 * off the main thread and delivers results on it, shows dialogs and toasts, starts sign-in and
 * purchases, and owns the one MediaPlayer used for playback. The listUpdateEvent subject ties list
 * edits to storage. Each TYPE_FAVORITE emission saves the favourites to preferences, and list
 * fragments subscribe for their own type so they can reload.
 */
package com.talrevio.radio;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.*;
import com.talrevio.radio.dataMng.RadioRepository;
import com.talrevio.radio.fragment.*;
import com.talrevio.radio.model.RadioModel;
import com.talrevio.radio.ypylibs.model.ResultModel;

import java.util.ArrayList;

import billing.PlayBilling;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import unnamed.*;

public class MainActivity extends FragmentActivity {
    /**
     * List-type value passed as the fragment's list_type argument and sent through
     * listUpdateEvent; the senders and the filters only need to agree on it.
     */
    public static final int TYPE_FAVORITE = 4;
    /**
     * Bus of list types whose data changed; it emits on the caller's thread with no replay, so
     * only subscribers present at emission see a value.
     */
    public final PublishSubject<Integer> listUpdateEvent = PublishSubject.create();
    private final FragmentTabFavorite favoriteFragment = new FragmentTabFavorite();
    private final FragmentProfile profileFragment = new FragmentProfile();
    /**
     * Current stream player, or null when nothing plays; updateRadioItem releases it before any
     * new station starts.
     */
    private MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any TYPE_FAVORITE emission writes the in-memory favourites list to preferences; no
        // Disposable is kept for this subscription.
        listUpdateEvent.filter(type -> type == TYPE_FAVORITE).subscribe(type -> RadioRepository.saveFavorites(this));
        Bundle arguments = new Bundle();
        // XRadioListFragment reads this key in setUpUI to choose its list type and to filter
        // listUpdateEvent.
        arguments.putInt("list_type", TYPE_FAVORITE);
        favoriteFragment.setArguments(arguments);
        // commitNow applies both adds before onCreate returns; both fragments sit in
        // android.R.id.content, and the profile is hidden so the favourites list shows first.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, favoriteFragment)
                .add(android.R.id.content, profileFragment).hide(profileFragment).commitNow();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0 and 1 are what onOptionsItemSelected tells apart; both are forced onto the
        // action bar, not the overflow.
        menu.add(0, 0, 0, R.string.title_tab_favorite).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, 1, 0, R.string.title_tab_profile).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any id other than 1, item 0 included, shows favourites; both fragments stay attached and
        // only their visibility flips, so each keeps its state.
        boolean isProfile = item.getItemId() == 1;
        getSupportFragmentManager().beginTransaction().show(isProfile ? profileFragment : favoriteFragment)
                .hide(isProfile ? favoriteFragment : profileFragment).commitNow();
        return true;
    }

    /**
     * The negative button has no listener, so it only dismisses the dialog; action runs only on
     * the positive button.
     */
    public void showConfirmDialog(int titleId, String message, int positiveId, int negativeId, Action action) {
        new AlertDialog.Builder(this).setTitle(titleId).setMessage(message)
                .setPositiveButton(positiveId, (dialog, which) -> action.onAction()).setNegativeButton(negativeId, null).show();
    }

    /**
     * With no error handler, a failure reaches callback as null, so callbacks here must handle a
     * null result.
     */
    public <T extends ResultModel> void executeRequest(Observable<T> request, Consumer<T> callback) {
        executeRequestWithCallback(request, callback, null);
    }

    /**
     * The request runs on the io scheduler and the result comes back through the main executor, so
     * callbacks may touch views; a given onError replaces the null delivery.
     */
    public <T extends ResultModel> void executeRequestWithCallback(Observable<T> request, Consumer<T> callback, Consumer<Throwable> onError) {
        request.subscribeOn(Schedulers.io()).observeOn(Schedulers.from(ContextCompat.getMainExecutor(this)))
                .subscribe(callback, onError != null ? onError : error -> callback.accept(null));
    }

    public void showToast(int messageId) { Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show(); }

    public void showResultError(ResultModel result) {
        // A null result, or one with no msg, falls back to the generic server error text.
        String message = result == null ? null : result.getMessage();
        Toast.makeText(this, message != null ? message : getString(R.string.info_server_error), Toast.LENGTH_SHORT).show();
    }

    public void goToLogin() {
        // Request code 0 is not checked in onActivityResult, which treats any OK result that
        // carries data as a sign-in.
        startActivityForResult(GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build()).getSignInIntent(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sign-in, or one without an Intent, leaves the stored user unchanged.
        if (resultCode != RESULT_OK || data == null) return;
        // Stores the four extras as the current user; an absent extra gives null, and a null id
        // leaves isLoggedIn false.
        UserUtils.saveUser(this, data.getStringExtra("id"), data.getStringExtra("name"), data.getStringExtra("email"), data.getStringExtra("photo"));
        onUserLoggedOut();
    }

    /**
     * Rebuilds both tabs for the current user; favoriteFragment must already have its view,
     * because loadListData uses its binding.
     */
    public void onUserLoggedOut() {
        redrawProfile();
        favoriteFragment.setUpCustomUI();
        favoriteFragment.loadListData();
    }

    private void redrawProfile() {
        // Clears the loaded flag so that the following startLoadData counts as a fresh load.
        profileFragment.setDataLoaded(false);
        profileFragment.startLoadData();
    }

    /**
     * Levels above 0 are paid tiers; goToPremium stores which + 1, so the first listed option
     * becomes level 1.
     */
    public boolean isPremiumMember() { return UserUtils.getMemberLevel(this) > 0; }

    public void goToPremium() {
        // Each entry is both the label shown and the product id passed to PlayBilling.purchase.
        String[] members = getResources().getStringArray(R.array.array_members);
        new AlertDialog.Builder(this).setTitle(R.string.title_pro_version).setItems(members, (dialog, which) -> {
            // A level is stored only when purchase returns true. For example, tapping the second
            // entry (which = 1) stores level 2 and then reloads the profile.
            if (!PlayBilling.purchase(this, members[which])) showToast(R.string.info_not_paid);
            else {
                UserUtils.setMemberLevel(this, which + 1);
                redrawProfile();
            }
        }).show();
    }

    public void goToUrl(String title, String url) { IntentUtils.openUrl(this, url); }

    /**
     * Stops any current stream first, then prepares the link asynchronously and starts playback
     * once it is prepared. indexOf compares by identity, because RadioModel has no equals, so a
     * radio not in list marks row -1.
     */
    public void startPlayingList(RadioModel radio, ArrayList<RadioModel> list) {
        updateRadioItem(radio, TYPE_FAVORITE, true);
        // A failure from setDataSource or prepareAsync shows the server error toast, and no row
        // gets marked.
        try {
            player = new MediaPlayer();
            player.setDataSource(radio.getLink());
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
            favoriteFragment.updatePosition(list.indexOf(radio));
        } catch (Exception e) {
            showToast(R.string.info_server_error);
        }
    }

    /**
     * Row play buttons call this: isPlaying true only stops playback, while false stops the
     * current stream and then plays radio with the stored favourites as its list.
     */
    public void updateRadioItem(RadioModel radio, int listType, boolean isPlaying) {
        // Releasing frees the native player, and nulling the field keeps later calls away from the
        // released instance.
        if (player != null) player.release();
        player = null;
        favoriteFragment.updatePosition(-1);
        if (!isPlaying) startPlayingList(radio, RadioRepository.getFavorites(this));
    }

    /**
     * The only action edits the shared favourites list in place and then emits TYPE_FAVORITE,
     * which saves the list and reloads any subscribed favourites list.
     */
    public void showPopupMenu(View view, RadioModel radio) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenu().add(R.string.title_remove_favorite).setOnMenuItemClickListener(item -> {
            RadioRepository.getFavorites(this).remove(radio);
            listUpdateEvent.onNext(TYPE_FAVORITE);
            return true;
        });
        popupMenu.show();
    }

    public void openCloudFavorite() {
        // Signed-out users are sent to sign-in; otherwise the cloud list is fetched and its names
        // shown in a dialog whose rows have no click handler.
        if (!UserUtils.isLoggedIn(this)) goToLogin();
        else executeRequest(RadioRepository.getCloudFavorites(this), result -> {
            // null arrives here when the request fails, since executeRequest passes no error
            // handler.
            if (result == null || !result.isResultOk()) showResultError(result);
            else new AlertDialog.Builder(this).setTitle(R.string.title_cloud_favorite)
                    .setItems(result.getList().stream().map(RadioModel::getName).toArray(String[]::new), null).show();
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only for configuration changes the activity handles itself; it recolours the list
        // and reloads the profile without recreating fragments.
        favoriteFragment.onDarkModeChanged(UserUtils.isDarkMode(this));
        redrawProfile();
    }
}
