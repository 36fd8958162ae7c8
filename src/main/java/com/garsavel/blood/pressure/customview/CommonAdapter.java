/*
 * Generic RecyclerView adapter that inflates one data-binding layout for every row and passes each
 * row's binding, item and position to the subclass's three-argument onBindViewHolder. Items sit in
 * a list held by reference, which getItemCount, binding and clicks all read, so after setList or
 * after changing the list the caller must notify the adapter itself. Row clicks go to an optional
 * listener with the item and its current position.
 */
package com.garsavel.blood.pressure.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T1, T2 extends ViewDataBinding> extends RecyclerView.Adapter<CommonAdapter.ViewHolder> {


    private Context context;

    private List<T1> list;

    private LayoutInflater inflater;

    private int layout;

    /**
     * Starts with an empty list, so the adapter shows zero rows until setList supplies one.
     */
    public CommonAdapter(Context context, int layout){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.layout = layout;
        this.list = new ArrayList<>();
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list show
     * through; it must not be null, since getItemCount calls size on it.
     */
    public void setList(List<T1> list){
        this.list = list;
    }

    /**
     * Subclasses fill a row here: bd is the row's binding and model is list.get(position).
     */
    public abstract void onBindViewHolder(T2 bd, T1 model, int position);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout id given to the constructor, whatever the viewType;
        // attachToParent is false because RecyclerView attaches the row itself.
        T2 binding= DataBindingUtil.inflate(LayoutInflater.from(context),layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(binding);
        return viewHolder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The cast to T2 relies on the constructor's layout producing a T2 binding; the click
        // listener is set again on every bind and replaces the previous one.
        onBindViewHolder((T2) holder.getBinding(), list.get(position), position);
        if(holder.itemView != null) {
            // The click handler reads the holder's current adapter position at click time, so
            // items inserted or removed without a rebind do not leave it with a stale position.
            holder.itemView.setOnClickListener(v -> {
                int currentPosition = holder.getAdapterPosition();
                // NO_POSITION means the holder's item was removed and the layout is not yet
                // updated, so that click is ignored.
                if (onItemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(list.get(currentPosition), currentPosition);
                }
            });
        }
    }

    public Context getContext(){
        return context;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Optional; while null, clicks do nothing, and since the click lambda reads this field at
     * click time it can be set before or after rows are bound.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    public interface OnItemClickListener<T1> {
        void onItemClick(T1 t, int position);
    }

    /**
     * Keeps the row's binding so each rebind reuses the views that were inflated with it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        private ViewDataBinding binding;

        public ViewHolder(@NonNull ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

    }
}
