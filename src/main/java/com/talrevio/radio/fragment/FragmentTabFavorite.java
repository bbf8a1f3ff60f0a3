/*
 * Shows the favorite radio stations in a list with a fixed header row that links to the cloud
 * favorites screen. The header is inflated in setUpCustomUI and handed to the adapter in
 * createAdapter, so it must exist before the adapter is made. Rows can be reordered by drag
 * through an ItemTouchHelper started explicitly from the adapter, and each row can upload its
 * station to the user's cloud favorites, which requires login. Reorders and uploads are broadcast
 * through the activity's listUpdateEvent so other lists can refresh.
 */
package com.talrevio.radio.fragment;

import android.text.Html;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevio.radio.R;
import com.talrevio.radio.dataMng.RadioRepository;
import com.talrevio.radio.model.RadioModel;
import com.talrevio.radio.ypylibs.model.ResultModel;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BaseListAdapter;
import unnamed.DragCallback;
import unnamed.ItemHeaderCloudFavoriteBinding;
import unnamed.RadioAdapter;
import unnamed.UserUtils;

public class FragmentTabFavorite extends XRadioListFragment<RadioModel> {
    /**
     * Recreated on each createAdapter call and attached to the list, so startDrag always targets
     * the current helper.
     */
    private ItemTouchHelper touchHelper;
    private ItemHeaderCloudFavoriteBinding headerBinding;

    @Override
    public void setUpCustomUI() {
        setUIType(2);

        int padding = getResources().getDimensionPixelOffset(R.dimen.small_margin);
        binding.recyclerView.setPadding(0, padding, 0, 0);

        buildHeader();
    }

    @Override
    public void notifyData() {
        super.notifyData();
        // Loads the local list only when no data has been loaded yet; later calls just refresh
        // what is shown.
        if (listModels == null) {
            loadListData();
        }
    }

    @Override
    public void updatePosition(int selectedPosition) {
        // The header occupies adapter position 0, so station index 0 maps to adapter position 1,
        // index 3 to 4.
        super.updatePosition(selectedPosition + 1); // for header
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        super.onDarkModeChanged(isDarkMode);
        if (headerBinding != null) {
            applyHeaderColors(isDarkMode);
        }
    }

    @Override
    public BaseListAdapter<RadioModel> createAdapter(ArrayList<RadioModel> dataList) {
        // Depends on buildHeader having run in setUpCustomUI; headerBinding would otherwise be
        // null here.
        RadioAdapter adapter = new RadioAdapter(activity, dataList, headerBinding.getRoot(), true);

        adapter.setOnItemClickListener(obj -> startPlaying(dataList, obj));
        // The moved positions are not used; the list type is broadcast so listeners reload this
        // list.
        adapter.setOnMovedListener((fromPosition, toPosition) -> refreshList(fromPosition, toPosition));
        adapter.setOnUploadListener(this::onFavoriteToggle);
        adapter.setRadioListener(new RadioAdapter.Listener() {
            @Override
            public void onItemUpdate(RadioModel obj, boolean isPlaying) {
                activity.updateRadioItem(obj, listType, isPlaying);
            }

            @Override
            public void onMoreClick(View sharedView, RadioModel obj, boolean isPlaying) {
                activity.showPopupMenu(sharedView, obj);
            }
        });

        adapter.setOnStartDragListener(this::startDrag);

        DragCallback dragCallback = new DragCallback(adapter);
        // Long-press dragging is off, so a drag starts only when the adapter calls startDrag.
        dragCallback.setLongPressEnabled(false);
        touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(binding.recyclerView);

        return adapter;
    }

    @Override
    public ResultModel<RadioModel> getListModelFromServer(int pageNumber, int pageSize) {
        return null;
    }

    private void startPlaying(ArrayList<RadioModel> dataList, RadioModel obj) {
        activity.startPlayingList(obj, dataList);
    }

    private void refreshList(int fromPosition, int toPosition) {
        activity.listUpdateEvent.onNext(listType);
    }

    private void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (touchHelper != null) touchHelper.startDrag(viewHolder);
    }

    private void onCloudClick(View view) {
        activity.openCloudFavorite();
    }

    /**
     * On success the station is marked uploaded, this list is refreshed, and the fixed value 5 is
     * emitted on listUpdateEvent; on a null or failed result the activity shows the error.
     */
    private void onUploadResult(RadioModel radioModel, ResultModel resultModel) {
        if (resultModel != null && resultModel.isResultOk()) {
            activity.showToast(R.string.info_upload_fv_done);
            radioModel.setUploaded(true);

            notifyData();
            activity.listUpdateEvent.onNext(5);
        } else activity.showResultError(resultModel);
    }

    private void buildHeader() {
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_header_cloud_favorite, binding.recyclerView, false);

        boolean isLoggedIn = UserUtils.isLoggedIn(activity);
        // The hint text is chosen once from login state when the header is built, not on later
        // login changes.
        headerBinding.tvInfo.setText(isLoggedIn ? R.string.info_see_favorite_cloud : R.string.info_save_favorite_cloud);

        headerBinding.layoutHeader.setOnClickListener(this::onCloudClick);

        boolean isDarkMode = UserUtils.isDarkMode(activity);
        applyHeaderColors(isDarkMode);

        if (AppUtils.isRTL()) {
            headerBinding.tvChevron.setText(Html.fromHtml(activity.getString(R.string.icon_chevron_left)));
        }
    }

    /**
     * Shared by buildHeader and onDarkModeChanged so the header follows theme switches without
     * being re-inflated.
     */
    private void applyHeaderColors(boolean isDarkMode) {
        int cardBgColor = ContextCompat.getColor(activity, isDarkMode ? R.color.dark_card_background : R.color.light_card_background);
        int stationTextColor = ContextCompat.getColor(activity, isDarkMode ? R.color.dark_text_main_color : R.color.light_list_color_main_text);
        int secondTextColor = ContextCompat.getColor(activity, isDarkMode ? R.color.dark_text_second_color : R.color.light_list_color_secondary_text);
        int headerBgColor = ContextCompat.getColor(activity, isDarkMode ? R.color.dark_card_background : R.color.light_list_bg_color);
        headerBinding.layoutHeader.setBackgroundColor(headerBgColor);
        headerBinding.tvTitle.setTextColor(stationTextColor);
        headerBinding.tvInfo.setTextColor(secondTextColor);
        // Selected state is what lets a TextView configured for marquee scrolling actually scroll.
        headerBinding.tvInfo.setSelected(true);
        headerBinding.cardView.setCardBackgroundColor(cardBgColor);
        headerBinding.tvChevron.setTextColor(secondTextColor);
        headerBinding.tvIcon.setTextColor(stationTextColor);
    }

    /**
     * A logged-out user is sent to login instead of uploading; otherwise the station id is
     * uploaded with the "fav" type and value 1, and the reply is handled in onUploadResult.
     */
    private void onFavoriteToggle(RadioModel model) {
        if (activity == null) return;
        if (!UserUtils.isLoggedIn(activity)) {
            activity.goToLogin();
            return;
        }

        io.reactivex.Observable request = RadioRepository.uploadRadio(activity, model.getId(), "fav", 1);
        activity.executeRequestWithCallback(request, response -> onUploadResult(model, response), null);
    }
}
