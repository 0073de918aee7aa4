/*
 * Stand-in for AndroidX RecyclerView (not usable here: the served archive needs the Android Gradle
 * plugin). A scrolling vertical list that shows one view per adapter item, rebuilt whenever the
 * adapter reports a change; the divider of addItemDecoration goes between the items.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    private final LinearLayout list;
    private Adapter<?> adapter;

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
        list.removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            list.addView(adapter.bound(list, i));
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

        View bound(ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent, 0);
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
