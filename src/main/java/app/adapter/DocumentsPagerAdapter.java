/*
 * Gives ViewPager2 one fragment page per document source taken from the view model. The page count
 * is the size of that list. The fragment type of each page is chosen by the ordinal of the source
 * at that position.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.DeviceDocumentsFragment;
import app.ui.ShelfFragment;
import app.ui.SignedDocumentsFragment;
import app.ui.StaticDocumentsFragment;
import app.ui.UserDocumentsFragment;

import errors.SwitchFallthroughError;

import java.util.List;

import pl.fenvidor.sign.pdfsigner.application.ui.ProfileFragment;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.DocumentsPagerViewModel;


public final class DocumentsPagerAdapter extends FragmentStateAdapter {
    /**
     * This is the same list object as the view model's documentSources, because assignment does
     * not copy it.
     */
    public final List<DocumentsPagerViewModel.DocumentSource> documents;

    public DocumentsPagerAdapter(DocumentsPagerViewModel vm, FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        Intrinsics.checkNotNullParameter(vm, "viewModel");
        this.documents = vm.documentSources;
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    @Override
    public Fragment createFragment(int position)
    {
        // The entry at the position decides the page, not the position itself. For example, a list
        // holding sources with ordinals 3 and 5 gives SignedDocumentsFragment and then
        // ProfileFragment. An ordinal outside 0 to 5 throws SwitchFallthroughError.
        Fragment fragment;

        // Pages follow the declaration order of DocumentSource
        switch (documents.get(position).ordinal())
        {
            case 0:
                fragment = new StaticDocumentsFragment();
                break;
            case 1:
                fragment = new UserDocumentsFragment();
                break;
            case 2:
                fragment = new DeviceDocumentsFragment();
                break;
            case 3:
                fragment = new SignedDocumentsFragment();
                break;
            case 4:
                fragment = new ShelfFragment();
                break;
            case 5: {
                fragment = new ProfileFragment();
                break;
            }
            default:
                throw new SwitchFallthroughError(1);
        }
        return fragment;
    }
}
