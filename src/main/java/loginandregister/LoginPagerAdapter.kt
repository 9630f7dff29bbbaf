/*
 * Creates a new fragment for each page the pager asks for, and FragmentStateAdapter keeps their
 * state; any position other than 0 yields RegisterFragment.
 */
package loginandregister

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.app.sefamerve.fragment.login.LoginFragment
import com.app.sefamerve.fragment.register.RegisterFragment

/** Page 0 is the login page, page 1 the register page. */
class LoginPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * Fixed at two pages, so createFragment is asked only for positions 0 and 1.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = if (position == 0) LoginFragment() else RegisterFragment()
}
