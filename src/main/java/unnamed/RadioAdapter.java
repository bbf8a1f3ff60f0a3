/*
 * Lists radios under one fixed header view: position 0 is the header and position p shows list
 * item p - 1, so the count is one more than the list. Rows report clicks, play or stop, upload,
 * more and drag starts through listeners set by the owner. Each listener must be set before rows
 * are used, since they are called without checks. Drag moves swap items in the shared list and
 * reorder rows as they happen.
 */
package unnamed;

import android.content.Context;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import com.talrevio.radio.R;
import com.talrevio.radio.model.RadioModel;

import java.util.*;
import java.util.function.*;

public class RadioAdapter extends BaseListAdapter<RadioModel> {
    public interface Listener {
        void onItemUpdate(RadioModel obj, boolean isPlaying);

        void onMoreClick(View sharedView, RadioModel obj, boolean isPlaying);
    }

    private final ArrayList<RadioModel> list;
    /**
     * The single view shown at position 0, built by the caller rather than inflated here.
     */
    private final View header;
    private final boolean isDragEnabled;
    private Consumer<RadioModel> onItemClickListener;
    private Consumer<RadioModel> onUploadListener;
    private Consumer<RecyclerView.ViewHolder> onStartDragListener;
    private BiConsumer<Integer, Integer> onMovedListener;
    private Listener radioListener;

    public RadioAdapter(Context context, ArrayList<RadioModel> list, View header, boolean isDragEnabled) {
        this.list = list;
        this.header = header;
        this.isDragEnabled = isDragEnabled;
    }

    public void setOnItemClickListener(Consumer<RadioModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnUploadListener(Consumer<RadioModel> onUploadListener) { this.onUploadListener = onUploadListener; }

    public void setOnStartDragListener(Consumer<RecyclerView.ViewHolder> onStartDragListener) {
        this.onStartDragListener = onStartDragListener;
    }

    public void setOnMovedListener(BiConsumer<Integer, Integer> onMovedListener) {
        this.onMovedListener = onMovedListener;
    }

    public void setRadioListener(Listener radioListener) { this.radioListener = radioListener; }

    public void moveItem(int fromPosition, int toPosition) {
        // Adapter positions minus one give list indexes. For example, moving from 3 to 2 swaps
        // list items 2 and 1, which moves a dragged item by one slot per step.
        Collections.swap(list, fromPosition - 1, toPosition - 1);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void onMoved(int fromPosition, int toPosition) { onMovedListener.accept(fromPosition, toPosition); }
    /**
     * One extra slot for the header.
     */
    @Override public int getItemCount() { return list.size() + 1; }
    /**
     * Type 0 is the header and type 1 a radio row.
     */
    @Override public int getItemViewType(int position) { return position == 0 ? 0 : 1; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 0 ? header : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header binds nothing.
        if (position == 0) return;
        RadioModel radio = list.get(position - 1);
        // selectedPosition is an adapter position, counting the header, and -1 matches no row.
        boolean isPlaying = position == selectedPosition;
        View view = holder.itemView;
        view.setOnClickListener(v -> onItemClickListener.accept(radio));
        ((TextView) view.findViewById(R.id.tv_name)).setText(radio.getName());
        Button btnPlay = view.findViewById(R.id.btn_play);
        btnPlay.setText(isPlaying ? R.string.title_stop : R.string.title_play);
        // isPlaying is captured at bind time; setSelectedPosition rebinds every row, so the
        // captured value stays current.
        btnPlay.setOnClickListener(v -> radioListener.onItemUpdate(radio, isPlaying));
        View btnUpload = view.findViewById(R.id.btn_upload);
        // Stations already uploaded hide the upload button.
        btnUpload.setVisibility(radio.isUploaded() ? View.GONE : View.VISIBLE);
        btnUpload.setOnClickListener(v -> onUploadListener.accept(radio));
        view.findViewById(R.id.btn_more).setOnClickListener(v -> radioListener.onMoreClick(v, radio, isPlaying));
        View tvDrag = view.findViewById(R.id.tv_drag);
        tvDrag.setVisibility(isDragEnabled ? View.VISIBLE : View.GONE);
        // A press starts the drag at once, without a long press; returning false leaves the touch
        // to the row as well.
        tvDrag.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) onStartDragListener.accept(holder);
            return false;
        });
    }
}
