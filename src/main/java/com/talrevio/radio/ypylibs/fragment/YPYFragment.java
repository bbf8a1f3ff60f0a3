/*
 * Builds the view through the subclass binding in onCreateView and then calls setUpUI, so binding
 * is already set when setUpUI runs. The loaded flag is only stored here, for subclasses and
 * callers.
 */
package com.talrevio.radio.ypylibs.fragment;

import android.os.Bundle;
import android.view.*;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public abstract class YPYFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;
    private boolean isDataLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = getViewBinding(inflater, container);
        setUpUI();
        return binding.getRoot();
    }

    protected abstract B getViewBinding(LayoutInflater inflater, ViewGroup container);

    public abstract void setUpUI();

    /**
     * Does nothing by default; subclasses that load data override it.
     */
    public void startLoadData() { }
    public boolean isDataLoaded() { return isDataLoaded; }
    public void setDataLoaded(boolean isDataLoaded) { this.isDataLoaded = isDataLoaded; }
}
