/*
 * Holds one category row's title view, looked up once in the constructor so that binding only sets
 * text, along with a reference to the adapter's full category list.
 */
package id.digitale.story.menu.beranda.detailberanda;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import id.digitale.story.R;

import java.util.List;

class RecyclerViewHolders extends RecyclerView.ViewHolder {

    private static final String TAG = RecyclerViewHolders.class.getSimpleName();

    public TextView categoryTitle;

    private List<CategoryModel> categoryModel;

    public RecyclerViewHolders(View itemView, List<CategoryModel> categoryModel) {
        super(itemView);

        this.categoryModel = categoryModel;
        categoryTitle = (TextView) itemView.findViewById(R.id.category_title);

    }
}
