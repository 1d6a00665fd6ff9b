// Stand-in for androidx.leanback.widget.ViewHolderTask.
package androidx.leanback.widget;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderTask {
    void run(RecyclerView.ViewHolder viewHolder);
}
