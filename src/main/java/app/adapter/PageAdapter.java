/*
 * Supplies ViewPager2 with one PdfPageFragment per page, mapping zero-based positions to one-based
 * page numbers; position 0 creates page 1.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.PdfPageFragment;

public final class PageAdapter extends FragmentStateAdapter {
    public int pageCount;

    public PageAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int pageCount) {
        super(fragmentManager, lifecycle);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment createFragment(int position) {
        Integer pageNumber = position + 1;
        return new PdfPageFragment(pageNumber);
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
        // A cache size of zero keeps no off-screen page views in this RecyclerView's view cache,
        // so pages scrolled away are not held there.
        recyclerView.setItemViewCacheSize(0);
    }
}
