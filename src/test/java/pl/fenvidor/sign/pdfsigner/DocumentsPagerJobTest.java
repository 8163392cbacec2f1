/*
 * Signs in offline, waits for the documents pager, then selects each bottom-navigation tab in
 * turn. For every tab the pager's map gives the document source, and the adapter's list of sources
 * gives the page index. The pager must reach that index and show the fragment class the static map
 * ties to that source. The static map covers five sources, one page class each.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.DeviceDocumentsFragment;
import app.ui.ShelfFragment;
import app.ui.SignedDocumentsFragment;
import app.ui.StaticDocumentsFragment;
import app.ui.UserDocumentsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.EnumMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment;
import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import pl.fenvidor.sign.pdfsigner.application.viewmodel.DocumentsPagerViewModel.DocumentSource;

/** Job "show the documents pager and switch tabs" (J1). */
@RunWith(RobolectricTestRunner.class)
public class DocumentsPagerJobTest {

    /**
     * A source with no entry here gives a null expected class, and isInstance on null throws in
     * the wait below.
     */
    private static final Map<DocumentSource, Class<? extends Fragment>> PAGES = new EnumMap<>(DocumentSource.class);

    static {
        PAGES.put(DocumentSource.STATIC_DOCS, StaticDocumentsFragment.class);
        PAGES.put(DocumentSource.USER_DOCS, UserDocumentsFragment.class);
        PAGES.put(DocumentSource.PRINTER_DOCS, DeviceDocumentsFragment.class);
        PAGES.put(DocumentSource.SIGNED_DOCS, SignedDocumentsFragment.class);
        PAGES.put(DocumentSource.SHELF, ShelfFragment.class);
    }

    /** The page the pager shows: FragmentStateAdapter tags it "f" + item id (the position). */
    private static Fragment shownPage(DocumentsPagerFragment pager) {
        ViewPager2 viewPager = pager.getViewPager();
        return pager.getChildFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
    }

    @Test
    public void eachTabShowsItsOwnPage() throws Exception {
        OfflineSignInJobTest.seed();
        MainActivity activity = OfflineSignInJobTest.signInOffline("Jan", "1234");
        assertTrue(OfflineSignInJobTest.await(
                () -> AppStartTest.currentScreen(activity) instanceof DocumentsPagerFragment));
        DocumentsPagerFragment pager = (DocumentsPagerFragment) AppStartTest.currentScreen(activity);
        BottomNavigationView navigation = pager.requireView().findViewById(R.id.bottomNavigationView);
        Menu menu = navigation.getMenu();
        // More than one tab is needed for any selection to be a change of tab.
        assertTrue(menu.size() > 1);
        // Last tab first, so every selection is a change from the tab shown before.
        for (int i = menu.size() - 1; i >= 0; i--) {
            int itemId = menu.getItem(i).getItemId();
            // The pager's map turns the menu item id into a source; its index in the adapter's
            // list is the page the pager must move to.
            DocumentSource source = pager.getPageTypesByDestination().get(itemId);
            Class<? extends Fragment> expected = PAGES.get(source);
            int index = pager.getAdapter().documents.indexOf(source);
            // A source the adapter does not list gives -1, which no current item ever equals, so
            // the wait would only fail with an unclear message.
            assertFalse(index == -1);
            navigation.setSelectedItemId(itemId);
            // Both the index and the fragment class are awaited, since the page change and the
            // fragment creation settle after the selection returns; the message names what was
            // shown.
            assertTrue("tab " + source + " shows " + shownPage(pager),
                    OfflineSignInJobTest.await(() -> pager.getViewPager().getCurrentItem() == index
                            && expected.isInstance(shownPage(pager))));
            // The selection must stay on the chosen item once the pager has moved.
            assertEquals(itemId, navigation.getSelectedItemId());
        }
    }
}
