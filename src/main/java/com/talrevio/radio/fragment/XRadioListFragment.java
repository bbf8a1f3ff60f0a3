/*
 * Base for list tabs shown in a RecyclerView. setUpUI reads the list type, lets the subclass
 * adjust its UI, loads data, and then reloads each time MainActivity emits that list type. A load
 * asks the subclass for a server page first and falls back to the stored favourites, and each load
 * installs a fresh adapter.
 */
package com.talrevio.radio.fragment;

import android.view.*;

import androidx.recyclerview.widget.*;

import com.talrevio.radio.MainActivity;
import com.talrevio.radio.dataMng.RadioRepository;
import com.talrevio.radio.ypylibs.fragment.YPYFragment;
import com.talrevio.radio.ypylibs.model.ResultModel;

import java.util.ArrayList;

import unnamed.*;

public abstract class XRadioListFragment<T> extends YPYFragment<XRadioListFragment.Binding> {
    public static class Binding extends BaseBinding {
        /**
         * The root itself is the RecyclerView, so no lookup by id is needed.
         */
        public final RecyclerView recyclerView = (RecyclerView) getRoot();

        Binding(View root) { super(root); }
    }

    protected MainActivity activity;
    protected int listType;
    protected int uiType;
    protected ArrayList<T> listModels;
    private BaseListAdapter<T> adapter;

    @Override
    protected Binding getViewBinding(LayoutInflater inflater, ViewGroup container) {
        return new Binding(new RecyclerView(inflater.getContext()));
    }

    @Override
    public void setUpUI() {
        activity = (MainActivity) requireActivity();
        listType = requireArguments().getInt("list_type");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        setUpCustomUI();
        loadListData();
        // Subscribed after the first load; each matching emission builds a new adapter, so no row
        // stays highlighted.
        activity.listUpdateEvent.filter(type -> type == listType).subscribe(type -> loadListData());
    }

    public abstract void setUpCustomUI();

    public abstract BaseListAdapter<T> createAdapter(ArrayList<T> dataList);

    public abstract ResultModel<T> getListModelFromServer(int pageNumber, int pageSize);

    public void setUIType(int uiType) { this.uiType = uiType; }
    public void notifyData() { adapter.notifyDataSetChanged(); }

    public void loadListData() {
        // Always asks for page 0 with 50 items; a null result means no server data and selects the
        // favourites instead.
        ResultModel<T> result = getListModelFromServer(0, 50);
        // The cast is unchecked, so the fallback fits only subclasses whose T is RadioModel.
        listModels = result != null ? result.getList() : (ArrayList<T>) RadioRepository.getFavorites(activity);
        adapter = createAdapter(listModels);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * adapter is set only by loadListData, so a load must come first.
     */
    public void updatePosition(int position) { adapter.setSelectedPosition(position); }
    public void onDarkModeChanged(boolean isDarkMode) { notifyData(); }
}
