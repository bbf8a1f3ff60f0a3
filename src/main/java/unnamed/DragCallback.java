/*
 * Lets rows be dragged up and down, never swiped, moving items in RadioAdapter live and reporting
 * one move per gesture when the drag ends.
 */
package unnamed;

import androidx.recyclerview.widget.*;

public class DragCallback extends ItemTouchHelper.SimpleCallback {
    private final RadioAdapter adapter;
    private boolean isLongPressEnabled = true;
    /**
     * Start of the current drag, and -1 between gestures; only the first onMove of a gesture sets
     * it.
     */
    private int fromPosition = -1;

    public DragCallback(RadioAdapter adapter) {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.adapter = adapter;
    }

    public void setLongPressEnabled(boolean isLongPressEnabled) { this.isLongPressEnabled = isLongPressEnabled; }
    @Override public boolean isLongPressDragEnabled() { return isLongPressEnabled; }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Position 0 is the header, so nothing can be dropped onto it.
        if (target.getAdapterPosition() == 0) return false;
        if (fromPosition < 0) fromPosition = viewHolder.getAdapterPosition();
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) { }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Reports the start and final positions once; a drag from 3 through 2 to 1 gives
        // onMoved(3, 1).
        if (fromPosition >= 0) adapter.onMoved(fromPosition, viewHolder.getAdapterPosition());
        fromPosition = -1;
    }
}
