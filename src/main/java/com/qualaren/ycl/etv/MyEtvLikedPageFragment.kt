/*
 * Liked-items page that builds its own Dagger component with the flag false and the page name
 * MY_ETV_LIKED, then attaches its presenter. When a like switch event comes from this page, the
 * item is removed from the list in place. When it comes from any other page, the list is reloaded
 * instead.
 */
package com.qualaren.ycl.etv

import com.teltalor.base.IApplicationComponent
import com.qualaren.ycl.etv_api.event.EtvLikeSwitchEvent
import javax.inject.Inject

class MyEtvLikedPageFragment : MyEtvPageFragment() {

    companion object {
        private val PAGE_NAME = "MY_ETV_LIKED"
    }

    @Inject
    lateinit var mPresenter: MyEtvPagePresenter

    override fun getPresenter(): MyEtvPageContract.Presenter = mPresenter

    override fun getPageName(): String = PAGE_NAME

    override fun initData() {
        super.initData()
        // Injection has to run before mPresenter.attach(), because mPresenter is lateinit and
        // getPresenter() throws until it is set.
        DaggerMyEtvPageComponent.builder()
                .applicationComponent((requireActivity().application as IApplicationComponent).applicationComponent)
                .myEtvPageModule(MyEtvPageModule(this, this, false, getPageName()))
                .build().inject(this)
        mPresenter.attach()
    }

    override fun onReceiveEtvLikeEvent(switchEvent: EtvLikeSwitchEvent) {
        // A like switched on this page removes the item in place; elsewhere the list is reloaded
        if (switchEvent.source == getPageName()) {
            // The size is read before removal so that the changed range runs to the old end; for
            // example, with 5 items and delIndex 2, items 2 to 4 are rebound.
            val size = mEtvAdapter.data.size
            var delIndex = -1
            for (i in mEtvAdapter.data.indices) {
                if (mEtvAdapter.data[i].id == switchEvent.id) {
                    delIndex = i
                    break
                }
            }
            // delIndex stays -1 when the liked item is not in the list, and nothing is removed.
            if (delIndex >= 0) {
                mEtvAdapter.data.removeAt(delIndex)
                mEtvAdapter.notifyItemRemoved(delIndex)
                mEtvAdapter.notifyItemRangeChanged(delIndex, size - delIndex)
            }
        } else {
            mPresenter.refreshData()
        }
    }

}
