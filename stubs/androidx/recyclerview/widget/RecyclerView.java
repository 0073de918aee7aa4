/*
 * Stand-in for AndroidX RecyclerView (not usable here: the served archive needs the Android Gradle
 * plugin). A scrolling vertical list that shows one view per adapter item; when the adapter reports
 * a change, the item views are bound again (reusing the ones it has, like RecyclerView's recycling)
 * and added or removed to match the count. The divider of addItemDecoration goes between the items.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {
    private final LinearLayout list;
    private Adapter<?> adapter;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        adapter.view = this;
        rebuild();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void addItemDecoration(k_2 decoration) {
        list.setDividerDrawable(decoration.a);
        list.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    void rebuild() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            list.removeViewAt(holders.size());
        }
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                ViewHolder holder = adapter.onCreateViewHolder(list, 0);
                holders.add(holder);
                list.addView(holder.itemView);
            }
            adapter.bind(holders.get(i), i);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (view != null) {
                view.rebuild();
            }
        }

        @SuppressWarnings("unchecked")
        void bind(ViewHolder holder, int position) {
            onBindViewHolder((VH) holder, position);
        }
    }
}
