/*
 * Maps the two item layouts to their bindings, each wrapping the given view; any other layout id
 * gives null.
 */
package androidx.databinding;

import android.view.View;

import com.talrevio.radio.R;

import unnamed.*;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.item_setting) return new ItemSettingBinding(view);
        return layoutId == R.layout.item_header_cloud_favorite ? new ItemHeaderCloudFavoriteBinding(view) : null;
    }
}
