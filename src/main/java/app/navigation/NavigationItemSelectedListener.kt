package app.navigation

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import pl.fenvidor.sign.pdfsigner.application.ui.DocumentsPagerFragment

/**
 * Turns the pager to the page of the selected bottom navigation item. An item whose page the
 * pager does not hold stays unselected.
 */
class NavigationItemSelectedListener(
    private val fragment: DocumentsPagerFragment
) : NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val source = fragment.pageTypesByDestination[item.itemId] ?: return false
        val index = fragment.adapter.documents.indexOf(source)
        if (index == -1) {
            return false
        }
        fragment.viewPager.setCurrentItem(index, false)
        return true
    }
}
