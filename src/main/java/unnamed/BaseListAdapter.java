/*
 * Adds a selected position to an adapter; each change redraws every row, so both the old and the
 * new selection update.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected int selectedPosition;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
