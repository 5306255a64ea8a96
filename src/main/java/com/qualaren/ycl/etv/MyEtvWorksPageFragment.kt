/*
 * Configures the shared page fragment for the works list: it injects a MyEtvPagePresenter through
 * a Dagger component, starts it, and hands it and the page name to the base class. When a
 * like-switch event arrives, it flips the matching adapter item and redraws only that row.
 */
package com.qualaren.ycl.etv

import com.teltalor.base.IApplicationComponent
import com.qualaren.ycl.etv_api.event.EtvLikeSwitchEvent
import javax.inject.Inject

class MyEtvWorksPageFragment : MyEtvPageFragment() {
    companion object {
        private const val PAGE_NAME = "MY_ETV_WORKS"
    }

    @Inject
    lateinit var mPresenter: MyEtvPagePresenter

    override fun initData() {
        super.initData()

        // Injection has to finish before attach on the following step, because mPresenter is
        // lateinit and attach immediately starts the first fetch.
        DaggerMyEtvPageComponent.builder()
                .applicationComponent((requireActivity().application as IApplicationComponent).applicationComponent)
                .myEtvPageModule(MyEtvPageModule(this, this, true, getPageName()))
                .build()
                .inject(this)

        mPresenter.attach()
    }

    override fun getPresenter(): MyEtvPageContract.Presenter {
        return mPresenter
    }

    override fun getPageName(): String {
        return PAGE_NAME
    }

    override fun onReceiveEtvLikeEvent(switchEvent: EtvLikeSwitchEvent) {
        val index: Int
        // A null or empty adapter list leaves nothing to update.
        if (mEtvAdapter.data == null || mEtvAdapter.data.isEmpty()) {
            return
        }
        // An id not in this list gives -1 and is ignored, so events for beans that are not shown
        // change nothing.
        index = mEtvAdapter.data.indexOfFirst { it.id == switchEvent.id }
        if (index >= 0) {
            // The flag and the count are switched rather than set, so this stays correct only if
            // each switch produces exactly one event.
            mEtvAdapter.data[index].switchLike()
            mEtvAdapter.notifyItemChanged(index)
        }
    }
}
