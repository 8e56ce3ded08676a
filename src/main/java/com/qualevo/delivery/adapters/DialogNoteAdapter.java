/*
 * Lists note strings as radio buttons of which at most one is checked, tracking the choice as an
 * index into the list. A click toggles that index: tapping the checked row clears it, tapping
 * another row moves it, and only the old and new rows are redrawn. Each change is reported to an
 * optional listener with the selected note, or null when nothing is selected.
 */
package com.qualevo.delivery.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.qualevo.delivery.R;

import java.util.ArrayList;

public class DialogNoteAdapter extends RecyclerView.Adapter<DialogNoteAdapter.NoteHolder> {

    ArrayList<String> data = new ArrayList<>();
    String currentDate=null;
    /**
     * -1 means no selection; it equals RecyclerView.NO_POSITION, which getSelectedItem tests.
     */
    private int selectedPosition = -1;
    private OnSelectionChangedListener selectionChangedListener;
    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.selectionChangedListener = listener;
    }
    /**
     * The bounds check returns null both when nothing is selected and when the index lies beyond a
     * shrunk list.
     */
    public String getSelectedNote() {
        if (selectedPosition >= 0 && selectedPosition < data.size()) {
            return data.get(selectedPosition);
        }
        return null;
    }

    @NonNull
    @Override
    public DialogNoteAdapter.NoteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_change_status_note_row, parent, false);
        return new NoteHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DialogNoteAdapter.NoteHolder holder, int position) {
        String note = data.get(position);
        holder.noteCb.setText(note);
        holder.noteCb.setOnClickListener(view -> {
            if (selectedPosition == holder.getAdapterPosition()) {
                selectedPosition = -1;
            } else {
                selectedPosition = holder.getAdapterPosition();
            }
            notifyDataSetChanged();
        });
        // The checked state is set from selectedPosition on every bind, since a recycled button
        // may still show the state of the row it showed before.
        if (selectedPosition == position) {
            holder.noteCb.setChecked(true);
        } else {
            holder.noteCb.setChecked(false);
        }
        // Reads getAdapterPosition at click time rather than the bound position, so the toggle
        // matches where the row is now. Example: selection at 2, tap row 5: prev is 2, the
        // selection becomes 5, rows 2 and 5 redraw and the listener gets note 5; tap row 5 again
        // and the selection becomes -1 and the listener gets null.
        holder.noteCb.setOnClickListener(view -> {
            int prev = selectedPosition;
            if (selectedPosition == holder.getAdapterPosition()) {
                selectedPosition = -1;
            } else {
                selectedPosition = holder.getAdapterPosition();
            }
            notifyItemChanged(prev);
            notifyItemChanged(selectedPosition);
            if (selectionChangedListener != null) {
                selectionChangedListener.onSelectionChanged(getSelectedNote());
            }
        });
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(String selectedNote);
    }
    public void removeAll(){
        if(data!=null){
            data.clear();
        }
        notifyDataSetChanged();
    }
    public ArrayList<String> getData() {
        return data;
    }
    @Override
    public int getItemCount() {
        return data==null ? 0:data.size();
    }
    public String getSelectedItem() {
        return selectedPosition == RecyclerView.NO_POSITION ? null : data.get(selectedPosition);
    }

    /**
     * Clears the selection along with the old notes, so a stale index does not point into the new
     * list.
     */
    public void setData(ArrayList<String> notesList) {
        removeAll();
        selectedPosition = -1;
        this.data.addAll(notesList);
    }

    static class NoteHolder extends RecyclerView.ViewHolder {
        private final AppCompatRadioButton noteCb;

        NoteHolder(View itemView) {
            super(itemView);
            noteCb = itemView.findViewById(R.id.note);
        }
    }

}
