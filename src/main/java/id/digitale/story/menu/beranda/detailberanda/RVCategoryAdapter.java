/*
 * Shows each CategoryModel's judul as a text row. It creates RecyclerViewHolders from
 * item_list_category and hands each one the same category list; the row count is the list's size,
 * so an empty list shows nothing.
 */
package id.digitale.story.menu.beranda.detailberanda;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import id.digitale.story.R;

import java.util.List;

public class RVCategoryAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

    private List<CategoryModel> categoryModel;
    protected Context context;

    public RVCategoryAdapter(Context context, List<CategoryModel> categoryModel) {
        this.categoryModel = categoryModel;
        this.context = context;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_category, parent, false);
        RecyclerViewHolders viewHolder = new RecyclerViewHolders(layoutView, categoryModel);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        // The list is read on each bind, so whoever changes it must call notifyDataSetChanged for
        // the rows to match.
        holder.categoryTitle.setText(categoryModel.get(position).getJudul());
    }

    @Override
    public int getItemCount() {
        return this.categoryModel.size();
    }
}
