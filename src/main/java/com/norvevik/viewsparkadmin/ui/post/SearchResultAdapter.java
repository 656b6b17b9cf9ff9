/*
 * RecyclerView adapter that shows each PostTarget's name in an item_post_search row. setItems
 * replaces the contents in place and notifies the view, and each bind reads the current list by
 * position.
 */
package com.norvevik.viewsparkadmin.ui.post;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvevik.viewsparkadmin.ui.post.targets.PostTarget;

import java.util.List;

import org.viewspark.admin.R;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {

    /**
     * This is the caller's own list reference, not a copy, so it must be mutable, and setItems
     * clears and refills that same list.
     */
    private List<PostTarget> items;

    public SearchResultAdapter(List<PostTarget> items) {
        this.items = items;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public SearchResultViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed
        // only to supply layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post_search, parent, false);
        return new SearchResultViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        bindResult(holder, position);
    }

    public void bindResult(SearchResultViewHolder holder, int position) {
        holder.resultText.setText(items.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<PostTarget> targets) {
        // targets must not be the same list as items, because clear runs first and would empty it
        // before addAll.
        items.clear();
        items.addAll(targets);
        notifyDataSetChanged();
    }

    public static class SearchResultViewHolder extends RecyclerView.ViewHolder {

        public TextView resultText;

        public SearchResultViewHolder(View v) {
            super(v);
            resultText = (TextView) v.findViewById(R.id.post_search_result);
        }
    }

}
